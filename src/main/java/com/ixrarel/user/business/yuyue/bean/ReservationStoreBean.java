/*
 * Holds a store's id, name, introduction URL, theme name and a count, and flattens them into an
 * Android Parcel and back. The write method and the Parcel constructor share one field order, and
 * CREATOR lets Android rebuild the object from a parcel.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationStoreBean implements Parcelable {
    private String id;
    private String name;
    private String introduceUrl;
    private String themeName;
    /**
     * A primitive int, so it is 0 when never set and can never be null. For that reason it is
     * written with writeInt and read with readInt, not with writeValue and readValue.
     */
    private int userInviolableCount;

    public String getId() {
        return id;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public String getName() {
        return name;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getUserInviolableCount() {
        return userInviolableCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setUserInviolableCount(int userInviolableCount) {
        this.userInviolableCount = userInviolableCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings with writeString, which accepts null, and then the int. The constructor
     * below must read them in the same order, or the fields receive each other's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introduceUrl);
        dest.writeString(this.themeName);
        dest.writeInt(this.userInviolableCount);
    }

    public ReservationStoreBean() {
    }

    protected ReservationStoreBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.introduceUrl = in.readString();
        this.themeName = in.readString();
        this.userInviolableCount = in.readInt();
    }

    public static final Parcelable.Creator<ReservationStoreBean> CREATOR = new Parcelable.Creator<ReservationStoreBean>() {
        @Override
        public ReservationStoreBean createFromParcel(Parcel source) {
            return new ReservationStoreBean(source);
        }

        @Override
        public ReservationStoreBean[] newArray(int size) {
            return new ReservationStoreBean[size];
        }
    };
}
