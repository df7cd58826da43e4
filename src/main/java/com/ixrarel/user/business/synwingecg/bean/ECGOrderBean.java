/*
 * Holds one order record in private fields, with a plain getter and setter for each. Setters store
 * values without checks. Fields that are never set keep Java defaults: 0 for numbers and null for
 * strings.
 */
package com.ixrarel.user.business.synwingecg.bean;

public class ECGOrderBean {

    /**
     * count, effectiveCount, remainingCount, graphicCount, mediaCount, phoneCount, videoCount and
     * voiceCount are independent ints. No accessor derives one from another, so any relation among
     * them must be kept by whoever sets them.
     */
    private int count;
    /**
     * An int, matching detectTime in ECGPriceListBean and ECGIsDetectingBean.
     */
    private int detectTime;
    private int effectiveCount;
    private int graphicCount;
    /**
     * id and memberId are longs while userId is an int, so a user id above Integer.MAX_VALUE does
     * not fit.
     */
    private long id;
    private int isDelete;
    private int isUse;
    private int mediaCount;
    private long memberId;
    /**
     * A double; getMoney returns the stored value with no rounding or formatting.
     */
    private double money;
    /**
     * orderInfo, orderNumber, remark, time and tradeName are Strings. time is kept as text, not as
     * a long like the timestamp fields in ECGPriceListBean.
     */
    private String orderInfo;
    private String orderNumber;
    /**
     * orderStatus, orderType, payStatus, serviceType, isUse and isDelete are plain ints with no
     * named constants here, so their meaning rests on the values the caller puts in.
     */
    private int orderStatus;
    private int orderType;
    private int payStatus;
    private int phoneCount;
    private int remainingCount;
    private String remark;
    private int serviceType;
    private String time;
    private int totalNum;
    private String tradeName;
    private int userId;
    private int videoCount;
    private int voiceCount;

    public int getCount() {
        return count;
    }

    public int getDetectTime() {
        return detectTime;
    }

    public int getEffectiveCount() {
        return effectiveCount;
    }

    public int getGraphicCount() {
        return graphicCount;
    }

    public long getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public long getMemberId() {
        return memberId;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPhoneCount() {
        return phoneCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public String getRemark() {
        return remark;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTime() {
        return time;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getTradeName() {
        return tradeName;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDetectTime(int detectTime) {
        this.detectTime = detectTime;
    }

    public void setEffectiveCount(int effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public void setGraphicCount(int graphicCount) {
        this.graphicCount = graphicCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPhoneCount(int phoneCount) {
        this.phoneCount = phoneCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }
}
