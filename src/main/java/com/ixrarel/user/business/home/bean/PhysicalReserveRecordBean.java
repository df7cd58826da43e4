/*
 * Holds one reservation-record row as plain long and String fields with getters and setters and no
 * logic. It carries ids, creation and update times, a delete flag, a total count, the reserve date
 * as text, a reserve count, a daily reservation quota and a hospital id.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes that value and stops objects serialized under the earlier
 * shape from being read back.
 */
public class PhysicalReserveRecordBean implements Serializable {

    private long id;
    private long createTime;
    private long lastUpdateTime;
    private long isDelete;
    private long totalNum;
    private long physicalExaminationId;
    /**
     * Kept as text while the other time values are long; no parsing or format check happens here.
     */
    private String reserveDate;
    private long reserveCount;
    /**
     * reserveCount and dailyReservationQuota are stored independently, and nothing here compares
     * them.
     */
    private long dailyReservationQuota;
    private long hospitalId;
    /**
     * A separate field from createTime, with its own accessors getCreate_time and setCreate_time,
     * so setting one never updates the other.
     */
    private long create_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public long getPhysicalExaminationId() {
        return physicalExaminationId;
    }

    public void setPhysicalExaminationId(long physicalExaminationId) {
        this.physicalExaminationId = physicalExaminationId;
    }

    public String  getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public long getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(long reserveCount) {
        this.reserveCount = reserveCount;
    }

    public long getDailyReservationQuota() {
        return dailyReservationQuota;
    }

    public void setDailyReservationQuota(long dailyReservationQuota) {
        this.dailyReservationQuota = dailyReservationQuota;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
