/*
 * Collects device and app details plus one event into a JSON document and posts it to a fixed
 * collection endpoint. The constructor fills the "client" object, attachEvents adds an "events"
 * array from createEventArray, and toJson serializes the result. The static report runs these
 * steps in that order on every call. The static enabled flag is shared by every caller and, when
 * false, makes report do nothing.
 */
package com.normezo.android.oauth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.normezo.android.oauth.http.HttpClient;
import com.normezo.android.oauth.http.HttpRequest;
import com.normezo.android.oauth.log.Logger;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 统计
 */
public class Analytics {
    private static final String ANALYTICS_URL = "https://api-analytics.example/api/analytics/collect";
    /**
     * Only report checks this flag, so the other methods still build JSON when it is false.
     */
    public static boolean enabled = true;
    private JSONObject data = new JSONObject();

    public Analytics(Context context) {
        try {
            JSONObject client = new JSONObject();
            client.putOpt("package_name", context.getPackageName());
            client.putOpt("device_name", Build.MODEL);
            client.putOpt("os_version", Build.VERSION.RELEASE);
            client.putOpt("app_version", Utils.getVersionName(context));
            String country = Locale.getDefault().getCountry();
            // Joins language and country with an underscore: "en" and "US" give "en_US", and an
            // empty country gives "en_".
            client.putOpt("locale", Locale.getDefault().getLanguage() + "_" + country);
            client.putOpt("language", Locale.getDefault().getLanguage());
            // Any JSON error is swallowed, and the document is then left without a "client" key.
            data.put("client", client);
        } catch (Exception e) {
        }
    }

    public String toJson() {
        return data.toString();
    }

    public JSONArray buildEventArray(String eventId) {
        return createEventArray(eventId, null);
    }

    public static void report(final Context context, final String eventId) {
        //增加开关
        if (enabled) {
            final Analytics analytics = new Analytics(context);
            analytics.attachEvents(eventId);
            Logger.info(analytics.toJson());
            HttpRequest request = new HttpRequest("POST", ANALYTICS_URL);
            request.setContentType("application/json");
            request.addHeader("Cache-Control", "no-cache");
            request.setBody(analytics.toJson());
            HttpClient.getInstance(context).execute(request);
        }
    }

    public void attachEvents(String eventId) {
        try {
            JSONArray events = buildEventArray(eventId);
            // Replaces any earlier "events" value, so only the latest event id is kept.
            data.putOpt("events", events);
        } catch (Exception e) {
        }
    }

    public JSONArray createEventArray(String eventId, String eventValue) {
        JSONArray eventArray = new JSONArray();
        JSONObject model = new JSONObject();
        try {
            model.putOpt("category", "ads.account.third");
            // Seconds since the epoch, as a string: 12345678 ms gives "12345".
            model.putOpt("event_timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
            model.putOpt("event_timezone", TimeZone.getDefault().getID());
            // A null or empty value becomes "1", and buildEventArray always passes null.
            model.putOpt("event_value", TextUtils.isEmpty(eventValue) ? "1" : eventValue);
            model.putOpt("event_id", eventId);
            model.putOpt("token", "YOUR_ANALYTICS_TOKEN");
        } catch (Exception e) {
        }
        eventArray.put(model);
        return eventArray;
    }
}
