/*
 * Read-only store record with name, address, city and coordinates. lat and lng are plain doubles
 * that read 0 when never set.
 */
package com.norravex.entity;

/**
 * 附近药店 (门店列表), 经纬度用于高德/百度导航
 */
public class Pharmacy {
    private String name;
    private String address;
    private String city;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
