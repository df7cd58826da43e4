/*
 * Carries a doctor id set at construction, plus an addtion text, an int count and a per_price kept
 * as a String.
 */
package com.ixrarel.user.business.home.bean;

public class DoctorInfo {
    private long doctorId;
    private String addtion;
    private int count;
    private String per_price;


    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * a doctorId; count then reads 0 and the two Strings null until set.
     */
    public DoctorInfo(long doctorId){
        this.doctorId=doctorId;
    }


    public String getAddtion() {
        return addtion;
    }

    public int getCount() {
        return count;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public String getPer_price() {
        return per_price;
    }


    public void setAddtion(String addtion) {
        this.addtion = addtion;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setPer_price(String per_price) {
        this.per_price = per_price;
    }
}
