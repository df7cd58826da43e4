/*
 * Compares a numeric reading with the fixed min/max of its VALUE_TYPE and replaces an out-of-range
 * value with "LO" or "HI".
 */
package com.norravex.uitls;

/**
 * 检测值超出仪器量程时显示HI/LO
 */
public class DetectValueUtils {

    public enum VALUE_TYPE {
        VALUE_TYPE_BLOOD(1.1, 33.3),
        VALUE_TYPE_URIC(179, 1190),
        VALUE_TYPE_CHOL(2.59, 10.35),
        VALUE_TYPE_BLOOD_KETONE(0.1, 8.0),
        VALUE_TYPE_HDL(0.39, 2.59),
        VALUE_TYPE_TRIGLYCERIDE(0.51, 7.34);

        final double min;
        final double max;

        VALUE_TYPE(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * 低于量程为"LO"，高于量程为"HI"，其余（含非数字）原样返回
     */
    public static String handleValueWithUnit(VALUE_TYPE type, String value) {
        if (value == null) {
            return "";
        }
        try {
            // Trims before parsing, so " 40 " with VALUE_TYPE_BLOOD (max 33.3) gives "HI" and 0.5
            // gives "LO", while values equal to a bound pass through.
            double v = Double.parseDouble(value.trim());
            if (v < type.min) {
                return "LO";
            } else if (v > type.max) {
                return "HI";
            }
        } catch (NumberFormatException ignored) {
        }
        // Returns the original untrimmed string, also for text that fails to parse.
        return value;
    }
}
