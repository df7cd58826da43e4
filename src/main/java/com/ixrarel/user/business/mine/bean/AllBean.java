/*
 * Carries a device id, a device name and a list of BaseBean values between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * int, then string, then typed list. If the orders differ, every value after the mismatch is read
 * into the wrong field.
 */
package com.ixrarel.user.business.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllBean implements  Parcelable{

    public int deviceId;
    public String deviceName;
    public List<BaseBean> valueList;

    protected AllBean(Parcel in) {
        deviceId = in.readInt();
        deviceName = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        valueList = in.createTypedArrayList(BaseBean.CREATOR);
    }

    public static final Creator<AllBean> CREATOR = new Creator<AllBean>() {
        @Override
        public AllBean createFromParcel(Parcel in) {
            return new AllBean(in);
        }

        @Override
        public AllBean[] newArray(int size) {
            return new AllBean[size];
        }
    };

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public List<BaseBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<BaseBean> valueList) {
        this.valueList = valueList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceId);
        dest.writeString(deviceName);
        dest.writeTypedList(valueList);
    }

}
