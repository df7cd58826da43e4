/*
 * Logs each request URL at error level with access_token removed, then passes the request on
 * unchanged.
 */
package com.elrinex.sdk.network.interceptor;

import android.util.Log;

import com.elrinex.sdk.network.DfthNetwork;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor extends BasicInterceptor
{
    public LoggerInterceptor(DfthNetwork network) {
        super(network, "日志拦截器");
    }

    private static final String TAG = LoggerInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // The access token is kept out of the log
        Log.e(TAG, request.url().newBuilder().removeAllQueryParameters("access_token").build().url().toString());

        // The request that was logged is forwarded as it is, so logging never alters what is sent.
        return chain.proceed(chain.request());
    }


}
