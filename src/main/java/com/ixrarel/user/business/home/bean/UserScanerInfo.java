/*
 * Holds one person's profile in public fields and carries it between Android components as a
 * Parcelable. writeToParcel flattens the fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserScanerInfo implements Parcelable{
    public int id;
    public String name;
    public String phone;
    public String headImageUrl;
    public int sex;
    public String age;
    public int height;
    public int weight;
    public String idCard;

    public String address;
    public String source;
    public String depart;
    public String service;
    public String inviteCode;

    public UserScanerInfo() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this sequence and each type must match the Parcel
        // constructor exactly. Writing sex before headImageUrl on one side only would shift every
        // later read by one value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.sex);
        dest.writeString(this.age);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.idCard);
        dest.writeString(this.address);
        dest.writeString(this.source);
        dest.writeString(this.depart);
        dest.writeString(this.service);
        dest.writeString(this.inviteCode);
    }

    /**
     * Mirrors writeToParcel field for field; any field added to the class has to be added at the
     * same position in both places.
     */
    protected UserScanerInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.headImageUrl = in.readString();
        this.sex = in.readInt();
        this.age = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.idCard = in.readString();
        this.address = in.readString();
        this.source = in.readString();
        this.depart = in.readString();
        this.service = in.readString();
        this.inviteCode = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<UserScanerInfo> CREATOR = new Parcelable.Creator<UserScanerInfo>() {
        @Override
        public UserScanerInfo createFromParcel(Parcel source) {
            return new UserScanerInfo(source);
        }

        @Override
        public UserScanerInfo[] newArray(int size) {
            return new UserScanerInfo[size];
        }
    };
}
