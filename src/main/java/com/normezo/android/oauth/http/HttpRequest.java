/*
 * Mutable description of one HTTP call that HttpClient reads on its worker thread. Method and URL
 * are fixed. Headers keep insertion order, and a later put with the same name replaces the earlier
 * value. A null body means nothing is sent.
 */
package com.normezo.android.oauth.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个 HTTP 请求：方法，地址，请求头和请求体
 */
public class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String body;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public void setContentType(String contentType) {
        headers.put("Content-Type", contentType);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
    }
}
