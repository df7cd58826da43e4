/*
 * Stores ECG session values (token, user id, order id and detect time) in one private
 * SharedPreferences file. Every accessor opens the file through UserApp.getApp(), so the
 * application object must exist before any call. Saves use apply, which updates the in-memory
 * values at once and writes to disk in the background, so a read straight after a save already
 * sees the new value.
 */
package com.ixrarel.user.business.synwingecg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrarel.user.UserApp;

public class ECGPreferences {

    /**
     * Combined with the package name and ".ECG" to form the file name. Changing any part points
     * every accessor at a new, empty file.
     */
    private static final String NAME = "TXYS.";
    private static final String KEY_ECG_TOKEN = "ecg_access_token";
    private static final String KEY_ECG_USER_ID = "ecg_user_id";
    private static final String KEY_ECG_ORDER_ID = "ecg_order_id";
    private static final String KEY_ECG_DETECT_TIME = "ecg_detect_time";

    public static void saveECGToken(String token) {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ECG_TOKEN, token);
        editor.apply();

    }

    public static String getECGToken() {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        // Returns an empty string when no token was saved, so callers cannot tell that apart from
        // a saved empty token.
        return sp.getString(KEY_ECG_TOKEN, "");
    }



    public static void saveECGUserId(long userId) {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_ECG_USER_ID, userId);
        editor.apply();

    }

    public static long getECGUserId() {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        // A missing id reads as 0L, and getECGOrderId behaves the same way.
        return sp.getLong(KEY_ECG_USER_ID, 0L);
    }

    public static void saveECGOrderId(long orderId) {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_ECG_ORDER_ID, orderId);
        editor.apply();

    }

    public static long getECGOrderId() {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        return sp.getLong(KEY_ECG_ORDER_ID, 0L);
    }

    public static void saveECGDetectTime(String detectTime) {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ECG_DETECT_TIME, detectTime);
        editor.apply();

    }

    public static String getECGDetectTime() {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        return sp.getString(KEY_ECG_DETECT_TIME, "");
    }

    private static SharedPreferences getSharedPreferences(Context appContext) {
        // For a package named com.example.app, the file name is NAME followed by
        // com.example.app.ECG.
        return appContext.getSharedPreferences(NAME + appContext.getPackageName() + ".ECG", Context.MODE_PRIVATE);
    }

    /**
     * Removes all four keys and anything else in this file, but no other preferences of the app.
     */
    public static void clear() {
        SharedPreferences sp = getSharedPreferences(UserApp.getApp());
        sp.edit().clear().apply();
    }
}
