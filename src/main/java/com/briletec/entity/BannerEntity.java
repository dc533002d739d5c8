/*
 * Read-only banner with a name, photo and link URL. It has no setters, so unset fields read as
 * null.
 */
package com.briletec.entity;

public class BannerEntity {
    private String name;
    private String photo;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
