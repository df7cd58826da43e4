/*
 * Holds an id, a name, about text and a totalNum, and parcels them in one fixed order that the
 * Parcel constructor reads back.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthAboutBean implements Parcelable {

    private Integer totalNum;
    private Integer id;
    private String name;
    private String aboutContent;

    public String getAboutContent() {
        return aboutContent;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalNum and id go through writeValue, so a null Integer survives as null; the strings
        // use writeString, which also carries null.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.aboutContent);
    }

    public HealthAboutBean() {
    }

    /**
     * Reads the four fields back in the order writeToParcel wrote them; swapping any two would mix
     * the tagged values with the strings.
     */
    protected HealthAboutBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.aboutContent = in.readString();
    }

    /**
     * The framework looks this field up by name when it unparcels the class; it only delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<HealthAboutBean> CREATOR = new Parcelable.Creator<HealthAboutBean>() {
        @Override
        public HealthAboutBean createFromParcel(Parcel source) {
            return new HealthAboutBean(source);
        }

        @Override
        public HealthAboutBean[] newArray(int size) {
            return new HealthAboutBean[size];
        }
    };
}
