/*
 * Wraps a single string, infoStr, so it can be passed between Android components through a Parcel,
 * which it writes and reads as one string.
 */
package com.ixrarel.user.business.wallet.ben;

import android.os.Parcel;
import android.os.Parcelable;

public class alipayInfo implements Parcelable {

    public String infoStr;

    public alipayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infoStr);
    }

    protected alipayInfo(Parcel in) {
        this.infoStr = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel by reading the single string written in writeToParcel.
     */
    public static final Creator<alipayInfo> CREATOR = new Creator<alipayInfo>() {
        @Override
        public alipayInfo createFromParcel(Parcel source) {
            return new alipayInfo(source);
        }

        @Override
        public alipayInfo[] newArray(int size) {
            return new alipayInfo[size];
        }
    };
}
