/*
 * Holds one invitation store entry (ids, invite code, name, expiry text, limit, introduction text
 * and link) and a hospital list, and passes it between Android components as a Parcelable.
 * isSelected is a list-selection flag kept on the bean itself and carried through the parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR connects
 * the constructor to Android's unparcelling.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YaoYueStoreBean implements Parcelable {
    private Integer totalNum;
    private Integer activityId;
    /**
     * A String here, unlike the Integer activityId, so it is parcelled with writeString.
     */
    private String id;
    private String inviteCode;
    private String name;
    private String expirationDate;
    private Integer limitNum;
    private String introduce;
    private String introduceUrl;
    /**
     * Carried through the parcel, so a bean that is parcelled and restored keeps its checked
     * state.
     */
    private boolean isSelected;
    private List<HospitalDtoBean> hospitalDtos;

    public Integer getActivityId() {
        return activityId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public List<HospitalDtoBean> getHospitalDtos() {
        return hospitalDtos;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHospitalDtos(List<HospitalDtoBean> hospitalDtos) {
        this.hospitalDtos = hospitalDtos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
        // The field order here is the wire format; the constructor must read in exactly this
        // order. Boxed numbers use writeValue so nulls are kept.
        dest.writeValue(this.totalNum);
        dest.writeValue(this.activityId);
        dest.writeString(this.id);
        dest.writeString(this.inviteCode);
        dest.writeString(this.name);
        dest.writeString(this.expirationDate);
        dest.writeValue(this.limitNum);
        dest.writeString(this.introduce);
        dest.writeString(this.introduceUrl);
        // Parcel has no boolean writer here, so true is stored as byte 1 and false as byte 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.hospitalDtos);
    }

    public YaoYueStoreBean() {
    }

    /**
     * Mirrors writeToParcel step by step; a mismatch shifts every later field.
     */
    protected YaoYueStoreBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.activityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readString();
        this.inviteCode = in.readString();
        this.name = in.readString();
        this.expirationDate = in.readString();
        this.limitNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.introduce = in.readString();
        this.introduceUrl = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 written above.
        this.isSelected = in.readByte() != 0;
        this.hospitalDtos = in.createTypedArrayList(HospitalDtoBean.CREATOR);
    }

    /**
     * Must stay public static final and named CREATOR for Android to unparcel this type.
     */
    public static final Parcelable.Creator<YaoYueStoreBean> CREATOR = new Parcelable.Creator<YaoYueStoreBean>() {
        @Override
        public YaoYueStoreBean createFromParcel(Parcel source) {
            return new YaoYueStoreBean(source);
        }

        @Override
        public YaoYueStoreBean[] newArray(int size) {
            return new YaoYueStoreBean[size];
        }
    };
}
