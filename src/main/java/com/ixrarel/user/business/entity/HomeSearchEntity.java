/*
 * Collects search results split into hospitals, doctors, departments and diseases, and can be
 * passed between Android components as a Parcelable. Every getter replaces a null field with a new
 * empty list and keeps it, so additions made through the returned list stay on the object. The
 * disease list is reached through getDiseaseTagBeans and setDiseaseTagBeans, whose names differ
 * from the field diseaseList.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HospitalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All four lists, including diseaseList, are written to and read from the parcel.
 */
public class HomeSearchEntity implements Parcelable {
    private List<HospitalBean> hospitalList;
    private List<DoctorEntity> doctorList;
    private List<DepartmentBean> departmentList;
    private List<DiseaseTagBean> diseaseList;


    public HomeSearchEntity() {
    }

    public List<DepartmentBean> getDepartmentList() {
        if (departmentList==null){
            departmentList=new ArrayList<>();
        }
        return departmentList;
    }

    public List<DiseaseTagBean> getDiseaseTagBeans() {
        // Once this runs, diseaseList is non-null, so a parcel written afterwards carries an empty
        // list for it instead of null.
        if (diseaseList==null){
            diseaseList=new ArrayList<>();
        }
        return diseaseList;
    }

    public List<DoctorEntity> getDoctorList() {
        if (doctorList==null){
            doctorList=new ArrayList<>();
        }
        return doctorList;
    }

    public List<HospitalBean> getHospitalList() {
        if (hospitalList==null){
            hospitalList=new ArrayList<>();
        }
        return hospitalList;
    }

    public void setDepartmentList(List<DepartmentBean> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDiseaseTagBeans(List<DiseaseTagBean> diseaseTagBeans) {
        // Stores the argument by reference with no copy, so later changes the caller makes to that
        // list show up here.
        this.diseaseList = diseaseTagBeans;
    }

    public void setDoctorList(List<DoctorEntity> doctorList) {
        this.doctorList = doctorList;
    }

    public void setHospitalList(List<HospitalBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    @Override
    public String toString() {
        return "HomeSearchEntity{" +
                "hospitalList=" + hospitalList +
                ", doctorList=" + doctorList +
                ", departmentList=" + departmentList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four lists are written; toString leaves out diseaseList.
        dest.writeTypedList(this.hospitalList);
        dest.writeTypedList(this.doctorList);
        dest.writeTypedList(this.departmentList);
        dest.writeTypedList(this.diseaseList);
    }

    protected HomeSearchEntity(Parcel in) {
        // Reads must match the four writes in order: hospitals, doctors, departments, then diseases.
        this.hospitalList = in.createTypedArrayList(HospitalBean.CREATOR);
        // A list written as null comes back as null here, and the getter then supplies an empty
        // list on first access.
        this.doctorList = in.createTypedArrayList(DoctorEntity.CREATOR);
        this.departmentList = in.createTypedArrayList(DepartmentBean.CREATOR);
        this.diseaseList = in.createTypedArrayList(DiseaseTagBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeSearchEntity> CREATOR = new Parcelable.Creator<HomeSearchEntity>() {
        @Override
        public HomeSearchEntity createFromParcel(Parcel source) {
            return new HomeSearchEntity(source);
        }

        @Override
        public HomeSearchEntity[] newArray(int size) {
            return new HomeSearchEntity[size];
        }
    };
}
