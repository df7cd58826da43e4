/*
 * Holds one hospital-level record as plain mutable state, read and written only through getters
 * and setters with no checks or derived values. The business details live in an inner-class
 * instance referenced by one field that stays null until set. Because that inner class is
 * non-static, every business-detail object is bound to the outer bean it was created from, and
 * serializing either object writes both.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

/**
 * Hospital-side record: the hospital and price fields sit at the top level and the business part
 * is nested, the reverse of Hhc100Bean. Like Hhc100Bean, this class implements
 * Serializable.
 */
public class Hhc100DetailBean implements Serializable {

    /**
     * createTime and create_time are stored separately; writing one leaves the other unchanged,
     * and like every long field here both start at 0, so an unset time reads as 0.
     */
    private long createTime;
    private long create_time;
    private long hospitalId;
    private long id;
    private long isDelete;
    private long lastUpdateTime;
    /**
     * Null until assigned; building a value needs an outer instance first, since the inner type
     * cannot be created without one.
     */
    private PhysicalExaminationBusinessDto physicalExaminationBusinessDto;
    /**
     * Stored as a double, so amounts are kept as the nearest binary fraction; 0.1 is not exact,
     * and summing many prices can drift in the last digits.
     */
    private double price;
    /**
     * Independent of the inner object's own totalNum; setting one never updates the other.
     */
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

    /**
     * Returns the live inner object, so edits made through it change what this bean holds.
     */
    public PhysicalExaminationBusinessDto getPhysicalExaminationBusinessDto() {
        return physicalExaminationBusinessDto;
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

    /**
     * Accepts any instance, including one created from a different outer bean; that instance keeps
     * its hidden link to the bean that created it, not to this one.
     */
    public void setPhysicalExaminationBusinessDto(PhysicalExaminationBusinessDto physicalExaminationBusinessDto) {
        this.physicalExaminationBusinessDto = physicalExaminationBusinessDto;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Not static, so its implicit constructor takes the enclosing Hhc100DetailBean as a hidden
     * parameter and outside code creates it with outer.new PhysicalExaminationBusinessDto().
     * Serializing it also writes that enclosing bean, which works only because the outer class is
     * Serializable too; neither class declares a serialVersionUID, so changing fields changes the
     * computed value and older serialized data stops loading.
     */
    public class PhysicalExaminationBusinessDto implements Serializable{

        private String applicableThrong;
        private long buyNum;
        private String content;
        private long createTime;
        private long create_time;
        private long faceConsultationCount;
        private long id;
        private String imageUrl;
        /**
         * isDelete, status, type and serviceType are plain longs with no allowed-value check; any
         * long passes through its setter unchanged.
         */
        private long isDelete;
        private long lastUpdateTime;
        private String name;
        private long reportInterpretation;
        private long serviceType;
        private long status;
        private long totalNum;
        private long type;
        /**
         * Every long field defaults to 0 and every String field to null, so an unset value cannot
         * be told apart from an explicit 0.
         */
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
    }
}
