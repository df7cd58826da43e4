/*
 * Models a status record and its payload as plain data classes. The outer class holds code,
 * message, statusCode and success, plus addition, returnTime, remark and a count, and its object
 * field points to one ObjectBean. ObjectBean holds one FetalHeartRateBean and two lists, one of
 * HeartMedicalKnowledgeBean and one of HeartMedicalKnowledgeLinkBean. Every class here is
 * Serializable and the nested ones are static, so a whole tree can be serialized as one graph as
 * long as each runtime List implementation is serializable too. Accessors only store and return
 * values, so each getter returns the last value set or the Java default (0, false, null).
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDeatilsBean implements Serializable {


    /**
     * addition, returnTime and remark are free-form strings with no format checked here;
     * returnTime stays a String and is never parsed into a time.
     */
    private String addition;
    private String returnTime;
    /**
     * totalNumHeart is exposed through getTotalNum and setTotalNum rather than through accessors
     * named after the field, so this class has no getTotalNumHeart.
     */
    private int totalNumHeart;

    private String remark;

    /**
     * code and statusCode are both Strings and are independent of success; nothing here derives
     * one from another, so callers decide which one to check.
     */
    private String code;
    private String message;
    /**
     * object stays null until setObject is called, so callers must check it before reading the
     * payload.
     */
    private ObjectBean object;
    private String statusCode;
    private boolean success;

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * Reads totalNumHeart, which is separate from ObjectBean.totalNum and from
     * FetalHeartRateBean's totalNum and totalNumHeart; each is set on its own.
     */
    public int getTotalNum() {
        return totalNumHeart;
    }

    public void setTotalNum(int totalNumHeart) {
        this.totalNumHeart = totalNumHeart;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Uses the is prefix that JavaBeans uses for boolean properties; the value defaults to false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created without an outer GoodsDeatilsBean instance.
     */
    public static class ObjectBean implements Serializable {

        private FetalHeartRateBean fetalHeartRate;
        private int totalNum;
        /**
         * Both lists stay null until they are set. The setters store the given reference and the
         * getters return it unchanged, so a change made to the list through either side shows on
         * the other.
         */
        private List<HeartMedicalKnowledgeBean> heartMedicalKnowledge;
        private List<HeartMedicalKnowledgeLinkBean> heartMedicalKnowledgeLink;

        public FetalHeartRateBean getFetalHeartRate() {
            return fetalHeartRate;
        }

        public void setFetalHeartRate(FetalHeartRateBean fetalHeartRate) {
            this.fetalHeartRate = fetalHeartRate;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public List<HeartMedicalKnowledgeBean> getHeartMedicalKnowledge() {
            return heartMedicalKnowledge;
        }

        public void setHeartMedicalKnowledge(List<HeartMedicalKnowledgeBean> heartMedicalKnowledge) {
            this.heartMedicalKnowledge = heartMedicalKnowledge;
        }

        public List<HeartMedicalKnowledgeLinkBean> getHeartMedicalKnowledgeLink() {
            return heartMedicalKnowledgeLink;
        }

        public void setHeartMedicalKnowledgeLink(List<HeartMedicalKnowledgeLinkBean> heartMedicalKnowledgeLink) {
            this.heartMedicalKnowledgeLink = heartMedicalKnowledgeLink;
        }

        /**
         * Holds one record of ids, counts, a price and text fields. price is a double, so an
         * amount such as 0.1 is an approximation.
         */
        public static class FetalHeartRateBean implements Serializable {

            private String detailsImgUrl;
            private int frequency;
            private int hospitalId;
            private int id;
            private String inform;
            /**
             * isDelete and isLoad are plain ints; this class gives no meaning to any particular
             * value.
             */
            private int isDelete;
            private int isLoad;
            private String listImgUrl;
            private String name;
            private int numberOfBuyers;
            private double price;
            private String serviceProfile;
            /**
             * termOfValidity is a long while the other ids and counts are ints; its unit is not
             * fixed anywhere in this class.
             */
            private long termOfValidity;
            /**
             * totalNum and totalNumHeart are two separate counts here, each with its own pair of
             * accessors.
             */
            private int totalNum;
            private int totalNumHeart;
            private String users;

            public String getUsers() {
                return users;
            }

            public void setUsers(String users) {
                this.users = users;
            }

            public int getTotalNumHeart() {
                return totalNumHeart;
            }

            public void setTotalNumHeart(int totalNumHeart) {
                this.totalNumHeart = totalNumHeart;
            }

            public String getDetailsImgUrl() {
                return detailsImgUrl;
            }

            public void setDetailsImgUrl(String detailsImgUrl) {
                this.detailsImgUrl = detailsImgUrl;
            }

            public int getFrequency() {
                return frequency;
            }

            public void setFrequency(int frequency) {
                this.frequency = frequency;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInform() {
                return inform;
            }

            public void setInform(String inform) {
                this.inform = inform;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsLoad() {
                return isLoad;
            }

            public void setIsLoad(int isLoad) {
                this.isLoad = isLoad;
            }

            public String getListImgUrl() {
                return listImgUrl;
            }

            public void setListImgUrl(String listImgUrl) {
                this.listImgUrl = listImgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumberOfBuyers() {
                return numberOfBuyers;
            }

            public void setNumberOfBuyers(int numberOfBuyers) {
                this.numberOfBuyers = numberOfBuyers;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getServiceProfile() {
                return serviceProfile;
            }

            public void setServiceProfile(String serviceProfile) {
                this.serviceProfile = serviceProfile;
            }

            public long getTermOfValidity() {
                return termOfValidity;
            }

            public void setTermOfValidity(long termOfValidity) {
                this.termOfValidity = termOfValidity;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }

        /**
         * fetalheartrateId has the same int type as FetalHeartRateBean.id, but no code in these
         * classes checks that a list item refers to the record held beside it.
         */
        public static class HeartMedicalKnowledgeBean implements Serializable {

            private String clinicalSignificance;
            private int fetalheartrateId;
            private int id;
            private String knowledgeImgUrl;
            private String name;

            public String getClinicalSignificance() {
                return clinicalSignificance;
            }

            public void setClinicalSignificance(String clinicalSignificance) {
                this.clinicalSignificance = clinicalSignificance;
            }

            public int getFetalheartrateId() {
                return fetalheartrateId;
            }

            public void setFetalheartrateId(int fetalheartrateId) {
                this.fetalheartrateId = fetalheartrateId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKnowledgeImgUrl() {
                return knowledgeImgUrl;
            }

            public void setKnowledgeImgUrl(String knowledgeImgUrl) {
                this.knowledgeImgUrl = knowledgeImgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Pairs a title with a link string; neither is validated, so either may be null or empty.
         */
        public static class HeartMedicalKnowledgeLinkBean implements Serializable {

            private int fetalheartrateId;
            private int id;
            private String link;
            private String title;

            public int getFetalheartrateId() {
                return fetalheartrateId;
            }

            public void setFetalheartrateId(int fetalheartrateId) {
                this.fetalheartrateId = fetalheartrateId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
