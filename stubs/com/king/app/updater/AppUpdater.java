/*
 * Stand-in for AppUpdater (com.king.app.updater.AppUpdater): downloads the package at the
 * configured URL into the app's download folder (its last path segment as the name, or
 * "<package>.apk") through the given http manager, reporting to the UpdateCallback, then hands the
 * package to the system installer through the app's FileProvider ("<package>.FileProvider"). A URL
 * that is already downloading is not started twice.
 */
package com.king.app.updater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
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
        final File apk = new File(dir, name);
        apk.delete(); // an earlier one; a failed download deletes its file, so a file found at the end is whole
        DOWNLOADING.add(url);
        mHttpManager.download(url, apk, mCallback != null ? mCallback : new SilentCallback(),
                new Runnable() {
                    @Override
                    public void run() {
                        DOWNLOADING.remove(url);
                        if (apk.exists()) {
                            install(apk);
                        }
                    }
                });
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", apk);
        mContext.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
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
