/*
 * Holds three int ids and five strings describing a service time entry, and carries them between
 * Android components through the Parcelable protocol. Setters fill the fields and getters return
 * them unchanged. writeToParcel flattens the fields into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, reads the same values back in the same order. The two
 * lists of calls must therefore change together.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServTimeBean implements Parcelable{

    /**
     * doctorId and doctor_id are two independent ints, each with its own accessors. Setting one
     * never changes the other, and each is parcelled on its own.
     */
    private int doctorId;
    private int doctor_id;
    private int id;
    private String workTime;
    private String servTimes;
    private String startServTime;
    private String endServTime;
    private String isOR;

    public ServTimeBean() {
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getEndServTime() {
        return endServTime;
    }

    public int getId() {
        return id;
    }

    public String getIsOR() {
        return isOR;
    }

    public String getServTimes() {
        return servTimes;
    }

    public String getStartServTime() {
        return startServTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctor_id(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setEndServTime(String endServTime) {
        this.endServTime = endServTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOR(String isOR) {
        this.isOR = isOR;
    }

    public void setServTimes(String servTimes) {
        this.servTimes = servTimes;
    }

    public void setStartServTime(String startServTime) {
        this.startServTime = startServTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints then five strings, in this exact order. The Parcel constructor reads them by
        // position, so reordering or adding a write here without the matching read there shifts
        // every later value. Null strings are written as null markers and come back as null.
        dest.writeInt(this.doctorId);
        dest.writeInt(this.doctor_id);
        dest.writeInt(this.id);
        dest.writeString(this.workTime);
        dest.writeString(this.servTimes);
        dest.writeString(this.startServTime);
        dest.writeString(this.endServTime);
        dest.writeString(this.isOR);
    }

    protected ServTimeBean(Parcel in) {
        this.doctorId = in.readInt();
        this.doctor_id = in.readInt();
        this.id = in.readInt();
        this.workTime = in.readString();
        this.servTimes = in.readString();
        this.startServTime = in.readString();
        this.endServTime = in.readString();
        this.isOR = in.readString();
    }

    public static final Creator<ServTimeBean> CREATOR = new Creator<ServTimeBean>() {
        @Override
        public ServTimeBean createFromParcel(Parcel source) {
            return new ServTimeBean(source);
        }

        @Override
        public ServTimeBean[] newArray(int size) {
            return new ServTimeBean[size];
        }
    };
}
