/*
 * Holds a response carrying a list of monitoring records. The outer class has String code, status
 * and count fields and a List of ObjectBean, and each ObjectBean holds one record's ids, times,
 * URLs, snNum and status ints. Fields are only read and written through plain getters and setters
 * with no validation, so unset ints read as 0, unset longs as 0L, and unset Strings and the list
 * as null. Callers iterating getObject() must handle a null list as well as an empty one.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class MonitoringRecordBean {

    private String addition;
    private String code;
    private String message;
    /**
     * The list reference is stored and handed back as is, so changes made through getObject show
     * up in this bean and in any other holder of the same list.
     */
    private List<ObjectBean> object;
    private String remark;
    private String returnTime;
    private String status;
    private String statusCode;
    /**
     * totalNum is a String here but an int inside each ObjectBean; the two are separate, and
     * reading the outer count as a number needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String totalNum;

    public String getAddition() {
        return addition;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalNum() {
        return totalNum;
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

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Distinct from MonitoringRecordDetailsBean.ObjectBean and LongMonitoringOrderBean.ObjectBean
     * despite the shared simple name, so code using more than one must qualify it with its outer
     * class; ids here are ints, not the doubles used in LongMonitoringOrderBean.
     */
    public static class ObjectBean {

        private String contractionsUrl;
        private int duration;
        /**
         * expectedDateOfChildbirth and monitorTime are longs, so whole values up to
         * 9223372036854775807 are held exactly, without the rounding a double field would bring.
         */
        private long expectedDateOfChildbirth;
        private int fetalHeartRateId;
        private int gestationalAge;
        private int heartRateProductRecordId;
        private String heartRateUrl;
        private int id;
        private int isDelete;
        private int memberId;
        private String memberName;
        private long monitorTime;
        private String snNum;
        /**
         * status and unscrambleStatus are plain ints with no named constants here, so their
         * meaning sits with the code that sets and reads them; the outer status is a separate
         * String.
         */
        private int status;
        private int totalNum;
        private int unscrambleStatus;
        private int userId;

        public String getContractionsUrl() {
            return contractionsUrl;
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

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public long getMonitorTime() {
            return monitorTime;
        }

        public String getSnNum() {
            return snNum;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalNum() {
            return totalNum;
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

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMonitorTime(long monitorTime) {
            this.monitorTime = monitorTime;
        }

        public void setSnNum(String snNum) {
            this.snNum = snNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnscrambleStatus(int unscrambleStatus) {
            this.unscrambleStatus = unscrambleStatus;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
