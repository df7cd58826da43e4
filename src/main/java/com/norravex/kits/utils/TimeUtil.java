/*
 * Turns timestamps into fixed-pattern date strings, relative phrases such as "3分钟前" (3 minutes
 * ago), countdown clocks and ages. Each call builds its own formatter, using Locale.CHINA and the
 * default time zone. getAge parses the date and then uses CustomTimeUtils.getAge for the year
 * arithmetic.
 */
package com.norravex.kits.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数为毫秒时间戳（formaterTime、getMatchHourTime为秒）
 */
public class TimeUtil {

    private static String format(long milli, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milli));
    }

    public static String milliToDateOne(long milli) {
        return format(milli, "yyyy-MM-dd");
    }

    public static String milliToDateFour(long milli) {
        // Same pattern as milliToDateOne.
        return format(milli, "yyyy-MM-dd");
    }

    public static String milliToDateFour(long milli, String pattern) {
        return format(milli, pattern);
    }

    public static String milliToDateFive(long milli) {
        return format(milli, "yyyy-MM-dd HH:mm");
    }

    public static String milliToDateEleven(long milli) {
        return format(milli, "yyyy-MM-dd HH:mm:ss");
    }

    public static String milliToDateEleven2(long milli) {
        return format(milli, "yyyyMMddHHmmss");
    }

    public static String getDateCNDayYear(long milli) {
        return format(milli, "yyyy年MM月dd日");
    }

    /**
     * 秒时间戳
     */
    public static String formaterTime(long second) {
        // The input is in seconds, so it is multiplied by 1000 first.
        return format(second * 1000, "yyyy-MM-dd HH:mm");
    }

    /**
     * 剩余秒数转"HH:mm:ss"，负数为"00:00:00"
     */
    public static String getMatchHourTime(long second) {
        if (second < 0) {
            second = 0;
        }
        // Hours are not capped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 距今的描述：刚刚、x分钟前、x小时前、x天前，超过30天为日期
     */
    public static String getConvertTime(long milli) {
        // The difference is in whole seconds. A time in the future gives a negative value and
        // lands in "刚刚" (just now).
        long diff = (System.currentTimeMillis() - milli) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            // Example: 7200 seconds ago is 2 hours, which gives "2小时前" (2 hours ago).
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600L) {
            return diff / (24 * 3600) + "天前";
        }
        return milliToDateOne(milli);
    }

    /**
     * 生日"yyyy-MM-dd"到今天的周岁，解析不了为0
     */
    public static int getAge(String birthday) {
        if (CustomTextUtils.isBlank(birthday)) {
            return 0;
        }
        try {
            // Parsing is lenient and may stop before the end of the text, so "2000-01-15 08:00"
            // also parses as that date.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return CustomTimeUtils.getAge(calendar);
        } catch (ParseException e) {
            return 0;
        }
    }

    public static Date getDateBefore(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add rolls over months and years: one day before March 1 is the last day of February. A
        // negative day moves forward.
        calendar.add(Calendar.DATE, -day);
        return calendar.getTime();
    }
}
