/*
 * Holds one service-time record of four strings and an int, and carries it between Android
 * components through Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and the string getters turn null into an empty string so callers always get a
 * non-null value.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.widget.Checkable;

/***ServiceTime 出诊信息
 *
 */
public class ServiceTime implements Parcelable, Checkable, Comparable {

    private String servTimes;
    private String workTime;
    private int servType;
    private String endServTime;//结束时间
    private String startServTime;

    public ServiceTime() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: servTimes, workTime,
     * servType, endServTime, startServTime. Swapping two reads of the same type would put values
     * in the wrong fields without any error.
     */
    protected ServiceTime(Parcel in) {
        servTimes = in.readString();
        workTime = in.readString();
        servType = in.readInt();
        endServTime = in.readString();
        startServTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndServTime() {
        // A null field, as after the no-arg constructor, comes back as an empty string, but
        // toString still prints the raw field and shows null.
        return endServTime == null ? "" : endServTime;
    }

    public String getServTimes() {
        return servTimes == null ? "" : servTimes;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return 0;
    }

    public int getServType() {
        return servType;
    }

    public String getStartServTime() {
        return startServTime == null ? "" : startServTime;
    }

    public String getWorkTime() {
        return workTime == null ? "" : workTime;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    public void setEndServTime(String endServTime) {
        this.endServTime = endServTime;
    }

    public void setServTimes(String servTimes) {
        this.servTimes = servTimes;
    }

    public void setServType(int servType) {
        this.servType = servType;
    }

    public void setStartServTime(String startServTime) {
        this.startServTime = startServTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @Override
    public void setChecked(boolean checked) {

    }

    @Override
    public void toggle() {

    }


    @Override
    public String toString() {
        return "ServiceTime{" +
                "servTimes='" + servTimes + '\'' +
                ", workTime='" + workTime + '\'' +
                ", servType=" + servType +
                ", endServTime='" + endServTime + '\'' +
                ", startServTime='" + startServTime + '\'' +
                '}';
    }

    /**
     * Writes the parcel layout that the protected constructor reads back, so a new field must go
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(servTimes);
        dest.writeString(workTime);
        dest.writeInt(servType);
        dest.writeString(endServTime);
        dest.writeString(startServTime);
    }

    /**
     * Parcelable requires this static field, which the platform uses to rebuild single instances
     * and arrays on the receiving side.
     */
    public static final Creator<ServiceTime> CREATOR = new Creator<ServiceTime>() {
        @Override
        public ServiceTime createFromParcel(Parcel in) {
            return new ServiceTime(in);
        }

        @Override
        public ServiceTime[] newArray(int size) {
            return new ServiceTime[size];
        }
    };
}
