/*
 * Groups hospital, department and disease lists for a service package type and parcels them as
 * typed lists. Hospitals and diseases are DictionaryEntity items while departments are
 * DepartmentEntity, so the Parcel constructor pairs each read with the matching CREATOR, following
 * the write order hospital, department, disease. Getters fall back to a new empty list on null
 * without storing it.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.DictionaryEntity;

import java.util.ArrayList;
import java.util.List;

public class ServicePacketTypeEntity implements Parcelable {

    private List<DictionaryEntity> hospitalList;
    private List<DepartmentEntity> departmentList;
    private List<DictionaryEntity> diseaselList;

    public ServicePacketTypeEntity() {

    }

    public List<DepartmentEntity> getDepartmentList() {
        // Because the fallback is not kept, calling getDepartmentList().add(x) on a fresh object
        // leaves departmentList null.
        return departmentList == null ? new ArrayList<>() : departmentList;
    }

    public List<DictionaryEntity> getDiseaselList() {
        return diseaselList == null ? new ArrayList<>() : diseaselList;
    }

    public List<DictionaryEntity> getHospitalList() {
        return hospitalList == null ? new ArrayList<>() : hospitalList;
    }

    public void setDepartmentList(List<DepartmentEntity> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDiseaselList(List<DictionaryEntity> diseaselList) {
        this.diseaselList = diseaselList;
    }

    public void setHospitalList(List<DictionaryEntity> hospitalList) {
        this.hospitalList = hospitalList;
    }

    @Override
    public String toString() {
        return "ServicePacketTypeEntity{" +
                "hospitalList=" + hospitalList +
                ", departmentList=" + departmentList +
                ", diseaselList=" + diseaselList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written so that it reads back as null, and the getters then turn it into
        // an empty list on access.
        dest.writeTypedList(this.hospitalList);
        dest.writeTypedList(this.departmentList);
        dest.writeTypedList(this.diseaselList);
    }

    protected ServicePacketTypeEntity(Parcel in) {
        this.hospitalList = in.createTypedArrayList(DictionaryEntity.CREATOR);
        // DepartmentEntity.CREATOR rebuilds each department through its Parcel constructor, which
        // reads id, name and doctors.
        this.departmentList = in.createTypedArrayList(DepartmentEntity.CREATOR);
        this.diseaselList = in.createTypedArrayList(DictionaryEntity.CREATOR);
    }

    public static final Parcelable.Creator<ServicePacketTypeEntity> CREATOR = new Parcelable.Creator<ServicePacketTypeEntity>() {
        @Override
        public ServicePacketTypeEntity createFromParcel(Parcel source) {
            return new ServicePacketTypeEntity(source);
        }

        @Override
        public ServicePacketTypeEntity[] newArray(int size) {
            return new ServicePacketTypeEntity[size];
        }
    };
}
