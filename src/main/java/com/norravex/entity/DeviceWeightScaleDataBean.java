/*
 * Records one weight reading. The one-argument constructor takes the current member's id and
 * height from HealthDataInjector, computes BMI and a BMI category flag, and splits the current
 * time into date fields. The no-argument and Parcel constructors instead hold values set or read
 * later. compareTo orders readings by time. getState and getState_ map the flag to string
 * resources, and getDateTime formats the stored time for display.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

public class DeviceWeightScaleDataBean implements Comparable<DeviceWeightScaleDataBean>, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can stay null until assigned; writeValue and readValue keep that null across a
     * Parcel.
     */
    private Long id;

    private long memberId;

    private double weight;

    private double bodyMassIndex;

    /**
     * Set in seconds by the measuring constructor, while the date fields below are taken from the
     * millisecond value first.
     */
    private long time;

    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    private String date;

    /**
     * Nullable; new readings start at false, and the no-argument constructor leaves it null.
     */
    private Boolean upload;

    /**
     * 0, 1 or 2 for BMI below, inside or above the range checked in the constructor.
     */
    private int flag;

    /**
     * Needs a current member to be set in HealthDataInjector, which is read once for id and again
     * for height.
     */
    public DeviceWeightScaleDataBean(double weight) {

        super();

        memberId = HealthDataInjector.getInstance().getCurrentMember().getId();

        this.weight = weight;

        // BMI is weight divided by height in metres squared. For example, 70 and a height of 175
        // give 70 / 1.75² = 70 / 3.0625 ≈ 22.86.
        bodyMassIndex = weight / Math.pow(HealthDataInjector.getInstance().getCurrentMember().getHeight() / 100d, 2);

        time = System.currentTimeMillis();

        // Date parts come from the millisecond timestamp before it is cut to seconds two steps
        // later, so both views describe the same instant.
        CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance(time);

        year = customTimeUtils.getYear();
        month = customTimeUtils.getMonth();
        day = customTimeUtils.getDay();
        hour = customTimeUtils.getHour();
        minute = customTimeUtils.getMinute();
        date = customTimeUtils.getYYYYMMDD();

        // Stored in seconds; getDateTime multiplies by 1000 again before formatting.
        time = time / 1000;

        upload = false;

        // Example: BMI 22.86 falls in 18.5 to 23.9 and gives flag 1, and 17.0 gives 0. Anything
        // else, including values above 23.9, gives 2.
        if (bodyMassIndex < 18.5) {
            flag = 0;
        } else if (NumberUtil.inRange(bodyMassIndex, 18.5, 23.9)) {
            flag = 1;
        } else {
            flag = 2;
        }
    }

    /**
     * Used by the Parcel path and by code that fills fields through setters; nothing is derived
     * here.
     */
    public DeviceWeightScaleDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBodyMassIndex() {
        return bodyMassIndex;
    }

    public void setBodyMassIndex(double bodyMassIndex) {
        this.bodyMassIndex = bodyMassIndex;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Boolean getUpload() {
        return upload;
    }

    public void setUpload(Boolean upload) {
        this.upload = upload;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Ascending by time in seconds, so two readings in the same second compare equal.
     */
    @Override
    public int compareTo(@NonNull DeviceWeightScaleDataBean another) {
        if (this.time < another.time) {
            return -1;
        }

        if (this.time > another.time) {
            return 1;
        }

        return 0;
    }

    /**
     * Converts seconds back to milliseconds and fills the history_date_time string resource with
     * month, day, hour and minute. It needs BaseApp's application to be available.
     */
    public String getDateTime() {
        CustomTimeUtils customTimeUtils = CustomTimeUtils.getInstance(time * 1000L);
        return BaseApp.getApp().getString(R.string.history_date_time, customTimeUtils.getMonth(), customTimeUtils.getDay(), customTimeUtils.getHourStr(), customTimeUtils.getMinuteStr());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any flag other than 0 or 1 falls through to the third resource.
     */
    public int getState() {
        if (this.flag == 0)
            return R.string.weight_scale_state1;
        else if (this.flag == 1)
            return R.string.weight_scale_state2;
        else
            return R.string.weight_scale_state3;
    }

    /**
     * Same flag mapping as getState, but onto the alternate set of resources.
     */
    public int getState_() {
        if (this.flag == 0)
            return R.string.weight_scale_state1_;
        else if (this.flag == 1)
            return R.string.weight_scale_state2_;
        else
            return R.string.weight_scale_state3_;
    }

    /**
     * Field order here must match the Parcel constructor. id and upload use writeValue so their
     * nulls survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.memberId);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.bodyMassIndex);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.date);
        dest.writeValue(this.upload);
    }

    protected DeviceWeightScaleDataBean(Parcel in) {
        // readValue returns Object, so the boxed values are cast back. Each is read with its own
        // class loader.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.memberId = in.readLong();
        this.weight = in.readDouble();
        this.bodyMassIndex = in.readDouble();
        this.flag = in.readInt();
        this.time = in.readLong();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.date = in.readString();
        this.upload = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild readings from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<DeviceWeightScaleDataBean> CREATOR = new Parcelable.Creator<DeviceWeightScaleDataBean>() {
        @Override
        public DeviceWeightScaleDataBean createFromParcel(Parcel source) {
            return new DeviceWeightScaleDataBean(source);
        }

        @Override
        public DeviceWeightScaleDataBean[] newArray(int size) {
            return new DeviceWeightScaleDataBean[size];
        }
    };
}
