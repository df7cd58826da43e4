/*
 * Holds a user's profile and account data and carries it between Android components as a
 * Parcelable. Age is kept as a date string: setAge and newInstance fill it with a date a fixed
 * number of years back, taken from CustomTimeUtils. getAgeInteger turns either such a date string
 * or a plain count of years into an age. Height and weight are nullable Double values that the int
 * and String setters normalise and the getters report as 0 when unset. writeToParcel, the Parcel
 * constructor and readFromParcel walk the same fields in the same order, so the three must change
 * together.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;

import java.util.Calendar;

public class UserInfoBean implements Cloneable, Parcelable {

    public UserInfoBean() {
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares memberDto, userAddressDto and every
     * other referenced object with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * 设置一个年龄，为空或为纯数字时，给一个默认值（20年前的日期）
     */
    public void setAge(String age) {
        // Only a non-blank, non-numeric string is kept as is; a plain number such as "30" falls
        // through to the default instead of being read as years, unlike in getAgeInteger.
        if (!CustomTextUtils.isBlank(age) && !CustomTextUtils.isNumeric(age)) {
            this.age = age;
        } else {
            CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance();
            // Sets the year to getYear() minus 20 before formatting, so the stored age is a date
            // string, not a count of years.
            customTimeUtils.set(Calendar.YEAR, customTimeUtils.getYear() - 20);
            this.age = customTimeUtils.getYYYYMMDD();
        }
    }

    /**
     * 设置一个身高
     */
    public void setHeight(int height) {
        // Widened to double and boxed; the String overload further down handles text input.
        this.height = (double) height;
    }

    /**
     * 设置一个体重
     */
    public void setWeight(int weight) {
        this.weight = (double) weight;
    }

    public String operationGuide;

    public String age;
    public int sex;
    public String nickName;
    /**
     * Nullable, since a Parcel read or a direct field write can leave it null; getHeight and
     * getWeight report a null value as 0.
     */
    public Double height;
    public Double weight;

    /**
     * Three cases: blank input measures the calendar from getInstance(); a plain number such as
     * "25" is first rewritten as a date string 25 years before getYear(); any other string is
     * treated as a date already.
     */
    public static int getAgeInteger(String age) {
        if (CustomTextUtils.isBlank(age)) {
            return CustomTimeUtils.getAge(CustomTimeUtils.getInstance().getCalendar());
        }
        if (!CustomTextUtils.isBlank(age) && CustomTextUtils.isNumeric(age)) {
            CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance();
            customTimeUtils.set(Calendar.YEAR, customTimeUtils.getYear() - Integer.parseInt(age));
            age = customTimeUtils.getYYYYMMDD();
        }

        // Both the rewritten number and a non-numeric input arrive here as text, so a non-numeric
        // age must be in a form that getInstance(String) can parse.
        return CustomTimeUtils.getAge(CustomTimeUtils.getInstance(age).getCalendar());
    }

    /**
     * Builds a default profile: age is a date 18 years back, sex is 1, height and weight are 0 and
     * language is 0. Every other field keeps its declared default, e.g. token "" and hospitalId
     * null.
     */
    public static UserInfoBean newInstance() {
        UserInfoBean userInfoBean = new UserInfoBean();
        CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance();
        customTimeUtils.set(Calendar.YEAR, customTimeUtils.getYear() - 18);
        userInfoBean.age = customTimeUtils.getYYYYMMDD();
        userInfoBean.sex = 1;
        // Both boxed fields start at 0 rather than null.
        userInfoBean.weight = userInfoBean.height = 0d;
        userInfoBean.language = 0;
        return userInfoBean;
    }

    /**
     * @return 步长 = 系数 x 身高    系数：0.45
     */
    public double getStepSize() {
        // A height that was never set counts as 0.
        return 0.45f * getHeight();
    }

    public long id; //主键id
    public String idCard; //身份证号
    /**
     * Starts as "", but a Parcel read or setToken can make it null, so getToken maps null back to
     * "".
     */
    public String token = ""; //token校验
    public String headImageUrl = ""; // 头像
    public String phone; // 手机号码
    /**
     * Created lazily by getMemberDto, so it can still be null when written to a Parcel if that
     * getter was never called.
     */
    private MemberBean memberDto; // 会员信息
    public boolean isCustomer; // 是否是客户
    public String idCardClear;
    public int language = 0; // 语言
    public String loginName; // 登录名
    public int isVip; // 是否是VIP
    public String vipNumber;
    public String area; // 地区
    public String password;
    public String code;
    public String inviteCode; // 邀请码
    private long createTime; // 创建时间
    private long lastUpdateTime; // 修改时间
    private String isUse; // 是否启用
    private String appIdAt3rd; // 第3方appid
    private int userType; // 用户类型
    private int isDelete; // 是否删除
    private String isOnline; // 是否在线
    private String accountType; // 帐号类型
    private String sdkAppId;
    private String identifier;
    private String userSig;
    public String ryToken;
    public String ryAppId;
    public String ryUserId;
    public String medicalCode;
    public String unionId;
    public AddressBean userAddressDto; // 地址

    private String depart; // 科室
    private String service;
    private String helpUrl;

    public String qrCodeUrl; // 二维码图片
    public long isAuth;
    /**
     * Boxed so it can be null; it is parcelled with writeValue and readValue to keep the null, and
     * getHospitalId reports null as 0.
     */
    public Long hospitalId;
    public int newUserStatus;
    public float perfection; // 资料完善程度

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading out of order would
     * shift every later value onto the wrong field or type, so a new field must go at the same
     * position in all three parcel methods.
     */
    protected UserInfoBean(Parcel in) {
        id = in.readLong();
        idCard = in.readString();
        token = in.readString();
        headImageUrl = in.readString();
        nickName = in.readString();
        phone = in.readString();
        age = in.readString();
        sex = in.readInt();
        // readValue restores the boxed Double, including null, to match writeValue in
        // writeToParcel.
        height = (Double) in.readValue(Double.class.getClassLoader());
        memberDto = in.readParcelable(MemberBean.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false.
        isCustomer = in.readByte() != 0;
        operationGuide = in.readString();
        idCardClear = in.readString();
        weight = (Double) in.readValue(Double.class.getClassLoader());
        language = in.readInt();
        loginName = in.readString();
        isVip = in.readInt();
        vipNumber = in.readString();
        area = in.readString();
        password = in.readString();
        code = in.readString();
        inviteCode = in.readString();
        createTime = in.readLong();
        lastUpdateTime = in.readLong();
        isUse = in.readString();
        appIdAt3rd = in.readString();
        userType = in.readInt();
        isDelete = in.readInt();
        isOnline = in.readString();
        accountType = in.readString();
        sdkAppId = in.readString();
        identifier = in.readString();
        userSig = in.readString();
        ryToken = in.readString();
        ryAppId = in.readString();
        ryUserId = in.readString();
        medicalCode = in.readString();
        unionId = in.readString();
        userAddressDto = in.readParcelable(AddressBean.class.getClassLoader());
        depart = in.readString();
        service = in.readString();
        helpUrl = in.readString();
        qrCodeUrl = in.readString();
        isAuth = in.readLong();
        // Like height and weight, hospitalId uses readValue so that a null written by writeValue
        // comes back as null rather than 0.
        hospitalId = (Long) in.readValue(Long.class.getClassLoader());
        newUserStatus = in.readInt();
        perfection = in.readFloat();
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel, for example when
     * the bean is read back out of an Intent or Bundle.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * True when at least one of idCard, phone or nickName is non-empty. TextUtils.isEmpty counts
     * both null and "" as empty, so a bean with only phone "123" returns true, while a fresh
     * newInstance() returns false.
     */
    public boolean isCertity() {
        return !TextUtils.isEmpty(idCard) || !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(nickName);
    }

    public double getHeight() {
        // A missing height is reported as 0.
        return height == null ? 0d : height;
    }

    /**
     * Same null-to-0 rule as getHeight.
     */
    public double getWeight() {
        return weight == null ? 0d : weight;
    }

    /**
     * Blank or non-numeric text, such as "abc", stores 0.0 rather than null; only text that
     * CustomTextUtils.isNumeric accepts reaches Double.parseDouble.
     */
    public void setHeight(String height) {
        if (CustomTextUtils.isBlank(height) || (!CustomTextUtils.isBlank(height) && !CustomTextUtils.isNumeric(height))) {
            this.height = 0.0d;
        } else {
            this.height = Double.parseDouble(height);
        }
    }

    /**
     * Same rule as setHeight(String): text rejected by the checks becomes 0.0.
     */
    public void setWeight(String weight) {
        if (CustomTextUtils.isBlank(weight) || (!CustomTextUtils.isBlank(weight) && !CustomTextUtils.isNumeric(weight))) {
            this.weight = 0.0d;
        } else {
            this.weight = Double.parseDouble(weight);
        }
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Never returns null; a null token reads as "".
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored date string unchanged, not a number of years; getAgeInteger(getAge())
     * gives the age as an int.
     */
    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Creates and stores an empty MemberBean on the first call when none is set, so callers never
     * get null, and later calls and writeToParcel see that same object.
     */
    public MemberBean getMemberDto() {
        if (memberDto == null)
            memberDto = new MemberBean();
        return memberDto;
    }

    /**
     * A null value is reported as ""; getArea, getDepart and getService follow the same rule.
     */
    public String getOperationGuide() {
        return operationGuide == null ? "" : operationGuide;
    }

    public String getIdCardClear() {
        return idCardClear;
    }

    public int getLanguage() {
        return language;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public String getInviteCode() {
        return inviteCode; // 邀请码
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getAppIdAt3rd() {
        return appIdAt3rd;
    }

    public int getUserType() {
        return userType;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getRyAppId() {
        return ryAppId;
    }

    public String getRyUserId() {
        return ryUserId;
    }

    public String getMedicalCode() {
        return medicalCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public AddressBean getUserAddressDto() {
        return userAddressDto; // 住址信息
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setMemberDto(MemberBean memberDto) {
        this.memberDto = memberDto;
    }

    public void setOperationGuide(String operationGuide) {
        this.operationGuide = operationGuide;
    }

    public void setIdCardClear(String idCardClear) {
        this.idCardClear = idCardClear;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public void setRyAppId(String ryAppId) {
        this.ryAppId = ryAppId;
    }

    public void setRyUserId(String ryUserId) {
        this.ryUserId = ryUserId;
    }

    public void setMedicalCode(String medicalCode) {
        this.medicalCode = medicalCode;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserAddressDto(AddressBean userAddressDto) {
        this.userAddressDto = userAddressDto;
    }

    public String getDepart() {
        return depart == null ? "" : depart;
    }

    public String getService() {
        return service == null ? "" : service;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * In the conditional, the int 0 and the unboxed hospitalId meet as long, so a null field
     * yields Long 0 rather than null.
     */
    public Long getHospitalId() {
        return hospitalId == null ? 0 : hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getNewUserStatus() {
        return newUserStatus;
    }

    public void setNewUserStatus(int newUserStatus) {
        this.newUserStatus = newUserStatus;
    }

    public float getPerfection() {
        return perfection;
    }

    public void setPerfection(float perfection) {
        this.perfection = perfection;
    }

    /**
     * Lists only some fields: phone, memberDto, isCustomer, operationGuide, idCardClear, depart,
     * service, helpUrl, qrCodeUrl, isAuth, hospitalId and newUserStatus are left out.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "id=" + id +
                ", idCard='" + idCard + '\'' +
                ", token='" + token + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", age='" + age + '\'' +
                ", sex=" + sex +
                ", height=" + height +
                ", weight=" + weight +
                ", language=" + language +
                ", loginName='" + loginName + '\'' +
                ", isVip=" + isVip +
                ", vipNumber='" + vipNumber + '\'' +
                ", area='" + area + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", createTime=" + createTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", isUse='" + isUse + '\'' +
                ", appIdAt3rd='" + appIdAt3rd + '\'' +
                ", userType=" + userType +
                ", isDelete=" + isDelete +
                ", isOnline='" + isOnline + '\'' +
                ", accountType='" + accountType + '\'' +
                ", sdkAppId='" + sdkAppId + '\'' +
                ", identifier='" + identifier + '\'' +
                ", userSig='" + userSig + '\'' +
                ", ryToken='" + ryToken + '\'' +
                ", ryAppId='" + ryAppId + '\'' +
                ", ryUserId='" + ryUserId + '\'' +
                ", medicalCode='" + medicalCode + '\'' +
                ", unionId='" + unionId + '\'' +
                ", userAddressDto=" + userAddressDto +
                ", perfection=" + perfection +
                '}';
    }

    /**
     * 0 means the parcelled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire order that the Parcel constructor and readFromParcel read back; any change
     * to the sequence or the types here must be mirrored in both.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(idCard);
        out.writeString(token);
        out.writeString(headImageUrl);
        out.writeString(nickName);
        out.writeString(phone);
        out.writeString(age);
        out.writeInt(sex);
        // writeValue tags the value with its type, so a null height survives the round trip.
        out.writeValue(height);
        // flags are passed on to the nested parcelable; a null memberDto is written as null and
        // read back as null.
        out.writeParcelable(memberDto, flags);
        out.writeByte((byte) (isCustomer ? 1 : 0));
        out.writeString(operationGuide);
        out.writeString(idCardClear);
        out.writeValue(weight);
        out.writeInt(language);
        out.writeString(loginName);
        out.writeInt(isVip);
        out.writeString(vipNumber);
        out.writeString(area);
        out.writeString(password);
        out.writeString(code);
        out.writeString(inviteCode);
        out.writeLong(createTime);
        out.writeLong(lastUpdateTime);
        out.writeString(isUse);
        out.writeString(appIdAt3rd);
        out.writeInt(userType);
        out.writeInt(isDelete);
        out.writeString(isOnline);
        out.writeString(accountType);
        out.writeString(sdkAppId);
        out.writeString(identifier);
        out.writeString(userSig);
        out.writeString(ryToken);
        out.writeString(ryAppId);
        out.writeString(ryUserId);
        out.writeString(medicalCode);
        out.writeString(unionId);
        out.writeParcelable(userAddressDto, flags);
        out.writeString(depart);
        out.writeString(service);
        out.writeString(helpUrl);
        out.writeString(qrCodeUrl);
        out.writeLong(isAuth);
        out.writeValue(hospitalId);
        out.writeInt(newUserStatus);
        out.writeFloat(perfection);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the constructor, overwriting
     * every parcelled field. The parcel must be positioned at the start of data written by
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        idCard = in.readString();
        token = in.readString();
        headImageUrl = in.readString();
        nickName = in.readString();
        phone = in.readString();
        age = in.readString();
        sex = in.readInt();
        height = (Double) in.readValue(Double.class.getClassLoader());
        memberDto = in.readParcelable(MemberBean.class.getClassLoader());
        isCustomer = in.readByte() != 0;
        operationGuide = in.readString();
        idCardClear = in.readString();
        weight = (Double) in.readValue(Double.class.getClassLoader());
        language = in.readInt();
        loginName = in.readString();
        isVip = in.readInt();
        vipNumber = in.readString();
        area = in.readString();
        password = in.readString();
        code = in.readString();
        inviteCode = in.readString();
        createTime = in.readLong();
        lastUpdateTime = in.readLong();
        isUse = in.readString();
        appIdAt3rd = in.readString();
        userType = in.readInt();
        isDelete = in.readInt();
        isOnline = in.readString();
        accountType = in.readString();
        sdkAppId = in.readString();
        identifier = in.readString();
        userSig = in.readString();
        ryToken = in.readString();
        ryAppId = in.readString();
        ryUserId = in.readString();
        medicalCode = in.readString();
        unionId = in.readString();
        userAddressDto = in.readParcelable(AddressBean.class.getClassLoader());
        depart = in.readString();
        service = in.readString();
        helpUrl = in.readString();
        qrCodeUrl = in.readString();
        isAuth = in.readLong();
        hospitalId = (Long) in.readValue(Long.class.getClassLoader());
        newUserStatus = in.readInt();
        perfection = in.readFloat();
    }
}
