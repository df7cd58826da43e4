/*
 * Holds one selectable state entry (id, name, status, total count and a selection flag) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the protected Parcel
 * constructor must handle the fields in the same order (totalNum, id, stateName, stateStatus,
 * isSelected), and CREATOR hands each incoming Parcel to that constructor.
 */
package com.ixrarel.user.business.healthmap.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetStateBean implements Parcelable {
    private Integer id;
    /**
     * Starts as false only for beans made with the no-arg constructor; reading from a Parcel
     * replaces it with whatever was written, which can be null.
     */
    private Boolean isSelected = false;
    private String stateName;
    private Integer stateStatus;
    private Integer totalNum;

    public Integer getId() {
        return id;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getStateName() {
        return stateName;
    }

    public Integer getStateStatus() {
        return stateStatus;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateStatus(Integer stateStatus) {
        this.stateStatus = stateStatus;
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
        // writeValue tags each value with its type, so a null Integer or Boolean is written as
        // null and read back as null rather than as 0 or false.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.id);
        dest.writeString(this.stateName);
        dest.writeValue(this.stateStatus);
        dest.writeValue(this.isSelected);
    }

    public TargetStateBean() {
    }

    protected TargetStateBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stateName = in.readString();
        this.stateStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the last value written at 65; moving any read out of the write order hands a field
        // another field's value.
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TargetStateBean> CREATOR = new Parcelable.Creator<TargetStateBean>() {
        @Override
        public TargetStateBean createFromParcel(Parcel source) {
            return new TargetStateBean(source);
        }

        @Override
        public TargetStateBean[] newArray(int size) {
            return new TargetStateBean[size];
        }
    };
}
