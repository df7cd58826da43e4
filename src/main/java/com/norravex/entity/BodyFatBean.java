/*
 * Holds one body-composition result as strings, plus an update time, and passes it between Android
 * components as a Parcel. String getters return "" in place of null, and getDateTime formats a
 * value given in seconds. The nested UserDto and DoctorDto exist only in memory, because
 * writeToParcel and the Parcel constructor skip them. compareTo treats every pair as equal, so a
 * stable sort leaves the input order unchanged.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norravex.R;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;

public class BodyFatBean implements Comparable<BodyFatBean>, Parcelable {
    public String height;// 身高
    public String weight;// 体重
    public String age;// 年龄
    public String sex;// 性别
    public String fatContent;// 脂肪量
    public String bmi;// BMI，检测体重的比较值
    public String basalMetabolism;// 基础代谢
    public String fatIndex;// 脂肪指数
    public String shapeJudge;// 体型判断
    public String remarks;// 体型的评语
    public long lastUpdateTime;// 体脂仪数据的更新时间

    /**
     * Eleven reads in exactly the order writeToParcel writes them; userDto and doctorDto stay
     * null.
     */
    protected BodyFatBean(Parcel in) {
        height = in.readString();
        weight = in.readString();
        age = in.readString();
        sex = in.readString();
        fatContent = in.readString();
        bmi = in.readString();
        basalMetabolism = in.readString();
        fatIndex = in.readString();
        shapeJudge = in.readString();
        remarks = in.readString();
        lastUpdateTime = in.readLong();
    }

    public static final Creator<BodyFatBean> CREATOR = new Creator<BodyFatBean>() {
        @Override
        public BodyFatBean createFromParcel(Parcel in) {
            return new BodyFatBean(in);
        }

        @Override
        public BodyFatBean[] newArray(int size) {
            return new BodyFatBean[size];
        }
    };

    public static Creator<BodyFatBean> getCREATOR() {
        return CREATOR;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public String getBasalMetabolism() {
        return basalMetabolism == null ? "" : basalMetabolism;
    }

    public String getBmi() {
        return bmi == null ? "" : bmi;
    }

    /**
     * Takes seconds and multiplies by 1000L before formatting, so 1000 becomes 1,000,000 ms.
     * Unboxing a null argument throws NullPointerException.
     */
    public String getDateTime(@NonNull Long seconds) {
        CustomTimeUtils timeUtils = CustomTimeUtils.getInstance(seconds * 1000L);
        String format = BaseApp.getApp().getString(R.string.history_date_time, timeUtils.getMonth(), timeUtils.getDay(), timeUtils.getHourStr(), timeUtils.getMinuteStr());
        return format;
    }

    public DoctorDto getDoctorDto() {
        return doctorDto;
    }

    public String getFatContent() {
        return fatContent == null ? "" : fatContent;
    }

    public String getFatIndex() {
        return fatIndex == null ? "" : fatIndex;
    }

    public String getHeight() {
        return height == null ? "" : height;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getShapeJudge() {
        return shapeJudge == null ? "" : shapeJudge;
    }

    /**
     * getTime and setTime read and write lastUpdateTime; this class has no separate time field.
     */
    public long getTime() {
        return lastUpdateTime;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public String getWeight() {
        return weight == null ? "" : weight;
    }

    /**
     * Inner classes that carry only a nickname; getNickName returns "" when none is set.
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

    /**
     * Not parcelled, so both are lost on a Parcel round trip.
     */
    private UserDto userDto;
    private DoctorDto doctorDto;

    public BodyFatBean() {
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBasalMetabolism(String basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setDoctorDto(DoctorDto doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setFatContent(String fatContent) {
        this.fatContent = fatContent;
    }

    public void setFatIndex(String fatIndex) {
        this.fatIndex = fatIndex;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShapeJudge(String shapeJudge) {
        this.shapeJudge = shapeJudge;
    }

    public void setTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // "null"; lastUpdateTime and the nested objects are left out.
        return "BodyFatBean{" +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", fatContent='" + fatContent + '\'' +
                ", bmi='" + bmi + '\'' +
                ", basalMetabolism='" + basalMetabolism + '\'' +
                ", fatIndex='" + fatIndex + '\'' +
                ", shapeJudge='" + shapeJudge + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull BodyFatBean o) {
        // Every pair compares equal, so sorting a list of these never reorders it by any field.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, with lastUpdateTime last as a long.
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(fatContent);
        dest.writeString(bmi);
        dest.writeString(basalMetabolism);
        dest.writeString(fatIndex);
        dest.writeString(shapeJudge);
        dest.writeString(remarks);
        dest.writeLong(lastUpdateTime);
    }
}
