/*
 * Holds one response whose payload is a single order record: the outer class carries String-typed
 * code, status and message fields, and its nested ObjectBean carries the order's numbers, texts
 * and two lists. ObjectBean in turn holds a MemberDtoBean and lists of HeartMedicalKnowledgeBean
 * and HeartMedicalKnowledgeLinkBean entries. Every member is a private field with a plain getter
 * and setter, with no constructor logic, checks or conversions. Unset primitives read as 0 or 0.0,
 * and unset Strings, lists and nested beans read as null. Callers walking from the outer bean down
 * to member or list data must therefore test each level for null.
 */
package com.ixrarel.user.business.home.bean;

import java.util.List;

/**
 * Outer response wrapper; code, status and statusCode are free Strings, so comparing them needs
 * equals rather than ==, and a missing value is null rather than an empty String.
 */
public class LongMonitoringOrderBean {

    private String addition;
    private String code;
    private String message;
    /**
     * Holds a single nested record, not a list; getObject returns null until setObject is called,
     * so a chained call such as getObject().getName() throws NullPointerException when no record
     * was set.
     */
    private ObjectBean object;
    private String remark;
    /**
     * returnTime is kept as a String, so any date arithmetic on it needs parsing by the caller,
     * and malformed text is only discovered then.
     */
    private String returnTime;
    private String status;
    private String statusCode;
    /**
     * Held as a String at this level, while ObjectBean.totalNum is an int and
     * MemberDtoBean.totalNum is a double; the three are separate fields and nothing here keeps
     * them in step, so reading one says nothing about the others.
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

    public ObjectBean getObject() {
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

    public void setObject(ObjectBean object) {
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
     * Static nested class, so it needs no outer instance and can be created and filled on its own,
     * e.g. new LongMonitoringOrderBean.ObjectBean().
     */
    public static class ObjectBean {

        /**
         * createTime and expireDate are doubles, not longs; a double stores whole numbers exactly
         * only up to 2^53 (9007199254740992), so larger values lose their last digits, and turning
         * one into text gives a form such as 1.0E12 rather than 1000000000000.
         */
        private double createTime;
        private String detailsImgUrl;
        private double expireDate;
        /**
         * Ids here are doubles as well, so an id of 12 reads back as 12.0 and String.valueOf gives
         * "12.0"; code that needs the integer text must convert first, e.g. (long) 12.0 gives 12.
         */
        private double fetalHeartRateId;
        private int frequency;
        /**
         * Both knowledge lists are stored and returned as the same reference the setter received,
         * so adding to the list obtained from a getter changes this bean; either list is null
         * until set, which is not the same as an empty list.
         */
        private List<HeartMedicalKnowledgeBean> heartMedicalKnowledge;
        private List<HeartMedicalKnowledgeLinkBean> heartMedicalKnowledgeLink;
        private double heartRateProductRecordId;
        private String inform;
        private MemberDtoBean memberDto;
        private String name;
        /**
         * price is a double, so decimal amounts carry binary rounding, e.g. 0.1 + 0.2 yields
         * 0.30000000000000004, and String.valueOf shows such digits unformatted.
         */
        private double price;
        private String serviceProfile;
        private int termOfValidity;
        /**
         * frequency, termOfValidity, totalNum and usedNum are ints that default to 0; nothing here
         * ties usedNum to totalNum, so usedNum can exceed totalNum if it is set that way.
         */
        private int totalNum;
        /**
         * url and detailsImgUrl are stored exactly as given; no code here checks their format, so
         * a null or empty value passes straight through to whatever reads it.
         */
        private String url;
        private int usedNum;

        public double getCreateTime() {
            return createTime;
        }

        public String getDetailsImgUrl() {
            return detailsImgUrl;
        }

        public double getExpireDate() {
            return expireDate;
        }

        public double getFetalHeartRateId() {
            return fetalHeartRateId;
        }

        public int getFrequency() {
            return frequency;
        }

        public List<HeartMedicalKnowledgeBean> getHeartMedicalKnowledge() {
            return heartMedicalKnowledge;
        }

        public List<HeartMedicalKnowledgeLinkBean> getHeartMedicalKnowledgeLink() {
            return heartMedicalKnowledgeLink;
        }

        public double getHeartRateProductRecordId() {
            return heartRateProductRecordId;
        }

        public String getInform() {
            return inform;
        }

        /**
         * Returns null until setMemberDto is called, so reading member details needs a null check
         * on this result first.
         */
        public MemberDtoBean getMemberDto() {
            return memberDto;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getServiceProfile() {
            return serviceProfile;
        }

        public int getTermOfValidity() {
            return termOfValidity;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getUrl() {
            return url;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public void setCreateTime(double createTime) {
            this.createTime = createTime;
        }

        public void setDetailsImgUrl(String detailsImgUrl) {
            this.detailsImgUrl = detailsImgUrl;
        }

        public void setExpireDate(double expireDate) {
            this.expireDate = expireDate;
        }

        public void setFetalHeartRateId(double fetalHeartRateId) {
            this.fetalHeartRateId = fetalHeartRateId;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setHeartMedicalKnowledge(List<HeartMedicalKnowledgeBean> heartMedicalKnowledge) {
            this.heartMedicalKnowledge = heartMedicalKnowledge;
        }

        public void setHeartMedicalKnowledgeLink(List<HeartMedicalKnowledgeLinkBean> heartMedicalKnowledgeLink) {
            this.heartMedicalKnowledgeLink = heartMedicalKnowledgeLink;
        }

        public void setHeartRateProductRecordId(double heartRateProductRecordId) {
            this.heartRateProductRecordId = heartRateProductRecordId;
        }

        public void setInform(String inform) {
            this.inform = inform;
        }

        public void setMemberDto(MemberDtoBean memberDto) {
            this.memberDto = memberDto;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setServiceProfile(String serviceProfile) {
            this.serviceProfile = serviceProfile;
        }

        public void setTermOfValidity(int termOfValidity) {
            this.termOfValidity = termOfValidity;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        /**
         * Member details nested under the order; body measures are mixed, with height and weight
         * as doubles but age, hips and waistline as Strings, so only the first two work in
         * arithmetic directly, and parsing the Strings throws NumberFormatException on non-numeric
         * text.
         */
        public static class MemberDtoBean {

            private String address;
            private String age;
            private String headImageUrl;
            private double height;
            private String hips;
            private double id;
            /**
             * idCard, phone and uid are Strings, so leading zeros and non-digit characters are
             * kept exactly as they were set.
             */
            private String idCard;
            private String inviteCode;
            /**
             * isDelete and sex are doubles rather than ints or booleans, so any test on them
             * compares doubles; getIsDelete() == 1 is true for a stored 1.0.
             */
            private double isDelete;
            private String name;
            private double ownerId;
            private double perfection;
            private String phone;
            private double sex;
            private String source;
            /**
             * This totalNum is a double, the third type used for a field of this name in this
             * file, and it is independent of the other two.
             */
            private double totalNum;
            private String uid;
            private String waistline;
            private double weight;

            public String getAddress() {
                return address;
            }

            public String getAge() {
                return age;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public double getHeight() {
                return height;
            }

            public String getHips() {
                return hips;
            }

            public double getId() {
                return id;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public double getIsDelete() {
                return isDelete;
            }

            public String getName() {
                return name;
            }

            public double getOwnerId() {
                return ownerId;
            }

            public double getPerfection() {
                return perfection;
            }

            public String getPhone() {
                return phone;
            }

            public double getSex() {
                return sex;
            }

            public String getSource() {
                return source;
            }

            public double getTotalNum() {
                return totalNum;
            }

            public String getUid() {
                return uid;
            }

            public String getWaistline() {
                return waistline;
            }

            public double getWeight() {
                return weight;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setHips(String hips) {
                this.hips = hips;
            }

            public void setId(double id) {
                this.id = id;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setIsDelete(double isDelete) {
                this.isDelete = isDelete;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOwnerId(double ownerId) {
                this.ownerId = ownerId;
            }

            public void setPerfection(double perfection) {
                this.perfection = perfection;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSex(double sex) {
                this.sex = sex;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTotalNum(double totalNum) {
                this.totalNum = totalNum;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setWaistline(String waistline) {
                this.waistline = waistline;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }
        }

        /**
         * One entry of ObjectBean.heartMedicalKnowledge; its fetalheartrateId has a lower-case r,
         * unlike ObjectBean.fetalHeartRateId, so its accessors are getFetalheartrateId and
         * setFetalheartrateId and any name-based mapping sees a different property.
         */
        public static class HeartMedicalKnowledgeBean {

            private String clinicalSignificance;
            private double fetalheartrateId;
            private double id;
            private String knowledgeImgUrl;
            private String name;

            public String getClinicalSignificance() {
                return clinicalSignificance;
            }

            public double getFetalheartrateId() {
                return fetalheartrateId;
            }

            public double getId() {
                return id;
            }

            public String getKnowledgeImgUrl() {
                return knowledgeImgUrl;
            }

            public String getName() {
                return name;
            }

            public void setClinicalSignificance(String clinicalSignificance) {
                this.clinicalSignificance = clinicalSignificance;
            }

            public void setFetalheartrateId(double fetalheartrateId) {
                this.fetalheartrateId = fetalheartrateId;
            }

            public void setId(double id) {
                this.id = id;
            }

            public void setKnowledgeImgUrl(String knowledgeImgUrl) {
                this.knowledgeImgUrl = knowledgeImgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One entry of ObjectBean.heartMedicalKnowledgeLink holding a title and a link String;
         * nothing checks that link is well formed or that this entry's fetalheartrateId equals the
         * parent's fetalHeartRateId.
         */
        public static class HeartMedicalKnowledgeLinkBean {

            private double fetalheartrateId;
            private double id;
            private String link;
            private String title;

            public double getFetalheartrateId() {
                return fetalheartrateId;
            }

            public double getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public void setFetalheartrateId(double fetalheartrateId) {
                this.fetalheartrateId = fetalheartrateId;
            }

            public void setId(double id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
