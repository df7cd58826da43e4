/*
 * Parcelable wrapper around a single name string that is set only through a constructor;
 * writeToParcel and the Parcel constructor carry that one value across, and CREATOR rebuilds
 * instances.
 */
package com.norravex.business.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DieaseBean implements Parcelable {
    private String name;

    public DieaseBean(String name) {
        this.name = name;
    }

    public DieaseBean() {
    }

    public static final Creator<DieaseBean> CREATOR = new Creator<DieaseBean>() {
        @Override
        public DieaseBean createFromParcel(Parcel in) {
            return new DieaseBean(in);
        }

        @Override
        public DieaseBean[] newArray(int size) {
            return new DieaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }


    /**
     * Reads the one string that writeToParcel wrote; a null name comes back as null.
     */
    protected DieaseBean(Parcel in) {
        name = in.readString();
    }
}
