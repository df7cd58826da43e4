/*
 * Holds a response carrying one monitoring record in detail. The outer class reports success as a
 * boolean and totalNum as an int next to String code, message and time fields, and its nested
 * ObjectBean holds the record's ids, times, URLs and status ints. The nested fields match
 * MonitoringRecordBean.ObjectBean in part but add createTime and lastUpdateTime and lack
 * memberName and totalNum, so one type cannot stand in for the other. All access goes through
 * plain getters and setters with no checks, and an unset object reads as null.
 */
package com.ixrarel.user.business.home.bean;

public class MonitoringRecordDetailsBean {

    private String addition;
    private String code;
    private String message;
    private ObjectBean object;
    private String remark;
    private String returnTime;
    private String statusCode;
    /**
     * success is a primitive boolean, so it reads false both when set false and when never set;
     * its getter is isSuccess rather than getSuccess, the JavaBeans form for a boolean property
     * named success.
     */
    private boolean success;
    /**
     * totalNum is an int here, unlike the String totalNum in MonitoringRecordBean and
     * LongMonitoringOrderBean, so it defaults to 0 and needs no parsing.
     */
    private int totalNum;

    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null until setObject is called, so check it before reading any record field.
     */
    public ObjectBean getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested class sharing its simple name with MonitoringRecordBean.ObjectBean but not its
     * field set; turning one into the other means copying each shared field by hand.
     */
    public static class ObjectBean {

        private String contractionsUrl;
        /**
         * createTime, expectedDateOfChildbirth and lastUpdateTime are independent longs; nothing
         * here orders them, so lastUpdateTime is not bound to be at or after createTime.
         */
        private long createTime;
        private int duration;
        private long expectedDateOfChildbirth;
        private int fetalHeartRateId;
        private int gestationalAge;
        private int heartRateProductRecordId;
        private String heartRateUrl;
        private int id;
        /**
         * isDelete is an int here but a double in LongMonitoringOrderBean.MemberDtoBean, so a
         * helper written for one type needs a cast or overload for the other.
         */
        private int isDelete;
        private long lastUpdateTime;
        private int memberId;
        private String snNum;
        private int status;
        private int unscrambleStatus;
        private int userId;

        public String getContractionsUrl() {
            return contractionsUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDuration() {
            return duration;
        }

        public long getExpectedDateOfChildbirth() {
            return expectedDateOfChildbirth;
        }

        public int getFetalHeartRateId() {
            return fetalHeartRateId;
        }

        public int getGestationalAge() {
            return gestationalAge;
        }

        public int getHeartRateProductRecordId() {
            return heartRateProductRecordId;
        }

        public String getHeartRateUrl() {
            return heartRateUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getSnNum() {
            return snNum;
        }

        public int getStatus() {
            return status;
        }

        public int getUnscrambleStatus() {
            return unscrambleStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setContractionsUrl(String contractionsUrl) {
            this.contractionsUrl = contractionsUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setExpectedDateOfChildbirth(long expectedDateOfChildbirth) {
            this.expectedDateOfChildbirth = expectedDateOfChildbirth;
        }

        public void setFetalHeartRateId(int fetalHeartRateId) {
            this.fetalHeartRateId = fetalHeartRateId;
        }

        public void setGestationalAge(int gestationalAge) {
            this.gestationalAge = gestationalAge;
        }

        public void setHeartRateProductRecordId(int heartRateProductRecordId) {
            this.heartRateProductRecordId = heartRateProductRecordId;
        }

        public void setHeartRateUrl(String heartRateUrl) {
            this.heartRateUrl = heartRateUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setSnNum(String snNum) {
            this.snNum = snNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUnscrambleStatus(int unscrambleStatus) {
            this.unscrambleStatus = unscrambleStatus;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
