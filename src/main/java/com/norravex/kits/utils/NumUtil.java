/*
 * Formats numbers for display: large counts with the 万 (ten-thousand) unit, and amounts with two
 * decimals.
 */
package com.norravex.kits.utils;

import java.text.DecimalFormat;

/**
 * 数字显示
 */
public class NumUtil {

    /**
     * 一万及以上显示为"x.x万"
     */
    public static String toNumString(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Values from 10000 up are divided by 10000 and keep one decimal: 12345 becomes "1.2万".
        // Anything below 10000, negatives included, is shown as it is.
        return new DecimalFormat("#0.0").format(num / 10000.0) + "万";
    }

    /**
     * 保留两位小数
     */
    public static String getNum2(double num) {
        // Always two decimals: 3.1 becomes "3.10".
        return new DecimalFormat("#0.00").format(num);
    }
}
