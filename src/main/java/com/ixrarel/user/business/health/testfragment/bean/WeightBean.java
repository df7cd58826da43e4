/*
 * Holds one weight reading, derives a BMI from it, and keeps a three-way category flag. It also
 * turns that flag and the reading time into display strings. The String constructor computes the
 * BMI from the weight and the current member's height in centimetres, while setBmi takes a BMI
 * already known and re-derives the flag. Instances sort by createTimeStamp. Parceling carries the
 * eight scalar fields in a fixed order, but not the user and doctor holders, so those are null
 * after a round trip.
 */
package com.ixrarel.user.business.health.testfragment.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.uitls.NumberUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.HealthDataInjector;

public class WeightBean implements Comparable<WeightBean>, Parcelable {
    public int id;
    public String wValue = "0";
    public double bmi;
    public long createTimeStamp;
    public long lastUpdateTimeStamp;
    public String remarks;
    public int flag;
    public long time;
    private UserDto userDto;
    private DoctorDto doctorDto;
    public WeightBean(){

    }

    /**
     * Formats `time`, not `createTimeStamp`, through a string resource that takes month, day, hour
     * and minute.
     */
    public String getDateTime(){
        CustomTimeUtils customTimeUtils=CustomTimeUtils.getInstance(time);
        return BaseApp.getApp().getString(R.string.history_date_time,customTimeUtils.getMonth(),customTimeUtils.getDay(),customTimeUtils.getHourStr(),customTimeUtils.getMinuteStr());
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Flag 0 maps to state1 and 1 to state2; 2 or any other value falls through to state3.
     */
    public int getStateRes() {
        if (flag==0)return R.string.weight_scale_state1;
        else if (flag==1)return R.string.weight_scale_state2;
        else return R.string.weight_scale_state3;
    }
    /**
     * Same flag-to-category mapping as getStateRes, but into the alternate set of strings.
     */
    public int getState_() {
        if (flag==0)return R.string.weight_scale_state1_;
        else if (flag==1)return R.string.weight_scale_state2_;
        else return R.string.weight_scale_state3_;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    /**
     * The flag follows the new BMI: 17 gives 0, 22 gives 1, and 26 falls past the range given to
     * inRange and gives 2.
     */
    public void setBmi(double bmi) {
        this.bmi = bmi;
        if (bmi < 18.5) {//偏瘦
            flag = 0;
        } else if (NumberUtil.inRange(bmi,18.5,23.9)) {//正常
            flag = 1;
        } else {
            flag = 2;
        }
    }



    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing WeightBean instance. getNickName
     * turns a null name into "".
     */
    public class UserDto{
        private String nickName;

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public class DoctorDto{
        private String nickName;

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, or every later field is read
        // into the wrong slot.
        dest.writeInt(this.id);
        dest.writeString(this.wValue);
        dest.writeDouble(this.bmi);
        dest.writeLong(this.createTimeStamp);
        dest.writeLong(this.lastUpdateTimeStamp);
        dest.writeString(this.remarks);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
    }

    @Override
    public int compareTo(@NonNull WeightBean o) {
        // Orders ascending by createTimeStamp. It uses explicit comparisons so that a large gap
        // between two longs cannot overflow an int result.
        if (createTimeStamp<o.createTimeStamp)return -1;
        else if (createTimeStamp>o.createTimeStamp)return 1;
        else return 0;
    }

    /**
     * `w` must parse as a float, otherwise parseFloat throws. Example: 170 cm gives 1.7 squared =
     * 2.89, and 65 / 2.89 ≈ 22.49, which gives flag 1. A height of 0 makes the square 0, so the
     * BMI defaults to 20, the middle category. createTimeStamp is left at 0.
     */
    public WeightBean(String w){
        wValue = w;
        float weight=Float.parseFloat(w);
        double height= Math.pow(HealthDataInjector.getInstance().getCurrentMember().getHeight() / 100f,2);
        if (height>0) bmi=weight/height;
        else bmi=20d;
        this.time=System.currentTimeMillis();
        // These thresholds repeat setBmi's and must be kept in step with them.
        if (bmi < 18.5) {//偏瘦
            flag = 0;
        } else if (NumberUtil.inRange(bmi,18.5,23.9)) {//正常
            flag = 1;
        } else {
            flag = 2;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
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
