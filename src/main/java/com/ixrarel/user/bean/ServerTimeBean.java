/*
 * One weekday of a doctor's schedule: the day number, whether the doctor works, and the servTimes
 * text for that day.
 */
package com.ixrarel.user.bean;

/**
 * 医生出诊时间，workTime 1~7 为周一到周日
 */
public class ServerTimeBean {
    private int workTime;
    /**
     * 1 为出诊
     */
    private int isOR;
    private String servTimes;

    public int getWorkTime() {
        return workTime;
    }

    public int getIsOR() {
        return isOR;
    }

    public String getServTimes() {
        return servTimes;
    }
}
