/*
 * Immutable profile of one user that can be passed between Android components as a Parcelable:
 * user id, an optional org code, gender, age, height, weight, custom bytes and extra text. The
 * shorter constructors chain into the full one and set the org code and extra text to null.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The custom
 * bytes are framed by a length int, so a null array and an empty array both come back as null.
 */
package com.obrofen.ecg.sdk;

import app.ecg.core.ByteUtils2;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    /**
     * Values for the gender field; the constructors store any int without checking it against
     * these.
     */
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    public final String userId;
    public final String orgCode;
    public final int gender;
    public final int age;
    public final int height;
    public final int weight;
    /**
     * Stored and returned without copying, so the caller and this object share one array.
     */
    public final byte[] customData;
    public final String extraInfo;

    public UserInfo(String userId, int gender, int age, int height, int weight) {
        this(userId, gender, age, height, weight, null);
    }

    public UserInfo(String userId, int gender, int age, int height, int weight, byte[] customData) {
        this(userId, null, gender, age, height, weight, customData, null);
    }

    public UserInfo(String userId, String orgCode, int gender, int age, int height, int weight, byte[] customData, String extraInfo) {
        this.userId = userId;
        this.orgCode = orgCode;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.customData = customData;
        this.extraInfo = extraInfo;
    }

    /**
     * Builds a new instance that keeps every other field, including the same customData array, and
     * replaces only userId and extraInfo.
     */
    public UserInfo copyWith(String userId, String extraInfo) {
        return new UserInfo(userId, orgCode, gender, age, height, weight, customData, extraInfo);
    }

    public int getAge() {
        return age;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        // customData is formatted by ByteUtils2 inside brackets, or printed as null; extraInfo is
        // not included.
        return "UserInfo{" +
                "userId='" + userId + '\'' +
                ", organizationId='" + orgCode + '\'' +
                ", gender=" + gender +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", customData=" + (customData == null ? "null" : '[' + ByteUtils2.bytesToString(customData) + ']') +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(orgCode);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeInt(weight);
        // A null or zero-length array is written as a single length of 0. The Parcel constructor
        // turns that back into null, so an empty array does not survive a round trip.
        if (customData != null && customData.length != 0) {
            dest.writeInt(customData.length);
            dest.writeByteArray(customData);
        } else {
            dest.writeInt(0);
        }
        // Written after the custom bytes; the Parcel constructor reads it last, so moving this
        // write would shift every later read.
        dest.writeString(extraInfo);
    }

    public UserInfo(Parcel in) {
        this.userId = in.readString();
        this.orgCode = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.height = in.readInt();
        this.weight = in.readInt();
        // The length int decides whether a byte array follows. readByteArray needs an array
        // already sized to the written length, which is why it is allocated first.
        int customLen = in.readInt();
        if (customLen > 0) {
            this.customData = new byte[customLen];
            in.readByteArray(this.customData);
        } else {
            this.customData = null;
        }
        this.extraInfo = in.readString();
    }

    /**
     * Needed by Parcelable to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
