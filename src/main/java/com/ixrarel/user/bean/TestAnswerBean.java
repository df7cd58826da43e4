/*
 * Response listing fetal heart interpretation results: code plus a list of ObjectBean records.
 * Each record mixes two kinds of fields: values from the response, such as member, service name,
 * send time, chart URLs, gestational age, duration and monitor time, which have only getters; and
 * fields with setters that can change after loading, such as the on flag, a Listener.TimeData
 * array, a local MP3 File, a time counter, timeOn text and the gongsuo, taixin and shou values.
 */
package com.ixrarel.user.bean;

import com.ixrarel.user.business.home.fetalheartrate.util.Listener;
import java.io.File;
import java.util.List;

/**
 * 胎心解读结果
 */
public class TestAnswerBean {
    private String code;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

/**
 * sendTime, gestationalAge, duration and monitorTime are longs passed on as given; absent ones
 * read 0.
 */
public static class ObjectBean {
    private int sex;
    private String memberName;
    private String serviceName;
    private long sendTime;
    private String heartRateUrl;
    private String contractionsUrl;
    /**
     * Starts false; only setOn changes it.
     */
    private boolean on;
    private Listener.TimeData[] data2;
    /**
     * JSON has no file type, so this starts null and is set only through setFileMp3.
     */
    private File fileMp3;
    private int time;
    private long gestationalAge;
    private long duration;
    private long monitorTime;
    private int gongsuo;
    private int taixin;
    private String timeOn;
    private int shou;

    public int getSex() {
        return sex;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getHeartRateUrl() {
        return heartRateUrl;
    }

    public String getContractionsUrl() {
        return contractionsUrl;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public Listener.TimeData[] getData2() {
        return data2;
    }

    public void setData2(Listener.TimeData[] data2) {
        this.data2 = data2;
    }

    public File getFileMp3() {
        return fileMp3;
    }

    public void setFileMp3(File fileMp3) {
        this.fileMp3 = fileMp3;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getGestationalAge() {
        return gestationalAge;
    }

    public long getDuration() {
        return duration;
    }

    public long getMonitorTime() {
        return monitorTime;
    }

    public int getGongsuo() {
        return gongsuo;
    }

    public void setGongsuo(int gongsuo) {
        this.gongsuo = gongsuo;
    }

    public int getTaixin() {
        return taixin;
    }

    public void setTaixin(int taixin) {
        this.taixin = taixin;
    }

    public String getTimeOn() {
        return timeOn;
    }

    public void setTimeOn(String timeOn) {
        this.timeOn = timeOn;
    }

    public int getShou() {
        return shou;
    }

    public void setShou(int shou) {
        this.shou = shou;
    }
}
}
