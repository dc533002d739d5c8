/*
 * Read-only manager profile: id, name, photo, phone, description, and the ranges and rate, all
 * held as Strings, plus a bizRange list. It has getters only, and getBizRange returns the stored
 * list itself.
 */
package com.briletec.entity;

import java.io.Serializable;
import java.util.List;

public class ManagerEntity implements Serializable {
    private String userId;
    private String name;
    private String shortRange;
    private String description;
    private String photo;
    private String phone;
    private String debitRange;
    private String rate;
    /**
     * Java serialization of this class succeeds only if the list object held here is itself
     * serializable.
     */
    private List<String> bizRange;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getShortRange() {
        return shortRange;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public String getDebitRange() {
        return debitRange;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getBizRange() {
        return bizRange;
    }
}
