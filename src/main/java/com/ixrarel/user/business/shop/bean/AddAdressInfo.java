/*
 * Carries one address entry (user and record ids plus name, phone, area and detail text) and lets
 * Android pass it between components as a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.ixrarel.user.business.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddAdressInfo implements Parcelable {

    public int userId;
    public int id;
    public String name;
    public String telePhone;
    public String area;
    public String detail;

    public AddAdressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints are written, then four strings. The Parcel constructor reads them back in this
        // exact sequence, so reordering or inserting a field here without the same change there
        // shifts every later field.
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.telePhone);
        dest.writeString(this.area);
        dest.writeString(this.detail);
    }

    protected AddAdressInfo(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.telePhone = in.readString();
        this.area = in.readString();
        this.detail = in.readString();
    }

    public static final Creator<AddAdressInfo> CREATOR = new Creator<AddAdressInfo>() {
        @Override
        public AddAdressInfo createFromParcel(Parcel source) {
            return new AddAdressInfo(source);
        }

        @Override
        public AddAdressInfo[] newArray(int size) {
            return new AddAdressInfo[size];
        }
    };
}
