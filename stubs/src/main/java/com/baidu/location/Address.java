/*
 * Stand-in for the Baidu location SDK's address of a location result: the city and its code.
 */
package com.baidu.location;

import java.io.Serializable;

public final class Address implements Serializable {
    public final String city;
    public final String cityCode;

    Address(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }
}
