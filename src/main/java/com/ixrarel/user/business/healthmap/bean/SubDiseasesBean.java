/*
 * SubDiseasesBean carries the same disease link as SubDiseaseBean plus a leading totalNum, and is
 * parceled field by field. Because totalNum is written first, its parcel layout is shifted by one
 * value relative to SubDiseaseBean, so a parcel made by one class cannot be read with the other's
 * CREATOR. Write and read both follow the order totalNum, id, diseaseId, subDiseaseId,
 * subDiseaseName.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubDiseasesBean implements Parcelable {

    /**
     * Wrapper types let each number stay null when absent, and writeValue keeps that null through
     * parceling.
     */
    private Integer totalNum;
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

    public Integer getTotalNum() {
        return totalNum;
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

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 since nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalNum comes first here; inserting or reordering fields requires the same change in
        // the Parcel constructor.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeValue(this.diseaseId);
        dest.writeValue(this.subDiseaseId);
        dest.writeString(this.subDiseaseName);
    }

    public SubDiseasesBean() {
    }

    /**
     * Mirrors writeToParcel line for line; a mismatch would feed one field's value into another or
     * throw on the Integer cast.
     */
    protected SubDiseasesBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.diseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subDiseaseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subDiseaseName = in.readString();
    }

    /**
     * Framework entry point that calls the Parcel constructor; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<SubDiseasesBean> CREATOR = new Parcelable.Creator<SubDiseasesBean>() {
        @Override
        public SubDiseasesBean createFromParcel(Parcel source) {
            return new SubDiseasesBean(source);
        }

        @Override
        public SubDiseasesBean[] newArray(int size) {
            return new SubDiseasesBean[size];
        }
    };
}
