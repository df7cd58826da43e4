/*
 * Mutable latitude and longitude pair; the empty constructor leaves both at 0.0.
 */
package com.ixrarel.user.bean;

/**
 * 经纬度
 */
public class LatLongitBean {
    public double lat;
    public double longit;

    public LatLongitBean() {
    }

    public LatLongitBean(double lat, double longit) {
        this.lat = lat;
        this.longit = longit;
    }
}
