/*
 * Static helpers for an Android app. They derive ages from birth strings or dates, format seconds
 * and timestamps with SimpleDateFormat, and round or truncate numeric readings. They also convert
 * dp, sp and px, build colored spans, throttle clicks, and build a ten-day appointment time picker
 * from a doctor's weekly schedule. The only shared state is the pair of last-accepted click times
 * used by the two throttle methods. Most date methods create a fresh SimpleDateFormat per call and
 * use the device's default time zone; getTimeLong, getTimeLong2 and getDateToStringHour2 set a
 * zone explicitly. initTimePicker combines getCurrentTime, getDateTime, getTimeLong and getHour to
 * decide which hour slots remain today, and three methods hand their work to a library class with
 * the same simple name.
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.view.timePicker.DateDescBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtil {
    /**
     * Time of the last click accepted by isFastClick; rejected clicks leave it unchanged, so the
     * 1000 ms window is measured from the last accepted click, not from the last attempt.
     */
    private static long lastTime;
    /**
     * Separate timestamp for isFastClickLong, so the two throttles never block each other.
     */
    private static long lastTimeLong;

    /**
     * Input without '-' is returned as text with the prefix "年龄：" removed, so "年龄：30" gives "30".
     * Input with '-' gives the current year minus the number in its first four characters,
     * ignoring month and day.
     */
    public static String getAge2(String time) {
        if(!time.contains("-")) {
            return time.replace("年龄：","");
        }
        if (isEmpty(time))return "";
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);

        if (time.length() < 4) {
            return String.valueOf(Integer.parseInt(time));
        }

        int age = y - Integer.parseInt(time.substring(0, 4));
        return String.valueOf(age);
    }



    /**
     * Counts whole years between birthTime and now: the year difference, minus one when this
     * year's birthday (month, then day) has not yet arrived. A null date gives 0.
     */
    public static int getAgeFromBirthTime(Date birthTime) {
        if (birthTime != null) {
            Calendar cal = Calendar.getInstance();

            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthTime);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;
            // The clamp to 0 happens before the birthday adjustment, so a birth date later in the
            // current year yields -1 (0, then decremented), and a future year can also end at 0 or
            // -1.
            if (age <= 0) age = 0;

            if (monthNow - monthBirth < 0) age--;
            else if (monthNow - monthBirth == 0) {
                if (dayOfMonthNow - dayOfMonthBirth < 0) age--;
            }

            return age;
        }
        return 0;
    }

    /**
     * Parses "yyyy-M-d" by splitting on '-' (leading zeros allowed) and returns completed years,
     * or -1 when the date lies after today; text without '-' is read directly as an age number.
     * Any exception, such as fewer than three parts, non-numeric text or null input, is swallowed
     * and 0 is returned.
     */
    public static int getAgeFromBirthTime(String birthTimeString) {
        int age = 0;
        try {
            if(!birthTimeString.contains("-"))return Integer.parseInt(birthTimeString);
            String[] split = birthTimeString.trim().split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);

            // 得到当前时间的年、月、日
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);


            int yearMinus = yearNow - year;
            int monthMinus = monthNow - month;
            int dayOfMonthMinus = dayOfMonthNow - day;
            // Example with today as month 5, day 10: a birth in the same year on 5-11 gives -1 and
            // on 5-10 gives 0; a birth three years earlier on 5-11 gives 2 and on 5-10 gives 3.
            if (yearMinus < 0) {
                age = -1;//选择的日期错误，生日超过当前年份
            } else if (yearMinus == 0) {
                if (monthMinus < 0) {
                    age = -1;
                } else if (monthMinus == 0) {
                    if (dayOfMonthMinus < 0) age = -1;
                    else age = 0;

                } else age = 0;
            } else {
                if (monthMinus > 0) {
                    age = yearMinus;
                } else if (monthMinus == 0) {
                    if (dayOfMonthMinus >= 0) {
                        age = yearMinus;
                    } else {
                        age = yearMinus - 1;
                    }
                } else {
                    age = yearMinus - 1;
                }
            }
        } catch (Exception e) {

        }

        return age;

    }

    // 将秒转换为XX:XX的格式
    public static String secToTime(int time) {
        // Under an hour the result is MM:SS, otherwise HH:MM:SS, e.g. 125 gives "02:05" and 3725
        // gives minute 62, then hour 1, minute 2, second 5, so "01:02:05". Zero or negative input
        // gives "00:00", and 100 hours or more (360000 s and up) is capped at "99:59:59".
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;

                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // What remains after removing whole hours and minutes, which equals time % 60.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    // 个位数时间转换为 01 02
    private static String unitFormat(int i) {
        // Pads 0 to 9 to two digits; negative values and values of 10 or more are printed
        // unchanged.
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Drops everything from the first '.' on, but only when the dot is not the first character:
     * "12.7" gives "12", while ".5" and "12" come back unchanged, as does an empty string.
     */
    public static String formatUaData(String s) {
        if (!s.isEmpty()) {
            int i = s.indexOf('.');
            if (i >= 0 && i < s.length() && i > 0) {
                return s.substring(0, i );

            } else {
                return s;
            }
        }
        return s;
    }

    /**
     * new BigDecimal(double) takes the exact binary value, which is then rounded half-up to an
     * integer and returned as a float: 2.5 gives 3.0 and 2.4 gives 2.0.
     */
    public static float formatData0(double str) {
        BigDecimal bd = new BigDecimal(str);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }
    /**
     * DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4", unlike the
     * half-up rounding of formatData0.
     */
    public static String aFloatData0(double str) {
        DecimalFormat df = new DecimalFormat("#");
        return df.format(str);

    }
    /**
     * BigDecimal.valueOf goes through Double.toString, so 1.005 is taken as the decimal 1.005 and
     * rounds half-up to 1.01 before narrowing to float.
     */
    public static float formatData1(double str) {
        BigDecimal bd = BigDecimal.valueOf(str);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Same two-decimal half-up rounding as formatData1.
     */
    public static float formatData(double str) {
        BigDecimal bd = BigDecimal.valueOf(str);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * One decimal place with half-even rounding and no forced leading zero: 3.14 gives "3.1", and
     * 0.5 gives ".5".
     */
    public static String formatNo(double str) {
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(str);

    }

    /**
     * Closes the soft keyboard for the window that view is attached to; the view only supplies its
     * window token, and flag 0 adds no extra hide conditions.
     */
    public static void hideInput(Context context,View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Colors the first match of str in tar. startChar treats str as a regular expression and
     * yields null when nothing matches, so callers must pass a str that occurs in tar; the span
     * then covers str.length() characters from the match start.
     */
    public static SpannableString getSpannableString(String tar, String str, int color) {
        SpannableString builder = new SpannableString(tar);
        int start = startChar(tar, str);
        // The click handler does nothing, so the span only affects drawing.
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text later inserted at its start but not to
        // text inserted at its end.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            // Replaces ClickableSpan's default link styling without calling super, so the text
            // gets only this color and no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start, start + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Maps a numeric code to its display label. Code 1 has no case, so it falls to the default
     * "随机" like 99 and every other unlisted code.
     */
    public static String getSugar(int member) {
        switch (member) {
            case 0:
                return "凌晨";
            case 2:
                return "早餐后1H";
            case 3:
                return "早餐后2H";
            case 4:
                return "午餐前";
            case 5:
                return "午餐后1H";
            case 6:
                return "午餐后2H";
            case 7:
                return "晚餐前";
            case 8:
                return "晚餐后1H";
            case 9:
                return "晚餐后2H";
            case 10:
                return "睡前";
            case 11:
                return "空腹";
            case 12:
                return "餐后1小时";
            case 13:
                return "餐后2小时";
            case 99:
                return "随机";
            default:
                return "随机";
        }
    }

    /**
     * Returns the start index of the first match of str, used as a regex, within name, or null
     * when there is none; a found index is also printed to standard output.
     */
    public static Integer startChar(String name, String str) {
        Matcher matcher = Pattern.compile(str).matcher(name);
        if (matcher.find()) {
            System.out.println(matcher.start());
            return matcher.start();
        } else {
            return null;
        }
    }

    /**
     * Treats null, empty and whitespace-only strings as empty, and also any string that begins
     * with "null", so "null" and "nullable" count as empty while " null" does not.
     */
    public static boolean isEmpty(String s) {
        if (s == null)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return s.indexOf("null") == 0;
    }

    public static String timeStamp2DateHmsChina(long time) {
        return timeStamp2Date(time, "yyyy年MM月dd日 HH:mm:ss");
    }

    /**
     * The millisecond value arrives as decimal text; Long.parseLong throws NumberFormatException
     * for anything else.
     */
    public static String timeStamp2DateHms(String time) {
        return timeStamp2Date(Long.parseLong(time), "yyyy.MM.dd HH:mm:ss");
    }

    public static String timeStamp2DateHms(long time) {
        return timeStamp2Date(time, "yyyy.MM.dd HH:mm:ss");
    }

    public static String timeStamp2DateChina(long time) {
        return timeStamp2Date(time, "yyyy年MM月dd日");
    }
    public static String timeStamp2DateChinaLine(long time) {
        return timeStamp2Date(time, "yyyy-MM-dd");
    }

    public static String timeStamp2DateHm(long time) {
        return timeStamp2Date(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * Formats epoch milliseconds in the device's default time zone and locale. A null or empty
     * format falls back to "yyyy.MM.dd", and a time of zero or below gives "" rather than the
     * epoch date.
     */
    public static String timeStamp2Date(long time, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy.MM.dd";
        }
        if(time>0){
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(time));
        }
        return "";


    }

    public static String timeStamp2Date(String time, String format) {

        return timeStamp2Date(Long.parseLong(time), format);

    }

    /**
     * Unlike timeStamp2Date there is no time > 0 check, so zero and negative values are formatted
     * too; the default pattern shows the year only.
     */
    public static String timeStamp2Year(long time, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));

    }

    /**
     * The zone set on the Calendar changes only how its fields read, not the instant, so the
     * result equals the current epoch milliseconds, the same as System.currentTimeMillis().
     */
    public static long getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        cal.setTime(new Date());
        return cal.getTimeInMillis();

    }

    /**
     * Reads utc with the given pattern as a GMT+8 wall-clock time and returns epoch milliseconds,
     * so a text time of 08:00 becomes 00:00 UTC. Unparseable text prints the stack trace and
     * returns 0.
     */
    public static long getTimeLong(String utc, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        long ts = 0;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // 将字符串转为时间
            Date date = sdf.parse(utc);
            ts = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ts;


    }
    /**
     * Same as getTimeLong with the fixed pattern "yyyy.MM.dd", giving midnight GMT+8 of that day,
     * or 0 when parsing fails.
     */
    public static long getTimeLong2( String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long tme = 0;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(time);
            tme = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tme;
    }

    /**
     * Shows only the time of day in the default zone; the Long argument is unboxed, so it must not
     * be null.
     */
    public static String timestampToDateStr(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        final String formatType = "HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        String dateString = formatter.format(calendar.getTime());
        return dateString;
    }
    /**
     * Takes seconds, not milliseconds, and multiplies by 1000; the round trip through String and
     * parseLong leaves the value unchanged. y, m and d are placed after year, month and day as
     * pattern text, so getDate(t, "-", "-", "") uses "yyyy-MM-dd"; Latin letters in them would be
     * read as pattern letters.
     */
    public static String getDate(long time, String y, String m, String d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + y + "MM" + m + "dd" + d);
        return sdf.format(new Date(Long.parseLong(String
                .valueOf(time * 1000))));

    }

    /**
     * Formatting in GMT+0 makes a millisecond duration print as a clock reading: 3723000 gives
     * "01:02:03". Durations of a day or more wrap, because only hours, minutes and seconds are
     * shown.
     */
    public static String getDateToStringHour2(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return sdf.format(date);
    }


    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds non-negative
     * results to nearest: 45 px at density 2.0 is 22.5 + 0.5, giving 23 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Example: 10 dp at density 2.75 is 27.5 + 0.5, which truncates to 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     * （DisplayMetrics类中属性scaledDensity）
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so results change with that
        // setting; the rounding works as in dip2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Inverse of sp2px, with the same add-0.5-then-truncate rounding.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * A value whose decimal form has exactly 10 digits is treated as seconds and scaled to
     * milliseconds; any other length is used as milliseconds. A null format defaults to
     * "yyyy-MM-dd", and the zone is the device default.
     */
    public static String getDateTime(long time, String format) {

        if((String.valueOf(time)).length()==10) time*=1000;

        if (format == null) {
            format = "yyyy-MM-dd";
        }

        Date date = new Date(time);

        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);

        return formatter.format(date);

    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;

    }

    public static int getDay() {// 获取当前时间日期

        Calendar a = Calendar.getInstance();

        return a.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24-hour value in the default zone; initTimePicker uses it to find the next whole hour for
     * today's slots.
     */
    public static int getHour() {// 获取当前小时

        Calendar c = Calendar.getInstance();

        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Only the first four characters are read, as the year, and month and day are ignored, so the
     * result can be one more than the completed age; input shorter than four characters throws.
     */
    public static int getAge(String birthday) { // 获取当前年份减去输入的年份得到年龄
        java.util.Calendar d = java.util.Calendar.getInstance();
        int year = d.get(java.util.Calendar.YEAR);
        String yearTemp = birthday.substring(0, 4);
        int yearStr = Integer.parseInt(yearTemp);
        int age = year - yearStr;
        return age;
    }

    /**
     * Calendar months start at 0, hence the + 1, so January is 1.
     */
    public static int getMonth() {// 获取当前月份
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.MONTH) + 1;
    }

    public static int getYear() { // 获取当前年份
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.YEAR);
    }

    public static String formatDate(Date date) {
        // 转换提前时间的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date d = date;
        String advance_times = sdf.format(d);
        return advance_times;
    }

    /**
     * Keeps at most one digit after the first '.', truncating without rounding: "5.678" gives
     * "5.6", while "5.6" and "5" come back unchanged because i + 2 is not below their length.
     */
    public static String formatGluData(String s) {
        if (!s.isEmpty()) {
            int i = s.indexOf('.');
            if (i >= 0 && i + 2 < s.length()) {
                return s.substring(0, i + 2);
            } else {
                return s;
            }
        }
        return s;
    }

    /**
     * Truncates toward zero to two decimals with ROUND_DOWN: 5.678 gives 5.67 and -5.678 gives
     * -5.67.
     */
    public static float formatGluData(double str) {
        BigDecimal bd = new BigDecimal(str);
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        return bd.floatValue();
    }

    /**
     * Drops the fraction toward zero: 7.9 gives 7.0 and -7.9 gives -7.0.
     */
    public static float formatUaData(double str) {
        BigDecimal bd = new BigDecimal(str);
        bd = bd.setScale(0, BigDecimal.ROUND_DOWN);
        return bd.floatValue();
    }


    /**
     * Returns true when called within 1000 ms of the last accepted call, and only a false result
     * records the new time. Calls at t, t+600 and t+1100 give false, true, false: the third passes
     * although it is 500 ms after the second, because the rejected call did not move the window.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastTime < 1000) {
            return true;
        }
        lastTime = time;
        return false;
    }

    /**
     * Same 1000 ms rule, using its own timestamp.
     */
    public static boolean isFastClickLong() {
        long time = System.currentTimeMillis();
        if (time - lastTimeLong < 1000) {
            return true;
        }
        lastTimeLong = time;
        return false;
    }

    public static boolean isEmpty(List<?> list){
        if (list==null) {
            return true;
        }else {
            if (list.size()==0) {
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * 获取30天前的日期
     * @return 日期
     */
    public static String getDateTime() {
        // add() with -30 on DAY_OF_MONTH crosses month and year borders, unlike a plain field set;
        // the result is formatted in the default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c=Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, -30);

        return dateFormat.format(c.getTime());
    }

    /**
     * start and end are character indices into tar with 0 ≤ start ≤ end ≤ tar.length(); setSpan
     * throws for indices outside that range. Drawing works as in the first overload.
     */
    public static SpannableString getSpannableString(String tar,int start,int end,int color){
        SpannableString builder = new SpannableString(tar);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start,  end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Adds one colored span per bean over its start to end range. Each color is read from beans at
     * draw time through the captured index, so the list must keep that bean at that position while
     * the text is displayed.
     */
    public static SpannableString getSpannableString(String tar,List<SpannableStringBean> beans) {
        SpannableString builder = new SpannableString(tar);
        for (int i = 0; i < beans.size(); i++) {
            int finalI = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(beans.get(finalI).color);
                }
            }, beans.get(i).start, beans.get(i).end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // 与库中 com.norravex.uitls.MyUtil 相同，交给它处理
    public static String getColor(String red){
        // Delegates to the library utility class with the same simple name; the next two methods
        // do the same.
        return com.norravex.uitls.MyUtil.getColor(red);
    }

    public static Map<String,String> getBirAgeSex(String json) {
        return com.norravex.uitls.MyUtil.getBirAgeSex(json);
    }

    public static boolean  isCardNo(String cardNo) {
        return com.norravex.uitls.MyUtil.isCardNo(cardNo);
    }


    /**
     * One span's range and color for the list overload of getSpannableString, which reads the
     * package-private fields directly.
     */
    public static class SpannableStringBean implements Serializable{

        public SpannableStringBean(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }

        int start;
        int end;
        int color;
    }

    /**
     * Builds exactly ten entries, one per day starting today, each with a date string, a label
     * ("今天", "明天", then the weekday name) and a list of hour slots. Weekdays the doctor serves
     * take their slots from that day's servTimes range and their flag from isOR; other days get
     * fixed slots from 08:00 to 22:00 with the flag false.
     */
    public static List<DateDescBean> initTimePicker(AskDoctorInfo doctor) {
        List<DateDescBean> list = new ArrayList<>();
        List<String> workTimeList = new ArrayList<>();
        Map<String,String> workTimeMap = new HashMap<>();
        Map<String,Boolean> isORMap = new HashMap<>();

        // Each serv entry's workTime code "1" to "7" maps to the names "周一" to "周日"; servTimes
        // must have the form "HH:mm-HH:mm", and isOR counts as true only when it is "1". A
        // repeated weekday is listed twice but keeps the values of its last entry; other codes are
        // ignored.
        if (!isEmpty(doctor.serv)) {
            for (int i = 0; i < doctor.serv.size(); i++) {
                if (doctor.serv.get(i).workTime.equals("1")) {
                    workTimeList.add("周一");
                    workTimeMap.put("周一",doctor.serv.get(i).servTimes);
                    isORMap.put("周一",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("2")) {
                    workTimeList.add("周二");
                    workTimeMap.put("周二",doctor.serv.get(i).servTimes);
                    isORMap.put("周二",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("3")) {
                    workTimeList.add("周三");
                    workTimeMap.put("周三",doctor.serv.get(i).servTimes);
                    isORMap.put("周三",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("4")) {
                    workTimeList.add("周四");
                    workTimeMap.put("周四",doctor.serv.get(i).servTimes);
                    isORMap.put("周四",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("5")) {
                    workTimeList.add("周五");
                    workTimeMap.put("周五",doctor.serv.get(i).servTimes);
                    isORMap.put("周五",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("6")) {
                    workTimeList.add("周六");
                    workTimeMap.put("周六",doctor.serv.get(i).servTimes);
                    isORMap.put("周六",doctor.serv.get(i).isOR.equals("1"));
                } else if (doctor.serv.get(i).workTime.equals("7")) {
                    workTimeList.add("周日");
                    workTimeMap.put("周日",doctor.serv.get(i).servTimes);
                    isORMap.put("周日",doctor.serv.get(i).isOR.equals("1"));
                }
            }
        }


        for (int i = 0; i < 10; i++) {
            SimpleDateFormat sdfToday = new SimpleDateFormat("yyyy年MM月dd日");
            String weekText = "";
            Calendar cal=Calendar.getInstance();
            cal.setTime(new Date());
            // Calendar is lenient by default, so a day-of-month past the month's end rolls into
            // the next month, e.g. the 30th plus 3 in a 31-day month becomes the 2nd.
            cal.set(Calendar.DATE,cal.get(Calendar.DATE)+i);
            // 获得当前时间是这个星期中的第几天
            int week = cal.get(Calendar.DAY_OF_WEEK);
            if(week==Calendar.SUNDAY){
                weekText = "周日";
            }else if(week==Calendar.MONDAY){
                weekText = "周一";

            }else if(week==Calendar.TUESDAY){
                weekText = "周二";

            }else if(week==Calendar.WEDNESDAY){
                weekText = "周三";

            }else if(week==Calendar.THURSDAY){
                weekText = "周四";

            }else if(week==Calendar.FRIDAY){
                weekText = "周五";

            }else if(week==Calendar.SATURDAY){
                weekText = "周六";

            }
            Date date = null;
            try {
                // Formatting and then reparsing with the same day-only pattern drops the time of
                // day, so date formats back to the same day string.
                date = sdfToday.parse(sdfToday.format(cal.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String dateDescBean = sdfToday.format(date);
            List<String> workTime1 = new ArrayList<>();
            if (i == 0) {
                if(workTimeList.contains(weekText)){
                    // startPoor and endPoor are the signed distances from now to today's start and
                    // end times, both parsed as GMT+8 wall-clock times.
                    String [] workTime = workTimeMap.get(weekText).split("-");
                    String startTime = MyUtil.getDateTime(MyUtil.getCurrentTime(),"yyyy-MM-dd")+" "+workTime[0];
                    String endTime = MyUtil.getDateTime(MyUtil.getCurrentTime(),"yyyy-MM-dd")+" "+workTime[1];
                    long startPoor = MyUtil.getTimeLong(startTime,"yyyy-MM-dd HH:mm")-MyUtil.getCurrentTime();
                    long endPoor = MyUtil.getTimeLong(endTime,"yyyy-MM-dd HH:mm")-MyUtil.getCurrentTime();
                    // Now is inside the serving window, so slots start at the whole hour after the
                    // current hour and end at the exact end time. With current hour 9 and end
                    // "11:30", hourSize is 2, giving "10:00" and "11:30". hourSize is at least 1,
                    // so the end time is always offered.
                    if(startPoor<0&&endPoor>0){
                        int currentHour = MyUtil.getHour();
                        int startHour = currentHour;
                        String [] worktime1 =  workTime[1].split(":");
                        int endHour = Integer.parseInt(worktime1[0]);
                        int hourSize = Math.max(endHour-startHour, 1);
                        for (int j = 1; j < hourSize+1; j++) {
                            if(j==hourSize){
                                workTime1.add(workTime[1]);
                            }else {
                                int hour = currentHour + j;
                                if(hour<10){
                                    workTime1.add("0"+hour+":00");
                                }else {
                                    workTime1.add(hour+":00");
                                }

                            }

                        }
                        MyUtil.getDateTime(MyUtil.getCurrentTime(),"HH:mm");

                    }else {
                        // Before the window opens or after it closes, today's slots cover the
                        // whole range, as on later days.
                        String [] worktime = workTime[0].split(":");
                        String [] worktime1 =  workTime[1].split(":");
                        int startHour = Integer.parseInt(worktime[0]);
                        int endHour = Integer.parseInt(worktime1[0]);
                        // Example "08:30-11:00": hourSize 3 gives "08:30", "09:00", "10:00",
                        // "11:00". When start and end share an hour, hourSize is 0 and only the
                        // start time is listed; an end hour before the start hour gives an empty
                        // list.
                        int hourSize = endHour-startHour;

                        for (int j = 0; j < hourSize+1; j++) {
                            if(j==0){
                                workTime1.add(workTime[0]);
                            }else if(j==hourSize){
                                workTime1.add(workTime[1]);
                            }else {
                                int hour = startHour + j;
                                if(hour<10){
                                    workTime1.add("0"+hour+":00");
                                }else {
                                    workTime1.add(hour+":00");
                                }

                            }

                        }

                    }
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, "今天", workTime1, isORMap.get(weekText));

                    list.add(dateDesc);
                }else {
                    // No service on this weekday: fixed hourly slots from 08:00 through 22:00 and
                    // a false flag.
                    workTime1.add("08:00");
                    workTime1.add("09:00");
                    workTime1.add("10:00");
                    workTime1.add("11:00");
                    workTime1.add("12:00");
                    workTime1.add("13:00");
                    workTime1.add("14:00");
                    workTime1.add("15:00");
                    workTime1.add("16:00");
                    workTime1.add("17:00");
                    workTime1.add("18:00");
                    workTime1.add("19:00");
                    workTime1.add("20:00");
                    workTime1.add("21:00");
                    workTime1.add("22:00");
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, "今天", workTime1, false);

                    list.add(dateDesc);
                }

            } else if (i == 1) {
                // Tomorrow uses the full range with no current-time trimming; only its label
                // differs from the later days.
                if(workTimeList.contains(weekText)){
                    String [] workTime = workTimeMap.get(weekText).split("-");
                    String [] worktime = workTime[0].split(":");
                    String [] worktime1 =  workTime[1].split(":");
                    int startHour = Integer.parseInt(worktime[0]);
                    int endHour = Integer.parseInt(worktime1[0]);
                    int hourSize = endHour-startHour;
                    for (int j = 0; j < hourSize+1; j++) {
                        if(j==0){
                            workTime1.add(workTime[0]);
                        }else if(j==hourSize){
                            workTime1.add(workTime[1]);
                        }else {
                            int hour = startHour + j;
                            if(hour<10){
                                workTime1.add("0"+hour+":00");
                            }else {
                                workTime1.add(hour+":00");
                            }
                        }

                    }
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, "明天", workTime1, isORMap.get(weekText));


                    list.add(dateDesc);
                }else {
                    workTime1.add("08:00");
                    workTime1.add("09:00");
                    workTime1.add("10:00");
                    workTime1.add("11:00");
                    workTime1.add("12:00");
                    workTime1.add("13:00");
                    workTime1.add("14:00");
                    workTime1.add("15:00");
                    workTime1.add("16:00");
                    workTime1.add("17:00");
                    workTime1.add("18:00");
                    workTime1.add("19:00");
                    workTime1.add("20:00");
                    workTime1.add("21:00");
                    workTime1.add("22:00");
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, "明天", workTime1, false);

                    list.add(dateDesc);
                }

            }else {
                // From the third day on, the weekday name itself is the label.
                if(workTimeList.contains(weekText)){
                    String [] workTime = workTimeMap.get(weekText).split("-");
                    String [] worktime = workTime[0].split(":");
                    String [] worktime1 =  workTime[1].split(":");
                    int startHour = Integer.parseInt(worktime[0]);
                    int endHour = Integer.parseInt(worktime1[0]);
                    int hourSize = endHour-startHour;
                    for (int j = 0; j < hourSize+1; j++) {
                        if(j==0){
                            workTime1.add(workTime[0]);
                        }else if(j==hourSize){
                            workTime1.add(workTime[1]);
                        }else {
                            int hour = startHour + j;
                            if(hour<10){
                                workTime1.add("0"+hour+":00");
                            }else {
                                workTime1.add(hour+":00");
                            }

                        }

                    }
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, weekText, workTime1, isORMap.get(weekText));



                    list.add(dateDesc);
                }else {
                    workTime1.add("08:00");
                    workTime1.add("09:00");
                    workTime1.add("10:00");
                    workTime1.add("11:00");
                    workTime1.add("12:00");
                    workTime1.add("13:00");
                    workTime1.add("14:00");
                    workTime1.add("15:00");
                    workTime1.add("16:00");
                    workTime1.add("17:00");
                    workTime1.add("18:00");
                    workTime1.add("19:00");
                    workTime1.add("20:00");
                    workTime1.add("21:00");
                    workTime1.add("22:00");
                    DateDescBean dateDesc = new DateDescBean(dateDescBean, weekText, workTime1, false);

                    list.add(dateDesc);
                }
            }
        }
        return list;
    }


}
