/*
 * Holds one weight reading with its BMI and a three-way BMI category in flag, and moves it between
 * Android components as a Parcelable. The String constructor and setBmi both derive flag from bmi,
 * and getStateRes and getState_ turn flag into string resources. Sorting uses createTimeStamp,
 * while getDateTime formats the separate time field.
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

public class WeightBean implements Comparable<WeightBean>, Parcelable{

    /**
     * Not written to the parcel, so a bean rebuilt from a Parcel holds null here, as it does in
     * userDto.
     */
    private DoctorDto doctorDto;

    private UserDto userDto;

    public int getFlag() {
        return flag;
    }

    public String wValue = "0";
    public int id;
    public double bmi;
    public String remarks;

    public long createTimeStamp;

    public long lastUpdateTimeStamp;
    public long time;

    public int flag; // 0：偏瘦 1：正常 2：超标

    /**
     * Inner, non-static class, so creating one needs an enclosing WeightBean; getNickName gives an
     * empty string for a null name.
     */
    public class DoctorDto{
        private String nickName;

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public class UserDto{
        private String nickName;

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }


    public WeightBean() {
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    /**
     * A flag of 0 maps to state1, 1 maps to state2, and any other value, negatives included, maps
     * to state3.
     */
    public int getStateRes(){
        int res = R.string.weight_scale_state1;
        if (flag == 0){
            res = R.string.weight_scale_state1;
        } else if (flag == 1){
            res = R.string.weight_scale_state2;
        } else {
            res = R.string.weight_scale_state3;
        }
        return res;
    }
    public int getState_(){
        int res = R.string.weight_scale_state1;
        if (flag == 0){
            res = R.string.weight_scale_state1_;
        } else if (flag == 1){
            res = R.string.weight_scale_state2_;
        } else {
            res = R.string.weight_scale_state3_;
        }
        return res;
    }

    public String getDateTime(){
        CustomTimeUtils calendar = CustomTimeUtils.getInstance(time);
        return BaseApp.getApp().getString(R.string.history_date_time,calendar.getMonth(),calendar.getDay(),calendar.getHourStr(),calendar.getMinuteStr());
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Recomputes flag from the new value: below 18.5 gives 0, the 18.5 to 23.9 band checked by
     * NumberUtil.inRange gives 1, and anything else gives 2. Writing the public bmi field directly
     * leaves flag unchanged.
     */
    public void setBmi(double bmi) {
        this.bmi = bmi;
        if (bmi < 18.5 ){
            //偏瘦
            flag = 0;
        } else if(NumberUtil.inRange(bmi,18.5,23.9)){
            //正常
            flag = 1;
        } else {
            //超标
            flag = 2;
        }
    }

    /**
     * Takes the weight string and the current member's height in centimetres. Example: wValue "70"
     * and height 175 give 1.75 squared = 3.0625 and bmi of about 22.86, which falls in the middle
     * band and sets flag 1. A wValue that is not a number makes parseFloat throw
     * NumberFormatException.
     */
    public WeightBean(String wValue) {
        this.wValue = wValue;
        float weight = Float.parseFloat(wValue);
        // 由于计算需要以米为单位,先要得到height(cm)/100,然后求其2次方
        double height = Math.pow(HealthDataInjector.getInstance().getCurrentMember().getHeight() / 100.0, 2);
        this.bmi = weight/height;
        // createTimeStamp is left at 0 here, so compareTo ranks all beans built this way as equal.
        this.time = System.currentTimeMillis();
        if (bmi < 18.5 ){
            //偏瘦
            flag = 0;
        } else if(NumberUtil.inRange(bmi,18.5,23.9)){
            //正常
            flag = 1;
        } else {
            //超标
            flag = 2;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field by field; a new field goes at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.wValue);
        dest.writeDouble(this.bmi);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.lastUpdateTimeStamp);
        dest.writeString(this.remarks);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
    }

    /**
     * Sorts in ascending order of createTimeStamp; equal stamps return 0.
     */
    @Override
    public int compareTo(@NonNull WeightBean o) {
        return this.createTimeStamp < o.createTimeStamp ? -1 : this.createTimeStamp > o.createTimeStamp ? 1 : 0;
    }

    protected WeightBean(Parcel in) {
        this.id = in.readInt();
        this.wValue = in.readString();
        this.bmi = in.readDouble();
        this.createTimeStamp = in.readLong();
        this.lastUpdateTimeStamp = in.readLong();
        this.remarks = in.readString();
        this.flag = in.readInt();
        this.time = in.readLong();
    }

    public static final Creator<WeightBean> CREATOR = new Creator<WeightBean>() {
        @Override
        public WeightBean createFromParcel(Parcel source) {
            return new WeightBean(source);
        }

        @Override
        public WeightBean[] newArray(int size) {
            return new WeightBean[size];
        }
    };
}
