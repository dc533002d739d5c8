/*
 * Read-only discover item whose id, name, memo, photo and link URL are all Strings. It has getters
 * but no setters, so a missing value reads as null.
 */
package com.briletec.entity;

public class DiscoverEntity {
    private String id;
    private String name;
    private String memo;
    private String photo;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
