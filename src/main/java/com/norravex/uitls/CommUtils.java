/*
 * Derives an approximate age from an ID number's birth year and throttles clicks with a one-second
 * window shared by every caller, because lastClickTime is static.
 */
package com.norravex.uitls;

import android.view.View;

import java.util.Calendar;

/**
 * 身份证年龄、防重复点击
 */
public class CommUtils {
    /**
     * Time of the last accepted click. It starts at 0, so the first call is always accepted.
     */
    private static long lastClickTime;

    /**
     * 身份证号的出生年份到今年的年数（18位取第7-10位，15位取第7-8位为19xx），不是身份证时为0
     */
    public static int IdNOToAge(String idNo) {
        if (idNo == null) {
            return 0;
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        try {
            if (idNo.length() == 18) {
                // Only the year counts, so someone whose birthday has not yet come this year is
                // counted one year older.
                return year - Integer.parseInt(idNo.substring(6, 10));
            } else if (idNo.length() == 15) {
                return year - Integer.parseInt("19" + idNo.substring(6, 8));
            }
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    /**
     * 距上次点击不到1秒时为true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected clicks do not move lastClickTime, so the window runs from the last accepted
        // click and repeated taps never extend it.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 点击后1秒内不再响应
     */
    public static void preventRepeatedClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (!isFastClick()) {
                listener.onClick(v);
            }
        });
    }
}
