/*
 * Value holder pairing a department with its list of diseases. Getters never return null: a
 * missing string reads as "" and a missing list as a new empty ArrayList.
 */
package com.norravex.business.addmember;

import com.norravex.entity.DictionaryEntity;

import java.util.ArrayList;

public class DepartDieaseEntity {
    private String departmentId;
    private String departmentName;

    /**
     * departmentId is not set here; it reads as "" until setDepartmentId is called.
     */
    public DepartDieaseEntity(String departmentName, ArrayList<DictionaryEntity> dieaseList) {
        this.departmentName = departmentName;
        this.dieaseList = dieaseList;
    }

    private ArrayList<DictionaryEntity> dieaseList;

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public ArrayList<DictionaryEntity> getDieaseList() {
        // The fresh list returned when none is set is not stored, so items added to it never reach
        // the entity.
        return dieaseList == null ? new ArrayList<>() : dieaseList;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDieaseList(ArrayList<DictionaryEntity> dieaseList) {
        this.dieaseList = dieaseList;
    }
}
