/*
 * Flat record of an order: ids, a money amount, status and type codes, per-kind counts and a few
 * free-text strings, each with a getter returning what its setter last stored. There is no logic.
 * Counts, flags and codes are all plain longs, and money is a double. Unset numeric fields read as
 * 0, and unset strings read as null.
 */
package com.ixrarel.user.bean;

import java.io.Serializable;

/**
 * 预约下单返回数据
 */

public class PayOrderBean implements Serializable {

    /**
     * count, effectiveCount, remainingCount and totalNum are independent fields. No method derives
     * one from another; for example, remainingCount is not recomputed when effectiveCount changes.
     */
    private long count;
    private long effectiveCount;
    /**
     * The per-kind counts (graphic, media, phone, video, voice) are stored separately. Nothing
     * sums them into count or totalNum.
     */
    private long graphicCount;
    private long hospitalId;
    /**
     * hospitalId and hospital_id are two distinct fields with distinct accessors. Setting one
     * leaves the other at its previous value, or 0 if it was never set, so readers must know which
     * one was filled.
     */
    private long hospital_id;
    private long id;
    /**
     * isDelete and isUse are longs, not booleans, so any value is stored, not only 0 or 1. This
     * class assigns no meaning to particular values.
     */
    private long isDelete;
    private long isUse;
    private long mediaCount;
    private long memberId;
    private double money;
    private String orderInfo;
    private String orderNumber;
    /**
     * orderStatus, orderType, payStatus and serviceType are raw long codes. Nothing here validates
     * them or ties them to one another.
     */
    private long orderStatus;
    private long orderType;
    private long payStatus;
    private long phoneCount;
    private long remainingCount;
    private String remark;
    private long serviceType;
    /**
     * time is kept as an unparsed String, so its format is whatever the caller supplies.
     */
    private String time;
    private long totalNum;
    private String tradeName;
    private long userId;
    private long videoCount;
    private long voiceCount;

    public long getCount() {
        return count;
    }

    /**
     * Each setter overwrites its field with no range check. Negative counts or amounts are stored
     * as given.
     */
    public void setCount(long count) {
        this.count = count;
    }

    public long getEffectiveCount() {
        return effectiveCount;
    }

    public void setEffectiveCount(long effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public long getGraphicCount() {
        return graphicCount;
    }

    public void setGraphicCount(long graphicCount) {
        this.graphicCount = graphicCount;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public long getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(long hospital_id) {
        this.hospital_id = hospital_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    public long getIsUse() {
        return isUse;
    }

    public void setIsUse(long isUse) {
        this.isUse = isUse;
    }

    public long getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(long mediaCount) {
        this.mediaCount = mediaCount;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderType() {
        return orderType;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public long getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(long payStatus) {
        this.payStatus = payStatus;
    }

    public long getPhoneCount() {
        return phoneCount;
    }

    public void setPhoneCount(long phoneCount) {
        this.phoneCount = phoneCount;
    }

    public long getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(long remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getServiceType() {
        return serviceType;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    public long getVoiceCount() {
        return voiceCount;
    }

    /**
     * This is the final setter. Like all the others, it stores the value and returns nothing.
     */
    public void setVoiceCount(long voiceCount) {
        this.voiceCount = voiceCount;
    }
}
