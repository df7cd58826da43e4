/*
 * Entry point that requests an OAuth access token from another installed app and returns the
 * result through a callback. Callers configure it with the chained setters, then call
 * startGetAccessToken, which keeps the activity weakly and runs RequestUriTask to build the
 * request URI and launch the target app with REQUEST_ACCESS_TOKEN. The host activity must forward
 * its onActivityResult here. That runs AuthResultTask, which parses the result through
 * getAuthResults, stores it and calls onResultCallback.
 */
package com.normezo.android.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.normezo.android.oauth.http.HttpHelper;

import java.lang.ref.WeakReference;

/**
 * 获取Oauth的AccessToken
 */
public class OpenAuthorize {
    /**
     * Held weakly so a pending task does not keep the activity alive; once the activity is
     * collected, the tasks stop without calling back.
     */
    private WeakReference<Activity> activityWeakRef;
    private String mRequestUri;
    private String mAppId;
    private String mCustomUri;
    private AuthResults mAuthResults;
    private String mTargetApp = MIFIT_PACKAGE_NAME;
    private boolean mSecret;
    /**
     * Static, so every instance shares it: RequestUriTask sets it in secret mode, getAuthResults
     * reads it, and the last value set wins.
     */
    private static String mRandomPassword;
    private Callback<AuthResults> mCallback;
    private Context mContext;
    private HttpHelper mNoxHttp;

    private final static String TAG = "hmopen";

    final static String MIFIT_PACKAGE_NAME = "com.xiaomi.hm.health";
    final static String MIDONG_PACKAGE_NAME = "com.normezo.midong";
    final static int REQUEST_ACCESS_TOKEN = 10000;

    public OpenAuthorize(Context context) {
        // Only the application context is kept, and it is used for analytics outside an activity.
        mContext = context.getApplicationContext();
        mNoxHttp = new HttpHelper();
        Log.i(TAG, "0.0.5");
    }

    static String getRandomPassword() {
        return mRandomPassword;
    }

    static void setRandomPassword(String mRandomPassword) {
        OpenAuthorize.mRandomPassword = mRandomPassword;
    }

    public void startGetAccessToken(Activity activity) {
        activityWeakRef = new WeakReference<>(activity);
        new RequestUriTask().execute(new OpenAuthorize[]{this});
    }

    /**
     * 打开小米运动进入授权界面
     *
     * @param activity 若用于从Activity中发起请求，则activity不能为null
     * @param callback 授权结果回调
     */
    public void startGetAccessToken(Activity activity,
                                    Callback<AuthResults> callback) {
        this.mCallback = callback;
        this.startGetAccessToken(activity);
    }

    Activity getActivity() {
        if (activityWeakRef == null) {
            return null;
        }
        return activityWeakRef.get();
    }

    String getCustomUri() {
        return mCustomUri;
    }

    String getTargetApp() {
        return mTargetApp;
    }

    boolean isSecret() {
        return mSecret;
    }

    public String getDownloadUrl() {
        Analytics.report(mContext, "download_url");
        // Reports the event, then appends the target package name to a fixed store address.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=" + mTargetApp;
    }

    /**
     * 设置自定义的授权请求Uri
     */
    public void setCustomUri(String uri) {
        // A non-empty value replaces the built URI entirely and skips the signature lookup and
        // encryption.
        this.mCustomUri = uri;
    }

    /**
     * @param secretEnable 是否开启报文加密，默认明文
     */
    public OpenAuthorize secretEnable(boolean secretEnable) {
        // When true, RequestUriTask sends an encrypted random password, and the token fields in
        // the reply are decrypted with it.
        this.mSecret = secretEnable;
        return this;
    }

    /**
     * @param targetApp 目标App包名
     */
    public OpenAuthorize targetApp(String targetApp) {
        this.mTargetApp = targetApp;
        return this;
    }

    /**
     * @param callback 设置授权结果回调处理
     */
    public OpenAuthorize setAuthCallback(Callback<AuthResults> callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * @param appId 应用ID
     */
    public OpenAuthorize setAppId(String appId) {
        this.mAppId = appId;
        return this;
    }

    String getAppId() {
        return mAppId;
    }

    String getRequestUri() {
        return mRequestUri;
    }

    public void setRequestUri(String requestUri) {
        this.mRequestUri = requestUri;
    }

    void setAuthResults(AuthResults results) {
        this.mAuthResults = results;
    }

    /**
     * 异步解析授权结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " ,resultCode=" + resultCode + " ,data=" + data);
        AuthResultTask authResultTask = new AuthResultTask(requestCode, resultCode, data);
        authResultTask.execute(new OpenAuthorize[]{this});
    }


    /**
     * Parses synchronously, and only for REQUEST_ACCESS_TOKEN with resultCode 1 and non-null data;
     * anything else returns null. A null "normezo_bundle" extra also gives null.
     */
    public AuthResults getAuthResults(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ACCESS_TOKEN && resultCode == 1 && data != null) {
            // Without secret mode, or when no password has been set, parseBundle gets null and
            // reads the plain query values.
            String password = isSecret() ? getRandomPassword() : null;
            return AuthResults.parseBundle(data.getBundleExtra("normezo_bundle"), password);
        }
        return null;
    }

    void onErrorCallback(ErrorCode error) {
        if (mCallback != null) {
            // Errors are reported only when a callback is set; otherwise they are dropped.
            mCallback.onResults(AuthResults.parasError(error));
        }
    }

    void onResultCallback() {
        if (mCallback != null) {
            mCallback.onResults(this.mAuthResults);
        }
    }
}
