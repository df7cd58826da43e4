/*
 * Wraps a payment response: a success flag, a nested ObjectBean with an app id and an order info
 * string, and several text fields for message, status and codes. The outer object and the nested
 * bean each parcel themselves. The outer writeToParcel hands the bean to writeParcelable, so both
 * travel in one Parcel.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPayInfo implements Parcelable {

    public boolean success;
    public ObjectBean object;
    public String message;
    public String statusCode;
    public String code;
    public String remark;
    public String returnTime;
    public String addition;
    public String totalNum;

    public AliPayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.object, flags);
        dest.writeString(this.message);
        dest.writeString(this.statusCode);
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.returnTime);
        dest.writeString(this.addition);
        dest.writeString(this.totalNum);
    }

    protected AliPayInfo(Parcel in) {
        // Any nonzero byte reads back as true, so a written 1 gives true and a 0 gives false.
        this.success = in.readByte() != 0;
        // The nested bean's class loader lets readParcelable locate ObjectBean.CREATOR. A null
        // object written above comes back as null.
        this.object = in.readParcelable(ObjectBean.class.getClassLoader());
        this.message = in.readString();
        this.statusCode = in.readString();
        this.code = in.readString();
        this.remark = in.readString();
        this.returnTime = in.readString();
        this.addition = in.readString();
        this.totalNum = in.readString();
    }

    public static final Creator<AliPayInfo> CREATOR = new Creator<AliPayInfo>() {
        @Override
        public AliPayInfo createFromParcel(Parcel source) {
            return new AliPayInfo(source);
        }

        @Override
        public AliPayInfo[] newArray(int size) {
            return new AliPayInfo[size];
        }
    };

    /**
     * appId is a long and orderInfo a string. Its parcel form is a long followed by a string, read
     * back in that order.
     */
    public static class ObjectBean implements Parcelable {

        public long appId;
        public String orderInfo;

        public ObjectBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.appId);
            dest.writeString(this.orderInfo);
        }

        protected ObjectBean(Parcel in) {
            this.appId = in.readLong();
            this.orderInfo = in.readString();
        }

        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }
}
