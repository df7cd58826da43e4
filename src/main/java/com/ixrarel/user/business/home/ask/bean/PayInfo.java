/*
 * Holds a payment request's appId and orderInfo and carries them through Parcel as a long followed
 * by a string, read back in that order.
 */
package com.ixrarel.user.business.home.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {

    public long appId;
    public String orderInfo;


    public PayInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.appId);
        dest.writeString(this.orderInfo);
    }

    /**
     * readLong must come first to match writeToParcel; orderInfo may read back as null.
     */
    protected PayInfo(Parcel in) {
        this.appId = in.readLong();
        this.orderInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
