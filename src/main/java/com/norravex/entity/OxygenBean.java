/*
 * Records one blood oxygen reading, kept as a string value together with timestamps, remarks and
 * an optional doctor and user nickname. Setting a value through the String constructor or
 * setbOValue parses it as an int and derives a three-way flag. The flag then picks the string
 * resources used for display. Readings sort by createTimeStamp and can travel as Parcelables.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

public class OxygenBean implements Comparable<OxygenBean>, Parcelable {

    /**
     * Kept as text and parsed each time the flag is derived. It defaults to "0", which the no-arg
     * constructor leaves with flag 0 without parsing anything.
     */
    public String bOValue = "0";
    public int id;
    public long createTimeStamp, lastUpdateTimeStamp, time;
    public String remarks;
    /**
     * 0 when the value is below 94, 1 when NumberUtil.inRange accepts it against 94 and 99,
     * otherwise 2.
     */
    public int flag;
    private DoctorDto doctorDto;
    private UserDto userDto;

    public OxygenBean() {
    }

    /**
     * Stamps time with the current clock, then classifies the value. For example, "90" gives flag
     * 0 and "97" gives flag 1. A string that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public OxygenBean(String bOValue) {
        this.bOValue = bOValue;
        time = System.currentTimeMillis();
        if (Integer.parseInt(bOValue) < 94) {
            flag = 0;
        } else if (NumberUtil.inRange(Integer.parseInt(bOValue), 94, 99)) {
            flag = 1;
        } else {
            flag = 2;
        }
    }

    /**
     * Formats the time field, not createTimeStamp, into the history_date_time resource using
     * month, day, hour and minute. It needs BaseApp.getApp() to return a live application.
     */
    public String getDateTime() {
        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance(time);
        return BaseApp.getApp()
                .getString(R.string.history_date_time, timeUtils.getMonth(), timeUtils.getDay(),
                        timeUtils.getHourStr(), timeUtils.getMinuteStr());
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Maps flag 0 to the extremely-low text and 1 to the normal text. Any other flag, including 2,
     * falls through to the "other" text.
     */
    public int getStateRes() {
        if (flag == 0) {
            return R.string.blood_oxygen_extremely_low;
        } else if (flag == 1) {
            return R.string.blood_oxygen_normal;
        }
        return R.string.blood_oxygen_other;
    }

    /**
     * Same mapping as getStateRes, but to the resource variants whose names end in an underscore.
     */
    public int getState_() {
        if (flag == 0) {
            return R.string.blood_oxygen_extremely_low_;
        } else if (flag == 1) {
            return R.string.blood_oxygen_normal_;
        }
        return R.string.blood_oxygen_other_;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Reclassifies the flag with the same thresholds as the constructor but leaves time unchanged.
     */
    public void setbOValue(String bOValue) {
        this.bOValue = bOValue;
        if (Integer.parseInt(bOValue) < 94) {
            flag = 0;
        } else if (NumberUtil.inRange(Integer.parseInt(bOValue), 94, 99)) {
            flag = 1;
        } else {
            flag = 2;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries id, value, both timestamps, remarks, flag and time, in this order.
        // The Parcel constructor reads them back identically.
        dest.writeInt(this.id);
        dest.writeString(this.bOValue);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.lastUpdateTimeStamp);
        dest.writeString(this.remarks);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
    }

    protected OxygenBean(Parcel in) {
        this.id = in.readInt();
        this.bOValue = in.readString();
        this.createTimeStamp = in.readLong();
        this.lastUpdateTimeStamp = in.readLong();
        this.remarks = in.readString();
        this.flag = in.readInt();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<OxygenBean> CREATOR = new Parcelable.Creator<OxygenBean>() {
        @Override
        public OxygenBean createFromParcel(Parcel source) {
            return new OxygenBean(source);
        }

        @Override
        public OxygenBean[] newArray(int size) {
            return new OxygenBean[size];
        }
    };

    /**
     * Orders readings by createTimeStamp, ascending. Comparing directly instead of subtracting
     * keeps the int result correct for any pair of long values.
     */
    @Override
    public int compareTo(@NonNull OxygenBean oxygenBean) {
        if (createTimeStamp < oxygenBean.createTimeStamp) {
            return -1;
        } else if (createTimeStamp > oxygenBean.createTimeStamp) {
            return 1;
        }
        return 0;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing OxygenBean. getNickName
     * returns "" in place of null.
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

    public class UserDto {

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
