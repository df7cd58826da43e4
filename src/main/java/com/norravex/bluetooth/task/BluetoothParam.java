/*
 * Holds a command's raw bytes and an optional tag, and can travel through a Parcel. Subclasses
 * override getBytes to shape the outgoing frame and parse to recognise their reply; the base parse
 * never matches. When no tag was set, getTag falls back to the hex form of the data, so the bytes
 * themselves act as the identity.
 */
package com.norravex.bluetooth.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.kits.utils.DigitalUtils;

public class BluetoothParam implements Parcelable {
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


    public boolean parse(byte[] bytes) {
        return false;
    }

    public String getTag() {
        // Computed on each call, so after setData changes the bytes an untagged parameter reports
        // a different tag.
        return null == tag ? DigitalUtils.bytesToHexString(data) : tag;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below, which reads the data first and
        // then the tag.
        dest.writeByteArray(this.data);
        dest.writeString(this.tag);
    }

    public BluetoothParam(byte[] data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    protected BluetoothParam(Parcel in) {
        this.data = in.createByteArray();
        this.tag = in.readString();
    }

    public static final Creator<BluetoothParam> CREATOR = new Creator<BluetoothParam>() {
        @Override
        public BluetoothParam createFromParcel(Parcel source) {
            return new BluetoothParam(source);
        }

        @Override
        public BluetoothParam[] newArray(int size) {
            return new BluetoothParam[size];
        }
    };
}
