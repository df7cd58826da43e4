/*
 * Holds one member's profile, contact, device and studio data as a Parcelable value that Android
 * components can pass between each other and that sorts by id. Most getters and setters read and
 * write the fields directly. A few getters normalize values for display: null strings become "",
 * missing lists are created on demand, and getAgeInteger, getSexString and getDisplayDec turn age
 * and sex into readable text. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must move the fields in the same order, so a new field has to be added at the same position in
 * both.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberBean implements Parcelable, Comparable<MemberBean> {

    private long id;                                // 会员id（单患者对应）
    private String headImageUrl;                    // 头像（都是用户对应）
    private String name;                            // 真实姓名（都是用户对应）
    private String age;                             // 年龄（单患者对应）
    /**
     * -1 is the unset value. getSexString gives text only for 1 and 0, so both -1 and 2 display as
     * an empty string.
     */
    private int sex = -1;                           // 性别（0-int 女，1-int 男，2-int 保密）（单患者对应）
    private double height;                          // 身高（单位cm， 保留一位浮点数）（单患者对应）
    private double weight;                          // 体重（单位 千克，保留一位浮点数）（单患者对应）
    private int ownerId;                            // 用户ID（会员添加者）（int 单患者对应）
    private String phone;                           // 电话号码（都是用户对应）
    private String address;                         // 住址（都是用户对应）
    /**
     * Starts as "" for a new instance, but the Parcel constructor replaces it with whatever was
     * written, which may be null; diseaseDesc below behaves the same way.
     */
    private String inviteCode = "";                 // 邀请码（都是用户对应）
    private String idCard;
    private ArrayList<DeviceBean> deviceList;       // 直属仪器设备列表（无需完整信息）（都是用户对应）
    private List<StudioBean> studioList;            // 所属工作室列表（无需完整信息）（单患者对应）
    private String diseaseDesc = "";                // 患者的病例诊断（"","未设置当前患者" 为不可用状态）（单患者对应）
    private String memberNumber;                   // 患者主索引(属于哪个工作室内的第几号患者)（单患者对应）
    private int addType;
    private long departmentId;
    private String checkCode;
    private String service;
    private int managerStatus;                      // 成员是否为管理员状态 （1：管理员，0：非管理员，999：系统设置为管理员）
    private String depart;
    private String idCardClear;
    private String medicalInsuranceCard;
    private float perfection;

    public MemberBean() {
    }

    /**
     * 1、用户添加方式 0-扫一扫 1-输入邀请码
     * 2、居民添加方式 0-身份证添加 1-社保卡添加
     */
    public int getAddType() {
        return addType;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 年龄
     *
     * @return string
     */
    public String getAge() {
        return age;
    }

    /**
     * Turns the stored age text into a number. Values of one or two characters are parsed
     * directly, so "7" gives 7, while "4x" fails to parse and gives 0. Null, empty and longer
     * values go to the second branch. There a blank age uses the calendar from
     * CustomTimeUtils.getInstance() with no argument, and any other value is passed to
     * CustomTimeUtils.getInstance(age); CustomTimeUtils.getAge on that calendar gives the result.
     * A three-character numeric age therefore takes the calendar path, not the parse path.
     */
    public int getAgeInteger() {
        if (!TextUtils.isEmpty(age) && age.length() < 3) {
            try {
                return Integer.valueOf(age);
            } catch (Exception e) {
                return 0;
            }
        } else {
            if (CustomTextUtils.isBlank(age)) {
                return CustomTimeUtils.getAge(CustomTimeUtils.getInstance().getCalendar());
            } else {
                return CustomTimeUtils.getAge(
                        CustomTimeUtils.getInstance(age).getCalendar()
                );
            }
        }
    }

    /**
     * Null-safe read that returns "" rather than null; getDepart and getService follow the same
     * rule.
     */
    public String getCheckCode() {
        if (null == checkCode) {
            return "";
        }
        return checkCode;
    }

    public String getDepart() {
        if (null == depart) {
            return "";
        }
        return depart;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    /**
     * Creates and stores an empty list the first time the field is null. The field itself is
     * returned, so items a caller adds stay on this bean.
     */
    public ArrayList<DeviceBean> getDeviceList() {
        if (null == deviceList) {
            deviceList = new ArrayList<>();
        }
        return deviceList;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    /**
     * 显示用属性
     *
     * @return string
     */
    public String getDisplayDec() {
        // Without a name, the placeholder text is shown instead of a profile line. Otherwise name,
        // sex text and numeric age are joined with single spaces: name "N", sex 1, age "30" gives
        // "N 男 30". With sex -1 the empty sex text leaves two spaces, as in "N  30".
        if (TextUtils.isEmpty(name)) {
            return "未设置当前患者";
        }
        return name + " " + getSexString() + " " + getAgeInteger();
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    /**
     * 身高 单位cm
     *
     * @return double
     */
    public double getHeight() {
        return height;
    }

    /**
     * id 属性作为每条对象的唯一识别
     *
     * @return long
     */
    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardClear() {
        return idCardClear;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getManagerStatus() {
        return managerStatus;
    }

    public String getMedicalInsuranceCard() {
        return medicalInsuranceCard;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    /**
     * Treats both null and "" as no name and returns "".
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    /**
     * getOwner and getOwnerId, like setOwner and setOwnerId, share the single ownerId field, so a
     * value written through either setter is seen by both getters.
     */
    public int getOwner() {
        return ownerId;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public float getPerfection() {
        return perfection;
    }

    public String getPhone() {
        return phone;
    }

    public String getService() {
        if (null == service) {
            return "";
        }
        return service;
    }

    /**
     * 性别标识 获取到的性別关系为int类型 0：女，1：男，2：保密
     *
     * @return int
     * @see #getSexString()
     */
    public int getSex() {
        return sex;
    }

    public String getSexString() {
        if (sex == 1) {
            return "男";
        } else if (sex == 0) {
            return "女";
        } else {
            return "";
        }
    }

    /**
     * Same lazy creation as getDeviceList, so a null list passed to setStudioList is replaced here
     * by an empty one.
     */
    public List<StudioBean> getStudioList() {
        if (null == studioList) {
            studioList = new ArrayList<>();
        }
        return studioList;
    }

    /**
     * 体重 单位kg
     *
     * @return double
     */
    public double getWeight() {
        return weight;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDeviceList(ArrayList<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardClear(String idCardClear) {
        this.idCardClear = idCardClear;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setManagerStatus(int managerStatus) {
        this.managerStatus = managerStatus;
    }

    public void setMedicalInsuranceCard(String medicalInsuranceCard) {
        this.medicalInsuranceCard = medicalInsuranceCard;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(int owner) {
        this.ownerId = owner;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPerfection(float perfection) {
        this.perfection = perfection;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudioList(List<StudioBean> studioList) {
        this.studioList = studioList;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "MemberBean{" +
                "id=" + id +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", name='" + name + '\'' +
                ", age='" + age + '\'' +
                ", sex=" + sex +
                ", height=" + height +
                ", weight=" + weight +
                ", ownerId=" + ownerId +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", idCard='" + idCard + '\'' +
                ", deviceList=" + deviceList +
                ", studioList=" + studioList +
                ", diseaseDesc='" + diseaseDesc + '\'' +
                ", memberNumber='" + memberNumber + '\'' +
                ", addType=" + addType +
                ", departmentId=" + departmentId +
                ", checkCode='" + checkCode + '\'' +
                ", service='" + service + '\'' +
                ", managerStatus=" + managerStatus +
                ", depart='" + depart + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads the same types in
        // the same sequence, and any mismatch would shift every later value. The two typed lists
        // require DeviceBean and StudioBean to be Parcelable types with their own CREATOR objects.
        dest.writeLong(this.id);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeInt(this.sex);
        dest.writeDouble(this.height);
        dest.writeDouble(this.weight);
        dest.writeInt(this.ownerId);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.inviteCode);
        dest.writeString(this.idCard);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // after unparcelling it is the lazy getters that give callers an empty list.
        dest.writeTypedList(this.deviceList);
        dest.writeTypedList(this.studioList);
        dest.writeString(this.diseaseDesc);
        dest.writeString(this.memberNumber);
        dest.writeInt(this.addType);
        dest.writeLong(this.departmentId);
        dest.writeString(this.checkCode);
        dest.writeString(this.service);
        dest.writeInt(this.managerStatus);
        dest.writeString(this.depart);
        dest.writeString(this.idCardClear);
        dest.writeString(this.medicalInsuranceCard);
        dest.writeFloat(this.perfection);
    }

    @Override
    public int compareTo(@NonNull MemberBean o) {
        // Orders members by id in ascending order, so sorting puts the smallest id first; equal
        // ids compare as 0 whatever the other fields hold.
        if (id < o.getId()) {
            return -1;
        } else if (id > o.getId()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Field initializers still run
     * first, so sex starts at -1 and inviteCode and diseaseDesc at "", and the parceled values
     * then overwrite them.
     */
    protected MemberBean(Parcel in) {
        this.id = in.readLong();
        this.headImageUrl = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.sex = in.readInt();
        this.height = in.readDouble();
        this.weight = in.readDouble();
        this.ownerId = in.readInt();
        this.phone = in.readString();
        this.address = in.readString();
        this.inviteCode = in.readString();
        this.idCard = in.readString();
        this.deviceList = in.createTypedArrayList(DeviceBean.CREATOR);
        this.studioList = in.createTypedArrayList(StudioBean.CREATOR);
        this.diseaseDesc = in.readString();
        this.memberNumber = in.readString();
        this.addType = in.readInt();
        this.departmentId = in.readLong();
        this.checkCode = in.readString();
        this.service = in.readString();
        this.managerStatus = in.readInt();
        this.depart = in.readString();
        this.idCardClear = in.readString();
        this.medicalInsuranceCard = in.readString();
        this.perfection = in.readFloat();
    }

    /**
     * Android uses this to rebuild MemberBean instances and arrays from a Parcel; createFromParcel
     * delegates to the protected constructor above.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
}
