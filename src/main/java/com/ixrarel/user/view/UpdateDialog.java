/*
 * Update prompt that shows the new version number and release remark, and downloads the new APK
 * through the system DownloadManager when the update button is pressed. Once storage permissions
 * are granted, startDownload enqueues the file into the public Downloads folder and keeps its id
 * in mId. It also registers a ContentObserver, which turns provider changes into a percentage and
 * progress bar, and a receiver for the completion and notification-click broadcasts. dismiss
 * removes both registrations. The overridden hooks give BaseDialog its layout, widgets, text and
 * window size, and initView must run before initData because initData writes into newVersionNo.
 */
package com.ixrarel.user.view;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UpdateVersionReceiver;
import com.ixrarel.user.utils.MyUtil;

import java.io.File;

public class UpdateDialog extends BaseDialog {

    private Activity activity;
    private TextView newVersionNo;
    private String versionNo;
    private String downloadUrl;
    private TextView mPercent;
    private LinearLayout updateProgressLayout;
    private UpdateVersionReceiver updateVersionReceiver;

    private TextView update;
    private TextView remark;
    /**
     * Holds the id returned by enqueue, and the observer filters every query by it.
     */
    private long mId;
    private ProgressBar progressBar;
    private String mRemark;
    private MyContentObserver downloadObserver;

    public UpdateDialog(Activity activity, String versionNo, String downloadUrl,String remark) {
        super(activity);
        this.activity = activity;
        this.versionNo = versionNo;
        this.downloadUrl = downloadUrl;
        this.mRemark = remark;
    }

    /**
     * The receiver gets two actions: a finished download and a tap on the download notification.
     */
    private IntentFilter makeFilters() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        return intentFilter;
    }

    private void startDownload(String url) {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name) + ".apk");
        //清除重复task
        if (file.exists()) file.delete();
        //开启下载
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(activity.getString(R.string.app_name));
        request.setDescription(activity.getString(R.string.app_name) + "下载");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                activity.getString(R.string.app_name) + ".apk");
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        //添加一个下载任务
        mId = dm.enqueue(request);

        //注册从通知栏更新进度情况
        downloadObserver = new MyContentObserver(new Handler());
        // notifyForDescendants is true, so a change to any download under this URI triggers
        // onChange, and the id filter in the query keeps the display tied to this one.
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);

        //注册结果广播器
        updateVersionReceiver = new UpdateVersionReceiver();
        activity.registerReceiver(updateVersionReceiver, makeFilters());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the observer reference makes a later dismiss skip it. The observer and the
        // receiver only exist once startDownload has run.
        if (downloadObserver != null) {
            activity.getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        if (updateVersionReceiver != null) {
            activity.unregisterReceiver(updateVersionReceiver);
        }
    }

    @Override
    protected void initData() {
        newVersionNo.setText(String.valueOf("版本号：" + versionNo));
    }


    @Override
    protected void initView() {
        update = (TextView) findViewById(R.id.update);
        remark = (TextView) findViewById(R.id.remark);
        remark.setText(mRemark);
        newVersionNo = (TextView) findViewById(R.id.newVersionNo);
        mPercent = (TextView) findViewById(R.id.percent);
        updateProgressLayout = (LinearLayout) findViewById(R.id.updateProgressLayout);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        update.setOnClickListener(this);

    }

    @Override
    protected void initWindow() {
        // The width is 262 dp converted to pixels, the height wraps the content, and the window is
        // centered.
        windowDeploy(MyUtil.dip2px(activity, 262), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                startDownload(downloadUrl);
                                update.setVisibility(View.GONE);
                                updateProgressLayout.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showMessage("请添加权限");
                            }
                        });
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_check_update;
    }

    class MyContentObserver extends ContentObserver {
        MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            //设置查询条件
            query.setFilterById(mId);
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                //下载总大小
                int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                //已经下载大小
                int currentColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int total = cursor.getInt(totalColumn);
                int current = cursor.getInt(currentColumn);
                // Until the total size is known it is not positive, so the percentage stays 0.
                // Example: 1,234,567 of 2,000,000 bytes gives 0.617, which times 100 and floored
                // is 61.0, shown as "61.0%" with progress 61.
                float percent = total > 0 ? (float) current / (float) total : 0;
                //转换为百分比
                float result = (float) Math.floor(percent * 100);
                if (result == 0) {
                    mPercent.setText("0.0%");
                } else {
                    mPercent.setText(String.valueOf(result + "%"));
                }
                // The animated setProgress overload exists only from Android N (API 24), so older
                // versions use the plain setter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress((int) result, true);
                } else {
                    progressBar.setProgress((int) result);
                }
            }
            // The cursor is closed whether or not a row was found, so no cursor stays open after a
            // change notification.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
