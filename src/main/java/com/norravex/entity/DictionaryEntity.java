/*
 * Generic id-and-name item, with optional department, hospital and address fields. It is used as a
 * drop-down menu entry and passed between components through a Parcel. Equality and hashing depend
 * on id alone. detailAddress is not written to the Parcel, so it is null on a rebuilt copy.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.fragment.BaseDropDownMenuFragment;


/**
 * Two instances with the same id are equal even if every other field differs.
 */
public class DictionaryEntity implements Parcelable, BaseDropDownMenuFragment.IMenuText {
    public long id;
    public String name;
    public int check;
    public String imageUrl;
    public String departmentName;
    public String departmentId;
    public int isCommunity;
    public long level;
    public long property;
    public long hospitalId;
    public String address;


    public String getDetailAddress() {
        return detailAddress;
    }

    private String detailAddress;

    public String cityName;
    public String provinceName;
    public String districtName;

    public DictionaryEntity(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Only ids are compared; name, address and the other fields are ignored.
     */
    @Override
    public boolean equals(Object object) {
        DictionaryEntity dictionaryEntity = (DictionaryEntity) object;
        return id == dictionaryEntity.id;
    }

    /**
     * Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids always hash
     * alike; for example, id 5 hashes to 5.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public DictionaryEntity(long id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public DictionaryEntity() {

    }

    @Override
    public String getMenuText() {
        return null;
    }

    @Override
    public String getTargetId() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * provinceName is written before cityName, and the Parcel constructor reads them in that same
     * order. detailAddress and check's meaning are not encoded beyond what is listed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.check);
        dest.writeString(this.departmentName);
        dest.writeString(this.departmentId);
        dest.writeInt(this.isCommunity);
        dest.writeLong(this.level);
        dest.writeLong(this.property);
        dest.writeLong(this.hospitalId);
        dest.writeString(this.address);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
    }

    /**
     * Must read fields in the exact order writeToParcel wrote them.
     */
    protected DictionaryEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.check = in.readInt();
        this.departmentName = in.readString();
        this.departmentId = in.readString();
        this.isCommunity = in.readInt();
        this.level = in.readLong();
        this.property = in.readLong();
        this.hospitalId = in.readLong();
        this.address = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
    }

    /**
     * Android uses this static field to rebuild entities from a Parcel.
     */
    public static final Parcelable.Creator<DictionaryEntity> CREATOR = new Parcelable.Creator<DictionaryEntity>() {
        @Override
        public DictionaryEntity createFromParcel(Parcel source) {
            return new DictionaryEntity(source);
        }

        @Override
        public DictionaryEntity[] newArray(int size) {
            return new DictionaryEntity[size];
        }
    };
}
