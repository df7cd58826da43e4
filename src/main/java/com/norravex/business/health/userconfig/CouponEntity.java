/*
 * Holds one coupon's fields as public mutable data and lets Android pass it between components by
 * flattening it into a Parcel. writeToParcel and the Parcel constructor form a matched pair: each
 * field is written and read at the same position with the same primitive method. The CREATOR
 * rebuilds instances through that constructor, including the coupons nested in
 * HealthHouserMainEntity's coupon list.
 */
package com.norravex.business.health.userconfig;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEntity implements Parcelable {
    public int couponNum;
    public int isUse;
    public String couponImage;
    public String couponName;
    public long createTime;
    public String langType;
    public long id;
    /**
     * Exposed both directly and through isCheck/setCheck, and both routes touch this same field.
     */
    public boolean check;
    public long orderMoney;
    public String name;
    public Long couponId;
    public Long userId;
    public Long doctorId;
    public String image;
    public float subtractMoney;
    public float subtract;
    public String validDate;
    public int select;
    public Long validDay;
    public Integer couponType;
    public String remark;
    /**
     * Starts false only for objects made with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored byte.
     */
    public boolean isShow = false;
    public String condition;
    public String desp;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public CouponEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow declaration order (select is written after condition).
        // Any added or moved field must go in the same spot here and in the Parcel constructor, or
        // every later value is read from the wrong bytes.
        dest.writeInt(this.couponNum);
        dest.writeInt(this.isUse);
        dest.writeString(this.couponImage);
        dest.writeString(this.couponName);
        dest.writeLong(this.createTime);
        dest.writeString(this.langType);
        dest.writeLong(this.id);
        // Booleans travel as one byte, 1 or 0, and are restored by testing for non-zero.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeLong(this.orderMoney);
        dest.writeString(this.name);
        // The boxed Long and Integer fields go through writeValue, which stores a type tag before
        // the value, so a null survives the round trip instead of failing on unboxing.
        dest.writeValue(this.couponId);
        dest.writeValue(this.userId);
        dest.writeValue(this.doctorId);
        dest.writeString(this.image);
        dest.writeFloat(this.subtractMoney);
        dest.writeFloat(this.subtract);
        dest.writeString(this.validDate);
        dest.writeValue(this.validDay);
        dest.writeValue(this.couponType);
        dest.writeString(this.remark);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.condition);
        dest.writeInt(this.select);
        dest.writeString(this.desp);
    }

    protected CouponEntity(Parcel in) {
        this.couponNum = in.readInt();
        this.isUse = in.readInt();
        this.couponImage = in.readString();
        this.couponName = in.readString();
        this.createTime = in.readLong();
        this.langType = in.readString();
        this.id = in.readLong();
        this.check = in.readByte() != 0;
        this.orderMoney = in.readLong();
        this.name = in.readString();
        // readValue returns Object, so each cast must match the boxed type written in that slot;
        // reading a Long slot as Integer would throw ClassCastException.
        this.couponId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.doctorId = (Long) in.readValue(Long.class.getClassLoader());
        this.image = in.readString();
        this.subtractMoney = in.readFloat();
        this.subtract = in.readFloat();
        this.validDate = in.readString();
        this.validDay = (Long) in.readValue(Long.class.getClassLoader());
        this.couponType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.isShow = in.readByte() != 0;
        this.condition = in.readString();
        this.select = in.readInt();
        this.desp = in.readString();
    }

    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
