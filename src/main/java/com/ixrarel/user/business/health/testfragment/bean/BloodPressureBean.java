/*
 * Holds one blood pressure reading: systolic, diastolic and heart rate as strings, a date string
 * plus separate year, month, day, hour and minute ints, a long time, and flag, upload and source
 * values. It is parceled field by field so it can move between Android components, and
 * writeToParcel and the Parcel constructor must keep the same thirteen-field order. The setters
 * neither check nor derive anything, so the date string, the split date parts and time are
 * independent and can disagree unless callers keep them consistent.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodPressureBean implements Parcelable {

    private String date;
    private int flag;
    private String heartRate;
    private int hour;
    private int month;
    private boolean upload;
    private int year;
    private String diastolicPressure;
    /**
     * A long, unlike the int date parts, so it uses writeLong and readLong; reading it as an int
     * would consume only four of its eight bytes and misread everything after it.
     */
    private long time;
    private int day;
    private String systolicPressure;
    private int source;
    private int minute;

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public BloodPressureBean() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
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

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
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

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        // No file descriptors among the fields, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeInt(this.flag);
        dest.writeString(this.heartRate);
        dest.writeInt(this.hour);
        dest.writeInt(this.month);
        // Parcel has no boolean write here, so the flag goes out as one byte, 1 for true and 0 for
        // false; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.upload ? (byte) 1 : (byte) 0);
        dest.writeInt(this.year);
        dest.writeString(this.diastolicPressure);
        dest.writeLong(this.time);
        dest.writeInt(this.day);
        dest.writeString(this.systolicPressure);
        dest.writeInt(this.source);
        dest.writeInt(this.minute);
    }

    /**
     * Mirrors writeToParcel line for line; adding a field means adding it at the same position in
     * both methods.
     */
    protected BloodPressureBean(Parcel in) {
        this.date = in.readString();
        this.flag = in.readInt();
        this.heartRate = in.readString();
        this.hour = in.readInt();
        this.month = in.readInt();
        this.upload = in.readByte() != 0;
        this.year = in.readInt();
        this.diastolicPressure = in.readString();
        this.time = in.readLong();
        this.day = in.readInt();
        this.systolicPressure = in.readString();
        this.source = in.readInt();
        this.minute = in.readInt();
    }

    /**
     * Required by Parcelable: the framework finds this static field by name to rebuild beans and
     * arrays of them.
     */
    public static final Creator<BloodPressureBean> CREATOR = new Creator<BloodPressureBean>() {
        @Override
        public BloodPressureBean createFromParcel(Parcel source) {
            return new BloodPressureBean(source);
        }

        @Override
        public BloodPressureBean[] newArray(int size) {
            return new BloodPressureBean[size];
        }
    };
}
