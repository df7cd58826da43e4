/*
 * Doctor title record that can travel in Intents and Bundles as a Parcelable. writeToParcel and
 * the Parcel constructor handle id, name, type and level in the same order. A new field must go at
 * the same position in both, or every later value is read into the wrong field. Only name and type
 * have getters.
 */
package com.norravex.entity.doctor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生职称, 随 DoctorEntity 一起下发 (doctorTitleDto)
 */
public class DoctorTitleDto implements Parcelable {
    private int id;
    private String name;
    private int type;
    private int level;

    public DoctorTitleDto() {
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.level);
    }

    protected DoctorTitleDto(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.level = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding the object from a Parcel.
     */
    public static final Creator<DoctorTitleDto> CREATOR = new Creator<DoctorTitleDto>() {
        @Override
        public DoctorTitleDto createFromParcel(Parcel source) {
            return new DoctorTitleDto(source);
        }

        @Override
        public DoctorTitleDto[] newArray(int size) {
            return new DoctorTitleDto[size];
        }
    };
}
