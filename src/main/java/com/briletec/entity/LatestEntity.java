/*
 * Read-only recent entry holding a phone, product name and money amount, all Strings, so the
 * amount is never parsed here.
 */
package com.briletec.entity;

public class LatestEntity {
    private String phone;
    private String productName;
    private String money;

    public String getPhone() {
        return phone;
    }

    public String getProductName() {
        return productName;
    }

    public String getMoney() {
        return money;
    }
}
