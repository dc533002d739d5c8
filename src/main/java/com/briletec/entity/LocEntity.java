/*
 * Keeps a latitude, longitude and city name, copied once into final fields. All of them are
 * primitives or Strings, so Java serialization covers every field.
 */
package com.briletec.entity;

import com.baidu.location.Address;

import java.io.Serializable;

/**
 * A located (or picked) position with its city; travels in the location broadcasts.
 */
public class LocEntity implements Serializable {
    private final double lat;
    private final double lng;
    private final String city;

    public LocEntity(double lat, double lng, Address address) {
        this.lat = lat;
        this.lng = lng;
        // A null address leaves city null.
        this.city = address != null ? address.city : null;
    }

    public String getCity() {
        return city;
    }
}
