/*
 * Parses and formats decimal numbers as strings, falling back to 0 for anything the pattern
 * rejects.
 */
package com.ixrarel.user.utils.cardread;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class DoubleUtils {


    /**
     * double改成2位的String
     */
    public static String toTwoDouble(double value) {
        if (value == 0) {
            return "0.00";
        } else {
            // Rounding follows DecimalFormat's default half-even mode: 3.14159 gives "3.14" and 5
            // gives "5.00".
            DecimalFormat df = new DecimalFormat("######0.00");
            return df.format(value);
        }
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        // Accepts unsigned digits with at most one dot and a digit at the end. So "12", ".5" and
        // "1.5" pass, while "-1", "1." and "" fail.
        Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]+");

        if (!pattern.matcher(str).matches()) {
            return false;
        }

        return true;
    }

    public static double parseDouble(String str) {
        // null is checked first because isNumeric would dereference it.
        return str != null && !str.equals("") && isNumeric(str) ? Double.parseDouble(str) : 0;
    }
}
