/*
 * Holds eight strings, three named banner and five named int, filled by the eight-argument
 * constructor and read through matching getters.
 */
package com.zalvono.joinwhatsappactivegroup.model;

public class RMAMHMRAIA_AdModel {
    String banner1, banner2, banner3, int1, int2, int3, int4, int5;

    public RMAMHMRAIA_AdModel(String banner1, String banner2, String banner3, String int1, String int2, String int3, String int4, String int5) {
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.int1 = int1;
        this.int2 = int2;
        this.int3 = int3;
        this.int4 = int4;
        this.int5 = int5;
    }

    /**
     * Leaves every field null; there are no setters, so values can change afterwards only through
     * package access to the fields.
     */
    public RMAMHMRAIA_AdModel(){

    }

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getBanner3() {
        return banner3;
    }

    public String getInt1() {
        return int1;
    }

    public String getInt2() {
        return int2;
    }

    public String getInt3() {
        return int3;
    }

    public String getInt4() {
        return int4;
    }

    public String getInt5() {
        return int5;
    }
}
