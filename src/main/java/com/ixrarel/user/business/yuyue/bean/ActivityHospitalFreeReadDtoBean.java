/*
 * Carries a hospital id and an id between Android components by flattening both nullable Integer
 * fields into a Parcel and rebuilding them, in the same order, through CREATOR.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityHospitalFreeReadDtoBean implements Parcelable {

    private Integer hospitalId;
    private Integer id;

    public ActivityHospitalFreeReadDtoBean() {
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public Integer getId() {
        return id;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so a null field comes back as null;
        // writeInt would fail when it unboxed a null Integer.
        dest.writeValue(this.hospitalId);
        dest.writeValue(this.id);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. Both fields are Integers, so
     * swapping the two lines would silently put id into hospitalId with no error.
     */
    protected ActivityHospitalFreeReadDtoBean(Parcel in) {
        this.hospitalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ActivityHospitalFreeReadDtoBean> CREATOR = new Creator<ActivityHospitalFreeReadDtoBean>() {
        @Override
        public ActivityHospitalFreeReadDtoBean createFromParcel(Parcel source) {
            return new ActivityHospitalFreeReadDtoBean(source);
        }

        @Override
        public ActivityHospitalFreeReadDtoBean[] newArray(int size) {
            return new ActivityHospitalFreeReadDtoBean[size];
        }
    };
}
