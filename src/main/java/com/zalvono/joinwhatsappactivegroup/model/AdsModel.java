/*
 * Holds a status string and a list of app entries, each with a name, icon and link.
 */
package com.zalvono.joinwhatsappactivegroup.model;

import java.util.ArrayList;

public class AdsModel {
    public String status;
    public ArrayList<Content> content = new ArrayList<>();

    public class Content{
        public String app_name;
        public String app_icon;
        public String app_link;
    }
}
