/*
 * Holds one record of profile values in private fields, with a public getter and setter for each.
 * There is no constructor logic and no checking, so setters store values as given. Fields that are
 * never set keep Java defaults: 0 for numbers and null for strings.
 */
package com.ixrarel.user.business.synwingecg.bean;

public class ECGAuthBean {
    /**
     * age, bmi, bmiRule, hips and waistline are Strings, so a caller that needs them as numbers
     * must parse them.
     */
    private String age;
    private int bloodType;
    private String bmi;
    private String bmiRule;
    private int cityId;
    /**
     * createTime and create_time are two separate fields with separate accessors; nothing here
     * copies one into the other.
     */
    private long createTime;
    private long create_time;
    private int districtId;
    private String headImageUrl;
    /**
     * height and weight are ints here but Strings in ECGIsDetectingBean, so moving values between
     * the two beans needs conversion.
     */
    private int height;
    private String hips;
    /**
     * A long, while ECGIsDetectingBean.LoginObjBean keeps its id as an int.
     */
    private long id;
    private String inviteCode;
    private int isDelete;
    private long lastUpdateTime;
    private String name;
    private long ownerId;
    private int perfection;
    private String phone;
    /**
     * The field name is spelled proviceId, and its accessors are getProviceId and setProviceId, so
     * any code that refers to the field by name must use that spelling.
     */
    private int proviceId;
    private int sex;
    private String source;
    /**
     * Only stored and returned through its accessors; this class does nothing else with the value.
     */
    private String synswingAccessToken;
    private int totalNum;
    private String waistline;
    private int weight;

    public String getAge() {
        return age;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getBmi() {
        return bmi;
    }

    public String getBmiRule() {
        return bmiRule;
    }

    public int getCityId() {
        return cityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getHips() {
        return hips;
    }

    public long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getPerfection() {
        return perfection;
    }

    public String getPhone() {
        return phone;
    }

    public int getProviceId() {
        return proviceId;
    }

    public int getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    public String getSynswingAccessToken() {
        return synswingAccessToken;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getWaistline() {
        return waistline;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setBmiRule(String bmiRule) {
        this.bmiRule = bmiRule;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPerfection(int perfection) {
        this.perfection = perfection;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSynswingAccessToken(String synswingAccessToken) {
        this.synswingAccessToken = synswingAccessToken;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
