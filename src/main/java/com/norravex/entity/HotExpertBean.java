/*
 * Serializable data holder for one expert entry, with a getter and a setter for each field and no
 * other logic. The fields have package access, so classes in this package can also read and write
 * them directly.
 */
package com.norravex.entity;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can be put into an Intent or Bundle as a whole; every
 * field is a String or a primitive long, so nothing else has to be serializable.
 */
public class HotExpertBean  implements Serializable {
    String departmentName;
    String goodAt;
    String headImageUrl;
    String hospitalName;
    /**
     * With no constructor or initial values declared, numbers start at 0 and strings at null until
     * set.
     */
    long id;
    String inviteCode;
    long isExpert;
    String nickName;
    String positionName;
    long preferential;
    long totalNum;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public long getIsExpert() {
        return isExpert;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPositionName() {
        return positionName;
    }

    public long getPreferential() {
        return preferential;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsExpert(long isExpert) {
        this.isExpert = isExpert;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPreferential(long preferential) {
        this.preferential = preferential;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }
}
