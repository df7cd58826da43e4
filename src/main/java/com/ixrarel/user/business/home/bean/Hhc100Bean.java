/*
 * Holds one record as plain mutable data: private fields, each read and written only through its
 * own getter and setter, with no validation, defaults or derived values between them.
 * Hospital-side fields such as hospital id and price live in the nested
 * PhysicalExaminationBusinessHospitalDto, reached through one reference field that stays null
 * until a caller sets it. Both classes implement Serializable, so an instance is written as one
 * object graph that includes the nested record.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and makes previously serialized instances fail
 * to load.
 */
public class Hhc100Bean implements Serializable {

    private String applicableThrong;
    /**
     * Every numeric field is a primitive long that starts at 0, so a value never set cannot be
     * told apart from an explicit 0; only the String fields and the nested record start as null.
     */
    private long buyNum;
    private String content;
    /**
     * createTime and create_time are two separate fields with separate accessors; setting one
     * leaves the other at its old value, so a caller must read the one its data source filled.
     */
    private long createTime;
    private long create_time;
    private long faceConsultationCount;
    private long id;
    private String imageUrl;
    /**
     * Stored as a long rather than a boolean; no bound is applied, and any long passes through
     * unchanged.
     */
    private long isDelete;
    private long lastUpdateTime;
    private String name;
    /**
     * Null until setPhysicalExaminationBusinessHospitalDto is called, so callers reading
     * hospitalId or price through it must check for null first.
     */
    private PhysicalExaminationBusinessHospitalDto physicalExaminationBusinessHospitalDto;
    private long reportInterpretation;
    private long serviceType;
    private long status;
    /**
     * Independent of the nested record's own totalNum; neither setter updates the other.
     */
    private long totalNum;
    private long type;
    private long validPeriod;

    public String getApplicableThrong() {
        return applicableThrong;
    }

    public long getBuyNum() {
        return buyNum;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getFaceConsultationCount() {
        return faceConsultationCount;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this bean too.
     */
    public PhysicalExaminationBusinessHospitalDto getPhysicalExaminationBusinessHospitalDto() {
        return physicalExaminationBusinessHospitalDto;
    }

    public long getReportInterpretation() {
        return reportInterpretation;
    }

    public long getServiceType() {
        return serviceType;
    }

    public long getStatus() {
        return status;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public long getType() {
        return type;
    }

    public long getValidPeriod() {
        return validPeriod;
    }

    public void setApplicableThrong(String applicableThrong) {
        this.applicableThrong = applicableThrong;
    }

    public void setBuyNum(long buyNum) {
        this.buyNum = buyNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setFaceConsultationCount(long faceConsultationCount) {
        this.faceConsultationCount = faceConsultationCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDelete(long isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhysicalExaminationBusinessHospitalDto(PhysicalExaminationBusinessHospitalDto physicalExaminationBusinessHospitalDto) {
        this.physicalExaminationBusinessHospitalDto = physicalExaminationBusinessHospitalDto;
    }

    public void setReportInterpretation(long reportInterpretation) {
        this.reportInterpretation = reportInterpretation;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }

    /**
     * Declared static, so it can be built on its own with new
     * Hhc100Bean.PhysicalExaminationBusinessHospitalDto() without an enclosing bean; it must stay
     * Serializable, or serializing an Hhc100Bean with this field non-null throws
     * NotSerializableException.
     */
    public static class PhysicalExaminationBusinessHospitalDto implements Serializable {

        private long createTime;
        private long create_time;
        private long hospitalId;
        private long id;
        private long isDelete;
        private long lastUpdateTime;
        /**
         * Kept as a double, so decimal amounts are stored as the nearest binary value; 0.1, for
         * example, is not exact.
         */
        private double price;
        private long totalNum;

        public long getCreateTime() {
            return createTime;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public long getId() {
            return id;
        }

        public long getIsDelete() {
            return isDelete;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public double getPrice() {
            return price;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDelete(long isDelete) {
            this.isDelete = isDelete;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }
}
