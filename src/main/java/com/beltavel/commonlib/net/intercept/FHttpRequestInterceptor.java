/*
 * OkHttp interceptor that rewrites every outgoing request URL to carry a fixed set of device and
 * client query parameters, then forwards the rewritten request.
 */
package com.beltavel.commonlib.net.intercept;

import android.os.Build;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 默认参数添加拦截器
 */
public class FHttpRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // OkHttp requests are immutable, so the rewritten copy must replace the local variable
        // before proceeding.
        request = addDefaultParams(request);

        Response proceed = chain.proceed(request);

        return proceed;
    }

    /**
     * 添加默认参数
     */
    private Request addDefaultParams(Request request) {
        // 获取请求url
        HttpUrl url = request.url();
        //返回add 参数后的request
        url = url.newBuilder()
                .addQueryParameter("systemPlatform", "a") // 操作系统
                .addQueryParameter("systemMachine", Build.MODEL) // 机型
                .addQueryParameter("systemVersion", Build.VERSION.RELEASE) // 操作系统(版本)
                .addQueryParameter("systemVersionNum", String.valueOf(Build.VERSION.SDK_INT)) //系统版本号
                .addQueryParameter("macAddress", String.valueOf(Build.VERSION.SDK_INT))
                .addQueryParameter("clientVersion", "1.0") //版本号	客户端版本号
                .addQueryParameter("language", "0") //语言
                .addQueryParameter("timestamp", System.currentTimeMillis() + "") //timestamp 时间戳
                .build();
        // addQueryParameter appends rather than replaces, so a name already in the URL appears
        // twice. The timestamp is taken per request, and method, headers and body carry over
        // unchanged.
        Request newRequest = request.newBuilder().url(url).build();
        return newRequest;
    }


}
