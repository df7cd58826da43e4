/*
 * Wraps a reply made of status fields (code, statusCode, success flag, message, remark,
 * returnTime, addition), a count, and a list of ObjectBean items that each pair a device name and
 * ids with a per-item count. It only stores values: no method ties success to the codes or
 * totalNum to the list size, so callers must check each one themselves.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

public class TestItemsBean {

        private String addition;
        private String code;
        private String message;
        private String remark;
        private String returnTime;
        private String statusCode;
        private boolean success;
        /**
         * Kept apart from the object list. For example, totalNum may be 40 while object holds 10
         * entries, and nothing here reconciles the two.
         */
        private int totalNum;
        private List<ObjectBean> object;

        public String getAddition() {
            return addition;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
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

        /**
         * Uses the is-prefix that the JavaBean convention gives boolean properties, so
         * property-based tools see it as "success".
         */
        public boolean isSuccess() {
            return success;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<ObjectBean> getObject() {
            return object;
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

        public void setObject(List<ObjectBean> object) {
            this.object = object;
        }

        /**
         * Static, so items can be built without a TestItemsBean instance. Its totalNum is its own
         * per-item field, separate from the outer totalNum.
         */
        public static class ObjectBean {
        private String deviceName;
        /**
         * id and deviceId are two separate ints that are set independently; nothing links them.
         */
        private int id;
        private int deviceId;
        private int totalNum;

        public String getDeviceName() {
            return deviceName;
        }

        public int getId() {
            return id;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
