/*
 * Plain holder for one selectable day in the time picker, filled through the constructor and
 * exposed as public mutable fields.
 */
package com.ixrarel.user.view.timePicker;

import java.util.List;

/**
 * 时间选择器的一天：日期、显示文字（今天/明天/周几）、可选的时间点、当天是否出诊
 */
public class DateDescBean {
    public String date;
    public String desc;
    public List<String> times;
    /**
     * Boxed, so it may be null.
     */
    public Boolean isOR;

    public DateDescBean(String date, String desc, List<String> times, Boolean isOR) {
        this.date = date;
        this.desc = desc;
        this.times = times;
        this.isOR = isOR;
    }
}
