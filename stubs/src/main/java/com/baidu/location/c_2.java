/*
 * Stand-in for the Baidu location SDK's address builder (obfuscated name `c_2`):
 * d(city), e(cityCode), a() builds the Address.
 */
package com.baidu.location;

public class c_2 {
    private String city;
    private String cityCode;

    public c_2 d(String city) {
        this.city = city;
        return this;
    }

    public c_2 e(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public Address a() {
        return new Address(city, cityCode);
    }
}
