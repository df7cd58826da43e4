/*
 * Holds one blood sugar record: the sugar value and date as strings, split year, month, day, hour
 * and minute ints, a long time, int flag, remark, hemoglobin and source, and booleans upload and
 * glu. It is a plain holder whose setters store values unchanged. It travels between Android
 * components as a Parcelable whose fourteen fields are written and read in one fixed order, and
 * CREATOR exposes the Parcel constructor to the framework.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodSugarBean implements Parcelable{

    private String date;
    private String bloodSugar;
    private int flag;
    private boolean upload;
    private int year;
    /**
     * An int despite its name, so it is parceled with writeInt rather than writeString.
     */
    private int remark;
    private int hemoglobin;
    private int minute;
    /**
     * One of two booleans; like upload, it is written to the parcel as a single byte.
     */
    private boolean glu;
    private int hour;
    private int source;
    private int month;
    private long time;
    private int day;

    public BloodSugarBean() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public int getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(int hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isGlu() {
        return glu;
    }

    public void setGlu(boolean glu) {
        this.glu = glu;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is date, sugar, flag, upload byte, year, remark, hemoglobin, minute, glu
        // byte, hour, source, month, time, day. The constructor reads exactly this sequence, so
        // any change here needs the same change there.
        dest.writeString(this.date);
        dest.writeString(this.bloodSugar);
        dest.writeInt(this.flag);
        dest.writeByte(this.upload ? (byte) 1 : (byte) 0);
        dest.writeInt(this.year);
        dest.writeInt(this.remark);
        dest.writeInt(this.hemoglobin);
        dest.writeInt(this.minute);
        dest.writeByte(this.glu ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hour);
        dest.writeInt(this.source);
        dest.writeInt(this.month);
        dest.writeLong(this.time);
        dest.writeInt(this.day);
    }

    protected BloodSugarBean(Parcel in) {
        this.date = in.readString();
        this.bloodSugar = in.readString();
        this.flag = in.readInt();
        // Any non-zero byte counts as true; writeToParcel only ever produces 1 or 0.
        this.upload = in.readByte() != 0;
        this.year = in.readInt();
        this.remark = in.readInt();
        this.hemoglobin = in.readInt();
        this.minute = in.readInt();
        this.glu = in.readByte() != 0;
        this.hour = in.readInt();
        this.source = in.readInt();
        this.month = in.readInt();
        // The only long in the stream; reading it with readInt would leave the following day value
        // misread.
        this.time = in.readLong();
        this.day = in.readInt();
    }

    public static final Parcelable.Creator<BloodSugarBean> CREATOR = new Parcelable.Creator<BloodSugarBean>() {
        @Override
        public BloodSugarBean createFromParcel(Parcel source) {
            return new BloodSugarBean(source);
        }

        @Override
        public BloodSugarBean[] newArray(int size) {
            // Used by the framework to size typed arrays of this bean when several are unparceled
            // together.
            return new BloodSugarBean[size];
        }
    };
}
