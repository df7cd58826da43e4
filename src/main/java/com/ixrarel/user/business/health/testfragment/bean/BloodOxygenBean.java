/*
 * Holds a blood oxygen record (two string values, user and member ids, an int source and a token)
 * and parcels it for passing between Android components. The six fields go out in writeToParcel
 * and come back in the Parcel constructor in the same order, and CREATOR gives the framework
 * access to that constructor.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodOxygenBean implements Parcelable{

    private String bloodOxygen;
    private int userId;
    /**
     * Reached through getBOValue and setBOValue; it is a separate field from bloodOxygen, and both
     * are parceled.
     */
    private String bOValue;
    private int memberId;
    private int source;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BloodOxygenBean() {
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBOValue() {
        return bOValue;
    }

    public void setBOValue(String bOValue) {
        this.bOValue = bOValue;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the constructor's reads. Strings and ints alternate
        // here, so a single swap would misread every field after it.
        dest.writeString(this.bloodOxygen);
        dest.writeInt(this.userId);
        dest.writeString(this.bOValue);
        dest.writeInt(this.memberId);
        dest.writeInt(this.source);
        dest.writeString(this.token);
    }

    protected BloodOxygenBean(Parcel in) {
        this.bloodOxygen = in.readString();
        this.userId = in.readInt();
        this.bOValue = in.readString();
        this.memberId = in.readInt();
        this.source = in.readInt();
        // Last read matches the last write; any field added at the end must be appended in both
        // places.
        this.token = in.readString();
    }

    public static final Parcelable.Creator<BloodOxygenBean> CREATOR = new Parcelable.Creator<BloodOxygenBean>() {
        @Override
        public BloodOxygenBean createFromParcel(Parcel source) {
            // Framework entry point for rebuilding a bean; it delegates to the protected
            // constructor, the only code that reads a Parcel.
            return new BloodOxygenBean(source);
        }

        @Override
        public BloodOxygenBean[] newArray(int size) {
            return new BloodOxygenBean[size];
        }
    };
}
