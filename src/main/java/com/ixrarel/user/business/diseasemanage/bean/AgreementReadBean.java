/*
 * Holds an agreement's content text and an Integer read flag, and moves them across Android
 * Parcels through writeToParcel, CREATOR and the Parcel constructor.
 */
package com.ixrarel.user.business.diseasemanage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreementReadBean implements Parcelable {
    public AgreementReadBean() {
    }

    public static final Creator<AgreementReadBean> CREATOR = new Creator<AgreementReadBean>() {
        @Override
        public AgreementReadBean createFromParcel(Parcel source) {
            return new AgreementReadBean(source);
        }

        @Override
        public AgreementReadBean[] newArray(int size) {
            return new AgreementReadBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public Integer getRead() {
        return read;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    private String content;
    private Integer read;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // writeValue lets a null read flag come back as null, which writeInt could not; the
        // constructor must read content first and then this value, in the same order.
        dest.writeValue(this.read);
    }

    protected AgreementReadBean(Parcel in) {
        this.content = in.readString();
        this.read = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
