/*
 * Parcelable carrier for a type string, a price kept as text and an int open status. The three
 * fields are written to a Parcel in a fixed order and read back in the same order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RemarkData implements Parcelable {
    private String type;
    private String price;
    private int openStatus;

    public int getOpenStatus() {
        return openStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, price, openStatus is the parcel format. The Parcel constructor must
        // match it exactly, or each value lands in the wrong field.
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeInt(this.openStatus);
    }

    public RemarkData() {
    }

    protected RemarkData(Parcel in) {
        this.type = in.readString();
        this.price = in.readString();
        this.openStatus = in.readInt();
    }

    public static final Parcelable.Creator<RemarkData> CREATOR = new Parcelable.Creator<RemarkData>() {
        @Override
        public RemarkData createFromParcel(Parcel source) {
            return new RemarkData(source);
        }

        @Override
        public RemarkData[] newArray(int size) {
            return new RemarkData[size];
        }
    };
}
