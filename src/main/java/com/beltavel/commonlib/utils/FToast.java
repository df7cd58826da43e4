/*
 * Shows a short toast built on the given context's application context.
 */
package com.beltavel.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class FToast {
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
