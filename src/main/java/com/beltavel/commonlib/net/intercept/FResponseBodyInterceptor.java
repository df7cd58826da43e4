/*
 * OkHttp interceptor that lets the request proceed, reads the whole response body as text, and
 * passes the response, the request URL and that text to the subclass. The subclass's return value
 * replaces the response.
 */
package com.beltavel.commonlib.net.intercept;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 读出响应体文本（不消耗响应体）交给子类检查
 */
public abstract class FResponseBodyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        BufferedSource source = body.source();
        // Buffers the entire body inside the source, so it can still be read downstream.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null && contentType.charset() != null) {
            charset = contentType.charset();
        }
        // clone reads a copy and leaves the buffered bytes in place; the charset falls back to
        // UTF-8 when the content type names none.
        return intercept(response, request.url().toString(), buffer.clone().readString(charset));
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract Response intercept(Response response, String url, String bodyString);
}
