/*
 * Carries a hospital's id, name and image URL between Android components as a Parcelable, which
 * CREATOR rebuilds through the Parcel constructor.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HospBean implements Parcelable {

    public int id;
    public String name;
    public String imageUrl;

    public HospBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in HospBean(Parcel); swapping two writes
        // would shift every later read.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
    }

    protected HospBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<HospBean> CREATOR = new Creator<HospBean>() {
        @Override
        public HospBean createFromParcel(Parcel source) {
            return new HospBean(source);
        }

        @Override
        public HospBean[] newArray(int size) {
            return new HospBean[size];
        }
    };
}
