/*
 * Stand-in for AppUpdater (com.king.app.updater.AppUpdater): downloads the package at the
 * configured URL into the app's download folder (its last path segment as the name, or
 * "<package>.apk") through the given http manager, reporting to the UpdateCallback. A URL that is
 * already downloading is not started twice.
 */
package com.king.app.updater;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class AppUpdater {
    private static final Set<String> DOWNLOADING = new HashSet<>();

    private final Context mContext;
    private final UpdateConfig mConfig;
    private OkHttpManager mHttpManager = OkHttpManager.getInstance();
    private UpdateCallback mCallback;

    public AppUpdater(Context context, UpdateConfig config) {
        mContext = context;
        mConfig = config;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        mHttpManager = httpManager;
        return this;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        mCallback = callback;
        return this;
    }

    public void start() {
        final String url = mConfig.getUrl();
        if (TextUtils.isEmpty(url)) {
            if (mCallback != null) {
                mCallback.onError(new IllegalArgumentException("Url must not be empty"));
            }
            return;
        }
        if (DOWNLOADING.contains(url)) {
            if (mCallback != null) {
                mCallback.onDownloading(true);
            }
            return;
        }
        if (mCallback != null) {
            mCallback.onDownloading(false);
        }
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(mContext.getCacheDir(), "download");
        }
        dir.mkdirs();
        String name = lastPathSegment(url);
        if (!name.endsWith(".apk")) {
            name = mContext.getPackageName() + ".apk";
        }
        DOWNLOADING.add(url);
        mHttpManager.download(url, new File(dir, name), mCallback != null ? mCallback : new SilentCallback(),
                new Runnable() {
                    @Override
                    public void run() {
                        DOWNLOADING.remove(url);
                    }
                });
    }

    private static String lastPathSegment(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Used when no callback was set: the download still runs. */
    private static class SilentCallback implements UpdateCallback {
        @Override
        public void onDownloading(boolean isDownloading) {
        }

        @Override
        public void onStart(String url) {
        }

        @Override
        public void onProgress(long progress, long total, boolean isChange) {
        }

        @Override
        public void onFinish(File file) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onCancel() {
        }
    }
}
