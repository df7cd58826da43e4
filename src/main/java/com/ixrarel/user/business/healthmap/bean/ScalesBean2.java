/*
 * ScalesBean2 is a two-field id and name pair that can be sent between Android components as a
 * Parcelable. The int id is written first and the name second, and the Parcel constructor reads
 * them back in that order.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScalesBean2 implements Parcelable {
    private int id;
    private String scaleName;

    public int getId() {
        return id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive int, so it parcels as a raw int and can never come back null, unlike
        // the name.
        dest.writeInt(this.id);
        dest.writeString(this.scaleName);
    }

    public ScalesBean2() {
    }

    /**
     * Read order must match writeToParcel: the int first, then the string.
     */
    protected ScalesBean2(Parcel in) {
        this.id = in.readInt();
        this.scaleName = in.readString();
    }

    public static final Parcelable.Creator<ScalesBean2> CREATOR = new Parcelable.Creator<ScalesBean2>() {
        @Override
        public ScalesBean2 createFromParcel(Parcel source) {
            return new ScalesBean2(source);
        }

        @Override
        public ScalesBean2[] newArray(int size) {
            return new ScalesBean2[size];
        }
    };
}
