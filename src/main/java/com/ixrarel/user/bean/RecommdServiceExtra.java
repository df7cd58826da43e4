/*
 * Extra data of a recommended-service system message; every field is a boxed Integer, so a missing
 * key stays null rather than becoming 0.
 */
package com.ixrarel.user.bean;

/**
 * 系统消息里推荐服务的附加信息
 */
public class RecommdServiceExtra {
    private Integer type;
    private Integer serveId;
    private Integer pushDoctorId;
    private Integer hospitalId;

    public Integer getType() {
        return type;
    }

    public Integer getServeId() {
        return serveId;
    }

    public Integer getPushDoctorId() {
        return pushDoctorId;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }
}
