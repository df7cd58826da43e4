/*
 * Carries the four lists of DoctorConditionBean options for a doctor search (province, hospital,
 * department and doctor title) and passes them through Parcel. The parcel order is province,
 * hospital, department, title, which differs from the field declaration order, and the Parcel
 * constructor reads in exactly that write order. Lists go out with writeTypedList and come back
 * through DoctorConditionBean.CREATOR, so no class name is stored per element.
 */
package com.ixrarel.user.business.home.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrarel.user.business.home.bean.DoctorConditionBean;

import java.util.List;

public class ChosenDoctorSearchConditionBean implements Parcelable {


    private List<DoctorConditionBean> departmentDtos;
    private List<DoctorConditionBean> doctorTitleDtos;
    private List<DoctorConditionBean> hospitalDtos;
    private List<DoctorConditionBean> provinceDtos;


    public ChosenDoctorSearchConditionBean() {
    }

    /**
     * Getters return the stored list itself, so a caller's edits show up in this bean.
     */
    public List<DoctorConditionBean> getDepartmentDtos() {
        return departmentDtos;
    }

    public List<DoctorConditionBean> getDoctorTitleDtos() {
        return doctorTitleDtos;
    }

    public List<DoctorConditionBean> getHospitalDtos() {
        return hospitalDtos;
    }

    public List<DoctorConditionBean> getProvinceDtos() {
        return provinceDtos;
    }

    /**
     * Setters keep the caller's list reference as given; a null list is kept and is written as
     * null.
     */
    public void setDepartmentDtos(List<DoctorConditionBean> departmentDtos) {
        this.departmentDtos = departmentDtos;
    }

    public void setDoctorTitleDtos(List<DoctorConditionBean> doctorTitleDtos) {
        this.doctorTitleDtos = doctorTitleDtos;
    }

    public void setHospitalDtos(List<DoctorConditionBean> hospitalDtos) {
        this.hospitalDtos = hospitalDtos;
    }

    public void setProvinceDtos(List<DoctorConditionBean> provinceDtos) {
        this.provinceDtos = provinceDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the constructor below; changing one side without the
        // other hands each list to the wrong field.
        dest.writeTypedList(this.provinceDtos);
        dest.writeTypedList(this.hospitalDtos);
        dest.writeTypedList(this.departmentDtos);
        dest.writeTypedList(this.doctorTitleDtos);
    }

    protected ChosenDoctorSearchConditionBean(Parcel in) {
        // createTypedArrayList returns null when the writer stored a null list, so any of these
        // fields may be null after reading.
        this.provinceDtos = in.createTypedArrayList(DoctorConditionBean.CREATOR);
        this.hospitalDtos = in.createTypedArrayList(DoctorConditionBean.CREATOR);
        this.departmentDtos = in.createTypedArrayList(DoctorConditionBean.CREATOR);
        this.doctorTitleDtos = in.createTypedArrayList(DoctorConditionBean.CREATOR);
    }

    public static final Creator<ChosenDoctorSearchConditionBean> CREATOR = new Creator<ChosenDoctorSearchConditionBean>() {
        @Override
        public ChosenDoctorSearchConditionBean createFromParcel(Parcel source) {
            return new ChosenDoctorSearchConditionBean(source);
        }

        @Override
        public ChosenDoctorSearchConditionBean[] newArray(int size) {
            return new ChosenDoctorSearchConditionBean[size];
        }
    };
}
