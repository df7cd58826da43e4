/*
 * Holds a set of signed order parameters (app id, nonce, package, partner id, prepay id,
 * signature, timestamp) as public fields and makes them Parcelable so a filled instance can be
 * passed through an Intent or Bundle. The CREATOR rebuilds an instance through the protected
 * Parcel constructor, which must read fields in exactly the order writeToParcel writes them.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WXPayBean implements Parcelable {

    public String appid;
    public String noncestr;
    /**
     * Named packageX because package is a reserved word in Java and cannot be a field name.
     */
    public String packageX;
    public long partnerid;
    public String prepayid;
    public String sign;
    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXPayBean> CREATOR = new Creator<WXPayBean>() {
        @Override
        public WXPayBean createFromParcel(Parcel in) {
            return new WXPayBean(in);
        }

        @Override
        public WXPayBean[] newArray(int size) {
            return new WXPayBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a wire format shared with the Parcel constructor: strings and longs are
        // read back by position, so adding or reordering a field must change both places together.
        dest.writeString(appid);
        dest.writeString(noncestr);
        dest.writeString(packageX);
        dest.writeLong(partnerid);
        dest.writeString(prepayid);
        dest.writeString(sign);
        dest.writeLong(timestamp);
    }

    public WXPayBean() {
    }

    protected WXPayBean(Parcel in) {
        appid = in.readString();
        noncestr = in.readString();
        packageX = in.readString();
        partnerid = in.readLong();
        prepayid = in.readString();
        sign = in.readString();
        timestamp = in.readLong();
    }
}
