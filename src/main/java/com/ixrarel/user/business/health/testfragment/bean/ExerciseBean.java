/*
 * Holds a flat set of public int counters, long timestamps and two strings, and serializes them to
 * and from an Android Parcel. The write method and the Parcel constructor must agree on each
 * field's position and width.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseBean implements Parcelable {

    /**
     * The fields are public and are read and written directly; the class has no getters or
     * setters.
     */
    public int userId;
    public int id;
    public int isDelete;
    /**
     * createTime and create_time, and likewise lastUpdateTime and last_update_time, are separate
     * fields. Each is parcelled on its own, so setting one leaves the other at its old value.
     */
    public long createTime;
    public long lastUpdateTime;
    public long create_time;
    public long last_update_time;
    public int interpretationConfigId;
    public int freeInterpretationNum;
    public int usedInterpretationNum;
    public int freeMultiNum;
    public int freeSumDays;
    public int freeIncrementNum;
    public int freeIncrementDays;
    public int remindNum;
    public int videoCount;
    public int detectionNum;
    public String rule;
    public String remark;

    public ExerciseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.id);
        dest.writeInt(this.isDelete);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.last_update_time);
        dest.writeInt(this.interpretationConfigId);
        dest.writeInt(this.freeInterpretationNum);
        dest.writeInt(this.usedInterpretationNum);
        dest.writeInt(this.freeMultiNum);
        dest.writeInt(this.freeSumDays);
        dest.writeInt(this.freeIncrementNum);
        dest.writeInt(this.freeIncrementDays);
        dest.writeInt(this.remindNum);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.detectionNum);
        dest.writeString(this.rule);
        dest.writeString(this.remark);
    }

    /**
     * Each read must match the write at the same position. Reading a long where an int was written
     * would consume the wrong amount of data and shift every later field.
     */
    protected ExerciseBean(Parcel in) {
        this.userId = in.readInt();
        this.id = in.readInt();
        this.isDelete = in.readInt();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.create_time = in.readLong();
        this.last_update_time = in.readLong();
        this.interpretationConfigId = in.readInt();
        this.freeInterpretationNum = in.readInt();
        this.usedInterpretationNum = in.readInt();
        this.freeMultiNum = in.readInt();
        this.freeSumDays = in.readInt();
        this.freeIncrementNum = in.readInt();
        this.freeIncrementDays = in.readInt();
        this.remindNum = in.readInt();
        this.videoCount = in.readInt();
        this.detectionNum = in.readInt();
        this.rule = in.readString();
        this.remark = in.readString();
    }

    /**
     * Android finds this factory by the name CREATOR and uses it to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<ExerciseBean> CREATOR = new Creator<ExerciseBean>() {
        @Override
        public ExerciseBean createFromParcel(Parcel source) {
            return new ExerciseBean(source);
        }

        @Override
        public ExerciseBean[] newArray(int size) {
            return new ExerciseBean[size];
        }
    };
}
