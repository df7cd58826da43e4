/*
 * Holds one record with its name, report text, exam date, list of URLs, timestamps and linked user
 * and doctor beans, and moves it between Android components as a Parcelable. The exam date is a
 * "yyyy.MM.dd" string; getTime parses it into epoch milliseconds and setTime formats it from them,
 * both in the default locale and time zone. Getters turn null strings and a null URL list into
 * empty values. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.norravex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.norravex.kits.utils.CustomTextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoBean implements Parcelable {
    public int id;//	数字	主键
    public String name;
    public String reportContent;//	字符串	报告内容
    public String examTime;//	字符串	检查日期
    public List<String> urls;
    public long createTime;
    public long lastUpdateTime;
    public UserInfoBean userDto;
    public DoctorEntity doctorDto;
    /**
     * Separate from createTime: each has its own getter and setter, and both are parcelled
     * independently.
     */
    private long create_time;

    public long getCreateTime() {
        return createTime;
    }

    public long getCreate_time() {
        return create_time;
    }

    public DoctorEntity getDoctorDto() {
        return doctorDto;
    }

    public String getExamTime() {
        return examTime == null ? "" : examTime;
    }

    public int getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getReportContent() {
        return reportContent == null ? "" : reportContent;
    }

    /**
     * A null list returns a new empty ArrayList that is not stored, so adding to it leaves urls
     * null.
     */
    public List<String> getUrls() {
        return urls == null ? new ArrayList<>() : urls;
    }

    public UserInfoBean getUserDto() {
        return userDto;
    }

    /**
     * Returns midnight of examTime's day in the default time zone. A blank or unparsable value
     * falls back to the current time, so the result never signals a missing date.
     */
    public long getTime() {
        if (!CustomTextUtils.isBlank(examTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            try {
                Date date = sdf.parse(examTime);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return System.currentTimeMillis();
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDoctorDto(DoctorEntity doctorDto) {
        this.doctorDto = doctorDto;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    /**
     * Keeps only the day: the time of day in the given millis is dropped, so a later getTime
     * returns that day's midnight, not the value passed in.
     */
    public void setTime(long examTime) {
        Date date = new Date(examTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        this.examTime = format.format(date);
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUserDto(UserInfoBean userDto) {
        this.userDto = userDto;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.reportContent);
        dest.writeString(this.examTime);
        dest.writeStringList(this.urls);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastUpdateTime);
        dest.writeParcelable(this.userDto, flags);
        dest.writeParcelable(this.doctorDto, flags);
        dest.writeLong(this.create_time);
    }

    public VideoBean() {
    }

    /**
     * Reads in writeToParcel's order; userDto and doctorDto are rebuilt through their own
     * Parcelable support, and null stays null.
     */
    protected VideoBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.reportContent = in.readString();
        this.examTime = in.readString();
        this.urls = in.createStringArrayList();
        this.createTime = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.userDto = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.doctorDto = in.readParcelable(DoctorEntity.class.getClassLoader());
        this.create_time = in.readLong();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
