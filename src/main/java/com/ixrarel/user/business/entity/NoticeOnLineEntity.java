/*
 * Plain holder for a count, a current-day string, an id and a real-time string, with no
 * parcelling. Each String getter returns an empty string in place of null, and count is a
 * primitive int that stays 0 when it is never set.
 */
package com.ixrarel.user.business.entity;

public class NoticeOnLineEntity {

    private int count;
    private String currendDay;
    private String id;
    private String realTime;

    public int getCount() {
        return count;
    }

    public String getCurrendDay() {
        return currendDay == null ? "" : currendDay;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getRealTime() {
        return realTime == null ? "" : realTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrendDay(String currendDay) {
        this.currendDay = currendDay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }
}
