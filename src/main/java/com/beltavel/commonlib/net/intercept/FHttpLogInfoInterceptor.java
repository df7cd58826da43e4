/*
 * OkHttp interceptor that logs each call after it completes. It copies the request body into a
 * buffer and peeks the whole response body without consuming it. It then logs the URL path,
 * method, request JSON and response JSON, and parses the response for code and message. Exceptions
 * inside the try are caught and printed, and the original response is returned unchanged.
 */
package com.beltavel.commonlib.net.intercept;

import com.beltavel.commonlib.utils.FJsonUtil;
import com.beltavel.commonlib.utils.FLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * httpLog拦截器
 */

public class FHttpLogInfoInterceptor implements Interceptor {
    public final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The call runs before any logging, so a network failure here propagates and nothing is
        // logged.
        Response response = chain.proceed(request);

        RequestBody requestBody = request.body();
        Buffer requestBuffer = new Buffer();
        Charset charset = UTF8;
        // 无请求体的请求(如GET)不写入缓冲
        if (requestBody != null) {
            requestBody.writeTo(requestBuffer);

            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                contentType.charset(UTF8);
            }
        }

        try {
            Charset forName = Charset.forName("UTF-8");
            // peekBody copies the body into memory and leaves the real body unread for the
            // converters downstream; Long.MAX_VALUE means no size cap.
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            InputStreamReader isr = new InputStreamReader(responseBody.byteStream(), forName);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            // The first line is read before the loop so the loop appends it first.
            String line = br.readLine();

            // readLine drops line terminators, so a multi-line body is logged as one joined line.
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }


            // Splitting on "?" logs the URL without its query string; readString empties
            // requestBuffer, so the buffer is read only here.
            FLogUtil.e("httpInfo", "请求地址-->" + request.url().toString().split("\\?")[0]
                    + "\n" + "请求参数：⇊⇊⇊⇊⇊⇊" + "\n" + request.method() + "\n"
                    + FJsonUtil.formatJson(requestBuffer.readString(Charset.forName("UTF-8"))) + "\n" + "请求结果:" + "\n" + "⇊⇊⇊⇊⇊⇊" + "\n"
                    + FJsonUtil.formatJson(sb.toString()));

            // 将返回值转换为json对象  读取code和message
            JSONObject jsonObjectResp = new JSONObject(sb.toString());
            // getString throws when a key is missing, which falls into the catch below.
            String respCode = jsonObjectResp.getString("code");
            String msg = jsonObjectResp.getString("message");

        } catch (Exception e) {
            e.printStackTrace();
            FLogUtil.e("httpInfo", e.toString());
        }

        return response;
    }


}
