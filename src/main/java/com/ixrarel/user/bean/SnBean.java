/*
 * Serial number check response; object.isOk tells whether the serial passed and hospitalName
 * carries a hospital name.
 */
package com.ixrarel.user.bean;

/**
 * 设备序列号校验结果
 */
public class SnBean {
    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

public static class ObjectBean {
    private boolean isOk;
    private String hospitalName;

    /**
     * The getter is named isIsOk because the field itself is named isOk.
     */
    public boolean isIsOk() {
        return isOk;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
}
