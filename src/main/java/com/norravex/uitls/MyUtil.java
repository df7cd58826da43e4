/*
 * Static helpers for forms and displays: ages from a birth date, a year or an ID card number, ID
 * card shape checks and field extraction, date and number formatting, labels and colors chosen
 * from codes or text, phone masking, appointment slot status and a one-second click guard. Only
 * getBirAgeSex calls another helper, taking the current year from getYear. The only shared state
 * is lastTime, which isFastClick reads and writes for every caller. Several helpers read the
 * device clock and default time zone, so their results change with the current date.
 */
package com.norravex.uitls;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常用工具：年龄、身份证、时间、数值格式
 */
public class MyUtil {
    /**
     * Milliseconds of the last click isFastClick let through; being static, one window is shared
     * by every caller, and starting at 0 lets the first call pass.
     */
    private static long lastTime;

    /**
     * Counts whole years from "year-month-day" up to today; -1 means a date after today, and null,
     * short or non-numeric input ends in the catch and returns 0.
     */
    public static int getAgeFromBirthTime(String birthTimeString) {
        int age = 0;
        try {
            // Input without a dash, such as "35", is returned as that number.
            if(!birthTimeString.contains("-"))return Integer.parseInt(birthTimeString);
            String[] split = birthTimeString.trim().split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);

            // 得到当前时间的年、月、日
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            // Calendar months count from 0, so one is added to compare with the 1-12 month in the
            // input.
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);


            int yearMinus = yearNow - year;
            int monthMinus = monthNow - month;
            int dayOfMonthMinus = dayOfMonthNow - day;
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
                // Earlier year: the full difference once this year's birthday has passed, else one
                // less; e.g. year difference 24, born month 6 day 11, today month 6 day 10 gives
                // dayOfMonthMinus -1 and age 23.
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

    public static String formatNo(double str) {
        // "#.0" keeps one decimal and drops a zero integer part, rounding half-even: 12.34 gives
        // "12.3", 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(str);

    }

    /**
     * 1, 99 and any code without a case all fall to "随机".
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

    public static boolean isEmpty(String s) {
        if (s == null)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        // Text beginning with "null", such as "null" or "null1", also counts as empty.
        return s.indexOf("null") == 0;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives
        // 5 rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getDateTime(long time, String format) {

        // A 10-digit value is taken as seconds and scaled to milliseconds; other lengths are used
        // as milliseconds.
        if((String.valueOf(time)).length()==10) time*=1000;

        if (format == null) {
            format = "yyyy-MM-dd";
        }

        Date date = new Date(time);

        // A new formatter per call, so callers never share SimpleDateFormat state.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);

        return formatter.format(date);

    }

    /**
     * Subtracts only the year in the first four characters, so before this year's birthday it is
     * one more than getAgeFromBirthTime; short or non-numeric input throws.
     */
    public static int getAge(String birthday) { // 获取当前年份减去输入的年份得到年龄
        java.util.Calendar d = java.util.Calendar.getInstance();
        int year = d.get(java.util.Calendar.YEAR);
        String yearTemp = birthday.substring(0, 4);
        int yearStr = Integer.parseInt(yearTemp);
        int age = year - yearStr;
        return age;
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted one returns true and leaves lastTime
        // unchanged, so the window runs from the last accepted click.
        if (time - lastTime < 1000) {
            return true;
        }
        lastTime = time;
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
     * The first match wins: "非常高" and "偏高" are tested before the bare "高", and "无异常" falls in the
     * normal group before "异常" can make it red; empty or unmatched text gets the normal color.
     */
    public static String getColor(String red){
        if (TextUtils.isEmpty(red))return "#14AF9C";
        if (red.contains("非常高")||red.contains("hi")||red.contains("HI")||red.contains("超量程")||red.contains("危险")) return "#D0021B";
        else if (red.contains("偏高")) return "#FF8712";
        else if (red.contains("正常")||red.contains("无异常")||red.contains("理想")||red.contains("合适")) return "#14AF9C";
        else if (red.contains("高")||red.contains("胖")||red.contains("警告")||red.contains("异常")||red.contains("重")) return "#ff3d3d";
        else if (red.contains("低")||red.contains("瘦")||red.contains("不足")||red.contains("lo")||red.contains("LO"))return "#FFC107";
        return "#14AF9C";
    }

    /**
     * A non-digit gives a map with no keys, while a length other than 15 or 18 gives the three
     * keys with empty values.
     */
    public static Map<String,String> getBirAgeSex(String json) {
        Map<String,String> map=new HashMap<>();
        String birthday = "";
        String age = "";
        String sex = "";

        int year=getYear();
        char[] number = json.toCharArray();
        boolean flag = true;
        if (number.length == 15) {
            for (int x = 0; x < number.length; ++x) {
                // flag holds the previous character's result, so a non-digit stops the loop one
                // step later, and the last result is checked by the branches below.
                if (!flag) {
                    return new HashMap<>();
                }
                flag = Character.isDigit(number[x]);
            }
        } else if (number.length == 18) {
            // The last of 18 characters is skipped, so a check character such as X passes.
            for (int x = 0; x < number.length - 1; ++x) {
                if (!flag) {
                    return new HashMap<>();
                }
                flag = Character.isDigit(number[x]);
            }
        }

        if (flag && json.length() == 15) {
            // The two-digit year is taken as 19xx; odd last three digits mean 男, e.g. ending 123
            // gives 男.
            birthday = "19" + json.substring(6, 8) + "-"
                    + json.substring(8, 10) + "-" + json.substring(10, 12);
            sex = (Integer.parseInt(json.substring(json.length() - 3,
                    json.length())))
                    % 2 != 0 ? "男" : "女";
            age=year-Integer.parseInt("19" + json.substring(6, 8))+"";

        } else if (flag && json.length() == 18) {
            birthday = json.substring(6, 10) + "-" + json.substring(10, 12)
                    + "-" + json.substring(12, 14);
            // Sex comes from the parity of the three digits before the check character.
            sex = Integer.parseInt(json.substring(json.length() - 4,
                    json.length() - 1))
                    % 2 != 0 ? "男" : "女";
            age=year-Integer.parseInt(json.substring(6, 10))+"";
        }
        map.put("birthday",birthday);
        map.put("age",age);
        map.put("sex",sex);

        return map;
    }

    public static boolean  isCardNo(String cardNo) {
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "^\\d{6}(((19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])\\d{3}([0-9]|x|X))|(\\d{2}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])\\d{3}))$";
        // Checks only the shape: six digits, then either a 19 or 20 century, month 01-12, day
        // 01-31, three digits and a digit, x or X, or the 15-character form with a two-digit year.
        boolean matches = Pattern.matches(regularExpression, cardNo);
        // 17位时按前15位校验
        if (!matches && cardNo.length() == 17) {
            // A 17-character input passes when its first 15 characters match the 15-character
            // form.
            matches = Pattern.matches(regularExpression, cardNo.substring(0, 15));
        }
        return matches;
    }

    public static int getYear() { // 获取当前年份
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 是否为数字（可带小数点）
     */
    public static boolean isNumeric(String str) {
        // "-3.5" passes; "+3", ".5", "5." and "1e3" do not.
        return str != null && Pattern.matches("^-?\\d+(\\.\\d+)?$", str);
    }

    /**
     * 手机号中间四位显示为*，如138****5678；不是11位时原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // 12345678901 becomes 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 预约时段的状态：day如"2019-05-01"，timeRange如"09:00-10:00"；时段内为0，未到为1，已过为2
     */
    public static int getTimeStatus(String day, String timeRange) {
        // The range must be two HH:mm times joined by a dash; without a dash the index error is
        // not caught.
        String[] split = timeRange.split("-");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        try {
            long start = format.parse(day + " " + split[0]).getTime() - now;
            long end = format.parse(day + " " + split[1]).getTime() - now;
            // start and end are ms from now: inside the slot gives 0, both ahead gives 1, and
            // anything else, such as a finished slot or a parse failure, gives 2.
            if (start < 0 && end > 0) {
                return 0;
            } else if (start > 0 && end > 0) {
                return 1;
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
