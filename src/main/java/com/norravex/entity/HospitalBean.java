/*
 * Holds one hospital record that can be shown as an item in a drop-down menu and passed between
 * Android components as a Parcel. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order, so a new field has to go at the same position in both. The menu
 * interface methods expose name as the label and id, turned into text, as the target key.
 * getLevelname is a separate static lookup from a numeric level to a display label.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.base.activity.BaseDropDownMenuActivity;

import java.util.List;

public class HospitalBean implements Parcelable, BaseDropDownMenuActivity.IMenuText {
    private int id;
    private int departmentId;
    private int diseaseId;
    private int servpItemId;
    /**
     * Starts as an empty string only when the no-argument constructor is used; the other
     * constructors, setName and the Parcel constructor can all leave it null.
     */
    private String name = "";
    private String address;
    private String introduce;
    private int level;
    private long createTime;
    private String imageUrl;
    private long lastUpdateTime;
    private String hospitalCenterName;//" 分中心名
    /**
     * Nested records carried through the parcel as a typed list, so StudioBean has to be
     * Parcelable with its own CREATOR.
     */
    private List<StudioBean> worshopdtos;
    private int isCommunity;

    public HospitalBean(String name) {
        this.name = name;
    }

    public HospitalBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading each value in exactly
     * that order; a mismatch in order or type shifts every later read.
     */
    protected HospitalBean(Parcel in) {
        id = in.readInt();
        departmentId = in.readInt();
        diseaseId = in.readInt();
        servpItemId = in.readInt();
        name = in.readString();
        address = in.readString();
        introduce = in.readString();
        level = in.readInt();
        createTime = in.readLong();
        imageUrl = in.readString();
        lastUpdateTime = in.readLong();
        hospitalCenterName = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        worshopdtos = in.createTypedArrayList(StudioBean.CREATOR);
        isCommunity = in.readInt();
    }

    /**
     * Lets code such as a JSON mapper create an empty instance and fill it through setters; name
     * then starts as an empty string.
     */
    public HospitalBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getHospitalCenterName() {
        return hospitalCenterName;
    }

    public void setHospitalCenterName(String hospitalCenterName) {
        this.hospitalCenterName = hospitalCenterName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsCommunity() {
        return isCommunity;
    }

    public void setIsCommunity(int isCommunity) {
        this.isCommunity = isCommunity;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getServpItemId() {
        return servpItemId;
    }

    public void setServpItemId(int servpItemId) {
        this.servpItemId = servpItemId;
    }

    @Override
    public String getMenuText() {
        return name;
    }

    @Override
    public String getTargetId() {
        // Converts the numeric id to text, so id 42 gives "42" and an unset id gives "0".
        return String.valueOf(id);
    }

    public List<StudioBean> getWorshopdtos() {
        return worshopdtos;
    }

    public void setWorshopdtos(List<StudioBean> worshopdtos) {
        this.worshopdtos = worshopdtos;
    }

    @Override
    public String toString() {
        return "HospitalBean{" +
                "id=" + id +
                ", departmentId=" + departmentId +
                ", diseaseId=" + diseaseId +
                ", servpItemId=" + servpItemId +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", introduce='" + introduce + '\'' +
                ", level=" + level +
                ", createTime=" + createTime +
                ", imageUrl='" + imageUrl + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", hospitalCenterName='" + hospitalCenterName + '\'' +
                ", worshopdtos=" + worshopdtos +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel layout that the Parcel constructor reads back.
        dest.writeInt(id);
        dest.writeInt(departmentId);
        dest.writeInt(diseaseId);
        dest.writeInt(servpItemId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(introduce);
        dest.writeInt(level);
        dest.writeLong(createTime);
        dest.writeString(imageUrl);
        dest.writeLong(lastUpdateTime);
        dest.writeString(hospitalCenterName);
        dest.writeTypedList(worshopdtos);
        dest.writeInt(isCommunity);
    }

    /**
     * Used by the Android framework to recreate HospitalBean instances and arrays from a Parcel.
     */
    public static final Creator<HospitalBean> CREATOR = new Creator<HospitalBean>() {
        @Override
        public HospitalBean createFromParcel(Parcel in) {
            return new HospitalBean(in);
        }

        @Override
        public HospitalBean[] newArray(int size) {
            return new HospitalBean[size];
        }
    };

    /**
     * Levels 2 through 8 each select their own string. Any other value, including 1, 0, negatives
     * and anything above 8, matches no case and keeps the initial default label. For example,
     * getLevelname(5) returns the case 5 string and getLevelname(9) returns the default.
     */
    public static String getLevelname(int level) {
        String f = "三甲医院";
        switch (level) {
            case 2:
                f = "三乙医院";
                break;
            case 3:
                f = "三丙医院";
                break;
            case 4:
                f = "三丁医院";
                break;
            case 5:
                f = "二甲医院";
                break;
            case 6:
                f = "二乙医院";
                break;
            case 7:
                f = "二丙医院";
                break;
            case 8:
                f = "二丁医院";
                break;
        }
        return f;
    }
}
