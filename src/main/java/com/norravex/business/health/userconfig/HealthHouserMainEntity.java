/*
 * Carries one bundle of member counters, a name, two lists of CreateListBean groups, a list of
 * strings, a coupon list, two apply URLs with their status codes, and a coupon-comment URL.
 * Getters never return null: they substitute an empty string or a new empty list, while setters
 * store whatever they receive. The whole object can be put into a Parcel. Nested groups and
 * coupons are flattened by their own writeToParcel and CREATOR, so their field order is part of
 * this class's wire format too.
 */
package com.norravex.business.health.userconfig;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthHouserMainEntity implements Parcelable {
    private int currentMemberNum;
    private int prerogative;
    private String name;
    private int totalMemberNum;
    /**
     * createList and mangedList share the CreateListBean type and are parcelled the same way; only
     * their slot in the write order tells them apart.
     */
    private List<CreateListBean> createList;
    private List<String> joinedList;
    private List<CreateListBean> mangedList;
    private String serviceApplyUrl;
    private String deviceApplyUrl;
    private List<CouponEntity> userCouponList;
    private int applyServiceStatus;
    private int applyDeviceStatus;
    private String userCouponCommentUrl;

    public HealthHouserMainEntity() {
    }

    public int getApplyDeviceStatus() {
        return applyDeviceStatus;
    }

    public int getApplyServiceStatus() {
        return applyServiceStatus;
    }

    public List<CreateListBean> getCreateList() {
        // As with the other list getters, the empty default is a new object on each call and is
        // not saved back. Callers that add to it while the field is null lose their changes.
        return createList == null ? new ArrayList<>() : createList;
    }

    public int getCurrentMemberNum() {
        return currentMemberNum;
    }

    public String getDeviceApplyUrl() {
        // Null URLs become an empty string, so callers can test isEmpty() without a null check.
        return deviceApplyUrl == null ? "" : deviceApplyUrl;
    }

    public List<String> getJoinedList() {
        return joinedList == null ? new ArrayList<>() : joinedList;
    }

    public List<CreateListBean> getMangedList() {
        return mangedList == null ? new ArrayList<>() : mangedList;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getPrerogative() {
        return prerogative;
    }

    public String getServiceApplyUrl() {
        return serviceApplyUrl == null ? "" : serviceApplyUrl;
    }

    public int getTotalMemberNum() {
        return totalMemberNum;
    }

    public String getUserCouponCommentUrl() {
        return userCouponCommentUrl == null ? "" : userCouponCommentUrl;
    }

    public List<CouponEntity> getUserCouponList() {
        return userCouponList == null ? new ArrayList<>() : userCouponList;
    }

    public void setApplyDeviceStatus(int applyDeviceStatus) {
        this.applyDeviceStatus = applyDeviceStatus;
    }

    public void setApplyServiceStatus(int applyServiceStatus) {
        this.applyServiceStatus = applyServiceStatus;
    }

    public void setCreateList(List<CreateListBean> createList) {
        this.createList = createList;
    }

    public void setCurrentMemberNum(int currentMemberNum) {
        this.currentMemberNum = currentMemberNum;
    }

    public void setDeviceApplyUrl(String deviceApplyUrl) {
        this.deviceApplyUrl = deviceApplyUrl;
    }

    public void setJoinedList(List<String> joinedList) {
        this.joinedList = joinedList;
    }

    public void setMangedList(List<CreateListBean> mangedList) {
        this.mangedList = mangedList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrerogative(int prerogative) {
        this.prerogative = prerogative;
    }

    public void setServiceApplyUrl(String serviceApplyUrl) {
        this.serviceApplyUrl = serviceApplyUrl;
    }

    public void setTotalMemberNum(int totalMemberNum) {
        this.totalMemberNum = totalMemberNum;
    }

    public void setUserCouponCommentUrl(String userCouponCommentUrl) {
        this.userCouponCommentUrl = userCouponCommentUrl;
    }

    public void setUserCouponList(List<CouponEntity> userCouponList) {
        this.userCouponList = userCouponList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values go out in a fixed order: the ints currentMemberNum and prerogative, then
        // name, then totalMemberNum, then the lists and the rest. The Parcel constructor must read
        // exactly this sequence, so inserting a field here alone would shift every later read.
        dest.writeInt(this.currentMemberNum);
        dest.writeInt(this.prerogative);
        dest.writeString(this.name);
        dest.writeInt(this.totalMemberNum);
        dest.writeTypedList(this.createList);
        // writeStringList pairs with createStringArrayList below; a null list is written as a null
        // marker and comes back null.
        dest.writeStringList(this.joinedList);
        dest.writeTypedList(this.mangedList);
        dest.writeString(this.serviceApplyUrl);
        dest.writeString(this.deviceApplyUrl);
        // Each coupon is written with CouponEntity.writeToParcel, so that class's internal order
        // must stay in step with its own Parcel constructor for this list to decode.
        dest.writeTypedList(this.userCouponList);
        dest.writeInt(this.applyServiceStatus);
        dest.writeInt(this.applyDeviceStatus);
        dest.writeString(this.userCouponCommentUrl);
    }

    protected HealthHouserMainEntity(Parcel in) {
        this.currentMemberNum = in.readInt();
        this.prerogative = in.readInt();
        this.name = in.readString();
        this.totalMemberNum = in.readInt();
        // The CREATOR passed here decides how each element is rebuilt; it must match the type
        // written into this slot, or the rest of the stream is misread.
        this.createList = in.createTypedArrayList(CreateListBean.CREATOR);
        this.joinedList = in.createStringArrayList();
        this.mangedList = in.createTypedArrayList(CreateListBean.CREATOR);
        this.serviceApplyUrl = in.readString();
        this.deviceApplyUrl = in.readString();
        this.userCouponList = in.createTypedArrayList(CouponEntity.CREATOR);
        this.applyServiceStatus = in.readInt();
        this.applyDeviceStatus = in.readInt();
        this.userCouponCommentUrl = in.readString();
    }

    public static final Parcelable.Creator<HealthHouserMainEntity> CREATOR = new Parcelable.Creator<HealthHouserMainEntity>() {
        @Override
        public HealthHouserMainEntity createFromParcel(Parcel source) {
            return new HealthHouserMainEntity(source);
        }

        @Override
        public HealthHouserMainEntity[] newArray(int size) {
            return new HealthHouserMainEntity[size];
        }
    };
}
