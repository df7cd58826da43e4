/*
 * Holds one appointment record as plain fields behind getters and setters, with no logic of its
 * own: hospital, branch, department and doctor names and title, a head image URL, the record,
 * order, source order and service doctor ids, and the reservation date, time, status, level and
 * property values.
 */
package com.ixrarel.user.business.mine.bean;

import java.io.Serializable;

/**
 * Uses Java serialization without an explicit serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or retyping a field changes it, and data serialized before the
 * change then fails to deserialize.
 */
public class FaceAppointRecordBean implements Serializable {

    private String branchName;
    private long createTime;
    private String departmentName;
    private String doctorName;
    private String doctorTitleName;
    private String headImageUrl;
    private String hospitalName;
    private long id;
    /**
     * level, property and reserveStatus are stored as whatever number is set, and the class gives
     * them no meaning.
     */
    private long level;
    private long orderId;
    private long property;
    /**
     * reserveDate is kept as a String while reserveTime and createTime are longs; the class never
     * converts between them.
     */
    private String reserveDate;
    private long reserveStatus;
    private long reserveTime;
    /**
     * All ids here are long, so values beyond the int range are kept intact.
     */
    private long serviceDoctorId;
    private long sourceOrderId;

    public String getBranchName() {
        return branchName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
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

    public long getLevel() {
        return level;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getProperty() {
        return property;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public long getReserveStatus() {
        return reserveStatus;
    }

    public long getReserveTime() {
        return reserveTime;
    }

    public long getServiceDoctorId() {
        return serviceDoctorId;
    }

    public long getSourceOrderId() {
        return sourceOrderId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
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

    public void setLevel(long level) {
        this.level = level;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setProperty(long property) {
        this.property = property;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveStatus(long reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public void setReserveTime(long reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setServiceDoctorId(long serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    public void setSourceOrderId(long sourceOrderId) {
        this.sourceOrderId = sourceOrderId;
    }
}
