package com.huawei.hms.hihealth.client;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.utils.Checker;

/**
 * HealthClientFactory to create HealthApi instances
 */
public class HealthClientFactory {
    /**
     * Create HealthApi instance by Activity
     *
     * @param activity {@link Activity}
     * @param options  {@link HealthOptions}
     * @return {@link HealthApi}
     */
    public static HealthApi createClient(Activity activity, HealthOptions options) {
        // Fails fast on a null activity before any HealthApiImpl is built; options are not checked
        // and may be null.
        Checker.assertNonNull(activity);
        return new HealthApiImpl(activity, options);
    }

    /**
     * Create HealthApi instance by Context
     *
     * @param activity {@link Context}
     * @param options  {@link HealthOptions}
     * @return {@link HealthApi}
     */
    public static HealthApi createClient(Context activity, HealthOptions options) {
        // Same null check as the Activity overload; this overload takes any Context, and the
        // parameter keeps the name activity.
        Checker.assertNonNull(activity);
        return new HealthApiImpl(activity, options);
    }
}
