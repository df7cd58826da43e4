/*
 * Holds one device record for a user: two ids, a click count, two int flags (isOpen and isBind), a
 * network name and two timestamps. It implements Parcelable so instances can be passed in Intents
 * or Bundles. writeToParcel and the Parcel constructor handle the eight fields in the same fixed
 * order, because a Parcel is read back by position. CREATOR is the static hook Android uses to
 * rebuild instances.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDeviceBean implements Parcelable {
    private long id;

    private long deviceId;

    private int clickCount;

    /**
     * Kept as an int rather than a boolean; the class puts no limit on its value, and it is
     * carried with writeInt/readInt.
     */
    private int isOpen;

    private long createTime;

    private int isBind;

    /**
     * netName is the only reference field. It may be null, and writeString/readString carry a null
     * through the Parcel unchanged.
     */
    private String netName;

    private long lastUpdateTime;

    public int getClickCount() {
        return clickCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public int getIsBind() {
        return isBind;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNetName() {
        return netName;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is long, long, int, int, long, int, String, long. If a field is
        // reordered or inserted here without the same change in the Parcel constructor, every
        // later read shifts onto the wrong field.
        dest.writeLong(this.id);
        dest.writeLong(this.deviceId);
        dest.writeInt(this.clickCount);
        dest.writeInt(this.isOpen);
        dest.writeLong(this.createTime);
        dest.writeInt(this.isBind);
        dest.writeString(this.netName);
        dest.writeLong(this.lastUpdateTime);
    }

    /**
     * Leaves every number at 0 and netName null until the setters fill them.
     */
    public UserDeviceBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR.
     */
    protected UserDeviceBean(Parcel in) {
        this.id = in.readLong();
        this.deviceId = in.readLong();
        this.clickCount = in.readInt();
        this.isOpen = in.readInt();
        this.createTime = in.readLong();
        this.isBind = in.readInt();
        this.netName = in.readString();
        this.lastUpdateTime = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling; newArray gives it
     * typed arrays of the bean.
     */
    public static final Parcelable.Creator<UserDeviceBean> CREATOR = new Parcelable.Creator<UserDeviceBean>() {
        @Override
        public UserDeviceBean createFromParcel(Parcel source) {
            return new UserDeviceBean(source);
        }

        @Override
        public UserDeviceBean[] newArray(int size) {
            return new UserDeviceBean[size];
        }
    };
}
