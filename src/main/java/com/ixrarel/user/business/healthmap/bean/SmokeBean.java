/*
 * SmokeBean holds a single integer smoking flag, parcels it as one int, and also acts as a row
 * entity for a multi-type list adapter. getItemType returns a fixed value, so every SmokeBean
 * shows up in such a list under the same item type.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SmokeBean implements Parcelable, MultiItemEntity {
    /**
     * Defaults to 0 when built with the no-argument constructor.
     */
    private int isSmoking = 0;

    public int getIsSmoking() {
        return isSmoking;
    }

    public void setIsSmoking(int smoking) {
        isSmoking = smoking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value in the parcel, so the constructor below reads just one int.
        dest.writeInt(this.isSmoking);
    }

    public SmokeBean() {
    }

    protected SmokeBean(Parcel in) {
        this.isSmoking = in.readInt();
    }

    public static final Parcelable.Creator<SmokeBean> CREATOR = new Parcelable.Creator<SmokeBean>() {
        @Override
        public SmokeBean createFromParcel(Parcel source) {
            return new SmokeBean(source);
        }

        @Override
        public SmokeBean[] newArray(int size) {
            return new SmokeBean[size];
        }
    };

    /**
     * Constant 2 for every instance; the adapter uses this number to pick the row view type for
     * this entity.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
