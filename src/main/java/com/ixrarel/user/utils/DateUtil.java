/*
 * Converts between date strings and millisecond timestamps using a new SimpleDateFormat on each
 * call, with the default time zone and the Chinese locale.
 */
package com.ixrarel.user.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳转换
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按 pattern 把日期字符串转成毫秒时间戳，解析失败返回 0
     */
    public static long dateStr2Long(String date, String pattern) {
        try {
            // A new formatter per call is needed because SimpleDateFormat is not thread-safe.
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException | NullPointerException e) {
            // 0 covers both unparsable text and a null date or pattern, so callers cannot tell a
            // failure from the epoch itself.
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的日期字符串转毫秒时间戳
     */
    public static long dateStr2Long(String date) {
        return dateStr2Long(date, DEFAULT_PATTERN);
    }

    /**
     * 毫秒时间戳按 pattern 转成字符串
     */
    public static String dateLong2Str(long time, String pattern) {
        // An invalid pattern throws IllegalArgumentException, both here and in the parse method,
        // since neither catches it.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String format(String pattern) {
        return dateLong2Str(System.currentTimeMillis(), pattern);
    }
}
