/*
 * Static helpers that turn dates and date strings into display text, each creating its own
 * SimpleDateFormat in the default time zone and locale. The relative-time formatter measures the
 * gap from now in milliseconds and picks a unit through a chain of ascending thresholds, using the
 * private to* converters, each of which builds on the previous one. Other methods parse a date
 * string, shift or compare it with Calendar, then format it back. Several of them catch
 * ParseException and print it rather than passing it to the caller.
 */
package com.ixrarel.user.utils.lx;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 ** 格式化时间
 */
public class TimeHelpUtils {
    /**
     * Durations in milliseconds, each built from the unit below it, so ONE_DAY is 24*60*60*1000 =
     * 86,400,000.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Unit suffixes that format appends after a count, e.g. 5 followed by the minutes suffix.
     */
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /***做日期根据年月日得到星期的转换****/
    public static String dateToWeek(String datetime) {
        // Only a leading yyyy-MM-dd is read and trailing text is ignored; if parsing fails the
        // calendar keeps the current time, so today's weekday is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
        // from Sunday at 0; e.g. a Wednesday gives 4-1=3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /*
     ** 根据不同时间段，显示不同时间格式
     */
    public static String format(Date date) {
        Date curDate = new Date();
        String strTime = "";

        // Positive when date is in the past; a future date gives a negative value, which lands in
        // the first branch and is shown as 1 second through the clamp.
        long duration = curDate.getTime() - date.getTime();
        // Thresholds are checked in ascending order, so each branch only sees durations at least
        // as large as the previous limit.
        if (duration < 1 * ONE_MINUTE) {
            long time = toSeconds(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_SECOND_AGO;
        } else if (duration < 45 * ONE_MINUTE) {
            long time = toMinutes(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_MINUTE_AGO;
        } else if (duration < 24 * ONE_HOUR) {
            long time = toHours(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_HOUR_AGO;
        } else if (duration < 48 * ONE_HOUR) {
            strTime = "昨天";
        } else if (duration < 30 * ONE_DAY) {
            long time = toDays(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_DAY_AGO;
        } else if (duration < 336 * ONE_DAY) {
            long time = toMonths(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_MONTH_AGO;
        } else {
            long time = toYears(duration);
            strTime = (time <= 0 ? 1 : time) + ONE_YEAR_AGO;
        }
        return strTime;
    }

    /**
     * 将毫秒数按指定格式转换为字符串
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * The converters truncate by integer division, each dividing the result of the one before it.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * A month counts as 30 days and a year as 365 days, whatever the real calendar lengths are.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }

    public static String getNowDate_yyyy_MM_dd() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    public static String getNowDate2() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        return sf.format(d);
    }

    public static String getNowDateChineseMonthDay() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
        return sf.format(d);
    }

    public static Date getStringtoDate(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return d;
    }

    public static String getNowDate_yyyy_MM_dd_HH_MM_SS() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    public static String getNowYear() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String dateString = sdf.format(date);

        return dateString;
    }

    public static String getNowMonth() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String dateString = sdf.format(date);

        return dateString;
    }

    public static String getNowDay() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String dateString = sdf.format(date);

        return dateString;
    }

    public static String getweek() {
        String week = "";
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        // Uses the same Sunday-first mapping as dateToWeek, but on the current time; the weekday
        // is also printed to standard output.
        week = weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
        System.out.println("今天是" + weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1]);
        return week;

    }


    /**
     * These read fixed positions of a yyyy-MM-dd layout (0-4, 5-7, 8-10); a shorter string throws
     * StringIndexOutOfBoundsException.
     */
    public static String getStringYear(String start) {
        return start.substring(0, 4);
    }

    public static String getStringMonth(String start) {
        return start.substring(5, 7);
    }

    public static String getStringDay(String start) {
        return start.substring(8, 10);
    }


    /***获取格式化的日期字符串***/
    public static String getDate_yyyy_MM_dd(int year, int month, int day) {
        // Pads a one-digit month or day with a leading zero and separates the parts with slashes,
        // e.g. (2020, 3, 15) gives 2020/03/15.
        if (month < 10 && day < 10) {
            return year + "/" + "0" + month + "/" + "0" + day;
        } else if (month < 10) {
            return year + "/" + "0" + month + "/" + day;
        } else if (day < 10) {
            return year + "/" + month + "/" + "0" + day;
        } else {
            return year + "/" + month + "/" + day;
        }

    }


    /*****日期转换时间戳******/
    public static long getdateToStamp(String s) throws ParseException {
        // Unlike the other parsers, this one lets ParseException reach the caller; the result is
        // epoch milliseconds read in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //转换格式
        Date date = simpleDateFormat.parse(s);   //StringToDate
        long ts = date.getTime();
        return ts;
    }


    /**
     * 获得某日几天前的日期
     **/

    public static String getBeforeDate(String date, int count) {
        // 得到日历
        Calendar calendar = Calendar.getInstance();
        // 把给定日期赋给日历
        Date d = null;
        try {
            // When parsing, a yy year with more than two digits is taken literally, so 2019-10-11
            // keeps the year 2019.
            d = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month:
        // 2020-03-02 minus 5 gives 2020-02-26.
        calendar.setTime(d);
        // 往前推count天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - count);
        // 得到count天前的日期
        date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        return date;
    }

    /**
     * 获得开始时间几天后的日期
     **/
    public static String getLaterDate(String date, int count) {
        // 得到日历
        Calendar calendar = Calendar.getInstance();
        // 把给定日期赋给日历
        Date d = null;
        try {
            d = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A day past the month's end rolls forward the same lenient way, e.g. 2020-01-30 plus 5
        // gives 2020-02-04.
        calendar.setTime(d);
        // 往后推count天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + count);
        // 得到count天后的日期
        date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        return date;
    }

    /**
     * 获得开始时间几分钟后的时间
     */
    public static String getLaterMinute(String date, int count) {
        Calendar calendar = Calendar.getInstance();
        // 把给定时间赋给日历
        Date d = null;
        try {
            // The input is read to minute precision; seconds are neither parsed nor written.
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Minute overflow carries into hours and days, so 2020-01-01 23:50 plus 20 gives
        // 2020-01-02 00:10.
        calendar.setTime(d);
        // 往后推count分钟
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + count);
        // 得到count分钟后的时间
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
        return date;
    }

    /****比较两个日期谁前谁后**/
    public static int timeCompare(String time1, String time2) {

        // Result codes: 1 when time1 is later than time2, 2 when they are equal, 3 when time2 is
        // later, and 0 if either string fails to parse, because the catch is empty.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int a = 0;
        try {
            Date date1 = format.parse(time1);
            Date date2 = format.parse(time2);
            if (date2.getTime() < date1.getTime()) {
                a = 1;
            } else if (date2.getTime() == date1.getTime()) {
                a = 2;
            } else if (date2.getTime() > date1.getTime()) {
                a = 3;
            }
        } catch (Exception exception) {
        }
        return a;
    }

    /***计算天数***/
    public static long getDisDay(String start, String end) {
        long day = 0;
        try {
            // Both dates are parsed without a time of day, and any leftover hours, minutes or
            // seconds round the day count up by one.
            long temp[] = getDisTime(new SimpleDateFormat("yy-MM-dd").parse(start), new SimpleDateFormat("yy-MM-dd").parse(end));
            day = temp[0];
            if (temp[1] > 0 || temp[2] > 0 || temp[3] > 0) {
                day = day + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;

    }

    /***计算时间***/
    public static long[] getDisTime(Date start, Date end) {
        long els = end.getTime() - start.getTime();
        // Because the absolute difference is split, swapping start and end gives the same result.
        long ms = els < 0 ? -els : els;// 取时间差的绝对值

        // Each field removes the larger units already counted: 90,061,000 ms gives 1 day, 25-24=1
        // hour, 1501-1440-60=1 minute and 90061-86400-3600-60=1 second.
        long day = ms / 86400000;// 一天为 86400000
        long hour = ms / 3600000 - 24 * day; // 1小时=3600000毫秒
        long min = ms / 60000 - 24 * 60 * day - 60 * hour; // 一分钟为=60000毫秒
        long s = ms / 1000 - 24 * 60 * 60 * day - 60 * 60 * hour - 60 * min; // 一秒为1000毫秒
        long[] disTime = new long[]{day, hour, min, s,};

        return disTime;
    }

    /***得到天时***/
    public static String getDisTimeStr(Date start, Date end) {
        long[] disTime = getDisTime(start, end);
        // Joins the four fields with day, hour, minute and second labels, e.g. 1天1小时1分钟1秒.
        return disTime[0] + "天" + disTime[1] + "小时" + disTime[2] + "分钟" + disTime[3] + "秒";
    }

    public static void main(String[] args) throws ParseException {
        String s1 = "2019-10-11 18:35:35";
        //格式化输出时间需要用"SimpleDateFormat,DateStr是定义的String类型的日期，里面给出格式。
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        // The single-letter m and s in the pattern still parse two-digit minutes and seconds; the
        // demo prints the relative text for a fixed past time.
        Date date = dateFormat.parse(s1);//这是由字符串生成Date对象，这个对象可以计算距离当前时间是多少。
        System.out.println(format(date));//这里就是用自定义的方法实现对时间大小的格式化；
    }
}
