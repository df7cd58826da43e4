/*
 * One scheduled slot of a quick consultation doctor: qcDoctorId ties it to the doctor,
 * schedulingDate is the date as text, and reservedTime picks morning or afternoon.
 */
package com.ixrarel.user.bean.quickdiagnosis;

import java.io.Serializable;

/**
 * 医生排班，reservedTime 1 为上午，2 为下午
 */
public class QdSchedulingBean implements Serializable {
    private long id;
    private long qcDoctorId;
    private String schedulingDate;
    private int reservedTime;

    public long getId() {
        return id;
    }

    public long getQcDoctorId() {
        return qcDoctorId;
    }

    public String getSchedulingDate() {
        return schedulingDate;
    }

    public int getReservedTime() {
        return reservedTime;
    }
}
