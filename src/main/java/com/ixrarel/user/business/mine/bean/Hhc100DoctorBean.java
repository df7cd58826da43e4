/*
 * Carries one doctor's profile together with its hospital, department, title, price and slot
 * counts as plain values that callers set and read. It implements Serializable, so it can be
 * passed whole in an Intent or Bundle, or written to an object stream. There is no logic beyond
 * getters and setters: values are stored as given, without checks or derived fields.
 */
package com.ixrarel.user.business.mine.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a member changes it and makes earlier serialized copies fail to deserialize.
 */
public class Hhc100DoctorBean implements Serializable {

    /**
     * Stored independently of morningNum and totalNum; no code here keeps them consistent with
     * each other.
     */
    private long afternoonNum;
    private long createTime;
    /**
     * A separate value from createTime; both are serialized, and setting one leaves the other
     * unchanged.
     */
    private long create_time;
    private long departmentId;
    private String deptName;
    private long doctorTitleId;
    private String headImageUrl;
    private long hospitalId;
    private String hospitalImageUrl;
    private String hospitalName;
    private long id;
    private long isDelete;
    private long lastUpdateTime;
    private long level;
    private long morningNum;
    private String name;
    private String phone;
    /**
     * Held as a double, so an amount such as 0.1 plus 0.2 sums to 0.30000000000000004 rather than
     * exactly 0.3 if added here.
     */
    private double price;
    private String remark;
    private String titleName;
    private long totalNum;

    public long getAfternoonNum() {
        return afternoonNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDeptName() {
        return deptName;
    }

    public long getDoctorTitleId() {
        return doctorTitleId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public String getHospitalImageUrl() {
        return hospitalImageUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getId() {
        return id;
    }

    public long getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getLevel() {
        return level;
    }

    public long getMorningNum() {
        return morningNum;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitleName() {
        return titleName;
    }

    public long getTotalNum() {
        return totalNum;
    }

    /**
     * Each setter stores its argument as is; zero, negative or null values are accepted.
     */
    public void setAfternoonNum(long afternoonNum) {
        this.afternoonNum = afternoonNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorTitleId(long doctorTitleId) {
        this.doctorTitleId = doctorTitleId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalImageUrl(String hospitalImageUrl) {
        this.hospitalImageUrl = hospitalImageUrl;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setMorningNum(long morningNum) {
        this.morningNum = morningNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }
}
