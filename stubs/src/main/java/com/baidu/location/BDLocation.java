/*
 * Stand-in for the Baidu location SDK's location result:
 * the result type, latitude, longitude, the address and a description.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int type;
    private final double latitude;
    private final double longitude;
    private final Address address;
    private final String describe;

    /**
     * Package-private here, unlike the Baidu SDK, where BDLocation has a public constructor and
     * setters.
     */
    BDLocation(int type, double latitude, double longitude, Address address, String describe) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.describe = describe;
    }

    public int getLocType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return describe;
    }
}
