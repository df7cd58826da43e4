/*
 * Stores and reads typed values in one private SharedPreferences file that every method shares.
 * Writes use apply(), so they show in reads at once and reach disk later in the background. clear,
 * and cleanData which calls it, wipe the whole file, the badge count included.
 */
package com.norravex.kits.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取
 */
public class PreferencesUtil {

    private static final String PREFERENCES_NAME = "norravex_preferences";
    /**
     * The badge count lives in the same file as all other keys, so a caller using "badge_number"
     * as a key overwrites it.
     */
    private static final String KEY_BADGE_NUMBER = "badge_number";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the disk write is done and does not report a failure.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 没有存过时返回-1
     */
    public static int getInt(Context context, String key) {
        // -1 marks a value that was never saved. That is only reliable if -1 is never stored on
        // purpose.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Same effect as putBoolean.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * 桌面角标数
     */
    public static void saveBadgNumb(Context context, int number) {
        putInt(context, KEY_BADGE_NUMBER, number);
    }

    public static int getBadgNumb(Context context) {
        // The badge defaults to 0, not -1, when never saved.
        return getInt(context, KEY_BADGE_NUMBER, 0);
    }

    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void cleanData(Context context) {
        clear(context);
    }
}
