/*
 * Serializable region entry. Full and short names, pinYin, indexChar, code and briletec are
 * Strings, and latitude and longitude are doubles. It has getters only.
 */
package com.briletec.entity;

import java.io.Serializable;

public class RegionEntity implements Serializable {
    private String name;
    private String shortName;
    private String pinYin;
    /**
     * indexChar is a String, not a char, so it may be empty or longer than one character.
     */
    private String indexChar;
    private String briletec;
    private double lat;
    private double lng;
    private String code;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getIndexChar() {
        return indexChar;
    }

    public String getBriletec() {
        return briletec;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getCode() {
        return code;
    }
}
