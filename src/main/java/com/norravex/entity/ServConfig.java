package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a price and a total count.
 */
public class ServConfig implements Parcelable {

    private double price;
    private int totalNum;

    /**
     * The only constructor takes a Parcel, so instances are built through CREATOR. It reads price
     * then totalNum, the order writeToParcel uses.
     */
    protected ServConfig(Parcel in) {
        this.price = in.readDouble();
        this.totalNum = in.readInt();
    }

    public double getPrice() {
        return price;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor.
        dest.writeDouble(this.price);
        dest.writeInt(this.totalNum);
    }

    public static final Creator<ServConfig> CREATOR = new Creator<ServConfig>() {
        @Override
        public ServConfig createFromParcel(Parcel in) {
            return new ServConfig(in);
        }

        @Override
        public ServConfig[] newArray(int size) {
            return new ServConfig[size];
        }
    };
}
