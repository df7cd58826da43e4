/*
 * Checks inclusive numeric ranges and formats doubles with exactly two decimals: 3.14159 gives
 * "3.14" and 0.5 gives "0.50".
 */
package com.norravex.uitls;

import java.text.DecimalFormat;

/**
 * 数值范围和格式
 */
public class NumberUtil {

    /**
     * min <= value <= max
     */
    public static boolean inRange(double value, double min, double max) {
        return value >= min && value <= max;
    }

    /**
     * 保留两位小数
     */
    public static String formatDouble2(double value) {
        return new DecimalFormat("#0.00").format(value);
    }
}
