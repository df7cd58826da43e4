/*
 * Holds one shop order (ids, delete flag, timestamps, order number and status, delivery address,
 * code, phone, consignee, price and remark) and parcels it field by field so it can be passed
 * between Android components. The Parcel constructor mirrors writeToParcel's order exactly,
 * because a mismatch would misread every value after the first difference.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddShopOrder implements Parcelable {

    public int userId;
    public int id;
    public int isDelete;
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public String number;
    public int orderStatus;
    public String address;
    public String code;
    public String phone;
    public String consignee;
    public double price;
    public String remark;

    public AddShopOrder() {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled content holds no file descriptors.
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
        dest.writeString(this.number);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.address);
        dest.writeString(this.code);
        dest.writeString(this.phone);
        dest.writeString(this.consignee);
        // price is a double written as 8 bytes. Reading it with anything but readDouble would
        // shift the remark string that follows.
        dest.writeDouble(this.price);
        dest.writeString(this.remark);
    }

    protected AddShopOrder(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.number = in.readString();
        this.orderStatus = in.readInt();
        this.address = in.readString();
        this.code = in.readString();
        this.phone = in.readString();
        this.consignee = in.readString();
        this.price = in.readDouble();
        this.remark = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object, and newArray serves typed
     * arrays of orders.
     */
    public static final Creator<AddShopOrder> CREATOR = new Creator<AddShopOrder>() {
        @Override
        public AddShopOrder createFromParcel(Parcel source) {
            return new AddShopOrder(source);
        }

        @Override
        public AddShopOrder[] newArray(int size) {
            return new AddShopOrder[size];
        }
    };
}
