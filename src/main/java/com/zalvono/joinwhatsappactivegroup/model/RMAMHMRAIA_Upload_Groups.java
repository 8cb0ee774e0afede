/*
 * Holds a group's name, links, categories and id; the first three are read through getters, while
 * id is package-private with no getter.
 */
package com.zalvono.joinwhatsappactivegroup.model;

public class RMAMHMRAIA_Upload_Groups {
    private String group_name;
    private String group_links;
    private String group_categories;
    String id;

    /**
     * Leaves all four fields null.
     */
    public RMAMHMRAIA_Upload_Groups(){

    }
    public RMAMHMRAIA_Upload_Groups(String group_name, String group_links, String group_categories, String id) {
        this.group_name = group_name;
        this.group_links = group_links;
        this.group_categories = group_categories;
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_links() {
        return group_links;
    }

    public String getGroup_categories() {
        return group_categories;
    }
}
