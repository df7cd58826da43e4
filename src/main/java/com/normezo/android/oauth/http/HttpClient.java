/*
 * Sends HTTP requests fire-and-forget on one background thread. Callers build an HttpRequest and
 * pass it to execute, which queues it and returns at once. Requests run one at a time in
 * submission order. Only the status code is read and logged, and any failure is logged instead of
 * thrown, so callers never learn the outcome.
 */
package com.normezo.android.oauth.http;

import android.content.Context;

import com.normezo.android.oauth.log.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程上发出请求，不关心响应内容（用于事件统计）
 */
public class HttpClient {
    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static HttpClient sInstance;

    /**
     * A single worker thread runs queued requests one after another in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    public void execute(final HttpRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setRequestMethod(request.method);
                    // Both timeouts are 10 seconds, so a stalled server can hold up later queued
                    // requests for about that long per phase.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Output is enabled only when there is a body, which is written as UTF-8. Any
                    // Content-Type must come from the request's headers.
                    if (request.body != null) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    // getResponseCode sends the request if it has not been sent yet and waits for
                    // the status line. The response body is never read.
                    Logger.info("http " + request.url + " -> " + connection.getResponseCode());
                } catch (Exception e) {
                    Logger.error("http " + request.url + " failed: " + e.getMessage());
                } finally {
                    if (connection != null) {
                        // Disconnecting in finally releases the connection after both success and
                        // failure.
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
