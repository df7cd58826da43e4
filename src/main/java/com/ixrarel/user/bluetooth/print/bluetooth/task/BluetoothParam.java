/*
 * Holds the raw bytes of one Bluetooth command plus an optional tag, and can be sent through a
 * Parcel. parse is the hook that subclasses override to recognise a reply; here it matches
 * nothing. copy builds a new instance that shares the same byte array.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.kits.utils.DigitalUtils;

public class BluetoothParam implements Parcelable {
    public static final Creator<BluetoothParam> CREATOR = new Creator<BluetoothParam>() {
        @Override
        public BluetoothParam createFromParcel(Parcel in) {
            return new BluetoothParam(in);
        }

        @Override
        public BluetoothParam[] newArray(int size) {
            return new BluetoothParam[size];
        }
    };
    /**
     * Protected so that subclasses can build frames and compare replies against it.
     */
    protected byte[] data;
    private String tag = null;

    public BluetoothParam(byte[] data) {
        this.data = data;
    }

    public BluetoothParam copy() {
        return new BluetoothParam(data, tag);
    }

    public byte[] getBytes() {
        return data;
    }

    public String getTag() {
        // With no tag, the hex form of the data is used, so two params with equal bytes get the
        // same tag.
        return tag == null ? DigitalUtils.bytesToHexString(data) : tag;
    }

    public void setData(byte[] bytes) {
        this.data = bytes;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: bytes first, then
        // the tag.
        dest.writeByteArray(this.data);
        dest.writeString(this.tag);
    }

    public boolean parse(byte[] msg) {
        return false;
    }

    public BluetoothParam(byte[] data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    protected BluetoothParam(Parcel in) {
        this.data = in.createByteArray();
        this.tag = in.readString();
    }
}
