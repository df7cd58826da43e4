/*
 * Holds one record of top-level order and profile values plus a nested LoginObjBean. Each field
 * has a plain getter and setter, with no constructor logic or checks. Fields that are never set
 * keep Java defaults: 0, false or null.
 */
package com.ixrarel.user.business.synwingecg.bean;

public class ECGIsDetectingBean {

    /**
     * age, height and weight are Strings here, unlike ECGAuthBean, where height and weight are
     * ints.
     */
    private String age;
    private int bloodType;
    private String client;
    private String code;
    /**
     * An int, the same type as ECGPriceListBean.detectTime, so the value can be copied across
     * without conversion.
     */
    private int detectTime;
    /**
     * ecgOrderId and orderId are separate longs; nothing here links them.
     */
    private long ecgOrderId;
    private String height;
    private long loginId;
    /**
     * Null until setLoginObj is called, so chained calls such as getLoginObj().getToken() need it
     * set first.
     */
    private LoginObjBean loginObj;
    private long memberId;
    private long orderId;
    private int sex;
    /**
     * Separate from LoginObjBean.token; setting one does not change the other.
     */
    private String token;
    /**
     * LoginObjBean also has a totalNum field of its own, which is kept apart from this one.
     */
    private int totalNum;
    /**
     * A long, while ECGOrderBean stores userId as an int.
     */
    private long userId;
    private String weight;

    public String getAge() {
        return age;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getClient() {
        return client;
    }

    public String getCode() {
        return code;
    }

    public int getDetectTime() {
        return detectTime;
    }

    public long getEcgOrderId() {
        return ecgOrderId;
    }

    public String getHeight() {
        return height;
    }

    public long getLoginId() {
        return loginId;
    }

    public LoginObjBean getLoginObj() {
        return loginObj;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getUserId() {
        return userId;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetectTime(int detectTime) {
        this.detectTime = detectTime;
    }

    public void setEcgOrderId(long ecgOrderId) {
        this.ecgOrderId = ecgOrderId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    public void setLoginObj(LoginObjBean loginObj) {
        this.loginObj = loginObj;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * A static nested class, so it can be created without an ECGIsDetectingBean instance and holds
     * no reference to one.
     */
    public static class LoginObjBean {
        private String headImageUrl;
        /**
         * An int, unlike the outer bean's ids such as memberId and loginId, which are longs.
         */
        private int id;
        /**
         * Read through isIsCustomer and written through setIsCustomer. JavaBeans introspection
         * derives the property name isCustomer from that getter, which matches the setter.
         */
        private boolean isCustomer;
        private String loginName;
        private int newUserStatus;
        private String nickName;
        private String qrCodeUrl;
        /**
         * ryId, ryToken and ryUserId are three independent Strings; nothing here derives one from
         * another.
         */
        private String ryId;
        private String ryToken;
        private String ryUserId;
        private String token;
        private int totalNum;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public int getNewUserStatus() {
            return newUserStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getRyId() {
            return ryId;
        }

        public String getRyToken() {
            return ryToken;
        }

        public String getRyUserId() {
            return ryUserId;
        }

        public String getToken() {
            return token;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public boolean isIsCustomer() {
            return isCustomer;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setNewUserStatus(int newUserStatus) {
            this.newUserStatus = newUserStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public void setRyToken(String ryToken) {
            this.ryToken = ryToken;
        }

        public void setRyUserId(String ryUserId) {
            this.ryUserId = ryUserId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}
