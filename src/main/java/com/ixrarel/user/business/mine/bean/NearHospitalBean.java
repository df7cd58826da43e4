/*
 * One nearby pharmacy or institution: id, name and image, distance, province, city and district
 * names with street address, and coordinates for map use. Getters are read-only; unset coordinates
 * read as 0.0 and an unset distance as 0.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 附近的药店/机构：名称、图片、距离（米）和地址、经纬度
 */
public class NearHospitalBean {
    private long id;
    private String name;
    private String imageUrl;
    private float distance;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private double latitude;
    private double longitude;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getDistance() {
        return distance;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
