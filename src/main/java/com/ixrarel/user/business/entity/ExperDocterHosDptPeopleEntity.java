/*
 * Bundles three dictionary lists, for hospitals, departments and doctor titles, that can travel
 * between Android components as a Parcelable. Each getter returns the stored list, or a new empty
 * list when the field is null, without saving that list. writeToParcel writes the three as typed
 * lists in the order hospital, department, doctor title, and the Parcel constructor rebuilds each
 * one with DictionaryEntity.CREATOR in that same order.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.DictionaryEntity;

import java.util.ArrayList;
import java.util.List;

public class ExperDocterHosDptPeopleEntity implements Parcelable {

    private List<DictionaryEntity> hospitalList;
    private List<DictionaryEntity> departmentList;
    private List<DictionaryEntity> doctorTitleList;

    public ExperDocterHosDptPeopleEntity() {

    }

    public List<DictionaryEntity> getDepartmentList() {
        // The empty fallback is not stored, so adding to it while the field is null changes
        // nothing on this object.
        return departmentList == null ? new ArrayList<>() : departmentList;
    }

    public List<DictionaryEntity> getDoctorTitleList() {
        return doctorTitleList == null ? new ArrayList<>() : doctorTitleList;
    }

    public List<DictionaryEntity> getHospitalList() {
        return hospitalList == null ? new ArrayList<>() : hospitalList;
    }

    public void setDepartmentList(List<DictionaryEntity> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDoctorTitleList(List<DictionaryEntity> doctorTitleList) {
        this.doctorTitleList = doctorTitleList;
    }

    public void setHospitalList(List<DictionaryEntity> hospitalList) {
        this.hospitalList = hospitalList;
    }

    @Override
    public String toString() {
        return "ServicePacketTypeEntity{" +
                "hospitalList=" + hospitalList +
                ", departmentList=" + departmentList +
                ", diseaselList=" + doctorTitleList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so null survives the round trip and the getters' fallback still applies.
        dest.writeTypedList(this.hospitalList);
        dest.writeTypedList(this.departmentList);
        dest.writeTypedList(this.doctorTitleList);
    }

    protected ExperDocterHosDptPeopleEntity(Parcel in) {
        // All three lists share one element creator, so the order of the reads is the only thing
        // that tells them apart; swapping two lines would silently swap the lists.
        this.hospitalList = in.createTypedArrayList(DictionaryEntity.CREATOR);
        this.departmentList = in.createTypedArrayList(DictionaryEntity.CREATOR);
        this.doctorTitleList = in.createTypedArrayList(DictionaryEntity.CREATOR);
    }

    public static final Parcelable.Creator<ExperDocterHosDptPeopleEntity> CREATOR = new Parcelable.Creator<ExperDocterHosDptPeopleEntity>() {
        @Override
        public ExperDocterHosDptPeopleEntity createFromParcel(Parcel source) {
            return new ExperDocterHosDptPeopleEntity(source);
        }

        @Override
        public ExperDocterHosDptPeopleEntity[] newArray(int size) {
            return new ExperDocterHosDptPeopleEntity[size];
        }
    };
}
