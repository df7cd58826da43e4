/*
 * Holds three strings set together by the constructor and replaceable through setters; nothing is
 * derived or checked.
 */
package com.ixrarel.user.bean;

public class YunDataBean {
    private String yunchan;
    private String yunweek;
    /**
     * Capitalised name, so the constructor and setSn assign it without this.
     */
    private String Sn;

    public YunDataBean(String yunchan, String yunweek, String sn) {
        this.yunchan = yunchan;
        this.yunweek = yunweek;
        Sn = sn;
    }

    public String getSn() {
        return Sn;
    }

    public String getYunchan() {
        return yunchan;
    }

    public String getYunweek() {
        return yunweek;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public void setYunchan(String yunchan) {
        this.yunchan = yunchan;
    }

    public void setYunweek(String yunweek) {
        this.yunweek = yunweek;
    }
}
