/*
 * A single blood-oxygen reading made up of oxygen saturation, perfusion index and pulse rate, with
 * a timestamp stored in seconds and calendar fields (year, month, day, hour, minute and a date
 * string) derived from it. The reading constructor stamps the current time and sets flag from the
 * oxygen value. setTime rebuilds the calendar fields from a stored time, and getDateTime, getState
 * and getState_ turn the time and flag into text or string resource ids through BaseApp. It is
 * Parcelable with a fixed field order, and Comparable so that sorting orders readings by ascending
 * time.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

public class DeviceBloodOxygenDataBean implements Comparable<DeviceBloodOxygenDataBean>, Parcelable {
    /**
     * Android looks up this static field by name to rebuild readings and arrays of readings from a
     * Parcel.
     */
    public static final Creator<DeviceBloodOxygenDataBean> CREATOR = new Creator<DeviceBloodOxygenDataBean>() {
        @Override
        public DeviceBloodOxygenDataBean createFromParcel(Parcel source) {
            return new DeviceBloodOxygenDataBean(source);
        }

        @Override
        public DeviceBloodOxygenDataBean[] newArray(int size) {
            return new DeviceBloodOxygenDataBean[size];
        }
    };
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long so that it can be null; writeValue and readValue keep that null through the
     * parcel.
     */
    private Long id;
    /**
     * Seconds, not milliseconds: the reading constructor divides by 1000, and getDateTime and
     * setTime multiply by 1000 before using CustomTimeUtils.
     */
    private long time;
    private int oxygen;
    private double perfusionIndex;
    private int pulseRate;
    private int flag;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String date;
    private boolean upload;

    public DeviceBloodOxygenDataBean() {

    }

    /**
     * The calendar fields are taken from the millisecond time before it is reduced to seconds, so
     * both describe the same moment.
     */
    public DeviceBloodOxygenDataBean(int pulseRate, int oxygen, double perfusionIndex) {
        super();
        this.pulseRate = pulseRate;
        this.oxygen = oxygen;
        this.perfusionIndex = perfusionIndex;
        time = System.currentTimeMillis();
        CustomTimeUtils utils = CustomTimeUtils.getInstance(time);
        year = utils.getYear();
        month = utils.getMonth();
        day = utils.getDay();
        hour = utils.getHour();
        minute = utils.getMinute();
        date = utils.getYYYYMMDD();
        // 以秒保存
        time /= 1000;
        // A new reading starts out as not uploaded.
        upload = false;
        // Oxygen below 90 gives flag 0, for example 85. Otherwise flag is 1 when
        // NumberUtil.inRange(oxygen, 90, 99) holds, and 2 in every other case.
        if (oxygen < 90) {
            flag = 0;
        } else if (NumberUtil.inRange(oxygen, 90, 99)) {
            flag = 1;
        } else {
            flag = 2;
        }
    }

    public String getDate() {
        return date;
    }

    /**
     * Converts the seconds back to milliseconds and formats month, day, hour and minute with the
     * history_date_time string resource, which needs the BaseApp application instance to be
     * available.
     */
    public String getDateTime() {
        CustomTimeUtils utils = CustomTimeUtils.getInstance(time * 1000);
        return BaseApp.getApp().getString(R.string.history_date_time, utils.getMonth(), utils.getDay(), utils.getHourStr(), utils.getMinuteStr());
    }

    public int getDay() {
        return day;
    }

    public int getFlag() {
        return flag;
    }

    public int getHour() {
        return hour;
    }

    public Long getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getOxygen() {
        return oxygen;
    }

    public double getPerfusionIndex() {
        return perfusionIndex;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    /**
     * Returns a string resource id, not text: flag 0 maps to the extremely-low string, flag 1 to
     * the normal string, and every other flag to the other string.
     */
    public int getState() {
        if (flag == 0) {
            return R.string.blood_oxygen_extremely_low;
        } else if (flag == 1) {
            return R.string.blood_oxygen_normal;
        } else {
            return R.string.blood_oxygen_other;
        }
    }

    /**
     * Follows the same flag mapping as getState but uses the alternate set of resource ids whose
     * names end in an underscore.
     */
    public int getState_() {
        if (flag == 0) {
            return R.string.blood_oxygen_extremely_low_;
        } else if (flag == 1) {
            return R.string.blood_oxygen_normal_;
        } else {
            return R.string.blood_oxygen_other_;
        }
    }

    public long getTime() {
        return time;
    }

    public boolean getUpload() {
        return upload;
    }

    public int getYear() {
        return year;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public void setPerfusionIndex(double perfusionIndex) {
        this.perfusionIndex = perfusionIndex;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    /**
     * Expects seconds and recomputes every calendar field from time * 1000, so calling setYear or
     * the other field setters afterwards can make those fields disagree with time. It does not
     * recompute flag.
     */
    public void setTime(long time) {
        this.time = time;
        CustomTimeUtils utils = CustomTimeUtils.getInstance(time * 1000);
        this.year = utils.getYear();
        this.month = utils.getMonth();
        this.day = utils.getDay();
        this.hour = utils.getHour();
        this.minute = utils.getMinute();
        this.date = utils.getYYYYMMDD();
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor; writeValue records whether
     * id is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.time);
        dest.writeInt(this.oxygen);
        dest.writeDouble(this.perfusionIndex);
        dest.writeInt(this.pulseRate);
        dest.writeInt(this.flag);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.date);
        dest.writeByte(this.upload ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in writeToParcel's order; readValue returns either null or a Long for id.
     */
    protected DeviceBloodOxygenDataBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.time = in.readLong();
        this.oxygen = in.readInt();
        this.perfusionIndex = in.readDouble();
        this.pulseRate = in.readInt();
        this.flag = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.date = in.readString();
        this.upload = in.readByte() != 0;
    }


    /**
     * Orders by time ascending, and time has whole-second resolution, so two readings taken within
     * the same second compare as 0.
     */
    @Override
    public int compareTo(@NonNull DeviceBloodOxygenDataBean o) {
        if (time < o.time) {
            return -1;
        } else if (time == o.time) {
            return 0;
        }
        return 1;
    }
}
