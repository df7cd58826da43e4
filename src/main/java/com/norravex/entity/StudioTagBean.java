/*
 * Represents a tag with a name, an integer id and type, plus a selected flag, and carries it
 * through Parcel. Sorting orders tags by id, while equality and hashing use only the name. Only
 * id, name and type are parcelled, in that order, so isSelected comes back false after a round
 * trip.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class StudioTagBean implements Parcelable, Comparable<StudioTagBean> {

    /**
     * Boxes id to use Integer.compareTo, which avoids the overflow that subtracting ids could
     * cause. For ids 3 and 7 the result is negative, so 3 sorts first.
     */
    @Override
    public int compareTo(@NonNull StudioTagBean another) {
        return ((Integer)id).compareTo(another.id);
    }

    public String name;
    public int id;
    public int type;

    public boolean isSelected = false;

    public StudioTagBean(String name) {
        this.name = name;
    }

    public StudioTagBean() {
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses name only and also matches a plain String of that name. A null name is
        // allowed, and hashCode is overridden to match.
        if(obj instanceof StudioTagBean)return name == null ? ((StudioTagBean)obj).name == null : name.equals(((StudioTagBean)obj).name);
        // A String matches only when this tag's name is non-null and equal to it. The reverse
        // call, String.equals(tag), stays false.
        if(obj instanceof String)return name != null && name.equals((String)obj);
        return super.equals(obj);
    }

    /**
     * For the name "a" this gives "a".hashCode(), and a null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    /**
     * Reads id, name and type in the order writeToParcel writes them, leaving isSelected at its
     * default.
     */
    protected StudioTagBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<StudioTagBean> CREATOR = new Parcelable.Creator<StudioTagBean>() {
        @Override
        public StudioTagBean createFromParcel(Parcel source) {
            return new StudioTagBean(source);
        }

        @Override
        public StudioTagBean[] newArray(int size) {
            return new StudioTagBean[size];
        }
    };
}
