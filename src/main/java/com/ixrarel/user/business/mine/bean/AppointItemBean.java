/*
 * Mutable record of one appointment entry: a time string and an int status, both settable.
 */
package com.ixrarel.user.business.mine.bean;

/**
 * 预约记录里的一条：日期和时段，以及预约状态
 */
public class AppointItemBean {
    private String time;
    /**
     * Plain int that reads 0 until setStatus is called; nothing here checks its value.
     */
    private int status;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
