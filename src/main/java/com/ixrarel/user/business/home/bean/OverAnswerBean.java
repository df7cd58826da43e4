/*
 * Holds a list-style response as an envelope of status fields (code, statusCode, success, message,
 * remark, addition, returnTime, totalNum) wrapping a list of ObjectBean records. Each record
 * carries ids, hospital and member details, time values, URLs, a local File and a
 * Listener.TimeData array. All of it is plain field storage with getters and setters. No method
 * validates, converts or derives a value, so whatever a caller or deserializer writes is exactly
 * what later readers get back.
 */
package com.ixrarel.user.business.home.bean;

import com.ixrarel.user.business.home.fetalheartrate.util.Listener;

import java.io.File;
import java.util.List;

/**
 * Neither this class nor ObjectBean implements Serializable, so ObjectOutputStream rejects
 * instances with NotSerializableException. Unset fields keep Java defaults: null for String and
 * List, 0 for int and false for success.
 */
public class OverAnswerBean {

    private String addition;
    /**
     * code, statusCode and message are independent Strings, and nothing here keeps them consistent
     * with success, so callers must choose which one to test.
     */
    private String code;
    private String message;
    private String remark;
    private String returnTime;
    private String statusCode;
    /**
     * Defaults to false, so a bean whose source never set it reads as unsuccessful.
     */
    private boolean success;
    /**
     * Null until set, and an empty list is stored as it is, so callers must handle both cases
     * before iterating.
     */
    private List<ObjectBean> object;
    /**
     * Separate from ObjectBean's own totalNum field; setting one never changes the other.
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
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean's contents.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getStatusCode() {
        return statusCode;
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

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getObject().
     */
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

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested class, so records can be built with new OverAnswerBean.ObjectBean() without an
     * outer instance, and a record holds no link back to the envelope that lists it.
     */
    public static class ObjectBean {

        private String autographUrl;
        private String contractionsUrl;
        private int doctorId;
        private int duration;
        /**
         * expectedDateOfChildbirth, monitorTime and sendTime are long, while duration and time are
         * int and timeOn is a String. These time-like values can't be compared or copied into one
         * another without a conversion chosen by the caller.
         */
        private long expectedDateOfChildbirth;
        private int fetalHeartRateId;
        /**
         * Only a java.io.File path object; storing it neither opens, reads nor checks that the
         * file exists.
         */
        private File fileMp3;
        private int gestationalAge;
        private int gongsuo;
        private int heartRateProductRecordId;
        private String heartRateUrl;
        private String hospitalAddress;
        private String hospitalName;
        private String hospitalUrl;
        /**
         * id, doctorId, memberId, userId, fetalHeartRateId and heartRateProductRecordId are ints
         * that default to 0, so a stored 0 can't be told apart from a value that was never set.
         */
        private int id;
        /**
         * An int flag here, while PhysicalReserveRecordBean stores its isDelete as a long.
         */
        private int isDelete;
        private int memberId;
        private String memberName;
        private long monitorTime;
        /**
         * Because the getter is named isOn() and the setter setOn(), JavaBeans introspection sees
         * a boolean property called on rather than isOn, while tools that read fields directly see
         * isOn.
         */
        private boolean isOn;
        private String opinion;
        private long sendTime;
        private String serviceName;
        private int sex;
        private int shou;
        private String snNum;
        private int status;
        private int taixin;
        private int time;
        private String timeOn;
        private int totalNum;
        private int unscrambleStatus;
        private int userId;
        /**
         * Null until setData2 is called.
         */
        private Listener.TimeData[] data2;

        public String getAutographUrl() {
            return autographUrl;
        }

        public String getContractionsUrl() {
            return contractionsUrl;
        }

        public int getDoctorId() {
            return doctorId;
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

        public File getFileMp3() {
            return fileMp3;
        }

        public int getGestationalAge() {
            return gestationalAge;
        }

        public int getGongsuo() {
            return gongsuo;
        }

        public int getHeartRateProductRecordId() {
            return heartRateProductRecordId;
        }

        public String getHeartRateUrl() {
            return heartRateUrl;
        }

        public String getHospitalAddress() {
            return hospitalAddress;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalUrl() {
            return hospitalUrl;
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

        /**
         * Bean-style getter for the isOn field; the note on that field explains the resulting
         * property name.
         */
        public boolean isOn() {
            return isOn;
        }

        public String getOpinion() {
            return opinion;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getSex() {
            return sex;
        }

        public int getShou() {
            return shou;
        }

        public String getSnNum() {
            return snNum;
        }

        public int getStatus() {
            return status;
        }

        public int getTaixin() {
            return taixin;
        }

        public int getTime() {
            return time;
        }

        public String getTimeOn() {
            return timeOn;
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

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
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

        /**
         * Replaces the reference only, so an earlier File is dropped with no effect on the file
         * system.
         */
        public void setFileMp3(File fileMp3) {
            this.fileMp3 = fileMp3;
        }

        public void setGestationalAge(int gestationalAge) {
            this.gestationalAge = gestationalAge;
        }

        public void setGongsuo(int gongsuo) {
            this.gongsuo = gongsuo;
        }

        public void setHeartRateProductRecordId(int heartRateProductRecordId) {
            this.heartRateProductRecordId = heartRateProductRecordId;
        }

        public void setHeartRateUrl(String heartRateUrl) {
            this.heartRateUrl = heartRateUrl;
        }

        public void setHospitalAddress(String hospitalAddress) {
            this.hospitalAddress = hospitalAddress;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setHospitalUrl(String hospitalUrl) {
            this.hospitalUrl = hospitalUrl;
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

        public void setOn(boolean on) {
            isOn = on;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShou(int shou) {
            this.shou = shou;
        }

        public void setSnNum(String snNum) {
            this.snNum = snNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaixin(int taixin) {
            this.taixin = taixin;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTimeOn(String timeOn) {
            this.timeOn = timeOn;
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

        /**
         * Returns the stored array itself, so writing into its elements changes this record.
         */
        public Listener.TimeData[] getData2() {
            return data2;
        }

        /**
         * Stores the caller's array without copying it, and a null argument clears the field.
         */
        public void setData2(Listener.TimeData[] data2) {
            this.data2 = data2;
        }

    }

}
