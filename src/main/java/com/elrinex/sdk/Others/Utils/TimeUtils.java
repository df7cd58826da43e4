/*
 * Date and time helpers built on Calendar and SimpleDateFormat in the default time zone and
 * locale. They convert millisecond timestamps to formatted strings and back, derive an age from a
 * birth timestamp and a birth date from an age, and find the first and last day of a month as
 * "yyyy-MM-dd". Each call creates its own formatter, so no formatter is shared between calls.
 */
package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.Others.Utils.Logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

    public static final long ONE_MILLISECOND = 1;

    public static final String BP_NETWORK_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss sss";

    public static final long ONE_SECOND = 1000;

    /**
     * Durations in milliseconds are built by multiplication: ONE_DAY = 1000 * 60 * 60 * 24 =
     * 86,400,000.
     */
    public static final long ONE_MINUTE = ONE_SECOND * 60;

    public static final long ONE_HORE = ONE_MINUTE * 60;

    public static final long ONE_DAY = ONE_HORE * 24;

    /**
     * Only the calendar years are subtracted, so month and day are ignored: a birth in the last
     * month of one year gives an age of 1 as early as the first month of the next year.
     */
    public static int getAge(long birth) {
        Calendar cal = Calendar.getInstance();
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTimeInMillis(birth);
        return cal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
    }

    public static String getBirth(long age) {
        Calendar birth = Calendar.getInstance();
        // Moves the current date back by age whole years, keeping today's month and day.
        birth.set(((int) (birth.get(Calendar.YEAR) - age)),
                birth.get(Calendar.MONTH), birth.get(Calendar.DATE));
        Date date = birth.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getFirstDay() {
        Calendar cal = Calendar.getInstance();
        // Adding zero months leaves the date unchanged; only setting day 1 takes effect.
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getFirstDay(long startTime) {
        Date curDate = new Date(startTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getLastDay() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, such as 30 for April or 28 or 29
        // for February depending on the year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getLastDay(long startTime) {
        Date curDate = new Date(startTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(cal.getTime());
    }

    public static String getNetworkTime(long time) {
        // getNetworkTime and getStandardTimeStr produce the same string, since both use
        // BP_NETWORK_TIME_FORMAT.
        return getTimeStr(time, BP_NETWORK_TIME_FORMAT);
    }

    public static String getStandardTimeStr(long time) {
        return getTimeStr(time, BP_NETWORK_TIME_FORMAT);
    }

    public static long getTimeByStr(String timeStr, String format) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat(format);
        // Pre-set to the current time, so a string that fails to parse is logged and the current
        // time is returned instead.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            Logger.e(e, null);
        }
        return date.getTime();
    }

    public static String getTimeStr(long time, String format) {
        SimpleDateFormat simpleDateFormat = null;

        simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

}
