/*
 * Holds one measurement result, with name, age, sex, timestamps, status, an amount and height and
 * weight values, and can be passed between Android components as a Parcel. Besides plain accessors
 * it offers derived views: getDate and setDate reach lastUpdateTime under a second name, getTime
 * formats that same timestamp as text, isStatus tests the status code, and getHname never returns
 * null. The Parcel constructor must read the eighteen values writeToParcel writes, in the same
 * order and with the same types.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class MeasureResultEntity implements Parcelable {
    /**
     * createTime and create_time are separate fields with their own accessors and parcel slots, so
     * setting one leaves the other unchanged.
     */
    private long createTime;
    private long lastUpdateTime;
    private String head_image_url;
    private int res_id;
    private String sex;
    private String name;
    private String dname;
    private int type;
    private String age;
    private int status;
    private long create_time;
    private String hname;
    /**
     * Parceled with writeDouble, so fractional amounts survive the round trip.
     */
    private double money;
    private String checkName;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    private long memberId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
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

    private int height;
    private int weight;

    public MeasureResultEntity() {
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Another name for getLastUpdateTime; both return the same field.
     */
    public long getDate() {
        return lastUpdateTime;
    }

    public void setDate(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    public String getHname() {
        // Gives "" in place of null, so the value can be shown or joined without a null check.
        return hname==null?"":hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public double getMoney() {

        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isStatus() {
        // True only for status code 2; any other value, including the default 0, gives false.
        return status == 2;
    }

    public String getTime() {
        // A zero timestamp, which is the default when none was set, gives an empty string instead
        // of a 1970 date.
        if (lastUpdateTime != 0) {
            // A new formatter is built on each call and uses the device's default time zone, so
            // one timestamp can format differently on different devices. For example, 86400000
            // milliseconds gives "1970-01-02 00:00" in UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // format(Object) accepts the long, boxed as a Number, and treats it as milliseconds
            // since the epoch.
            return dateFormat.format(lastUpdateTime);
        } else {
            return "";
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the parcel layout. Raw fields are written, so a null hname goes out as null even
        // though getHname would return "".
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.head_image_url);
        dest.writeInt(this.res_id);
        dest.writeString(this.sex);
        dest.writeString(this.name);
        dest.writeString(this.dname);
        dest.writeInt(this.type);
        dest.writeString(this.age);
        dest.writeInt(this.status);
        dest.writeLong(this.create_time);
        dest.writeString(this.hname);
        dest.writeDouble(this.money);
        dest.writeString(this.checkName);
        dest.writeString(this.id);
        dest.writeLong(this.memberId);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
    }

    /**
     * Mirrors writeToParcel; a new field must be inserted at the same position in both methods.
     */
    protected MeasureResultEntity(Parcel in) {
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.head_image_url = in.readString();
        this.res_id = in.readInt();
        this.sex = in.readString();
        this.name = in.readString();
        this.dname = in.readString();
        this.type = in.readInt();
        this.age = in.readString();
        this.status = in.readInt();
        this.create_time = in.readLong();
        this.hname = in.readString();
        this.money = in.readDouble();
        this.checkName = in.readString();
        this.id = in.readString();
        this.memberId = in.readLong();
        this.height = in.readInt();
        this.weight = in.readInt();
    }

    /**
     * Used by the Android framework to recreate MeasureResultEntity instances and arrays from a
     * Parcel.
     */
    public static final Creator<MeasureResultEntity> CREATOR = new Creator<MeasureResultEntity>() {
        @Override
        public MeasureResultEntity createFromParcel(Parcel source) {
            return new MeasureResultEntity(source);
        }

        @Override
        public MeasureResultEntity[] newArray(int size) {
            return new MeasureResultEntity[size];
        }
    };
}
