/*
 * Carries one recommended entry that combines studio, department, hospital, disease and doctor
 * fields with label strings and a list of doctor summaries, and can be passed between Android
 * components as a Parcel. The Parcel constructor reads back the values writeToParcel writes, in
 * the same order, so the two methods have to change together. The nested doctorList class holds
 * per-doctor summary fields and is Serializable rather than Parcelable. getDoctorTitleName is the
 * only accessor that replaces null with an empty string.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotRandPacEntity implements Parcelable {
    private String departmentName;
    private int studioId;
    private int departmentId;
    private String studioName;
    private String hospitalName;
    private int isShow;
    private String diseaseName;
    private String doctorName;
    private int doctorId;
    private int hospitalId;
    private int hospitalLevel;
    private String imageUrl;
    private int sortNum;
    private int id;
    private int diseaseId;
    /**
     * Written and read as a string list, so a null list stays null after parceling and an empty
     * list stays empty.
     */
    private List<String> lables;
    /**
     * The field and the nested type share the name doctorList; Java tells them apart by context,
     * taking the type inside List<doctorList> and the field elsewhere.
     */
    private List<doctorList> doctorList;

    private String doctorTitleName;
    private long attention;

    public long getAttention() {
        return attention;
    }

    public void setAttention(long attention) {
        this.attention = attention;
    }

    private String introduce;


    private long isExpert;

    public long getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(long isExpert) {
        this.isExpert = isExpert;
    }
    /**
     * A non-static inner class, so each instance is bound to an enclosing HotRandPacEntity object;
     * creating one directly needs an outer instance, as in outer.new doctorList().
     */
    public class doctorList implements Serializable {
        String headImageUrl;
        long id;
        String nickName;
        long preferential;
        long totalNum;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public long getPreferential() {
            return preferential;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPreferential(long preferential) {
            this.preferential = preferential;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * This is the only public constructor. Its argument becomes departmentName, and every other
     * field keeps its default of 0 or null.
     */
    public HotRandPacEntity(String name) {
        this.departmentName = name;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsShow() {
        return isShow;
    }

    public List<String> getLables() {
        return lables;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getStudioId() {
        return studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }


    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalLevel(int hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLables(List<String> labeles) {
        this.lables = labeles;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public List<doctorList> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<doctorList> doctorList) {
        this.doctorList = doctorList;
    }

    public String getDoctorTitleName() {
        // Returns "" in place of null, so callers can display or join the title without a null
        // check.
        return doctorTitleName==null?"":doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitle) {
        this.doctorTitleName = doctorTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the parcel layout. The Parcel constructor must read the same types
        // in the same order, ending with attention and isExpert as longs.
        dest.writeString(this.departmentName);
        dest.writeInt(this.studioId);
        dest.writeInt(this.departmentId);
        dest.writeString(this.studioName);
        dest.writeString(this.hospitalName);
        dest.writeInt(this.isShow);
        dest.writeString(this.diseaseName);
        dest.writeString(this.doctorName);
        dest.writeInt(this.doctorId);
        dest.writeInt(this.hospitalId);
        dest.writeInt(this.hospitalLevel);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.id);
        dest.writeInt(this.diseaseId);
        dest.writeStringList(this.lables);
        dest.writeString(this.doctorTitleName);
        dest.writeString(this.introduce);
        dest.writeLong(this.attention);
        dest.writeLong(this.isExpert);
    }

    /**
     * Reads values in writeToParcel's order; adding a field to one method but not at the same spot
     * in the other shifts every later value.
     */
    protected HotRandPacEntity(Parcel in) {
        this.departmentName = in.readString();
        this.studioId = in.readInt();
        this.departmentId = in.readInt();
        this.studioName = in.readString();
        this.hospitalName = in.readString();
        this.isShow = in.readInt();
        this.diseaseName = in.readString();
        this.doctorName = in.readString();
        this.doctorId = in.readInt();
        this.hospitalId = in.readInt();
        this.hospitalLevel = in.readInt();
        this.imageUrl = in.readString();
        this.sortNum = in.readInt();
        this.id = in.readInt();
        this.diseaseId = in.readInt();
        // Gives null when a null list was written.
        this.lables = in.createStringArrayList();
        this.doctorTitleName = in.readString();
        this.introduce = in.readString();
        this.attention = in.readLong();
        this.isExpert = in.readLong();
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<HotRandPacEntity> CREATOR = new Creator<HotRandPacEntity>() {
        @Override
        public HotRandPacEntity createFromParcel(Parcel source) {
            return new HotRandPacEntity(source);
        }

        @Override
        public HotRandPacEntity[] newArray(int size) {
            return new HotRandPacEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are placed in the parcel.
        return 0;
    }

}
