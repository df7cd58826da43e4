/*
 * Serializable bean that holds a user_record string plus doctor and order ids as longs, exposed
 * through plain getters and setters. The long fields stay 0 until a setter assigns them.
 */
package com.ixrarel.user.business.rong;

import java.io.Serializable;

/**
 * @描述 融云systemMessage中extra的json解析实体类
 */

public class RSystemExtraBean implements Serializable {

    String user_record;
    long doctorId;
    long orderId;

    public String getUser_record() {
        return user_record;
    }

    public void setUser_record(String user_record) {
        this.user_record = user_record;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
