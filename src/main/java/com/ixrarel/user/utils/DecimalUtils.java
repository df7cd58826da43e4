package com.ixrarel.user.utils;

import java.text.DecimalFormat;

public class DecimalUtils {
    public static String getDecimal(String b) {
        float f=Float.parseFloat(b);
        // The "0.00" pattern always gives two decimals and a leading zero, so "3.456" becomes
        // "3.46" and "0.5" becomes "0.50"; a non-numeric input throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);
    }
}
