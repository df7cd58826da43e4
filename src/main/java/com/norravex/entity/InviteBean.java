/*
 * Holds one invitation record that links an applicant, a recipient and a viewed party by id and
 * name, with a remark and timestamps, and can be passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the same ten values in the same order and with
 * the same widths, so they must change together.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteBean implements Parcelable {

    /**
     * Stored as a long and parceled with writeLong, though setId only accepts an int.
     */
    private long id;
    private long createTime;
    private int recipentId;
    private String remark;
    private long lastUpdateTime;
    private String viewedName;
    private int applicantId;
    private int viewedId;
    private String recipentName;
    private String applicantName;

    /**
     * Lets callers or a JSON mapper build an empty instance and fill it through setters.
     */
    public InviteBean() {
    }

    public int getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(int applicantId) {
        this.applicantId = applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    /**
     * The int argument widens to long, so only values in the int range can be set here; for
     * example, setId(7) stores 7L.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getRecipentId() {
        return recipentId;
    }

    public void setRecipentId(int recipentId) {
        this.recipentId = recipentId;
    }

    public String getRecipentName() {
        return recipentName;
    }

    public void setRecipentName(String recipentName) {
        this.recipentName = recipentName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getViewedId() {
        return viewedId;
    }

    public void setViewedId(int viewedId) {
        this.viewedId = viewedId;
    }

    public String getViewedName() {
        return viewedName;
    }

    public void setViewedName(String viewedName) {
        this.viewedName = viewedName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, createTime and lastUpdateTime are written as longs and the three party ids as ints;
        // the Parcel constructor must read the same types in this order.
        dest.writeLong(this.id);
        dest.writeLong(this.createTime);
        dest.writeInt(this.recipentId);
        dest.writeString(this.remark);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.viewedName);
        dest.writeInt(this.applicantId);
        dest.writeInt(this.viewedId);
        dest.writeString(this.recipentName);
        dest.writeString(this.applicantName);
    }

    /**
     * Mirrors writeToParcel value by value; reading a long where an int was written would misalign
     * every field after it.
     */
    protected InviteBean(Parcel in) {
        this.id = in.readLong();
        this.createTime = in.readLong();
        this.recipentId = in.readInt();
        this.remark = in.readString();
        this.lastUpdateTime = in.readLong();
        this.viewedName = in.readString();
        this.applicantId = in.readInt();
        this.viewedId = in.readInt();
        this.recipentName = in.readString();
        this.applicantName = in.readString();
    }

    /**
     * Used by the Android framework to recreate InviteBean instances and arrays from a Parcel.
     */
    public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel source) {
            return new InviteBean(source);
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };
}
