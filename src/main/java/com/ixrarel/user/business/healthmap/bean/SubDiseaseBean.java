/*
 * SubDiseaseBean links an id to a disease id, a sub-disease id and a sub-disease name, and can
 * cross component boundaries as a Parcelable. The three Integer fields go through writeValue so
 * null survives the round trip, followed by the name via writeString. The Parcel constructor reads
 * the same four values in the same order, and CREATOR wraps that constructor for the framework.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubDiseaseBean implements Parcelable {

    /**
     * Wrapper Integers keep "not set" as null instead of 0.
     */
    private Integer id;
    private Integer diseaseId;
    private Integer subDiseaseId;
    private String subDiseaseName;

    public Integer getDiseaseId() {
        return diseaseId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSubDiseaseId() {
        return subDiseaseId;
    }

    public String getSubDiseaseName() {
        return subDiseaseName;
    }

    public void setDiseaseId(Integer diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSubDiseaseId(Integer subDiseaseId) {
        this.subDiseaseId = subDiseaseId;
    }

    public void setSubDiseaseName(String subDiseaseName) {
        this.subDiseaseName = subDiseaseName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order written: id, diseaseId, subDiseaseId, then the name; the constructor below must
        // follow it exactly.
        dest.writeValue(this.id);
        dest.writeValue(this.diseaseId);
        dest.writeValue(this.subDiseaseId);
        dest.writeString(this.subDiseaseName);
    }

    public SubDiseaseBean() {
    }

    /**
     * readValue with the Integer class loader returns the boxed value or null, and the cast fails
     * if the parcel holds a different type at that position.
     */
    protected SubDiseaseBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.diseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subDiseaseName = in.readString();
    }

    public static final Parcelable.Creator<SubDiseaseBean> CREATOR = new Parcelable.Creator<SubDiseaseBean>() {
        @Override
        public SubDiseaseBean createFromParcel(Parcel source) {
            return new SubDiseaseBean(source);
        }

        @Override
        public SubDiseaseBean[] newArray(int size) {
            return new SubDiseaseBean[size];
        }
    };
}
