/*
 * Flat list-row data for a follow-up package: its id, name and price, the leading doctor's display
 * fields set directly on the item, the studio as a StudioBean and the team doctors as DoctorEntity
 * objects. Unlike HfuDetailBean it isn't Serializable, so it can't go into an Intent as a
 * Serializable extra.
 */
package com.ixrarel.user.business.home.bean;

import com.norravex.entity.DoctorEntity;
import com.norravex.entity.StudioBean;

import java.util.List;

/**
 * 健康随访服务包列表项: a follow-up package with its leading doctor, the team (studio) and its
 * doctors, and the price.
 */
public class HfuListBean {
    /**
     * This id is the package id used to look the package up. The doctors' own ids sit inside
     * doctorDtoList.
     */
    private long id;
    private String name;
    private String headImageUrl;
    private String nickName;
    private String doctorTitleName;
    private String hospitalName;
    private String departmentName;
    /**
     * isExpert is an int, not a boolean, matching the field of the same name in HfuDetailBean.
     */
    private int isExpert;
    private double price;
    /**
     * studio stays null when the data has no studio, so check it before reading through it.
     */
    private StudioBean studio;
    /**
     * The getter returns this stored list, not a copy, and the list is null when the data omits
     * it.
     */
    private List<DoctorEntity> doctorDtoList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(int isExpert) {
        this.isExpert = isExpert;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public StudioBean getStudio() {
        return studio;
    }

    public void setStudio(StudioBean studio) {
        this.studio = studio;
    }

    public List<DoctorEntity> getDoctorDtoList() {
        return doctorDtoList;
    }

    public void setDoctorDtoList(List<DoctorEntity> doctorDtoList) {
        this.doctorDtoList = doctorDtoList;
    }
}
