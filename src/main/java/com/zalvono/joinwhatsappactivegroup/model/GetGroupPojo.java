/*
 * Gson maps the JSON keys total_count and value onto a count and a list of groups; the fragment
 * reads both after each successful request.
 */
package com.zalvono.joinwhatsappactivegroup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGroupPojo {

    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("value")
    @Expose
    private List<GroupValues> value = null;

    public List<GroupValues> getValue() {
        return value;
    }

    public void setValue(List<GroupValues> value) {
        this.value = value;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
