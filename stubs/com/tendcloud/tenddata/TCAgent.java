// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent, a vendor jar that
// no registry serves). Nothing is sent anywhere: events only go to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TCAgent {
    private static final String TAG = "TCAgent";

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " / " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i(TAG, "report uncaught exceptions: " + report);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.i(TAG, eventId + "/" + label + " " + params);
    }
}
