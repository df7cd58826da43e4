/*
 * Holds one check-advice record: item number, two advice texts, an id, creation and last-update
 * times, and the advising doctor. getDoctorDto never returns null, because on first access it
 * creates and keeps an empty DoctorEntity. writeToParcel reads the field directly, so a doctor
 * that was never set or fetched is parceled as null. Reads follow the write order exactly, with
 * the doctor nested last as its own Parcelable.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckEntity implements Parcelable {

    private String itemNumber;
    private String adviceCheck;
    private long createTime;
    private String advice;
    private int id;
    private long lastUpdateTime;
    private DoctorEntity doctorDto;

    public CheckEntity() {
    }

    public String getAdvice() {
        return advice;
    }

    public String getAdviceCheck() {
        return adviceCheck;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Side effect: the first call on a bean with no doctor stores a new DoctorEntity, so a later
     * writeToParcel includes that empty doctor instead of null.
     */
    public DoctorEntity getDoctorDto() {
        if (doctorDto==null){
            doctorDto=new DoctorEntity();
        }
        return doctorDto;
    }

    public int getId() {
        return id;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setAdviceCheck(String adviceCheck) {
        this.adviceCheck = adviceCheck;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemNumber);
        dest.writeString(this.adviceCheck);
        dest.writeLong(this.createTime);
        dest.writeString(this.advice);
        dest.writeInt(this.id);
        dest.writeLong(this.lastUpdateTime);
        // writeParcelable records the nested class name and its data, or a null marker when
        // doctorDto is null.
        dest.writeParcelable(this.doctorDto, flags);
    }

    protected CheckEntity(Parcel in) {
        this.itemNumber = in.readString();
        this.adviceCheck = in.readString();
        this.createTime = in.readLong();
        this.advice = in.readString();
        this.id = in.readInt();
        this.lastUpdateTime = in.readLong();
        // The DoctorEntity class loader lets Android resolve the nested type; a null marker reads
        // back as null.
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild records through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CheckEntity> CREATOR = new Parcelable.Creator<CheckEntity>() {
        @Override
        public CheckEntity createFromParcel(Parcel source) {
            return new CheckEntity(source);
        }

        @Override
        public CheckEntity[] newArray(int size) {
            return new CheckEntity[size];
        }
    };
}
