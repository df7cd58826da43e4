/*
 * Parcelable value with an id and a name. writeToParcel writes the id and then the name, and the
 * Parcel constructor reads them back in that same order. Any added field must go in the same place
 * in both.
 */
package com.ixrarel.user.business.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选条件项: one province, hospital, department or doctor title (also an area level) with its id
 * and name; id 0 stands for "all".
 */
public class DoctorConditionBean implements Parcelable {

    /**
     * The id is a long, so ids beyond int range survive both the constructor and the parcel round
     * trip.
     */
    private long id;
    private String name;

    public DoctorConditionBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    /**
     * This reads in exactly the order writeToParcel wrote. Swapping the two reads would take the
     * name's bytes as the id and corrupt both values.
     */
    protected DoctorConditionBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    /**
     * The platform finds CREATOR by this exact name to rebuild instances from a Parcel. newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<DoctorConditionBean> CREATOR = new Creator<DoctorConditionBean>() {
        @Override
        public DoctorConditionBean createFromParcel(Parcel source) {
            return new DoctorConditionBean(source);
        }

        @Override
        public DoctorConditionBean[] newArray(int size) {
            return new DoctorConditionBean[size];
        }
    };
}
