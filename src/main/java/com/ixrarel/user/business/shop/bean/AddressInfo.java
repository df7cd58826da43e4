/*
 * Holds a saved address (ids, delete flag, timestamps, contact name and phone, area, detail text
 * and a default marker) and copies it to and from a Parcel in one fixed order.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInfo implements Parcelable {

    public int userId;
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public String name;
    public String telePhone;
    public String area;
    public String detail;
    public int isDefault;

    public AddressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeString(this.name);
        dest.writeString(this.telePhone);
        dest.writeString(this.area);
        dest.writeString(this.detail);
        // isDefault is the last value written and read. Any added field must go in at the same
        // position in both this method and the constructor.
        dest.writeInt(this.isDefault);
    }

    /**
     * Reads twelve values in order: three ints, four longs, four strings, then an int.
     */
    protected AddressInfo(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.name = in.readString();
        this.telePhone = in.readString();
        this.area = in.readString();
        this.detail = in.readString();
        this.isDefault = in.readInt();
    }

    /**
     * Android requires this field for unparcelling; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
