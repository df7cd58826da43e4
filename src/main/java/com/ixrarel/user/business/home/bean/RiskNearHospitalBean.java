/*
 * Plain holder for one nearby service point: each field has a getter and a setter that only store
 * or return it, with nothing checked, converted or derived between fields.
 */
package com.ixrarel.user.business.home.bean;

/**
 * 附近网点/药店: a pharmacy or service point near the user, with its address parts, position and
 * distance (distanceUnit empty means km).
 */
public class RiskNearHospitalBean {
    private String name;
    private String imageUrl;
    /**
     * The full address string is stored apart from the province, city and district names; nothing
     * here builds one from the others or keeps them consistent.
     */
    private String address;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Latitude and longitude are primitive doubles, so a point whose position was never set reads
     * as 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    /**
     * Distance is kept as text, not a number, so it is shown exactly as set and must be parsed
     * before any comparison or sorting.
     */
    private String distance;
    private String distanceUnit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }
}
