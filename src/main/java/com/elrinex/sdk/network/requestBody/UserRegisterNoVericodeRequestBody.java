/*
 * Collects a user registration profile that is filled through setters, each paired with a getter.
 * The appid passed to the base class is null.
 */
package com.elrinex.sdk.network.requestBody;

public class UserRegisterNoVericodeRequestBody extends BaseRequestBody {
    //姓名
    private String name;
    //证件号码
    private String credentialsNumber;
    //证件类型
    private String credentialsType;
    //登录类型
    private String mType;
    //电话号码
    private String telNumber;
    //出生日期
    private long birthday;
    //性别
    private int gender;
    //电子邮箱
    private String email;
    private String height;
    private String weight;
    //血型
    private String blood;

    private String kindredNumber;//亲属电话

    private String nation;

    private String zone;

    private String id;

    /**
     * Nothing is set here: the string fields start null, and birthday and gender start at 0, until
     * their setters run.
     */
    public UserRegisterNoVericodeRequestBody() {
        super(null);
    }

    public long getBirthday() {
        return birthday;
    }

    public String getBlood() {
        return blood;
    }

    public String getCredentialsNumber() {
        return credentialsNumber;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getKindredNumber() {
        return kindredNumber;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getTelNumber() {
        return telNumber;
    }

    /**
     * Exposes the mType field under the name type, so the accessor pair is getType and setType
     * rather than getMType.
     */
    public String getType() {
        return mType;
    }

    public String getWeight() {
        return weight;
    }

    public String getZone() {
        return zone;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        this.credentialsNumber = credentialsNumber;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Height and weight are held as strings, so any unit or format is left to the caller.
     */
    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKindredNumber(String kindredNumber) {
        this.kindredNumber = kindredNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
