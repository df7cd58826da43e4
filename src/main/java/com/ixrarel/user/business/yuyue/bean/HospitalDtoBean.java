/*
 * Holds one hospital record as plain fields and copies it into and out of an Android Parcel, so it
 * can be passed between components inside an Intent or Bundle. writeToParcel and the protected
 * Parcel constructor form a pair: the first writes every field in a fixed order, and the second
 * reads them back in that same order. CREATOR is the entry point Android calls to run that
 * constructor. The nested activityHospitalFreeReadDto object is carried along through its own
 * Parcelable code.
 */
package com.ixrarel.user.business.yuyue.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalDtoBean implements Parcelable {
    /**
     * Coordinates are kept as text. Nothing in this class parses or checks them, so any string,
     * including null, is stored and round-tripped unchanged.
     */
    private String latitude;
    private String longitude;
    /**
     * Numeric fields are boxed Integer so an absent value stays null instead of becoming 0.
     * writeValue and readValue below keep that null across a parcel, which writeInt could not do.
     */
    private Integer totalNum;
    private String id;
    private Integer isDelete;
    /**
     * createTime and create_time are independent fields. Setting one never updates the other, and
     * each is written and read on its own.
     */
    private String createTime;
    private String lastUpdateTime;
    private String create_time;
    private String name;
    private String hospitalCenterName;
    private Integer level;
    private Integer isCommunity;
    private Integer openStatus;
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    private Integer sortNum;
    private String phone;
    private String address;
    private String imageUrl;
    private String remark;
    private String identifier;
    private String introduce;
    private Integer company;
    private Integer status;
    private String inviteCode;
    private String distance;
    private Integer type;
    /**
     * Written with writeParcelable, so a null reference is allowed and comes back as null after
     * unparcelling.
     */
    private ActivityHospitalFreeReadDtoBean activityHospitalFreeReadDto;

    /**
     * The getters and setters below only return or assign their field, with no validation or
     * copying. A caller that changes a returned nested object therefore changes the one held here.
     */
    public ActivityHospitalFreeReadDtoBean getActivityHospitalFreeReadDto() {
        return activityHospitalFreeReadDto;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getCompany() {
        return company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public String getHospitalCenterName() {
        return hospitalCenterName;
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getIsCommunity() {
        return isCommunity;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Integer getType() {
        return type;
    }

    public void setActivityHospitalFreeReadDto(ActivityHospitalFreeReadDtoBean activityHospitalFreeReadDto) {
        this.activityHospitalFreeReadDto = activityHospitalFreeReadDto;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCompany(Integer company) {
        this.company = company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setHospitalCenterName(String hospitalCenterName) {
        this.hospitalCenterName = hospitalCenterName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsCommunity(Integer isCommunity) {
        this.isCommunity = isCommunity;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, only values in sequence. Adding, removing or reordering a
     * line here without the same change in the Parcel constructor makes every later field read the
     * wrong data or fail. Strings go through writeString, which accepts null. Boxed Integers go
     * through writeValue, which stores a type tag first, so a null Integer survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeValue(this.totalNum);
        dest.writeString(this.id);
        dest.writeValue(this.isDelete);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.create_time);
        dest.writeString(this.name);
        dest.writeString(this.hospitalCenterName);
        dest.writeValue(this.level);
        dest.writeValue(this.isCommunity);
        dest.writeValue(this.openStatus);
        dest.writeValue(this.provinceId);
        dest.writeValue(this.cityId);
        dest.writeValue(this.districtId);
        dest.writeValue(this.sortNum);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.imageUrl);
        dest.writeString(this.remark);
        dest.writeString(this.identifier);
        dest.writeString(this.introduce);
        dest.writeValue(this.company);
        dest.writeValue(this.status);
        dest.writeString(this.inviteCode);
        dest.writeString(this.distance);
        dest.writeValue(this.type);
        // The caller's flags are passed on so the nested object is written in the same context as
        // this one.
        dest.writeParcelable(this.activityHospitalFreeReadDto, flags);
    }

    /**
     * Leaves every field null, for code that fills the bean through its setters.
     */
    public HospitalDtoBean() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them, and each readValue result is
     * cast back to Integer. For example, a bean with totalNum null and level 3 writes a null tag
     * and later an Integer 3, and reading yields null and 3 in those same two fields.
     */
    protected HospitalDtoBean(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.totalNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = in.readString();
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readString();
        this.lastUpdateTime = in.readString();
        this.create_time = in.readString();
        this.name = in.readString();
        this.hospitalCenterName = in.readString();
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCommunity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.openStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.provinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.districtId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.phone = in.readString();
        this.address = in.readString();
        this.imageUrl = in.readString();
        this.remark = in.readString();
        this.identifier = in.readString();
        this.introduce = in.readString();
        this.company = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inviteCode = in.readString();
        this.distance = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets Parcel resolve the class named in the stream and call its CREATOR.
        // A null written by writeParcelable reads back as null.
        this.activityHospitalFreeReadDto = in.readParcelable(ActivityHospitalFreeReadDtoBean.class.getClassLoader());
    }

    /**
     * Must be a public static final field named CREATOR, because Android looks it up by that name
     * when rebuilding this type from a Parcel.
     */
    public static final Parcelable.Creator<HospitalDtoBean> CREATOR = new Parcelable.Creator<HospitalDtoBean>() {
        @Override
        public HospitalDtoBean createFromParcel(Parcel source) {
            return new HospitalDtoBean(source);
        }

        @Override
        public HospitalDtoBean[] newArray(int size) {
            return new HospitalDtoBean[size];
        }
    };
}
