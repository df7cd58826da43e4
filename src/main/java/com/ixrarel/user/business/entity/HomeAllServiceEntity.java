/*
 * Holds four home-screen lists (studios, diseases, hospitals and departments) and parcels them as
 * typed lists. Three getters create and store an empty list the first time they find null, so
 * callers can add to the result and the change stays on the object. getWdStudioList has no such
 * fallback and returns null when nothing was set. writeToParcel and the Parcel constructor handle
 * the lists in the order studios, diseases, hospitals, departments, and each list is read with its
 * own element CREATOR.
 */
package com.ixrarel.user.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.HospitalBean;
import com.norravex.entity.StudioBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAllServiceEntity implements Parcelable {
    private List<StudioBean> wdStudioList;
    private List<DiseaseTagBean> diseaselList;
    private List<HospitalBean> hospitalList;
    private List<DepartmentBean> departmentList;

    public HomeAllServiceEntity() {
    }

    public List<DepartmentBean> getDepartmentList() {
        // The new list is stored, so after this call departmentList is non-null, and writeToParcel
        // will write it as an empty list rather than null.
        if (departmentList==null){
            departmentList=new ArrayList<>();
        }
        return departmentList;
    }

    public List<DiseaseTagBean> getDiseaselList() {
        if (diseaselList==null){
            diseaselList=new ArrayList<>();
        }
        return diseaselList;
    }

    public List<HospitalBean> getHospitalList() {
        if (hospitalList==null){
            hospitalList=new ArrayList<>();
        }
        return hospitalList;
    }

    public List<StudioBean> getWdStudioList() {
        // No null check here: callers must handle null, for example on an object built with the
        // no-argument constructor and never given a list.
        return wdStudioList;
    }

    public void setDepartmentList(List<DepartmentBean> departmentList) {
        this.departmentList = departmentList;
    }

    public void setDiseaselList(List<DiseaseTagBean> diseaselList) {
        this.diseaselList = diseaselList;
    }

    public void setHospitalList(List<HospitalBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public void setWdStudioList(List<StudioBean> wdStudioList) {
        this.wdStudioList = wdStudioList;
    }

    @Override
    public String toString() {
        return "HomeAllServiceEntity{" +
                "wdStudioList=" + wdStudioList +
                ", diseaselList=" + diseaselList +
                ", hospitalList=" + hospitalList +
                ", departmentList=" + departmentList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order studios, diseases, hospitals, departments must match the reads below; each
        // list has its own element type, so a mismatch would hand one bean's data to another
        // bean's CREATOR.
        dest.writeTypedList(this.wdStudioList);
        dest.writeTypedList(this.diseaselList);
        dest.writeTypedList(this.hospitalList);
        dest.writeTypedList(this.departmentList);
    }

    protected HomeAllServiceEntity(Parcel in) {
        this.wdStudioList = in.createTypedArrayList(StudioBean.CREATOR);
        this.diseaselList = in.createTypedArrayList(DiseaseTagBean.CREATOR);
        this.hospitalList = in.createTypedArrayList(HospitalBean.CREATOR);
        this.departmentList = in.createTypedArrayList(DepartmentBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeAllServiceEntity> CREATOR = new Parcelable.Creator<HomeAllServiceEntity>() {
        @Override
        public HomeAllServiceEntity createFromParcel(Parcel source) {
            return new HomeAllServiceEntity(source);
        }

        @Override
        public HomeAllServiceEntity[] newArray(int size) {
            return new HomeAllServiceEntity[size];
        }
    };
}
