/*
 * Read-only credit-card listing with id, name, memo, photo and link URL. applyCount is kept as a
 * String, so callers must parse it if they need a number.
 */
package com.briletec.entity;

public class CreditCardEntity {
    private String id;
    private String name;
    private String applyCount;
    private String memo;
    private String photo;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getApplyCount() {
        return applyCount;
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
