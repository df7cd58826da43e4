/*
 * Formats millisecond timestamps into fixed date and time patterns, and parses the yyyy年MM月dd日
 * text made by getCurrentDate back into a timestamp. SimpleDateFormat applies the device's default
 * time zone throughout.
 */
package com.ixrarel.user.utils.lx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static date helpers; each call creates and uses its own local SimpleDateFormat.
 */
public class DateUtilsLx {

    /**
     * 获取系统当前时间
     *
     * @return 当前日期字符串
     */
    public static String getCurrentDate() {

        Date d = new Date();
        // Uses the same pattern as getStringToDate, so this output parses back to midnight of
        // today.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param time 毫秒时间戳
     * @return 日期字符串
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
    public static String getDateToString2(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        return sf.format(d);
    }
    public static String getDateToStringHour(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param time 毫秒时间戳
     * @return 日期字符串
     */
    public static String getDateToStringHourM(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }
    public static String getDateToStringM(long time) {
        Date d = new Date(time);
        // Prints only the minute and second fields of the clock time. In a zone offset by whole
        // hours, 125000 ms shows "02:05", and anything from one hour up wraps around.
        SimpleDateFormat sf = new SimpleDateFormat("mm:ss");
        return sf.format(d);
    }

    public static String getHourM(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        return sf.format(d);
    }
    /**
     * 日期格式字符串转换成时间戳
     *
     * @param date_str 字符串日期
     * @return 毫秒时间戳
     */
    public static long getStringToDate(String date_str) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = new Date();
        try {
            // If parsing fails, d keeps the new Date() made above, so the method returns the
            // current time instead of throwing.
            d = sf.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
}
