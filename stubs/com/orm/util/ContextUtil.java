/*
 * Stand-in for Sugar ORM's com.orm.util.ContextUtil: holds the application context handed to
 * com.orm.SugarContext.init and answers with its package manager.
 */
package com.orm.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ContextUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void terminate() {
        sContext = null;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("SugarContext.init(context, ...) has not been called");
        }
        return sContext;
    }

    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }
}
