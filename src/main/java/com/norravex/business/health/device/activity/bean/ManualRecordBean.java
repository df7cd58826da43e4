/*
 * Holds one manually entered health reading (key, name, value string, unit, status, sugar period
 * and timestamp) and lets it pass between Android components as a Parcelable. getDate and
 * getTimeStr format the millisecond time field for display, and getFormatValue parses the value
 * string as a number for MyUtil.formatNo. The Parcel constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.norravex.business.health.device.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.uitls.MyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手动录入的检测记录
 */
public class ManualRecordBean implements Parcelable {

    private String key;

    private String value;
    private String unit;
    private String name;

    /**
     * Defaults to -1, so a record whose status was never set can be told apart from one set to 0.
     */
    private int status = -1;
    /**
     * 时间
     */
    private long time;
    //类型
    private int sugarType = -1;
    private String checkName;

    public ManualRecordBean() {
    }

    /**
     * Used when the key, unit and name are known before a reading exists. Value stays null, so
     * getFormatValue throws until setValue is called.
     */
    public ManualRecordBean(String key, String unit, String name) {
        this.key = key;
        this.unit = unit;
        this.name = name;
    }

    public ManualRecordBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Mind the parameter order: name comes before value, and unit comes last, unlike the field
     * order.
     */
    public ManualRecordBean(String key, String name, String value, String unit) {
        this.key = key;
        this.value = value;
        this.unit = unit;
        this.name = name;
    }

    /**
     * Formats time as a calendar day in the default time zone. With the default time of 0, this
     * gives the epoch day. Each call builds a new SimpleDateFormat.
     */
    public String getDate() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDate.format(new Date(this.time));
    }


    /**
     * value must be a decimal string: Double.valueOf throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    public String getFormatValue() {
        return MyUtil.formatNo(Double.valueOf(value));
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getSugarType() {
        return sugarType;
    }

    /**
     * 血糖检测的时段，0：空腹 1：餐后1小时，2：餐后2小时
     */
    public String getSugarTypeName() {
        // Any value other than 0 or 1, including the default -1, falls through to the 2-hour
        // label.
        if (sugarType == 0) {
            return "空腹";
        } else if (sugarType == 1) {
            return "餐后1小时" ;
        }
        return "餐后2小时" ;
    }

    public long getTime() {
        return time;
    }

    /**
     * Uses the same time source as getDate but shows only hour and minute on a 24-hour clock, e.g.
     * 14:05.
     */
    public String getTimeStr() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");
        return simpleDate.format(new Date(this.time));
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSugarType(int sugarType) {
        this.sugarType = sugarType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field. Reordering only one side
        // would swap values when the record is read back.
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.unit);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeLong(this.time);
        dest.writeInt(this.sugarType);
    }

    protected ManualRecordBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.unit = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.time = in.readLong();
        this.sugarType = in.readInt();
    }

    public static final Parcelable.Creator<ManualRecordBean> CREATOR = new Parcelable.Creator<ManualRecordBean>() {
        @Override
        public ManualRecordBean createFromParcel(Parcel source) {
            return new ManualRecordBean(source);
        }

        @Override
        public ManualRecordBean[] newArray(int size) {
            return new ManualRecordBean[size];
        }
    };
}
