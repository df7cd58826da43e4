/*
 * Pairs a doctor name with a list of AppointItemBean entries; both are set only through setters,
 * and the list reference is stored and returned as given, possibly null.
 */
package com.ixrarel.user.business.mine.bean;

import java.util.List;

public class AppointRecordBean {

    private String doctorName;
    private List<AppointItemBean> itemList;

    public String getDoctorName() {
        return doctorName;
    }

    public List<AppointItemBean> getItemList() {
        return itemList;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setItemList(List<AppointItemBean> itemList) {
        this.itemList = itemList;
    }
}
