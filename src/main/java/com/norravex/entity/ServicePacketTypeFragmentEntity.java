/*
 * Bundles three lists of DictionaryEntity values, held under hospital, department and disease
 * names, and passes them between Android components as a Parcelable. Setters store the lists as
 * given, and getters hide null by handing back an empty list. writeToParcel and the Parcel
 * constructor move the raw fields through DictionaryEntity.CREATOR, in hospital, department,
 * disease order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServicePacketTypeFragmentEntity implements Parcelable {

    private List<DictionaryEntity> hospitalList;
    private List<DictionaryEntity> departmentList;
    private List<DictionaryEntity> diseaselList;

    public ServicePacketTypeFragmentEntity() {
    }

    /**
     * When the field is null, this returns a fresh empty ArrayList that is not stored. Items added
     * to it are lost, the field stays null, and a new list is made on every such call. The two
     * getters below behave the same way.
     */
    public List<DictionaryEntity> getDepartmentList() {
        if (departmentList == null) {
            return new ArrayList<>();
        }
        return departmentList;
    }

    public List<DictionaryEntity> getDiseaselList() {
        if (diseaselList == null) {
            return new ArrayList<>();
        }
        return diseaselList;
    }

    public List<DictionaryEntity> getHospitalList() {
        if (hospitalList == null) {
            return new ArrayList<>();
        }
        return hospitalList;
    }

    public void setDepartmentList(List<DictionaryEntity> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDiseaselList(List<DictionaryEntity> diseaselList) {
        this.diseaselList = diseaselList;
    }

    public void setHospitalList(List<DictionaryEntity> hospitalList) {
        this.hospitalList = hospitalList;
    }

    /**
     * Prints the raw fields, so a null list shows as null even though its getter returns an empty
     * list.
     */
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
        // The raw fields are written, so a null list becomes a -1 count. It is read back as null,
        // not as the empty list the getters report.
        dest.writeTypedList(this.hospitalList);
        dest.writeTypedList(this.departmentList);
        dest.writeTypedList(this.diseaselList);
    }

    protected ServicePacketTypeFragmentEntity(Parcel in) {
        // The reads must keep the hospital, department, disease order of writeToParcel, or the
        // three lists swap places.
        this.hospitalList = in.createTypedArrayList(DictionaryEntity.CREATOR);
        this.departmentList = in.createTypedArrayList(DictionaryEntity.CREATOR);
        this.diseaselList = in.createTypedArrayList(DictionaryEntity.CREATOR);
    }

    public static final Creator<ServicePacketTypeFragmentEntity> CREATOR = new Creator<ServicePacketTypeFragmentEntity>() {
        @Override
        public ServicePacketTypeFragmentEntity createFromParcel(Parcel source) {
            return new ServicePacketTypeFragmentEntity(source);
        }

        @Override
        public ServicePacketTypeFragmentEntity[] newArray(int size) {
            return new ServicePacketTypeFragmentEntity[size];
        }
    };
}
