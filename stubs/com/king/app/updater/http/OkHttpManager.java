/*
 * Stand-in for AppUpdater's com.king.app.updater.http.OkHttpManager: downloads a URL to a file with
 * the served OkHttp, reading on OkHttp's thread and reporting each step to the callback on the main
 * thread.
 */
package com.king.app.updater.http;

import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared downloader. download queues one OkHttp GET with 20-second connect and read timeouts and
 * reports onStart at once. On OkHttp's thread it then writes the body to the file in 8 KB chunks,
 * posting each progress step to the main thread. Success, cancellation or failure is posted to the
 * main thread together with the finished runnable. A non-2xx status counts as a failure and
 * deletes the file.
 */
public class OkHttpManager {
    private static final OkHttpManager INSTANCE = new OkHttpManager();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OkHttpManager getInstance() {
        return INSTANCE;
    }

    /** Downloads url into file; finished is run (on the main thread) after the last report. */
    public Call download(final String url, final File file, final UpdateCallback callback, final Runnable finished) {
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        callback.onStart(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancel();
                        }
                    }, finished);
                } else {
                    error(callback, e, finished);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Download failed, HTTP " + response.code());
                    }
                    save(response.body(), file, callback);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(file);
                        }
                    }, finished);
                } catch (Exception e) {
                    file.delete();
                    error(callback, e, finished);
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    private void save(ResponseBody body, File file, final UpdateCallback callback) throws IOException {
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long received = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                received += read;
                int percent = total > 0 ? (int) (received * 100 / total) : -1;
                final boolean isChange = percent != lastPercent;
                lastPercent = percent;
                final long progress = received;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress, total, isChange);
                    }
                });
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    private void error(final UpdateCallback callback, final Exception e, Runnable finished) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        }, finished);
    }

    private void post(final Runnable report, final Runnable finished) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                finished.run();
                report.run();
            }
        });
    }
}
