/*
 * Models one blood sugar reading that can be sorted by time and passed between Android components
 * as a Parcelable. The value constructor stamps the current time, fills year through minute and
 * the date string from it, stores time in seconds and sets flag from the value and remark; setTime
 * repeats the calendar step for a given time. Display methods turn remark and flag into text or
 * string resource ids through BaseApp. writeToParcel and the Parcel constructor must keep the same
 * field order, and userDto and doctorDto are not carried across a parcel.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;

public class DeviceBloodSugarDataBean implements Comparable<DeviceBloodSugarDataBean>, Parcelable {

    /**
     * Boxed so it can be null, which writeValue and readValue carry through a parcel.
     */
    private Long id;

    /**
     * 血糖记录时间(精确到秒的时间戳)
     */
    private long time;

    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    private String date;

    /**
     * 血糖 数值
     */
    private double bloodSugar;

    private boolean glu;

    /**
     * 记录血糖的时机
     */
    private int remark;

    /**
     * 记录血糖标志
     * 1为正常，0为偏低，2为偏高
     */
    private int flag;

    //标识是否已上传
    private boolean upload;

    /**
     * Public with no accessor; it is parceled last, but neither constructor sets it, so it stays 0
     * unless a caller assigns it.
     */
    public float hemoglobin;

    /**
     * 测试值构造
     */
    public DeviceBloodSugarDataBean(double value, int remark, boolean isGsh) {
        this.bloodSugar = value;
        this.time = System.currentTimeMillis();
        // Calendar fields are read while time still holds milliseconds, before the division below.
        CustomTimeUtils _CustomTimeUtils = CustomTimeUtils.getInstance(time);
        year = _CustomTimeUtils.getYear();
        month = _CustomTimeUtils.getMonth();
        day = _CustomTimeUtils.getDay();
        hour = _CustomTimeUtils.getHour();
        minute = _CustomTimeUtils.getMinute();
        date = _CustomTimeUtils.getYYYYMMDD();

        this.remark = remark;
        glu = isGsh;
        // From here on time counts seconds, which is why setTime and the formatting methods
        // multiply by 1000 before calling CustomTimeUtils.
        time = time / 1000;
        upload = false;
        // With remark 11, 3.5 is at most 3.89 and gives flag 0; a higher value gives 1 only if
        // NumberUtil.inRange accepts it for 3.9 to 6.1, and 2 otherwise.
        if (remark == 11) {
            if (value <= 3.89) {
                flag = 0;
            } else if (NumberUtil.inRange(value, 3.9, 6.1)) {
                flag = 1;
            } else {
                flag = 2;
            }
        } else if (remark == 12) {
            // With remark 12, a value such as 6.8 is above 6.69 and up to 9.4, so it counts as
            // normal.
            if (value <= 6.69) {
                flag = 0;
            } else if (NumberUtil.inRange(value, 6.69, 9.4)) {
                flag = 1;
            } else {
                flag = 2;
            }
        } else if (remark == 13) {
            // Remark 13 has no low band: 7.0 gives flag 1 and 8.2 gives flag 2.
            if (value <= 7.8) {
                flag = 1;
            } else {
                flag = 2;
            }
        }
    }

    @Override
    public int compareTo(@NonNull DeviceBloodSugarDataBean other) {
        if(this.time < other.time){
            return -1;
        } else if(this.time > other.time) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Leaves every field at zero or null; setTime fills time and the calendar fields together.
     */
    public DeviceBloodSugarDataBean() {
    }

    public double getBloodSugar() {
        return bloodSugar;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Rebuilds the calendar from time in seconds and formats month, day and a remark label into
     * history_date. Only remarks 1, 2 and 3 get a label here, so remark 11 yields an empty label
     * even though getTimeStr names it.
     */
    public String getDateStr() {
        CustomTimeUtils _CustomTimeUtils = CustomTimeUtils.getInstance(time * 1000);
        String timeStr;
        switch (remark) {
            case 1:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_dialog_empty);
                break;
            case 2:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_one_hour);
                break;
            case 3:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_two_hour);
                break;
            default:
                timeStr = "";
                break;
        }
        return BaseApp.getApp().getString(R.string.history_date, _CustomTimeUtils.getMonth(),
                _CustomTimeUtils.getDay(), timeStr);
    }

    /**
     * Formats month, day and the hour and minute strings from CustomTimeUtils into
     * history_date_time, again using time multiplied by 1000.
     */
    public String getDateTime() {
        CustomTimeUtils _CustomTimeUtils = CustomTimeUtils.getInstance(time * 1000);
        return BaseApp.getApp().getString(R.string.history_date_time, _CustomTimeUtils.getMonth(),
                _CustomTimeUtils.getDay(), _CustomTimeUtils.getHourStr(), _CustomTimeUtils.getMinuteStr());
    }

    public int getDay() {
        return day;
    }

    public int getFlag() {
        return flag;
    }

    public boolean getGlu() {
        return glu;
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

    public int getRemark() {
        return remark;
    }

    /**
     * Flag 2 and any value other than 0 or 1 fall into the last branch; for example, flag 5 also
     * returns blood_sugar_error1.
     */
    public int getStateRes() {
        if (flag == 0) {
            return R.string.blood_sugar_low;
        } else if (flag == 1) {
            return R.string.blood_sugar_normal;
        } else {
            return R.string.blood_sugar_error1;
        }
    }

    /**
     * Same flag mapping as getStateRes, but returns the resource ids whose names end in an
     * underscore.
     */
    public int getState_() {
        if (flag == 0) {
            return R.string.blood_sugar_low_;
        } else if (flag == 1) {
            return R.string.blood_sugar_normal_;
        } else {
            return R.string.blood_sugar_error1_;
        }
    }

    public long getTime() {
        return time;
    }

    /**
     * Remarks 0, 1, 3, 5 and 11 share blood_sugar_dialog_empty; 2, 4, 6 and 12 share
     * blood_sugar_one_hour; 7 and 13 share blood_sugar_two_hour. So remark 12 reads as the
     * one-hour label, and any other remark gives an empty string.
     */
    public String getTimeStr() {
        String timeStr;
        switch (remark) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 11:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_dialog_empty);
                break;
            case 2:
            case 4:
            case 6:
            case 12:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_one_hour);
                break;
            case 7:
            case 13:
                timeStr = BaseApp.getApp().getString(R.string.blood_sugar_two_hour);
                break;
            default:
                timeStr = "";
                break;
        }
        return timeStr;
    }

    public boolean getUpload() {
        return this.upload;
    }

    public int getYear() {
        return year;
    }

    public void setBloodSugar(double bloodSugar) {
        this.bloodSugar = bloodSugar;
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

    public void setGlu(boolean gsh) {
        this.glu = gsh;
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

    public void setRemark(int remark) {
        this.remark = remark;
    }

    /**
     * Expects seconds and refreshes year, month, day, hour, minute and date from it. Single-field
     * setters such as setYear change one field without touching time, so the two can disagree.
     */
    public void setTime(long time) {
        this.time = time;
        CustomTimeUtils c = CustomTimeUtils.getInstance(time * 1000);
        this.year = c.getYear();
        this.month = c.getMonth();
        this.day = c.getDay();
        this.hour = c.getHour();
        this.minute = c.getMinute();
        this.date = c.getYYYYMMDD();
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
     * Writes id with writeValue so that null survives, writes each boolean as one byte, and writes
     * hemoglobin last. The Parcel constructor reads in this exact order, so adding or moving a
     * field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeLong(this.time);
        dest.writeDouble(this.bloodSugar);
        dest.writeByte(this.glu ? (byte) 1 : (byte) 0);
        dest.writeInt(this.remark);
        dest.writeInt(this.flag);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeString(this.date);
        dest.writeByte(this.upload ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.hemoglobin);
    }

    /**
     * Inner, non-static, so it can only be created through an existing bean; getNickName turns a
     * null name into an empty string.
     */
    public class UserDto{
        /**
         * nickName : string
         */

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public class DoctorDto{
        /**
         * nickName : string
         */

        private String nickName;

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * 用户信息
     */
    private UserDto userDto;
    /**
     * Returns null until setUserDto is called; this field and doctorDto are left out of
     * writeToParcel, so a bean rebuilt from a parcel has both null.
     */
    public UserDto getUserDto() {
        return this.userDto;
    }
    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * 医生信息
     */
    private DoctorDto doctorDto;
    public DoctorDto getDoctorDto() {
        return this.doctorDto;
    }
    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }


    /**
     * Mirrors writeToParcel field by field; any byte other than 0 reads back as true.
     */
    protected DeviceBloodSugarDataBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.time = in.readLong();
        this.bloodSugar = in.readDouble();
        this.glu = in.readByte() != 0;
        this.remark = in.readInt();
        this.flag = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.date = in.readString();
        this.upload = in.readByte() != 0;
        this.hemoglobin = in.readFloat();
    }

    /**
     * Android reads this static field to rebuild beans, and arrays of them, from a parcel.
     */
    public static final Creator<DeviceBloodSugarDataBean> CREATOR = new Creator<DeviceBloodSugarDataBean>() {
        @Override
        public DeviceBloodSugarDataBean createFromParcel(Parcel source) {
            return new DeviceBloodSugarDataBean(source);
        }

        @Override
        public DeviceBloodSugarDataBean[] newArray(int size) {
            return new DeviceBloodSugarDataBean[size];
        }
    };

    /**
     * Unboxes its argument, so passing null throws NullPointerException; a plain int argument
     * picks the int overload instead.
     */
    public void setRemark(Integer remark) {
        this.remark = remark;
    }

}
