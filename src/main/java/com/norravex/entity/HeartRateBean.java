/*
 * Stores one heart-rate reading as a string, with a flag that classifies it as low, normal or
 * high, plus timestamps and remarks, and passes it as a Parcelable. sethRValue and the String
 * constructor both parse the value and set flag. getStateRes and getState_ map flag to string
 * resources. Readings sort by createTimeStamp, while getDateTime formats the separate time field.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

public class HeartRateBean implements Comparable<HeartRateBean>, Parcelable {

    public int id;
    /**
     * Kept as raw text; flag is derived from it only through sethRValue or the String constructor,
     * so writing this field directly leaves flag unchanged.
     */
    public String hRValue;
    /**
     * 1正常，0，过低，2，过高
     */
    public int flag;
    private UserDto userDto;
    private DoctorDto doctorDto;
    public long createTimeStamp;
    public long lastUpdateTimeStamp;
    public String remarks;
    //毫秒时间戳
    public long time;

    public HeartRateBean() {
    }

    public int getStateRes() {
        // Any flag other than 0 or 1 falls through to the high resource.
        if (flag == 0) {
            return R.string.blood_heart_rate_low;
        } else if (flag == 1) {
            return R.string.blood_heart_rate_ideal;
        } else {
            return R.string.blood_heart_rate_height;
        }
    }

    public int getState_() {
        if (flag == 0) {
            return R.string.blood_heart_rate_low_;
        } else if (flag == 1) {
            return R.string.blood_heart_rate_ideal_;
        } else {
            return R.string.blood_heart_rate_height_;
        }
    }

    public void sethRValue(String heartRate) {
        this.hRValue = heartRate;
        // Integer.parseInt throws NumberFormatException for null or non-integer text such as
        // "72.5". A value of 55 gives 0; values of 60 and above give 1 if NumberUtil.inRange
        // accepts them for 60 to 100, and 2 otherwise.
        if (Integer.parseInt(heartRate) < 60)
            flag = 0;
        else if (NumberUtil.inRange(Integer.parseInt(heartRate), 60, 100))
            flag = 1;
        else
            flag = 2;
    }

    public String getDateTime() {
        // Uses time in milliseconds rather than createTimeStamp, and fills month, day, hour and
        // minute into the history_date_time resource.
        CustomTimeUtils time = CustomTimeUtils.getInstance(this.time);
        return BaseApp.getApp().getString(R.string.history_date_time, time.getMonth(), time.getDay(), time.getHourStr(), time.getMinuteStr());
    }

    @Override
    public int compareTo(@NonNull HeartRateBean heartRateBean) {
        // Sorts ascending by createTimeStamp; comparing the longs directly avoids the overflow
        // that subtracting them and casting to int could cause.
        if (this.createTimeStamp < heartRateBean.createTimeStamp) {
            return -1;
        } else if (this.createTimeStamp > heartRateBean.createTimeStamp) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getFlag() {
        return flag;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userDto and doctorDto are not written, so they are null after a parcel round trip; flag
        // is written after remarks and the constructor reads in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.hRValue);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.lastUpdateTimeStamp);
        dest.writeString(this.remarks);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
    }

    public HeartRateBean(String heartRate) {
        this.hRValue = heartRate;
        // Sets time to now while createTimeStamp stays 0, so such a reading sorts before any
        // reading with a positive createTimeStamp.
        this.time = System.currentTimeMillis();
        if (Integer.parseInt(heartRate) < 60)
            flag = 0;
        else if (NumberUtil.inRange(Integer.parseInt(heartRate), 60, 100))
            flag = 1;
        else
            flag = 2;
    }

    protected HeartRateBean(Parcel in) {
        this.id = in.readInt();
        this.hRValue = in.readString();
        this.createTimeStamp = in.readLong();
        this.lastUpdateTimeStamp = in.readLong();
        this.remarks = in.readString();
        this.flag = in.readInt();
        this.time = in.readLong();
    }

    public static final Creator<HeartRateBean> CREATOR = new Creator<HeartRateBean>() {
        @Override
        public HeartRateBean createFromParcel(Parcel source) {
            return new HeartRateBean(source);
        }

        @Override
        public HeartRateBean[] newArray(int size) {
            return new HeartRateBean[size];
        }
    };

    /**
     * getNickName returns "" instead of null, so callers can display it without a null check;
     * DoctorDto below does the same.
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
