/*
 * Parcelable record of a device id, an on/off flag kept as an int and a name, with public fields
 * and a factory that turns a nullable Boolean into that int.
 */
package com.norravex.business.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EditDeviceBean implements Parcelable {
    public EditDeviceBean() {
    }

    public EditDeviceBean(long id, int isOpen, String netName) {
        this.deviceId = id;
        this.isOpen = isOpen;
        this.netName = netName;
    }

    public long deviceId;
    public int isOpen;
    public String netName;

    /**
     * Maps the Boolean to 1 only when it is non-null and true: TRUE gives 1, while FALSE or null
     * gives 0, so a null never unboxes and throws.
     */
    public static EditDeviceBean newInstance(long id, Boolean isOpen, String netName) {
        int open = 0;
        if (isOpen != null && isOpen) open = 1;
        EditDeviceBean editDeviceBean = new EditDeviceBean(id, open, netName);
        return editDeviceBean;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.deviceId);
        dest.writeInt(this.isOpen);
        dest.writeString(this.netName);
    }

    /**
     * Reads a long, an int and a string in the same order and with the same types that
     * writeToParcel writes.
     */
    protected EditDeviceBean(Parcel in) {
        this.deviceId = in.readLong();
        this.isOpen = in.readInt();
        this.netName = in.readString();
    }

    public static final Creator<EditDeviceBean> CREATOR = new Creator<EditDeviceBean>() {
        @Override
        public EditDeviceBean createFromParcel(Parcel source) {
            return new EditDeviceBean(source);
        }

        @Override
        public EditDeviceBean[] newArray(int size) {
            return new EditDeviceBean[size];
        }
    };
}
