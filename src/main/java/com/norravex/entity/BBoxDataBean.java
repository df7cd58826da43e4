/*
 * Represents one reading of type 1, 2 or 3, which the field comment names as blood sugar, uric
 * acid and cholesterol. The value is kept as a string, with flag 0 low, 1 normal and 2 high. The
 * type-and-value constructor and the setChol and setUrine(value, sex) setters parse the value and
 * set flag from thresholds; getStateRes and getState_ then map type and flag to string resources.
 * Objects sort by createTime through compareTo and cross Android Parcels field by field, but the
 * nested UserDto and DoctorDto are not written to the parcel.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.yuki.library.timeselector.utils.DateUtil;

public class BBoxDataBean implements Comparable<BBoxDataBean>, Parcelable {
    public int id;
    public String user_id;
    public int type;// 1 血糖，2 尿酸，3 胆固醇
    /**
     * Value fields start as "0", so the two value types a reading is not about still read as zero
     * rather than null.
     */
    public String sugar = "0";
    public String chol = "0";
    public String urine = "0";
    /**
     * 判断高中低
     */
    public int flag;//1正常，0，低，2，高
    public long createTime;// 取检测时间，用于排序
    public long lastUpdateTime;
    /**
     * userDto and doctorDto are absent from writeToParcel and the Parcel constructor, so they come
     * back null after a parcel round trip.
     */
    private UserDto userDto;
    private DoctorDto doctorDto;
    /**
     * The two-argument constructor sets time to the current clock, and getDateTime formats it;
     * createTime, not time, drives sorting.
     */
    public long time;

    /**
     * Type 1 stores sugar unparsed and leaves flag at its default 0; a type outside 1 to 3 changes
     * no value. For types 2 and 3, Float.parseFloat throws NumberFormatException on non-numeric
     * input, and the current member is looked up during construction.
     */
    public BBoxDataBean(String input, int type) {
        this.type = type;
        if (type == 1) {
            this.sugar = input;
        } else if (type == 2) {
            // Stores the float's text form, so input "300" is kept as "300.0".
            this.urine = String.valueOf(Float.parseFloat(input));
            int sex = HealthDataInjector.getInstance().getCurrentMember().getSex();
            float tempURINE = Float.parseFloat(input);
            // Sex 0 counts 89 to 357 as normal and any other sex 149 to 416, both ends inclusive.
            // For example, 360 gives flag 2 with sex 0 but flag 1 with sex 1.
            if (sex == 0) {
                if (tempURINE < 89) {
                    flag = 0;//低
                } else if (tempURINE > 357) {
                    flag = 2;//高
                } else {
                    flag = 1;//正常
                }
            } else {
                if (tempURINE < 149) {
                    flag = 0;//低
                } else if (tempURINE > 416) {
                    flag = 2;//高
                } else {
                    flag = 1;//正常
                }
            }
        } else if (type == 3) {
            this.chol = input;
            float tempCHOL = Float.parseFloat(input);
            // The member's getAge value goes through DateUtil.getAgeFromBirthTime to get years.
            // Above 14 the normal range is 2.9 up to but not including 6.0, otherwise 3.1 up to
            // 5.2. So 5.5 gives flag 1 at age 30 and flag 2 at age 10.
            int age = DateUtil.getAgeFromBirthTime(HealthDataInjector.getInstance().getCurrentMember().getAge());
            if (age > 14) {
                if (tempCHOL < 2.9) {
                    flag = 0;//低
                } else if (tempCHOL >= 6.0) {
                    flag = 2;//高
                } else {
                    flag = 1;//正常
                }
            } else {
                if (tempCHOL < 3.1) {
                    flag = 0;//低
                } else if (tempCHOL >= 5.2) {
                    flag = 2;//高
                } else {
                    flag = 1;//正常
                }
            }
        }
        this.time = System.currentTimeMillis();
    }

    /**
     * Always applies the over-14 thresholds, whatever the member's age, and forces type to 3. For
     * example, "6.0" gives flag 2 and "2.8" gives 0; non-numeric text throws
     * NumberFormatException.
     */
    public void setChol(String chol) {
        this.chol = chol;
        this.type = 3;
        double tempCHOL = Float.parseFloat(chol);
        if (tempCHOL < 2.9) {
            flag = 0;//低
        } else if (tempCHOL >= 6.0) {
            flag = 2;//高
        } else {
            flag = 1;//正常
        }
    }


    /**
     * Only replaces the value; type and flag keep their previous values, unlike the two-argument
     * overload.
     */
    public void setUrine(String urine) {
        this.urine = urine;
    }

    /**
     * Sex 1 is high from 356.9, any other sex from 297.4. Below that, flag is always 1, never 0.
     */
    public void setUrine(String urine, int sex) {
        this.urine = urine;
        // Forces type to 2 so getStateRes and getState_ pick the ua_ strings. Note that this
        // method branches on sex 1, while the constructor branches on sex 0.
        this.type = 2;
        float tempURINE = Float.parseFloat(urine);
        if ((sex == 1 && tempURINE >= 356.9) || (sex != 1 && tempURINE >= 297.4)) {
            flag = 2;//高
        } else {
            flag = 1;//正常
        }

    }

    public String getChol() {
        return chol == null ? "" : chol;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Treats time, not createTime, as milliseconds and fills the history_date_time string with
     * month, day, hour and minute. It relies on BaseApp.getApp() returning the application.
     */
    public String getDateTime() {
        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance(time);
        String format = BaseApp.getApp().getString(R.string.history_date_time, timeUtils.getMonth(), timeUtils.getDay(), timeUtils.getHourStr(), timeUtils.getMinuteStr());
        return format;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * For type 2 or 3, flag 0 maps to the low string, 1 to the normal string and any other value
     * to the high string. Type 1 or any other type returns 0, which is never a valid resource id,
     * so callers must check before using the result.
     */
    public int getStateRes() {
        if (this.type == 2) {
            int resId = R.string.ua_normal;
            if (flag == 1) {
                resId = R.string.ua_normal;
            } else if (flag == 0) {
                resId = R.string.ua_low;
            } else {
                resId = R.string.ua_height;
            }
            return resId;
        }
        if (this.type == 3) {
            int normal = R.string.hdl_normal;
            if (flag == 0) {
                normal = R.string.hdl_low;
            } else if (flag == 1) {
                normal = R.string.hdl_normal;
            } else {
                normal = R.string.hdl_height;
            }
            return normal;
        }
        return 0;
    }

    /**
     * Same mapping as getStateRes but onto the underscore-suffixed resource variants, again
     * returning 0 for types other than 2 and 3.
     */
    public int getState_() {
        if (this.type == 2) {
            int resId = R.string.ua_normal_;
            if (flag == 1) {
                resId = R.string.ua_normal_;
            } else if (flag == 0) {
                resId = R.string.ua_low_;
            } else {
                resId = R.string.ua_height_;
            }
            return resId;
        }
        if (this.type == 3) {
            int normal = R.string.hdl_normal_;
            if (flag == 1) {
                normal = R.string.hdl_normal_;
            } else if (flag == 0) {
                normal = R.string.hdl_low_;
            } else {
                normal = R.string.hdl_height_;
            }
            return normal;
        }
        return 0;
    }

    public String getSugar() {
        return sugar == null ? "" : sugar;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUrine() {
        return urine == null ? "" : urine;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    @Override
    public int compareTo(@NonNull BBoxDataBean bBoxDataBean) {
        if (this.createTime < bBoxDataBean.createTime) {
            return -1;
        } else if (this.createTime > bBoxDataBean.createTime) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Non-static inner classes, so each instance needs an enclosing BBoxDataBean; getNickName
     * returns "" when unset.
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

    public BBoxDataBean() {
        super();
    }

    /**
     * Mirrors writeToParcel step for step. Any new parcelled field must be added at the same
     * position in both methods.
     */
    protected BBoxDataBean(Parcel in) {
        id = in.readInt();
        user_id = in.readString();
        type = in.readInt();
        sugar = in.readString();
        chol = in.readString();
        urine = in.readString();
        createTime = in.readLong();
        lastUpdateTime = in.readLong();
        flag = in.readInt();
        time = in.readLong();
    }

    public static final Creator<BBoxDataBean> CREATOR = new Creator<BBoxDataBean>() {
        @Override
        public BBoxDataBean createFromParcel(Parcel in) {
            return new BBoxDataBean(in);
        }

        @Override
        public BBoxDataBean[] newArray(int size) {
            return new BBoxDataBean[size];
        }
    };

    public static Creator<BBoxDataBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(user_id);
        dest.writeInt(type);
        dest.writeString(sugar);
        dest.writeString(chol);
        dest.writeString(urine);
        dest.writeLong(createTime);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(flag);
        dest.writeLong(time);
    }
}
