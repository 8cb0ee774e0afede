/*
 * Holds one group that Gson decodes from the name, link and category keys. Equality is defined by
 * value over those three fields, so collections can spot repeated entries, which is what
 * GroupListTest's duplicate page checks.
 */
package com.zalvono.joinwhatsappactivegroup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One group of a page. Two groups with the same name, link and category are equal.
 */
public class GroupValues {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("category")
    @Expose
    private String category;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof GroupValues)) return false;
        GroupValues that = (GroupValues) o;
        // Objects.equals treats two null fields as equal, so two groups missing the same key still
        // match.
        return Objects.equals(name, that.name) && Objects.equals(link, that.link)
                && Objects.equals(category, that.category);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal groups always get equal hash
        // codes.
        return Objects.hash(name, link, category);
    }
}
