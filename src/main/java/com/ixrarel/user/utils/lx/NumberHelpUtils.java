/*
 * String-based arithmetic, conversion between ints and Chinese numerals, and a check for 11-digit
 * mobile numbers. The four arithmetic helpers parse both strings with BigDecimal and return the
 * result through string concatenation, so input that is not a number throws NumberFormatException.
 * Chinese parsing is layered: getIntegerByNumberStr splits off the 亿 and 万 groups and passes each
 * group to testA. testA handles values up to the thousands by splitting on 千, 百 and 十, and it
 * calls testB for each single digit character. int2chineseNum runs the other way, building the
 * numeral digit by digit and then collapsing the zeros.
 */
package com.ixrarel.user.utils.lx;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberHelpUtils {
    public static String getAddNumber(String num1,String num2) {
        BigDecimal nun1=new BigDecimal(num1);
        BigDecimal nun2=new BigDecimal(num2);
        return nun1.add(nun2)+"";
    }

    public static String getSubtractNumber(String num1,String num2){
        BigDecimal nun1=new BigDecimal(num1);
        BigDecimal nun2=new BigDecimal(num2);
        return nun1.subtract(nun2)+"";
    }
    public static String getMultiplyNumber(String num1,String num2){
        BigDecimal nun1=new BigDecimal(num1);
        BigDecimal nun2=new BigDecimal(num2);
        return nun1.multiply(nun2)+"";
    }

    /**
     * The quotient is rounded half-up to exactly two decimal places, so "1" and "3" give "0.33"
     * and "2" and "3" give "0.67". A zero divisor makes BigDecimal.divide throw
     * ArithmeticException.
     */
    public static String getDivideNumber(String num1,String num2){
        BigDecimal nun1=new BigDecimal(num1);
        BigDecimal nun2=new BigDecimal(num2);
        return nun1.divide(nun2,2, RoundingMode.HALF_UP)+"";

    }

    /**
     * 阿拉伯数字转汉字数字
     */
    public static String int2chineseNum(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // Indexed by the digit's position counted from the right, so 万 and 亿 mark positions 4 and
        // 8 and the group units repeat after them.
        String[] units = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int position = 0;
        // Zero or a negative number never enters the loop, so the result is an empty string.
        while (number > 0) {
            // Each digit is prepended with its unit, zeros included, which leaves runs such as
            // "零千零百" for the regex pass below to collapse.
            result = digits[number % 10] + units[position] + result;
            number /= 10;
            position++;
        }
        // For 10010 the loop builds "一万零千零百一十零". Dropping the units after each zero gives
        // "一万零零一十零", merging the zero run gives "一万零一十零", and removing the trailing zero gives
        // "一万零一十". The leading 一 before 十 is kept.
        return result.replaceAll("零[千百十]", "零").replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿").replaceAll("亿万", "亿零")
                .replaceAll("零+", "零").replaceAll("零$", "");
    }

    public static boolean isPhoneNumber(String phonenum) {
        if (TextUtils.isEmpty(phonenum)) {
            return false;
        } else {

            // Only exactly 11 characters, all of them ISO digits, reach the prefix regex, so
            // "13912345678" matches while a 134 number whose fourth digit is 9 is rejected.
            if (phonenum.length() == 11) {
                for (int i = 0; i < 11; i++) {
                    char c = phonenum.charAt(i);
                    if (!PhoneNumberUtils.isISODigit(c)) {
                        return false;
                    }
                }
                // The first three digits must match one of these prefixes (134 also restricts the
                // fourth digit) and exactly eight digits follow.
                String phoneRegex = "^((13[^4,\\D])" +
                        "|(134(?=[^9,\\D]))" +
                        "|(14[5,7])" +
                        "|(15[^4,\\D])" +
                        "|(17[3,6-8])" +
                        "|(18[0-9]))\\d{8}$";
                Pattern p = Pattern.compile(phoneRegex);
                Matcher m = p.matcher(phonenum);
                return m.matches();
            }

            return false;
        }
    }

    /**
     * For "三亿二千万五" the 亿 group gives 3×10^8, the 万 group "二千" gives 2000×10^4 and the rest adds 5,
     * for 320000005. Null or an empty string returns 0.
     */
    public int getIntegerByNumberStr(String number) {
        if (number == null || "".equals(number)) {
            return 0;
        }

        int result = 0;
        // The index must be greater than zero, so a marker in the first position has no multiplier
        // and is left in the string for the later steps.
        if (number.indexOf("亿") > 0) {
            String substring = number.substring(0, number.indexOf("亿"));
            // The compound assignment narrows the double product back to int.
            result += (Double.parseDouble(testA(substring) + "") * Math.pow(10, 8));
            number = number.substring(number.indexOf("亿") + 1);
        }
        if (number.indexOf("万") > 0) {
            String substring = number.substring(0, number.indexOf("万"));
            result += Double.parseDouble(testA(substring) + "") * Math.pow(10, 4);
            number = number.substring(number.indexOf("万") + 1);
        }
        if (!"".equals(number)) {
            result += testA(number);
        }

        return result;
    }

    /**
     * 请编写一个函数，可以吧汉字写的数字转换为阿拉伯数字
     * ，比如
     * “一万” ->10000
     * “一千一百一十一”->1111
     * <p>
     * 千以内（含千）的方法
     *
     * @return 阿拉伯数字
     */
    public int testA(String testStr) {
        // For "一千一百一十一" the 千, 百 and 十 splits add 1000, 100 and 10, and the leftover "一" adds 1,
        // for 1111.
        int a = 0;
        if (testStr == null || "".equals(testStr)) {
            return 0;
        }
        // Zeros are stripped first, so "一千零五" becomes "一千五" and still gives 1000 + 5 = 1005.
        testStr = testStr.replaceAll("零", "");
        if (testStr.indexOf("千") > 0) {
            String substring = testStr.substring(0, testStr.indexOf("千"));
            a += (Double.parseDouble(testB(substring) + "") * Math.pow(10, 3));
            testStr = testStr.substring(testStr.indexOf("千") + 1);
        }
        if (testStr.indexOf("百") > 0) {
            String substring = testStr.substring(0, testStr.indexOf("百"));
            a += (Double.parseDouble(testB(substring) + "") * Math.pow(10, 2));
            testStr = testStr.substring(testStr.indexOf("百") + 1);
        }
        // A leading 十 means one ten, so "十五" is rewritten to "一十五" to give the 十 split a
        // multiplier, which yields 15.
        if (testStr.indexOf("十") == 0) {
            testStr = "一" + testStr;
        }
        if (testStr.indexOf("十") > 0) {
            String substring = testStr.substring(0, testStr.indexOf("十"));
            a += (Double.parseDouble(testB(substring) + "") * Math.pow(10, 1));
            testStr = testStr.substring(testStr.indexOf("十") + 1);
        }
        if (!"".equals(testStr)) {
            a += testB(testStr.replaceAll("零", ""));
        }
        return a;

    }

    /**
     * 单个汉字转阿拉伯数字
     *
     * @param hanZi 单个汉字
     */
    public int testB(String hanZi) {
        // Each case value is one less than the digit, and the +1 at the return maps 一 through 九 to
        // 1 through 9. 零, any other string and any multi-character string all map to 0.
        int num = 0;

        switch (hanZi) {
            case "零":
                num = -1;
                break;
            case "一":
                num = 0;
                break;
            case "二":
                num = 1;
                break;
            case "三":
                num = 2;
                break;
            case "四":
                num = 3;
                break;
            case "五":
                num = 4;
                break;
            case "六":
                num = 5;
                break;
            case "七":
                num = 6;
                break;
            case "八":
                num = 7;
                break;
            case "九":
                num = 8;
                break;
            default:
                num = -1;
                break;
        }

        return num + 1;

    }

    /**
     * 数字从大到小
     */
    public void getDowntrend() {
        // A fixed sample list.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(89);
        integerList.add(78);
        integerList.add(56);
        integerList.add(92);
        integerList.add(76);

        // Sorting ascending and then reversing gives descending order, so 92, 89, 78, 76, 56 are
        // passed in turn to LogUtil.e.
        Collections.sort(integerList);
        Collections.reverse(integerList);

        for (int i = 0; i < integerList.size(); i++) {
            LogUtil.e(" " + integerList.get(i));
        }

    }
}
