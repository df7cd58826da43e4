/*
 * Checks the form of ID card numbers (15 or 18 characters) and mobile numbers with precompiled
 * regular expressions. Null input is always rejected before matching.
 */
package com.norravex.kits.utils;

import java.util.regex.Pattern;

/**
 * 身份证、手机号校验
 */
public class RegexUtil {

    /**
     * 15 digits: a non-zero first digit and 7 more, then month 0x or 10-12, day 0x-2x or 30-31,
     * and 3 more digits.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$");
    /**
     * 18 characters: 6 digits, a year of 18xx, 19xx or 20xx, month and day as in the 15-digit
     * form, 3 digits, then a digit or X/x. Only the layout is matched, and the check character is
     * not computed.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}[0-9Xx]$");
    /**
     * A 1 followed by exactly 10 more digits, 11 in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isIDCard15(String idCard) {
        return idCard != null && ID_CARD_15.matcher(idCard).matches();
    }

    public static boolean isIDCard18(String idCard) {
        return idCard != null && ID_CARD_18.matcher(idCard).matches();
    }

    public static boolean isIdentifyCardValid(String idCard) {
        return isIDCard15(idCard) || isIDCard18(idCard);
    }

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
