/*
 * Holds a tree of plain values: a top-level result with status fields and one ObjectBean, which in
 * turn holds a list of DetectionIndexReferenceDtosBean entries and one TestStripBatchDtoBean.
 * Every class is a mutable holder with a default constructor and getter/setter pairs, and no
 * method validates, converts or derives anything. Unset fields keep Java defaults: null for
 * strings, lists and nested beans, 0 for numbers and false for success. A caller walking from
 * getObject() down to the batch or the list must therefore check for null at each level. The three
 * nested classes are static, so each can be built and filled on its own without an enclosing
 * instance.
 */
package com.ixrarel.user.bean;

import java.util.List;

/**
 * Top level of the tree; code, statusCode, success and message are stored side by side and never
 * checked against one another, so a true success paired with an error-looking message is kept
 * exactly as given.
 */
public class TestStripCodeBean {
    private String addition;
    private String code;
    private String message;
    /**
     * Single nested payload rather than a list; it stays null until setObject is called, and the
     * getter hands back that same reference.
     */
    private ObjectBean object;
    private String remark;
    /**
     * Kept as a String; nothing here parses it as a time or checks its format.
     */
    private String returnTime;
    private String statusCode;
    /**
     * Primitive boolean, so it reads false when never set; its accessor uses the isX form that the
     * JavaBeans convention gives boolean properties.
     */
    private boolean success;
    /**
     * Stored as given and independent of the totalNum fields in ObjectBean and in both inner
     * beans; no code keeps these four counts in step.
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
     * Returns the stored ObjectBean itself, not a copy, so changes made through it show up in this
     * bean.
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

    /**
     * Replaces the reference only; passing null detaches the payload, and later getObject() calls
     * return null.
     */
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
     * Static nested holder for one record's details; temperature, check time and response time are
     * bare ints kept beside separate int unit codes, and nothing here combines a value with its
     * unit.
     */
    public static class ObjectBean {
        /**
         * Minimum and maximum are independent setters; for example min 30 and max 10 are both
         * stored, with no ordering check.
         */
        private int checkTemperatureMax;
        private int checkTemperatureMin;
        private int checkTemperatureUnit;
        /**
         * checkTime and checkTimeUnit are separate ints, so a checkTime of 5 means nothing on its
         * own; a reader needs both to form a duration.
         */
        private int checkTime;
        private int checkTimeUnit;
        /**
         * createTime and create_time are two distinct longs with their own accessors; setting one
         * leaves the other untouched, at 0 if it was never set.
         */
        private long createTime;
        private long create_time;
        private int dataReadWay;
        private String detectTypeItemName;
        /**
         * List reference held as given: no copy on set or get, so edits to the caller's list
         * change this bean, and it is null, not empty, until set.
         */
        private List<DetectionIndexReferenceDtosBean> detectionIndexReferenceDtos;
        private int deviceId;
        private int efficacy;
        private int factoryId;
        private String factoryName;
        /**
         * Kept as one String; nothing here splits it into separate ids.
         */
        private String goodsTypeIds;
        private int id;
        /**
         * Plain int flag with no enum or boolean mapping here; callers decide what each value
         * means.
         */
        private int isDelete;
        /**
         * A long like the two create times; this class does no unit or time-zone conversion on it.
         */
        private long lastUpdateTime;
        private int medicalDeviceCertificateId;
        private String medicalDeviceCertificateName;
        private String productLicenseName;
        private int productionLicenseId;
        /**
         * Same pairing as checkTime: responseTime holds only the number, and responseTimeUnit must
         * be read with it.
         */
        private int responseTime;
        private int responseTimeUnit;
        private int status;
        /**
         * Single batch holder, null until setTestStripBatchDto is called.
         */
        private TestStripBatchDtoBean testStripBatchDto;
        private int testStripId;
        private String testStripName;
        private int testStripTypeId;
        private String testStripTypeName;
        /**
         * Separate from the outer class's totalNum; both can hold different numbers at once.
         */
        private int totalNum;

        public int getCheckTemperatureMax() {
            return checkTemperatureMax;
        }

        public int getCheckTemperatureMin() {
            return checkTemperatureMin;
        }

        public int getCheckTemperatureUnit() {
            return checkTemperatureUnit;
        }

        public int getCheckTime() {
            return checkTime;
        }

        public int getCheckTimeUnit() {
            return checkTimeUnit;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Underscore accessor for create_time; it does not fall back to createTime when only that
         * one was set.
         */
        public long getCreate_time() {
            return create_time;
        }

        public int getDataReadWay() {
            return dataReadWay;
        }

        public String getDetectTypeItemName() {
            return detectTypeItemName;
        }

        /**
         * Returns the live list, which may be null; callers iterating it should check first.
         */
        public List<DetectionIndexReferenceDtosBean> getDetectionIndexReferenceDtos() {
            return detectionIndexReferenceDtos;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getEfficacy() {
            return efficacy;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getGoodsTypeIds() {
            return goodsTypeIds;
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

        public int getMedicalDeviceCertificateId() {
            return medicalDeviceCertificateId;
        }

        public String getMedicalDeviceCertificateName() {
            return medicalDeviceCertificateName;
        }

        public String getProductLicenseName() {
            return productLicenseName;
        }

        public int getProductionLicenseId() {
            return productionLicenseId;
        }

        public int getResponseTime() {
            return responseTime;
        }

        public int getResponseTimeUnit() {
            return responseTimeUnit;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the stored batch reference, which may be null.
         */
        public TestStripBatchDtoBean getTestStripBatchDto() {
            return testStripBatchDto;
        }

        public int getTestStripId() {
            return testStripId;
        }

        public String getTestStripName() {
            return testStripName;
        }

        public int getTestStripTypeId() {
            return testStripTypeId;
        }

        public String getTestStripTypeName() {
            return testStripTypeName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setCheckTemperatureMax(int checkTemperatureMax) {
            this.checkTemperatureMax = checkTemperatureMax;
        }

        public void setCheckTemperatureMin(int checkTemperatureMin) {
            this.checkTemperatureMin = checkTemperatureMin;
        }

        public void setCheckTemperatureUnit(int checkTemperatureUnit) {
            this.checkTemperatureUnit = checkTemperatureUnit;
        }

        public void setCheckTime(int checkTime) {
            this.checkTime = checkTime;
        }

        public void setCheckTimeUnit(int checkTimeUnit) {
            this.checkTimeUnit = checkTimeUnit;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDataReadWay(int dataReadWay) {
            this.dataReadWay = dataReadWay;
        }

        public void setDetectTypeItemName(String detectTypeItemName) {
            this.detectTypeItemName = detectTypeItemName;
        }

        public void setDetectionIndexReferenceDtos(List<DetectionIndexReferenceDtosBean> detectionIndexReferenceDtos) {
            this.detectionIndexReferenceDtos = detectionIndexReferenceDtos;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setEfficacy(int efficacy) {
            this.efficacy = efficacy;
        }

        public void setFactoryId(int factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setGoodsTypeIds(String goodsTypeIds) {
            this.goodsTypeIds = goodsTypeIds;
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

        public void setMedicalDeviceCertificateId(int medicalDeviceCertificateId) {
            this.medicalDeviceCertificateId = medicalDeviceCertificateId;
        }

        public void setMedicalDeviceCertificateName(String medicalDeviceCertificateName) {
            this.medicalDeviceCertificateName = medicalDeviceCertificateName;
        }

        public void setProductLicenseName(String productLicenseName) {
            this.productLicenseName = productLicenseName;
        }

        public void setProductionLicenseId(int productionLicenseId) {
            this.productionLicenseId = productionLicenseId;
        }

        public void setResponseTime(int responseTime) {
            this.responseTime = responseTime;
        }

        public void setResponseTimeUnit(int responseTimeUnit) {
            this.responseTimeUnit = responseTimeUnit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTestStripBatchDto(TestStripBatchDtoBean testStripBatchDto) {
            this.testStripBatchDto = testStripBatchDto;
        }

        public void setTestStripId(int testStripId) {
            this.testStripId = testStripId;
        }

        public void setTestStripName(String testStripName) {
            this.testStripName = testStripName;
        }

        public void setTestStripTypeId(int testStripTypeId) {
            this.testStripTypeId = testStripTypeId;
        }

        public void setTestStripTypeName(String testStripTypeName) {
            this.testStripTypeName = testStripTypeName;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * One entry of ObjectBean's list; being static, it can be created as new
         * TestStripCodeBean.ObjectBean.DetectionIndexReferenceDtosBean() with no ObjectBean
         * instance.
         */
        public static class DetectionIndexReferenceDtosBean {
            private String code;
            /**
             * content and unit are free strings kept apart; nothing joins them or parses content
             * as a number.
             */
            private String content;
            private int id;
            private String name;
            /**
             * Per-entry count, independent of the list size; a list of 3 entries may carry any
             * totalNum values.
             */
            private int totalNum;
            private String unit;

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public String getUnit() {
                return unit;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Static holder for one batch; production and expiration dates are strings, so nothing
         * here compares them or checks that one comes before the other.
         */
        public static class TestStripBatchDtoBean {
            private String accessoriesContent;
            /**
             * barcode and packagingBarcode are separate strings with no link enforced between
             * them.
             */
            private String barcode;
            private String batchNumber;
            /**
             * Stored as a plain String; nothing here fetches or checks it.
             */
            private String codeFileUrl;
            /**
             * count and totalNum are separate ints, and neither is derived from the other.
             */
            private int count;
            private String expirationDate;
            private String packagingBarcode;
            private String packingSpecification;
            private String productionDate;
            private int totalNum;

            public String getAccessoriesContent() {
                return accessoriesContent;
            }

            public String getBarcode() {
                return barcode;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getCodeFileUrl() {
                return codeFileUrl;
            }

            public int getCount() {
                return count;
            }

            public String getExpirationDate() {
                return expirationDate;
            }

            public String getPackagingBarcode() {
                return packagingBarcode;
            }

            public String getPackingSpecification() {
                return packingSpecification;
            }

            public String getProductionDate() {
                return productionDate;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setAccessoriesContent(String accessoriesContent) {
                this.accessoriesContent = accessoriesContent;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setCodeFileUrl(String codeFileUrl) {
                this.codeFileUrl = codeFileUrl;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setExpirationDate(String expirationDate) {
                this.expirationDate = expirationDate;
            }

            public void setPackagingBarcode(String packagingBarcode) {
                this.packagingBarcode = packagingBarcode;
            }

            public void setPackingSpecification(String packingSpecification) {
                this.packingSpecification = packingSpecification;
            }

            public void setProductionDate(String productionDate) {
                this.productionDate = productionDate;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }
    }
}
