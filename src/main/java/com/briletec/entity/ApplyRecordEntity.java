/*
 * Read-only apply record holding a product id, name, image and update time. There are getters but
 * no setters, so unset fields keep their defaults.
 */
package com.briletec.entity;

public class ApplyRecordEntity {
    private String image;
    private String productName;
    private String updateTime;
    private int productId;

    public String getImage() {
        return image;
    }

    public String getProductName() {
        return productName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getProductId() {
        return productId;
    }
}
