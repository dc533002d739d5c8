/*
 * Serializable product record whose fields are all primitives or Strings, so the whole object
 * survives Java serialization. It carries display data, an apply count, several id fields, and
 * rate and age bounds, with getters only.
 */
package com.briletec.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable {
    /**
     * id and applyCount are ints and read 0 when never set.
     */
    private int id;
    private String name;
    private String image;
    private String linkUrl;
    private String description;
    private String debitValue;
    private int applyCount;
    private String forceInfo;
    private String debitId;
    private String paybackId;
    private String creditId;
    private String identityId;
    /**
     * Several ids are held here as one String, and the class never splits it.
     */
    private String aptitudeIds;
    private String cycleId;
    /**
     * Rate and age bounds are Strings. Nothing here parses them or checks that min is not above
     * max.
     */
    private String minRate;
    private String maxRate;
    private String minAge;
    private String maxAge;
    private String needData;
    private String addition;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDebitValue() {
        return debitValue;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public String getForceInfo() {
        return forceInfo;
    }

    public String getDebitId() {
        return debitId;
    }

    public String getPaybackId() {
        return paybackId;
    }

    public String getCreditId() {
        return creditId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getAptitudeIds() {
        return aptitudeIds;
    }

    public String getCycleId() {
        return cycleId;
    }

    public String getMinRate() {
        return minRate;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public String getNeedData() {
        return needData;
    }

    public String getAddition() {
        return addition;
    }
}
