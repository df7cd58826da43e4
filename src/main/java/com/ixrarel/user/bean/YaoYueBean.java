/*
 * Carries one entry's activity, invite, naming and date fields plus an optional HospitalDtoBean,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes eleven values
 * in a fixed order. The Parcel constructor, which CREATOR uses, and readFromParcel both read them
 * back in that same order, so adding, removing or reordering a field means changing all three
 * together. Integer fields go through writeValue/readValue so that a null survives the round trip,
 * while isSelected travels as a single byte.
 */
package com.ixrarel.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean;

public class YaoYueBean implements Parcelable {
    /**
     * Boxed Integer, so an absent value stays null instead of becoming 0.
     */
    private Integer totalNum;
    private Integer activityId;
    private String id;
    private String inviteCode;
    private String name;
    private String expirationDate;
    private Integer limitNum;
    private String introduce;
    private String introduceUrl;
    /**
     * Selection flag kept with the data and also parcelled, so it survives being passed through a
     * Parcel.
     */
    private boolean isSelected;

    public HospitalDtoBean getHospitalDto() {
        return hospitalDto;
    }

    public void setHospitalDto(HospitalDtoBean hospitalDto) {
        this.hospitalDto = hospitalDto;
    }

    /**
     * Declared after its accessors; its place in the parcel stream is last.
     */
    private HospitalDtoBean hospitalDto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public YaoYueBean() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalNum);
        dest.writeValue(this.activityId);
        dest.writeString(this.id);
        dest.writeString(this.inviteCode);
        dest.writeString(this.name);
        dest.writeString(this.expirationDate);
        dest.writeValue(this.limitNum);
        dest.writeString(this.introduce);
        dest.writeString(this.introduceUrl);
        // One byte: 1 for true, 0 for false; the readers treat any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the data, and a null hospitalDto becomes a
        // null marker that reads back as null.
        dest.writeParcelable(this.hospitalDto, flags);
    }

    /**
     * Reads all fields in the same order that writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        // Unlike the Parcel constructor, this overwrites the fields of an instance that already
        // exists.
        this.totalNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.activityId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.id = source.readString();
        this.inviteCode = source.readString();
        this.name = source.readString();
        this.expirationDate = source.readString();
        this.limitNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.introduce = source.readString();
        this.introduceUrl = source.readString();
        this.isSelected = source.readByte() != 0;
        this.hospitalDto = source.readParcelable(HospitalDtoBean.class.getClassLoader());
    }

    /**
     * Used by CREATOR; it repeats readFromParcel's reads one for one, so both must follow any
     * change to writeToParcel.
     */
    protected YaoYueBean(Parcel in) {
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.activityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readString();
        this.inviteCode = in.readString();
        this.name = in.readString();
        this.expirationDate = in.readString();
        this.limitNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.introduce = in.readString();
        this.introduceUrl = in.readString();
        this.isSelected = in.readByte() != 0;
        // HospitalDtoBean's class loader lets readParcelable resolve the class name written by
        // writeParcelable.
        this.hospitalDto = in.readParcelable(HospitalDtoBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray returns a
     * typed array of nulls of the requested size.
     */
    public static final Creator<YaoYueBean> CREATOR = new Creator<YaoYueBean>() {
        @Override
        public YaoYueBean createFromParcel(Parcel source) {
            return new YaoYueBean(source);
        }

        @Override
        public YaoYueBean[] newArray(int size) {
            return new YaoYueBean[size];
        }
    };
}
