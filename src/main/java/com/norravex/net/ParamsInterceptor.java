/*
 * Appends a fixed set of device and client query parameters to every outgoing request URL, then
 * passes the rewritten request down the OkHttp chain. When the response status is 400, 404, 500 or
 * 503, it posts a SwipeRefreshEvent through EventBusUtils. Any exception from the rest of the
 * chain is caught in intercept and reaches the caller as an IOException.
 */
package com.norravex.net;

import android.os.Build;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.SwipeRefreshEvent;
import com.norravex.kits.utils.ToastUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    /**
     * addQueryParameter appends rather than replaces, so a parameter already in the URL under one
     * of these names is sent twice. Empty values still add a key with no value, and the timestamp
     * is read fresh for each request.
     */
    private Request addDefaultParams(Request request) {
        HttpUrl.Builder builder = request.url().newBuilder()
                .addQueryParameter("systemPlatform", "A")
                .addQueryParameter("systemMachine", Build.MODEL)//机型
                .addQueryParameter("systemVersion", Build.VERSION.RELEASE)//系统版本
                .addQueryParameter("systemVersionNum", Build.VERSION.RELEASE)//系统版本
                .addQueryParameter("macAddress", Build.SERIAL)//绑定硬件串
                .addQueryParameter("client", "")
                .addQueryParameter("clientChannel", "手机")//客户端渠道
                .addQueryParameter("clientVersion", "5.1.2")//版本号
                .addQueryParameter("language", "0")//语言
                .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))//时间戳
                .addQueryParameter("latitude", "")//纬度
                .addQueryParameter("longitude", "");//经度

        HttpUrl httpUrl = builder.build();
        // Request is immutable, so a copy is built with only the URL swapped; the method, headers
        // and body carry over.
        return request.newBuilder().url(httpUrl).build();
    }

    /**
     * 400、404、500、503 时通知刷新
     *
     * @param code 接口返回值
     */
    public void codeErr(int code) {
        String errMessage = "";
        // Only these four codes trigger a refresh. Any other status, such as 401 or 502, matches
        // no case and does nothing, and 503 falls through into the 500 branch.
        switch (code) {
            case 404:
                errMessage = "请求失败";
                EventBusUtils.post(new SwipeRefreshEvent());
                new Exception(errMessage);
                break;
            case 400:
                EventBusUtils.post(new SwipeRefreshEvent());
                errMessage = "";
                new Exception(errMessage);
                break;
            case 500:
            case 503:
                errMessage = "服务器异常";
                new Exception(errMessage);
                EventBusUtils.post(new SwipeRefreshEvent());
                break;
            case 200:
                break;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Any failure, including one raised by later interceptors or the network, is shown as a
        // toast and triggers a refresh unless the call was canceled, and is rethrown as an
        // IOException carrying the original cause, which OkHttp reports to the caller.
        try {
            Request request = chain.request();
            Request originalRequest = addDefaultParams(request);
            Response response = chain.proceed(originalRequest);
            // The response is returned whatever its status, so callers still receive error bodies
            // after the refresh event is posted.
            codeErr(response.code());
            return response;
        } catch (Exception e) {
            if (!chain.call().isCanceled()) {
                ToastUtil.showMessage("服务器连接异常");
                EventBusUtils.post(new SwipeRefreshEvent());
            }
            throw new IOException("服务器连接异常", e);
        }

    }
}
