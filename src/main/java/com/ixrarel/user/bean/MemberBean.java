/*
 * Holds one member's profile as a mutable bean: identity, contact details, body measures, linked
 * devices and studios, department and status fields. It can be passed between Android components
 * as a Parcelable and sorted by id through Comparable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together. A few getters
 * derive values instead of returning fields: getAgeInteger passes the age string to
 * CustomTimeUtils, getDisplayDec joins name, sex label and that age, and the two list getters
 * create an empty list on first access.
 */
package com.ixrarel.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.norravex.entity.DeviceBean;
import com.norravex.entity.StudioBean;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberBean implements Parcelable, Comparable<MemberBean>{

    private long id;
    private String headImageUrl;
    private String name;
    private String age;
    private int sex;
    private int height;
    private int weight;
    private int ownerId;
    private String phone;
    private String address;
    /**
     * Starts as an empty string rather than null, but setInviteCode and parcel reading can still
     * replace it with null.
     */
    private String inviteCode = "";
    private String idCard;
    private ArrayList<DeviceBean> deviceList;
    private List<StudioBean> studioList;
    /**
     * Has the same empty-string default as inviteCode; getDiseaseDesc returns the field as it is,
     * with no null check.
     */
    private String diseaseDesc = "";
    private String memberNumber;
    private int addType;
    private long departmentId;

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    /**
     * checkCode, service and depart may be null internally, but their getters turn null into an
     * empty string, so callers of those getters never see null.
     */
    private String checkCode;
    private String service;
    private int managerStatus;
    private String depart;
    public MemberBean() {
    }


    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    // Age in years from the stored birth date; falls back to the current time when none is set
    public int getAgeInteger() {
        // CustomTextUtils.isBlank decides the branch. A null or blank age takes the no-argument
        // getInstance path, and any other text is passed to getInstance(age), so a non-blank value
        // is parsed inside CustomTimeUtils.
        if (CustomTextUtils.isBlank(age)) {
            return CustomTimeUtils.getAge(CustomTimeUtils.getInstance().getCalendar());
        }
        return CustomTimeUtils.getAge(CustomTimeUtils.getInstance(age).getCalendar());
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public ArrayList<DeviceBean> getDeviceList() {
        // Lazily creates and stores an empty list, so devices a caller adds to the returned list
        // stay in this bean. A list set through setDeviceList, including one read from a parcel,
        // is returned as the same object.
        if (deviceList == null)
            deviceList = new ArrayList<>();
        return deviceList;
    }

    public void setDeviceList(ArrayList<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public List<StudioBean> getStudioList() {
        // Uses the same lazy creation as getDeviceList; setStudioList accepts any List
        // implementation, and that list is returned unchanged.
        if (studioList == null)
            studioList = new ArrayList<>();
        return studioList;
    }

    public void setStudioList(List<StudioBean> studioList) {
        this.studioList = studioList;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getCheckCode() {return checkCode == null ? "" : checkCode; }
    public void setCheckCode(String checkCode) { this.checkCode = checkCode; }

    public String getService() {return service == null ? "" : service; }
    public void setService(String service) { this.service = service; }

    public int getManagerStatus() { return managerStatus; }
    public void setManagerStatus(int managerStatus) { this.managerStatus = managerStatus; }

    public String getDepart() {return depart == null ? "" : depart; }
    public void setDepart(String depart) { this.depart = depart; }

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

    public String getDisplayDec() {
        // TextUtils.isEmpty treats null and "" alike, so both give the fixed placeholder text
        // instead of a description.
        if (TextUtils.isEmpty(name)) {
            return "未设置当前患者";
        } else {
            // Example: name "Ann", sex 1 and an age string that CustomTimeUtils turns into 30 give
            // "Ann 男 30". The age part is the int from getAgeInteger, so a blank age still
            // produces a number.
            return name + " " + getSextext() + " " + getAgeInteger();
        }
    }

    public String getInviteCode() {
        return inviteCode ;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getSextext() {
        // Only the value 1 maps to the first label; 0, 2 or any other int falls through to the
        // second label.
        if (sex == 1) {
            return "男";
        }
        return "女";
    }

    /**
     * getOwner and setOwner read and write the same ownerId field as getOwnerId and setOwnerId, so
     * either pair can be used.
     */
    public int getOwner() {
        return ownerId;
    }

    public void setOwner(int owner) {
        this.ownerId = owner;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The protected MemberBean(Parcel) constructor
        // must read the same types in the same sequence, or every later field is read from the
        // wrong position.
        dest.writeLong(this.id);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeInt(this.sex);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeInt(this.ownerId);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.inviteCode);
        dest.writeString(this.idCard);
        // writeTypedList writes a -1 count for a null list, and createTypedArrayList reads that
        // back as null. An unset device or studio list therefore stays null after unparceling
        // until its getter fills it.
        dest.writeTypedList(this.deviceList);
        dest.writeTypedList(this.studioList);
        dest.writeString(this.diseaseDesc);
        dest.writeString(this.memberNumber);
        dest.writeInt(this.addType);
        dest.writeLong(this.departmentId);
        // service is written before checkCode, the reverse of the field declaration order; the
        // reading constructor follows this same order.
        dest.writeString(this.service);
        dest.writeString(this.checkCode);
        dest.writeInt(this.managerStatus);
        dest.writeString(this.depart);
    }

    @Override
    public int compareTo(@NonNull MemberBean memberBean) {
        // A smaller id gives -1, a larger id gives 1 and an equal id gives 0.
        if (id < memberBean.getId()) {
            return -1;
        } else if (id > memberBean.getId()) {
            return 1;
        } else {
            return 0;
        }
    }

    protected MemberBean(Parcel in) {
        this.id = in.readLong();
        this.headImageUrl = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.sex = in.readInt();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.ownerId = in.readInt();
        this.phone = in.readString();
        this.address = in.readString();
        this.inviteCode = in.readString();
        this.idCard = in.readString();
        // DeviceBean.CREATOR and StudioBean.CREATOR must match the element types written with
        // writeTypedList.
        this.deviceList = in.createTypedArrayList(DeviceBean.CREATOR);
        this.studioList = in.createTypedArrayList(StudioBean.CREATOR);
        this.diseaseDesc = in.readString();
        this.memberNumber = in.readString();
        this.addType = in.readInt();
        this.departmentId = in.readLong();
        this.service = in.readString();
        this.checkCode = in.readString();
        this.managerStatus = in.readInt();
        this.depart = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild MemberBean objects and arrays from a
     * Parcel, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            // Returns an array of the requested size whose elements start as null.
            return new MemberBean[size];
        }
    };
}
