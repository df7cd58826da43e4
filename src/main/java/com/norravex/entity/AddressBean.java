/*
 * Holds one address record of five public strings and moves it across Android component boundaries
 * as a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    public String id;
    public String name;
    public String telePhone;
    public String area;
    public String detail;

    public AddressBean() {
    }

    /**
     * 通过{@link Parcel} 来实例化序列化对象。
     *
     * @param parcel 序列化
     */
    protected AddressBean(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly. Parcel stores no field names, so
        // swapping two reads would silently swap values such as name and telePhone.
        id = parcel.readString();
        name = parcel.readString();
        telePhone = parcel.readString();
        area = parcel.readString();
        detail = parcel.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(telePhone);
        dest.writeString(area);
        dest.writeString(detail);
    }

}
