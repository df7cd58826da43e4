/*
 * Holds a response envelope with message, code, statusCode and a boolean success flag, plus a list
 * of ObjectBean entries that each pair a name with an int serviceType. The classes only store and
 * return values, and no order of calls is required.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class FarMonitoringBean {

    private String message;
    private String code;
    private String returnTime;
    private String addition;
    /**
     * An int, so it reads 0 when never set, unlike the String totalNum used by the check-result
     * envelopes.
     */
    private int totalNumHeart;
    private String remark;
    private String statusCode;
    /**
     * A primitive boolean defaults to false, so an envelope whose flag was never set reads as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Null until setObject; the setter keeps the caller's list reference.
     */
    private List<ObjectBean> object;



    /**
     * Unlike the check-result beans, neither this class nor its envelope implements Serializable.
     */
    public static class ObjectBean {

        private String name;
        private int serviceType;

        public String getName() {
            return name;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }
    }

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

    public String getStatusCode() {
        return statusCode;
    }

    public int getTotalNumHeart() {
        return totalNumHeart;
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

    public void setObject(List<ObjectBean> object) {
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

    public void setTotalNumHeart(int totalNumHeart) {
        this.totalNumHeart = totalNumHeart;
    }
}
