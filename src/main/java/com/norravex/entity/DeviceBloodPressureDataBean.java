/*
 * A single blood-pressure reading made up of systolic and diastolic pressure and heart rate, with
 * a timestamp stored in seconds, calendar fields derived from it, an upload flag, a classification
 * flag, and doctor and user nickname holders. The reading constructor stamps the current time and
 * sets flag from the two pressures. There are two setTime overloads: the Long version recomputes
 * the calendar fields, and the long version only stores the time. getDateTime, getState and
 * getState_ turn the stored values into text or string resource ids. The class is Parcelable, but
 * the parcel omits both nickname holders, and it is Comparable so that sorting orders readings by
 * ascending time.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

/**
 * @describe 血压数据类
 */
public class DeviceBloodPressureDataBean implements Comparable<DeviceBloodPressureDataBean>, Parcelable {
    private Long id;
    /**
     * Seconds, not milliseconds: the reading constructor divides by 1000, and getDateTime and
     * setTime(Long) multiply by 1000.
     */
    private long time;
    private int systolicPressure;
    private int diastolicPressure;
    private int heartRate;
    private int flag;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String date;

    /**
     * Neither holder is written to the parcel, so both are null in a copy rebuilt from a Parcel.
     */
    private DoctorDto doctorDto;
    private UserDto userDto;
    /**
     * 是否上传服务器
     */
    private boolean upload;

    public String getDate() {
        return date;
    }

    /**
     * Converts the seconds back to milliseconds and formats month, day, hour and minute with the
     * history_date_time string resource, which needs the BaseApp application instance.
     */
    public String getDateTime() {
        CustomTimeUtils utils = CustomTimeUtils.getInstance(time * 1000);
        return BaseApp.getApp().getString(R.string.history_date_time, utils.getMonth(), utils.getDay(), utils.getHourStr(), utils.getMinuteStr());
    }

    public int getDay() {
        return day;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    public int getHeartRate() {
        return heartRate;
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

    /**
     * Returns a string resource id: flag 0 maps to state1, flag 1 to state2, and every other flag
     * to state3.
     */
    public int getState() {
        if (flag == 0) {
            return R.string.blood_pressure_state1;
        } else if (flag == 1) {
            return R.string.blood_pressure_state2;
        } else {
            return R.string.blood_pressure_state3;
        }
    }

    /**
     * Follows the same flag mapping as getState, using the alternate resource ids that end in an
     * underscore.
     */
    public int getState_() {
        if (flag == 0) {
            return R.string.blood_pressure_state1_;
        } else if (flag == 1) {
            return R.string.blood_pressure_state2_;
        } else {
            return R.string.blood_pressure_state3_;
        }
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public long getTime() {
        return time;
    }

    public boolean getUpload() {
        return upload;
    }

    public UserDto getUserDto() {
        return userDto;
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

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    /**
     * Java picks this overload only when the argument has the type Long, for example
     * setTime(Long.valueOf(t)), while setTime(5L) calls the primitive version. A null argument
     * throws when it is unboxed. The calendar fields are rebuilt from time * 1000.
     */
    public void setTime(Long time) {
        this.time = time;
        CustomTimeUtils utils = CustomTimeUtils.getInstance(time * 1000);
        this.year = utils.getYear();
        this.month = utils.getMonth();
        this.day = utils.getDay();
        this.hour = utils.getHour();
        this.minute = utils.getMinute();
        this.date = utils.getYYYYMMDD();
    }

    /**
     * Stores the seconds only; year, month, day, hour, minute and date keep their previous values.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public DeviceBloodPressureDataBean() {
    }

    /**
     * The calendar fields are taken from the millisecond time before it is reduced to seconds.
     */
    public DeviceBloodPressureDataBean(int systolicPressure, int diastolicPressure, int heartRate) {
        super();
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.heartRate = heartRate;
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
        // Flag 0 unless diastolic is at least 60 and systolic at least 90; for example 50/120
        // gives 0. If both pressures also fall in the ranges NumberUtil.inRange checks, flag is 1,
        // for example diastolic 80 with systolic 120. A reading that passes the first check but
        // falls outside those ranges gives 2, for example diastolic 95 with systolic 150.
        if (diastolicPressure > 59 && systolicPressure > 89) {
            if (NumberUtil.inRange(diastolicPressure, 60, 90) && NumberUtil.inRange(systolicPressure, 90, 140)) {
                flag = 1;
            } else {
                flag = 2;
            }
        } else {
            flag = 0;
        }
    }

    /**
     * Orders by time ascending with whole-second resolution, so two readings taken within the same
     * second compare as 0.
     */
    @Override
    public int compareTo(@NonNull DeviceBloodPressureDataBean o) {
        if (time < o.time) {
            return -1;
        } else if (time == o.time) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads fields in writeToParcel's order; doctorDto and userDto are not read and stay null.
     */
    protected DeviceBloodPressureDataBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.time = in.readLong();
        this.systolicPressure = in.readInt();
        this.diastolicPressure = in.readInt();
        this.heartRate = in.readInt();
        this.flag = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.date = in.readString();
        this.upload = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records whether id is null, so the reading side can restore a null id.
        dest.writeValue(this.id);
        dest.writeLong(this.time);
        dest.writeInt(this.systolicPressure);
        dest.writeInt(this.diastolicPressure);
        dest.writeInt(this.heartRate);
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
     * Android looks up this static field by name to rebuild readings and arrays of readings from a
     * Parcel.
     */
    public static final Parcelable.Creator<DeviceBloodPressureDataBean> CREATOR = new Parcelable.Creator<DeviceBloodPressureDataBean>() {
        @Override
        public DeviceBloodPressureDataBean createFromParcel(Parcel source) {
            return new DeviceBloodPressureDataBean(source);
        }

        @Override
        public DeviceBloodPressureDataBean[] newArray(int size) {
            return new DeviceBloodPressureDataBean[size];
        }
    };

    /**
     * Non-static inner class, so it can only be created through an enclosing bean instance;
     * getNickName returns "" instead of null.
     */
    public class UserDto {
        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Same shape as UserDto: it needs an enclosing instance, and its getNickName never returns
     * null.
     */
    public class DoctorDto {
        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
