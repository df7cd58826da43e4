/*
 * Holds one appointment record (day, time range, status, several ids, a count and a start and end
 * value) and lets it move between Android components as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and the protected Parcel constructor must handle the twelve fields in
 * exactly the same order. CREATOR is how the framework rebuilds an instance from that stream.
 */
package com.ixrarel.user.business.home.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentBean implements Parcelable {

    private String day;
    private long doctorId;
    private long doctor_id;
    private long id;
    private String memberId;
    private int status;
    private String timeRange;
    private long userId;
    private int totalNum;
    private String orderId;

    private long start,ending;//开始时间 + 结束时间



    public AppointmentBean() {
    }

    public String getDay() {
        return day;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public long getDoctor_id() {
        return doctor_id;
    }


    public long getEnding() {
        return ending;
    }

    public long getId() {
        return id;
    }


    public String getMemberId() {
        return memberId;
    }


    public String getOrderId() {
        return orderId;
    }

    public long getStart() {
        return start;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setDay(String day) {
        this.day = day;
    }



    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctor_id(long doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Framework entry point for unparceling: createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Creator<AppointmentBean> CREATOR = new Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel in) {
            return new AppointmentBean(in);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };

    /**
     * Writes in a fixed order that differs from declaration order, starting with userId and ending
     * with ending. Any added field must be written here and read at the matching position in the
     * Parcel constructor. Otherwise every later read consumes the wrong bytes, and the int and
     * long widths drift apart.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeLong(this.doctorId);
        dest.writeLong(this.doctor_id);
        dest.writeInt(this.totalNum);
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.memberId);
        dest.writeString(this.day);
        dest.writeString(this.timeRange);
        dest.writeInt(this.status);
        dest.writeLong(this.start);
        dest.writeLong(this.ending);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A String written as null comes back as null,
     * while the long and int fields always get a value.
     */
    protected AppointmentBean(Parcel in) {
        this.userId = in.readLong();
        this.doctorId = in.readLong();
        this.doctor_id = in.readLong();
        this.totalNum = in.readInt();
        this.id = in.readLong();
        this.orderId = in.readString();
        this.memberId = in.readString();
        this.day = in.readString();
        this.timeRange = in.readString();
        this.status = in.readInt();
        this.start = in.readLong();
        this.ending = in.readLong();
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
