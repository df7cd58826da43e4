/*
 * Wraps one mutable Calendar, built from the current time, a timestamp, a date string or year,
 * month and day. It reads the fields back as numbers or as fixed-pattern strings. Month values at
 * the public getters and factory are 1-based, while set passes Calendar fields through unchanged.
 * The zero padding comes from CustomTextUtils, and TimeUtil.getAge uses the static getAge here.
 */
package com.norravex.kits.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具，包装一个Calendar，月份从1开始
 */
public class CustomTimeUtils {

    /**
     * The same Calendar is returned by getCalendar, so changes made through it show up in every
     * getter.
     */
    private final Calendar calendar;

    private CustomTimeUtils(Calendar calendar) {
        this.calendar = calendar;
    }

    public static CustomTimeUtils getInstance() {
        return new CustomTimeUtils(Calendar.getInstance());
    }

    public static CustomTimeUtils getInstance(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return new CustomTimeUtils(calendar);
    }

    /**
     * 解析"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"或"yyyy-MM-dd"，解析不了时为当前时间
     */
    public static CustomTimeUtils getInstance(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!CustomTextUtils.isBlank(date)) {
            // Longer patterns come first because DateFormat.parse can stop before the end of the
            // text. "yyyy-MM-dd" would accept "2020-01-02 10:30" and drop the time.
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()));
                    break;
                } catch (ParseException ignored) {
                }
            }
        }
        return new CustomTimeUtils(calendar);
    }

    /**
     * @param month 从1开始
     */
    public static CustomTimeUtils getInstance(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight of that day rather than
        // today's clock time.
        calendar.clear();
        // The 1-based month is shifted to Calendar's 0-based one: month 1 becomes JANUARY (0).
        calendar.set(year, month - 1, day);
        return new CustomTimeUtils(calendar);
    }

    /**
     * 到今天的周岁
     */
    public static int getAge(Calendar birthday) {
        Calendar now = Calendar.getInstance();
        // The year difference is cut by one if this year's birthday is still ahead. Example: born
        // 2000-01-15 and now 2024-01-10 gives 24, and since the same month has day 10 < 15, the
        // result is 23.
        int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * The field and value go straight to Calendar, so MONTH here is 0-based, unlike getMonth.
     */
    public void set(int field, int value) {
        calendar.set(field, value);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar months are 0-based, so +1 turns JANUARY (0) into 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    public String getHourStr() {
        // Padded to two digits, e.g. hour 9 is "09".
        return CustomTextUtils.addPrefixZero(getHour());
    }

    public String getMinuteStr() {
        return CustomTextUtils.addPrefixZero(getMinute());
    }

    public String getYYYYMM() {
        return format("yyyy-MM");
    }

    public String getYYYYMMDD() {
        return format("yyyy-MM-dd");
    }

    public String getTimestampMinutes() {
        return format("yyyy-MM-dd HH:mm");
    }

    public String getTimestampSecond() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public String getTimestampStr() {
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * A new formatter is made on each call, using Locale.CHINA and the default time zone.
     */
    private String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
