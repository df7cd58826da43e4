/*
 * Holds the parameters of one message type: doctor, user and task ids, an order and member id, a
 * service type, a type code, a remaining count, an end flag, and free text in content and extra.
 * Every field is public and also has a getter and a setter. The overloaded constructors fill only
 * doctorId and orderId plus one or two optional fields, and leave the rest at Java defaults (0,
 * false or null). The inner class Extra groups order-related numbers of its own.
 */
package com.ixrarel.user.bean;

public class MessageTypeBean
{
    public String doctorRyId;
    public String userRyId;
    public String taskId;
    public String content;
    public long doctorId;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getDoctorRyId() { return doctorRyId; }
    public void setDoctorRyId(String doctorRyId) { this.doctorRyId = doctorRyId; }


    public String getUserRyId() {
        return userRyId;
    }

    public void setUserRyId(String userRyId) {
        this.userRyId = userRyId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int serviceType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long orderId;
    public long memberId;

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * The setter is named setEnd while the field is isEnd, so the pair reads as a boolean property
     * named end.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isEnd;

    public String getExtra() {
        return extra;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public int remainingCount;
    public String extra;

    public long getDoctorId() {
        return doctorId;
    }

    public long getOrderId() {
        return orderId;
    }



    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public MessageTypeBean() {

    }

    /**
     * Any field not passed here keeps its default: memberId 0, taskId and extra null, isEnd false.
     */
    public MessageTypeBean(long doctorId, long orderId) {
        this.doctorId = doctorId;
        this.orderId = orderId;
    }

    public MessageTypeBean(long doctorId, long orderId, long memberId) {
        this.doctorId = doctorId;
        this.orderId = orderId;
        this.memberId = memberId;
    }
    public MessageTypeBean(long doctorId, long orderId, long memberId, String extra) {
        this.doctorId = doctorId;
        this.orderId = orderId;
        this.memberId = memberId;
        this.extra = extra;
    }
    /**
     * Takes a String taskId in place of a long memberId; a call with a long third argument
     * resolves to the memberId constructor instead.
     */
    public MessageTypeBean(long doctorId, long orderId, String taskId) {
        this.doctorId = doctorId;
        this.orderId = orderId;
        this.taskId = taskId;
    }
    public MessageTypeBean(long doctorId, long orderId, String taskId, String content) {
        this.doctorId = doctorId;
        this.orderId = orderId;
        this.taskId = taskId;
        this.content = content;
    }


    /**
     * A non-static inner class, so creating an Extra needs an enclosing MessageTypeBean instance,
     * as in bean.new Extra(). Its fields are independent of the outer fields with the same names.
     */
    public class Extra
    {
        private long doctorId;
        private long orderId;
        /**
         * Held as a long here, while the outer serviceType is an int.
         */
        private long serviceType;
        private long studioId;

        public long getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(long orderStatus) {
            this.orderStatus = orderStatus;
        }

        private long orderStatus;

        public long getDoctorId() {
            return doctorId;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getServiceType() {
            return serviceType;
        }

        public long getStudioId() {
            return studioId;
        }

        public void setDoctorId(long doctorId) {
            // this.doctorId here is Extra's own field, which shadows the outer bean's doctorId;
            // reaching the outer one would take MessageTypeBean.this.doctorId.
            this.doctorId = doctorId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setServiceType(long serviceType) {
            this.serviceType = serviceType;
        }

        public void setStudioId(long studioId) {
            this.studioId = studioId;
        }
    }
}
