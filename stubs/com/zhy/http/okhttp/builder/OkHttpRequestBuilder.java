/*
 * Part of the okhttputils stand-in (com.zhy.http.okhttp): what every request builder holds, the
 * url and the headers.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        // A repeated name sends both values here, while okhttputils keeps headers in a map, so the
        // later value replaces the earlier.
        headers.add(name, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    protected Request.Builder request() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        return new Request.Builder().url(url).headers(headers.build());
    }

    public abstract RequestCall build();
}
