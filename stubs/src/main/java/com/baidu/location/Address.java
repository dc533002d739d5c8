/*
 * Stand-in for the Baidu location SDK's address of a location result: the city and its code, made by its Builder.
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

    public static class Builder {
        private String city;
        private String cityCode;

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Address build() {
            return new Address(city, cityCode);
        }
    }
}
