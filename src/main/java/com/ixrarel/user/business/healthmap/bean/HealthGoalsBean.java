/*
 * Carries one entry with a project name, target text, risk text, sort number and counts, and can
 * be passed through an Android Parcel. writeToParcel and the Parcel constructor share a fixed
 * field sequence.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthGoalsBean implements Parcelable {

    private String healthRisks;
    private Integer id;
    private String projectName;
    /**
     * Boxed so that a missing sort number stays null rather than becoming 0; writeValue preserves
     * that null through a Parcel.
     */
    private Integer sortNum;
    private String targetManagement;
    private Integer totalNum;

    public String getHealthRisks() {
        return this.healthRisks;
    }

    public Integer getId() {
        return this.id;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public Integer getSortNum() {
        return this.sortNum;
    }

    public String getTargetManagement() {
        return this.targetManagement;
    }

    public Integer getTotalNum() {
        return this.totalNum;
    }

    public void setHealthRisks(String healthRisks) {
        this.healthRisks = healthRisks;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public void setTargetManagement(String targetManagement) {
        this.targetManagement = targetManagement;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is totalNum, id, the three strings, then sortNum. The constructor reads in
        // this same sequence, so any change must be made in both places.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.projectName);
        dest.writeString(this.targetManagement);
        dest.writeString(this.healthRisks);
        dest.writeValue(this.sortNum);
    }

    public HealthGoalsBean() {
    }

    /**
     * Mirrors writeToParcel exactly; readString returns null for any string that was written as
     * null.
     */
    protected HealthGoalsBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.targetManagement = in.readString();
        this.healthRisks = in.readString();
        this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this field to rebuild instances from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Creator<HealthGoalsBean> CREATOR = new Creator<HealthGoalsBean>() {
        @Override
        public HealthGoalsBean createFromParcel(Parcel source) {
            return new HealthGoalsBean(source);
        }

        @Override
        public HealthGoalsBean[] newArray(int size) {
            return new HealthGoalsBean[size];
        }
    };
}
