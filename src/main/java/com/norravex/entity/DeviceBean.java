/*
 * A device entry holding its names, icon URL, type code, timestamps and bind/open switch values.
 * It is Parcelable so it can be passed between Android components, and it is Comparable by id so
 * sorting a list orders devices by ascending id. The public type constants give the codes that
 * getType is compared against. The isLocalOpen field is kept apart from isOpen: it is not
 * parcelled, and no setter changes it.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * @describe 设备类
 */
public class DeviceBean implements Parcelable, Comparable<DeviceBean>{
    private String imgUrl;//图标url
    private String airName;
    private String deviceEN;
    private long createTime;
    private String name;
    private String deviceZH;
    private int id;
    private int type;
    private long lastUpdateTime;
    /**
     * Stored and returned as a raw int, unlike isOpen, which getIsOpen turns into a boolean.
     */
    private int isBind;
    /**
     * Held as an int and exposed by getIsOpen as a boolean.
     */
    private int isOpen;

    /**
     * Device type codes compared with getType; the values run in sequence from 31 to 46, with the
     * device named in each trailing comment.
     */
    public static final int WEIGHT_SCALE = 31;//体脂秤
    public static final int BLOOD_PRESSURE = 32;//血压计
    public static final int BLOOD_SUGAR = 33;//血糖仪
    public static final int BLOOD_OXYGEN = 34;//血氧仪
    public static final int HEART_RATE = 35;//蓝牙心率
    public static final int TK_ECG = 36;//蓝牙心电图仪
    public static final int UA = 37;//蓝牙尿酸仪
    public static final int HDL = 38;//蓝牙血脂仪
    public static final int BREATHE = 39;//呼吸评测
    public static final int ROUTINE_URINE_TEST = 40;//尿常规
    public static final int BLOOD_ROUTINE = 41;//血常规
    public static final int ALT = 42;//肝功能
    public static final int RENAL_FUNCTION = 43;//肾功能
    public static final int ELECTROLYTE = 44;//电解质
    public static final int PAIN = 45;//疼痛
    public static final int BODY_FATA = 46;//身体质量

    /**
     * Not written to or read from the parcel, and setIsOpen does not update it, so it changes only
     * when code assigns it directly.
     */
    public int isLocalOpen;//本地修改的开关状态

    public DeviceBean() {
        super();
        this.isLocalOpen = isOpen;
    }

    public String getAirName() {
        return airName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceEN() {
        return deviceEN;
    }

    public String getDeviceZH() {
        return deviceZH;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsBind() {
        return isBind;
    }

    /**
     * True only when the stored value is exactly 1; 0, 2 or any other number gives false.
     */
    public boolean getIsOpen() {
        return isOpen == 1;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceEN(String deviceEN) {
        this.deviceEN = deviceEN;
    }

    public void setDeviceZH(String deviceZH) {
        this.deviceZH = deviceZH;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints only isOpen, for example "DeviceBean{isOpen=1}", so log output of this bean does not
     * show its id or name.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "isOpen=" + isOpen +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven fields in a fixed order that the Parcel constructor reads back in the same
     * order; isLocalOpen is not among them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.airName);
        dest.writeString(this.deviceEN);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeString(this.deviceZH);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.isBind);
        dest.writeInt(this.isOpen);
    }

    /**
     * Reads the fields in writeToParcel's order, starting with imgUrl and ending with isOpen.
     */
    protected DeviceBean(Parcel in) {
        this.isLocalOpen = isOpen;
        this.imgUrl = in.readString();
        this.airName = in.readString();
        this.deviceEN = in.readString();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.deviceZH = in.readString();
        this.id = in.readInt();
        this.type = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.isBind = in.readInt();
        this.isOpen = in.readInt();
    }

    /**
     * Orders by id ascending, so ids 3 and 7 sort as 3 then 7, and equal ids return 0. Explicit
     * comparisons avoid the int overflow that subtracting the ids could cause. A null argument
     * throws when getId is called on it.
     */
    @Override
    public int compareTo(@NonNull DeviceBean o) {
        if(id < o.getId()){
            return -1;
        }else if(id > o.getId()){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Android looks up this static field by name to rebuild DeviceBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
