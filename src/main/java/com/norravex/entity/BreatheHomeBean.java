/*
 * Represents one breath-test result for display: PEF, FEV1 and FVC as strings, a status flag,
 * timestamps, an owner id, and nested doctor and user nickname holders. Both value constructors
 * stamp the current time and sort the result into flag 0 to 3 from PEF and the FEV1/FVC ratio.
 * getState_ computes a simpler normal/abnormal flag on demand while flag is still -1. getStateRes
 * and getState_ turn the flag into a string resource id. The object is Parcelable, but the parcel
 * carries only the scalar fields, and it orders itself against BBoxDataBean by createTime.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;

public class BreatheHomeBean implements Comparable<BBoxDataBean>, Parcelable {

    /**
     * flag -1 means not yet classified; 0 is normal, and 1 to 3 are the categories the
     * constructors assign.
     */
    public int id, flag = -1;

    public String user_id;

    /**
     * time is in milliseconds: it is set from System.currentTimeMillis() and passed unchanged to
     * CustomTimeUtils in getDateTime.
     */
    public long createTime, lastUpdateTime, time;

    /**
     * The "1" defaults let the parsing getters work on a bean nobody has filled: the ratio then
     * comes out as 100.
     */
    public String fvc = "1", fev1 = "1", pef = "1";

    private DoctorDto doctorDto;
    private UserDto userDto;

    public BreatheHomeBean() {
    }

    public String getDateTime() {
        // There is no scaling here, unlike BreathHomeDataFromBean.getDateTime, because this time
        // is already in milliseconds.
        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance(time);
        return BaseApp.getApp().getString(R.string.history_date_time, timeUtils.getMonth(),
                timeUtils.getDay(), timeUtils.getHourStr(), timeUtils.getMinuteStr());
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public float getFev1P() {
        // Scales FEV1 by 100, so "0.85" gives 85. It throws NumberFormatException for non-numeric
        // text.
        return Float.parseFloat(fev1) * 100;
    }

    public float getFev1_fvc() {
        // FEV1 as a percentage of FVC: fev1 "2.4" and fvc "3.0" give 80. An fvc of "0" gives
        // Infinity under float division, or NaN if fev1 is also zero.
        return Float.parseFloat(fev1) * 100 / Float.parseFloat(fvc);
    }

    public int getFlag() {
        return flag;
    }

    public float getPefP() {
        // PEF is returned as stored, without scaling, and is compared against 80 directly.
        return Float.parseFloat(pef);
    }

    public int getStateRes() {
        // Flags 1 and 2 share one message; 3 and an unclassified -1 both fall through to
        // breathe_error3.
        if (flag == 0) {
            return R.string.breathe_home_normal;
        } else if (flag == 1) {
            return R.string.breathe_error2;
        } else if (flag == 2) {
            return R.string.breathe_error2;
        } else {
            return R.string.breathe_error3;
        }
    }

    public int getState_(int i) {
        // Classifies only when neither a constructor nor the parcel has set flag, then stores the
        // result so later calls skip the checks. Normal needs PEF ≥ 80, FEV1×100 ≥ 80, and either
        // a ratio above 70 or a raw FEV1 ≥ 80. For example, pef "90", fev1 "0.85", fvc "1.0" give
        // 85 and a ratio of 85, so flag becomes 0.
        if (flag == -1) {
            if (getPefP() >= 80 && getFev1P() >= 80 && (getFev1_fvc() > 70 || (Float.parseFloat(fev1) >= 80))) {
                flag = 0;
            } else {
                flag = 1;
            }
        }

        // Any non-zero flag, including the constructors' 1, 2 and 3, maps to the single error
        // message.
        if (flag == 0) {
            return R.string.breathe_home_normal_;
        } else {
            return R.string.breathe_error_;
        }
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
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is id, fvc, fev1, pef, user_id, createTime, lastUpdateTime, flag, time.
        // doctorDto and userDto are not written, so a copy rebuilt from a parcel has both null.
        dest.writeInt(this.id);
        dest.writeString(this.fvc);
        dest.writeString(this.fev1);
        dest.writeString(this.pef);
        dest.writeString(this.user_id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeInt(this.flag);
        dest.writeLong(this.time);
    }

    /**
     * Sorts ascending by createTime, against a BBoxDataBean rather than another BreatheHomeBean;
     * equal times return 0.
     */
    @Override
    public int compareTo(@NonNull BBoxDataBean another) {
        if (this.createTime < another.createTime) {
            return -1;
        } else if (this.createTime > another.createTime) {
            return 1;
        } else {
            return 0;
        }
    }

    public BreatheHomeBean(BreathHomeDataFromBean breathHomeDataFromBean) {
        // Copies the three values from the device record. If any of them is null or non-numeric,
        // Float.parseFloat throws during the classification below.
        fev1 = breathHomeDataFromBean.getFev1Value();
        pef = breathHomeDataFromBean.getPefValue();
        fvc = breathHomeDataFromBean.getFvcValue();
        time = System.currentTimeMillis();
        // Uses PEF ≥ 80 and a ratio above or below 70. For example, pef "75", fev1 "2", fvc "2.5"
        // give a ratio of 80 and flag 1; pef "90", fev1 "1.2", fvc "2" give 60 and flag 2. A ratio
        // of exactly 70 matches no branch, so flag stays -1.
        if (Float.parseFloat(pef) >= 80 && getFev1_fvc() > 70) {
            flag = 0;
        } else if (Float.parseFloat(pef) < 80 && getFev1_fvc() > 70) {
            flag = 1;
        } else if (Float.parseFloat(pef) >= 80 && getFev1_fvc() < 70) {
            flag = 2;
        } else if (Float.parseFloat(pef) < 80 && getFev1_fvc() < 70) {
            flag = 3;
        }
    }
    /**
     * The argument order is pef, fev1, fvc. Classification matches the other constructor,
     * including leaving flag at -1 for a ratio of exactly 70.
     */
    public BreatheHomeBean(String pef,  String fev1,String fvc) {
        this.fev1 = fev1;
        this.pef = pef;
        this.fvc = fvc;
        time = System.currentTimeMillis();
        if (Float.parseFloat(this.pef) >= 80 && getFev1_fvc() > 70) {
            flag = 0;
        } else if (Float.parseFloat(this.pef) < 80 && getFev1_fvc() > 70) {
            flag = 1;
        } else if (Float.parseFloat(this.pef) >= 80 && getFev1_fvc() < 70) {
            flag = 2;
        } else if (Float.parseFloat(this.pef) < 80 && getFev1_fvc() < 70) {
            flag = 3;
        }
    }

    /**
     * Reads in the order writeToParcel wrote; the nested DTOs stay null.
     */
    protected BreatheHomeBean(Parcel in) {
        this.id = in.readInt();
        this.fvc = in.readString();
        this.fev1 = in.readString();
        this.pef = in.readString();
        this.user_id = in.readString();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.flag = in.readInt();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<BreatheHomeBean> CREATOR = new Parcelable.Creator<BreatheHomeBean>() {
        @Override
        public BreatheHomeBean createFromParcel(Parcel source) {
            return new BreatheHomeBean(source);
        }

        @Override
        public BreatheHomeBean[] newArray(int size) {
            return new BreatheHomeBean[size];
        }
    };

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * BreatheHomeBean. getNickName returns "" instead of null.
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

    /**
     * Same shape as DoctorDto and likewise tied to an enclosing bean.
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
}
