/*
 * Immutable HTTP request made of a URL, a method, headers and an optional body. Builder2 collects
 * a base URL, query parameters in insertion order, headers and a body. build then appends the
 * URL-encoded query string, defaults the method to GET, and snapshots the headers into an
 * unmodifiable Headers.
 */
package app.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request2 {

    /**
     * Fixed log tag, used by build when logging an encoding error.
     */
    public static String getTag() {
        return "f";
    }

    public enum Method2 {
        GET, POST, PUT, PATCH, HEAD, DELETE, OPTIONS
    }

    public final URL url;
    public final Method2 method;
    public final Headers headers;
    public final Body body;

    public Request2(String tag, URL url, Method2 method, Headers headers, Body body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return "Request{" +
                "url=" + url +
                ", method=" + method +
                ", headers=" + headers +
                ", body=" + body +
                '}';
    }

    public static class Builder2 {
        public String url;
        public Method2 method;
        public final Map<String, String> queryParams = new LinkedHashMap<>();
        public Headers.Builder2 headers = new Headers.Builder2();
        public Body body;

        /**
         * Replaces any earlier values for name with a single-element list holding value.
         */
        public Builder2 addHeader(String name, String value) {
            Collection<String> values = Arrays.asList(value);
            if (values != null && !values.isEmpty()) {
                headers.headers.put(name, new ArrayList<>(values));
            } else {
                headers.headers.remove(name);
            }
            return this;
        }

        /**
         * Throws IllegalStateException without a url and IllegalArgumentException when the final
         * text isn't a valid URL.
         */
        public Request2 build() {
            if (url == null) {
                throw new IllegalStateException("url is required");
            }
            StringBuilder urlBuilder = new StringBuilder(url);
            // Parameters follow LinkedHashMap order and are UTF-8 form-encoded: q="a b" then n="1"
            // append ?q=a+b&n=1 to the base.
            if (!queryParams.isEmpty()) {
                boolean first = true;
                try {
                    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                        urlBuilder.append(first ? '?' : '&');
                        urlBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        urlBuilder.append('=');
                        urlBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        first = false;
                    }
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform is required to support UTF-8, so this catch only logs.
                    Log.e(Request2.getTag(), "BUG: Unsupported Encoding", e);
                }
            }
            String requestUrl = urlBuilder.toString();
            try {
                URL url = new URL(requestUrl);
                Method2 method = this.method == null ? Method2.GET : this.method;
                // The Headers constructor copies the builder's map, so later addHeader calls don't
                // change this request.
                Headers headers = new Headers(this.headers.headers);
                Body body = this.body;
                return new Request2(null, url, method, headers, body);
            } catch (MalformedURLException e) {
                // The MalformedURLException is replaced rather than attached, so only the URL text
                // reaches the caller.
                throw new IllegalArgumentException("Invalid URL: " + requestUrl);
            }
        }
    }
}
