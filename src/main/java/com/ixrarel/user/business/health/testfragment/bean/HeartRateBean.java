/*
 * Holds a heart-rate record of two strings and two ints, plus a source int and a token string, and
 * implements Parcelable so it can be passed between Android components. Values go out through
 * writeToParcel and come back through the protected Parcel constructor, which CREATOR calls. The
 * two must read and write the same types in the same sequence.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartRateBean implements Parcelable {
    private String heartRate;
    private String hRValue;
    private int userId;

    public String getHRValue() {

        return hRValue;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setHRValue(String HRValue) {
        this.hRValue = HRValue;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * These fields are declared after the accessors, which Java allows. Parcel layout depends only
     * on writeToParcel, not on where a field is declared.
     */
    private int memberId;
    private int source;
    private String token;

    public HeartRateBean() {}

    /**
     * Layout is string, string, int, int, int, string. A null string is written as null and reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.heartRate);
        dest.writeString(this.hRValue);
        dest.writeInt(this.userId);
        dest.writeInt(this.memberId);
        dest.writeInt(this.source);
        dest.writeString(this.token);
    }

    protected HeartRateBean(Parcel in) {
        this.heartRate = in.readString();
        this.hRValue = in.readString();
        this.userId = in.readInt();
        this.memberId = in.readInt();
        this.source = in.readInt();
        this.token = in.readString();
    }

    public static final Creator<HeartRateBean> CREATOR = new Creator<HeartRateBean>() {
        @Override
        public HeartRateBean createFromParcel(Parcel source) {
            return new HeartRateBean(source);
        }

        @Override
        public HeartRateBean[] newArray(int size) {
            return new HeartRateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
