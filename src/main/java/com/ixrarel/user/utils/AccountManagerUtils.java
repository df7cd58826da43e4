/*
 * Lazy singleton that keeps the application context taken from whichever context first reaches
 * Instance.
 */
package com.ixrarel.user.utils;

import android.content.Context;

/**
 * 登录页持有的应用上下文
 */
public class AccountManagerUtils {

    private static AccountManagerUtils instance;
    private final Context context;

    private AccountManagerUtils(Context context) {
        // Taking the application context keeps this static instance from holding an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static AccountManagerUtils Instance(Context context) {
        // Later calls return the first instance and ignore their argument.
        if (instance == null) {
            instance = new AccountManagerUtils(context);
        }
        return instance;
    }
}
