/*
 * Parcelable holder of three strings with getters and setters and no defaults, so unset values
 * read as null. writeToParcel and the Parcel constructor move the strings in one fixed order.
 * Parcel uses CREATOR to rebuild instances, including the list elements inside
 * PrescriptionDetailEntity.
 */
package com.norravex.business.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DrugsDetailEntity implements Parcelable {

    private String checkName;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String drugsNum;
    private String suggest;


    public DrugsDetailEntity() {}

    public String getCheckName() {
        return checkName;
    }

    public String getDrugsNum() {
        return drugsNum;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public void setDrugsNum(String drugsNum) {
        this.drugsNum = drugsNum;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order checkName, drugsNum, suggest must match the Parcel constructor; swapping two
        // writes would silently swap their values on read.
        dest.writeString(this.checkName);
        dest.writeString(this.drugsNum);
        dest.writeString(this.suggest);
    }

    protected DrugsDetailEntity(Parcel in) {
        this.checkName = in.readString();
        this.drugsNum = in.readString();
        this.suggest = in.readString();
    }

    public static final Parcelable.Creator<DrugsDetailEntity> CREATOR = new Parcelable.Creator<DrugsDetailEntity>() {
        @Override
        public DrugsDetailEntity createFromParcel(Parcel source) {
            return new DrugsDetailEntity(source);
        }

        @Override
        public DrugsDetailEntity[] newArray(int size) {
            return new DrugsDetailEntity[size];
        }
    };
}
