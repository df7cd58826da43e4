/*
 * Holds a community id and an integer admin marker, and parcels them as a long followed by an int
 * so the pair can be passed between Android components.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityIsAdmin implements Parcelable {

    private long id;
    private int is_admin;

    /**
     * Reads id and then is_admin, matching writeToParcel; changing the order in only one of the
     * two methods swaps data between the fields.
     */
    protected CommunityIsAdmin(Parcel in) {
        this.id = in.readLong();
        this.is_admin = in.readInt();
    }

    public static final Creator<CommunityIsAdmin> CREATOR = new Creator<CommunityIsAdmin>() {
        @Override
        public CommunityIsAdmin createFromParcel(Parcel in) {
            return new CommunityIsAdmin(in);
        }

        @Override
        public CommunityIsAdmin[] newArray(int size) {
            return new CommunityIsAdmin[size];
        }
    };

    public CommunityIsAdmin() {
    }

    public long getId() {
        return id;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, and the Parcel constructor relies on it.
        dest.writeLong(this.id);
        dest.writeInt(this.is_admin);
    }

}
