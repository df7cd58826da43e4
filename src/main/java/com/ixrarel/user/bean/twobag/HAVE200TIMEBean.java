/*
 * Holds two nested levels of plain data: an outer record with status and message strings, a
 * success flag, a code, a return time and a total count, plus one ObjectBean carrying flags, an
 * award type, two long values and its own total. There is no logic: each getter returns its field
 * and each setter overwrites it without checks. Before any setter runs, object and all strings are
 * null, numbers are 0 and flags are false.
 */
package com.ixrarel.user.bean.twobag;

public class HAVE200TIMEBean {

    /**
     * Null until setObject is called, so callers reading nested values through getObject must
     * handle that case.
     */
    private ObjectBean object;
    private String statusCode;
    private String message;
    private String remark;
    private boolean success;
    private String addition;
    private String code;
    private String returnTime;
    /**
     * Independent of ObjectBean.totalNum; nothing here keeps the two counts equal.
     */
    private int totalNum;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Nested record reached only through the outer object field. Its awardType and awardReceive
     * have getters but no setters in this class, so the shown setters cannot change them from
     * their defaults of 0 and false.
     */
    public static class ObjectBean {

        private boolean sendData;
        private int awardType;
        private long twoHundredTime;
        private int totalNum;
        private boolean awardReceive;
        private long currentTime;

        public boolean isSendData() {
            return sendData;
        }

        public void setSendData(boolean sendData) {
            this.sendData = sendData;
        }

        public int getAwardType() {
            return awardType;
        }

        public long getTwoHundredTime() {
            return twoHundredTime;
        }

        public void setTwoHundredTime(long twoHundredTime) {
            this.twoHundredTime = twoHundredTime;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public boolean isAwardReceive() {
            return awardReceive;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }
    }

}
