/*
 * Stand-in for TalkingData's analytics agent (com.tendcloud.tenddata.TCAgent): there is no
 * analytics service here, so events are written to the log once the agent is initialised, and
 * uncaught exceptions are logged before the previous handler gets them when that is switched on.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";

    private static String sAppId;
    private static String sChannel;
    private static boolean sReportingCrashes;

    public static synchronized void init(Context context, String appId, String channel) {
        sAppId = appId;
        sChannel = channel;
        Log.i(TAG, "init app " + appId + " channel " + channel);
    }

    public static synchronized void setReportUncaughtExceptions(boolean enabled) {
        if (enabled && !sReportingCrashes) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    if (sReportingCrashes) {
                        Log.e(TAG, "uncaught exception in " + thread.getName(), error);
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
        sReportingCrashes = enabled;
    }

    public static synchronized void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        if (sAppId == null) {
            return;
        }
        Log.i(TAG, "event " + eventId + " / " + label + " " + params + " (" + sChannel + ")");
    }
}
