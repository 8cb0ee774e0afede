/*
 * Decodes the add_group reply; only the status string is kept, and it stays null if the key is
 * absent.
 */
package com.zalvono.joinwhatsappactivegroup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to add_group. Gson fills the status key.
 */
public class AddGroupPojo {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
