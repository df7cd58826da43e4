/*
 * Carries one site entry for a list: its position, id, name, address, picture, a distance string,
 * a new flag and a company name, plus a local isMore flag. It is a Parcelable: writeToParcel and
 * the Parcel constructor move nine fields in one fixed order, and CREATOR rebuilds instances.
 * isMore is not written to the parcel, so a copy rebuilt from a parcel starts with isMore false.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteListBean implements Parcelable{

    /**
     * Boxed Double, so a missing coordinate stays null through the writeValue and readValue pair.
     */
    private Double latitude;
    private Double longitude;
    private String id;
    private String name;
    private String address;
    private String imageUrl;
    /**
     * Distance is kept as text rather than a number, so no arithmetic or unit conversion happens
     * here.
     */
    private String distance;
    private Integer isNew;
    private String company;

    public SiteListBean() {
    }

    /**
     * Set to false where it is declared; the Parcel constructor leaves it at this default because
     * it is neither written nor read.
     */
    private Boolean isMore = false;

    public Boolean getMore() {
        return isMore;
    }

    public void setMore(Boolean more) {
        isMore = more;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine fields are written in the order latitude, longitude, id, name, address, imageUrl,
        // distance, isNew, company, and the reader must mirror that order.
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.imageUrl);
        dest.writeString(this.distance);
        dest.writeValue(this.isNew);
        dest.writeString(this.company);
    }

    protected SiteListBean(Parcel in) {
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.imageUrl = in.readString();
        this.distance = in.readString();
        // isNew sits between distance and company in the stream, so it is read here rather than
        // with the other boxed values at the top.
        this.isNew = (Integer) in.readValue(Integer.class.getClassLoader());
        this.company = in.readString();
    }

    public static final Parcelable.Creator<SiteListBean> CREATOR = new Parcelable.Creator<SiteListBean>() {
        @Override
        public SiteListBean createFromParcel(Parcel source) {
            return new SiteListBean(source);
        }

        @Override
        public SiteListBean[] newArray(int size) {
            return new SiteListBean[size];
        }
    };
}
