/*
 * Shows the details of a new version. On the update click it enqueues a system DownloadManager
 * download to Downloads/<saveFileName>.apk. While the download runs, a content observer queries
 * that download by id and drives the percent text and progress bar. When the download reaches
 * 100%, the button label changes to the install label, and the next click leads to installApk. On
 * Android O and later, installApk runs only if the app may request package installs; otherwise the
 * settings screen opens, and installation resumes when the host forwards the result through
 * FAppDownloadManager. dismiss unregisters the observer and the broadcast receiver.
 */
package com.dorveren.updateapplib.dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorveren.updateapplib.FAppDownloadManager;
import com.dorveren.updateapplib.FDownLoadConfig;
import com.dorveren.updateapplib.R;
import com.dorveren.updateapplib.callback.CancelDownloadCallBack;
import com.dorveren.updateapplib.callback.FinishDownloadCallBack;
import com.dorveren.updateapplib.receiver.FUpdateVersionReceiver;
import com.dorveren.updateapplib.utils.MyUtil;

import java.io.File;
import java.util.List;

public class FUpdateDialog extends FBaseDialog implements FinishDownloadCallBack {

    private Activity activity;
    private TextView tv_title;
    private TextView tv_size;
    private TextView tv_description;
    private LinearLayout ll_updateProgress;
    private ProgressBar progressBar;
    private TextView mPercent;
    private TextView btn_update;
    private FUpdateVersionReceiver updateVersionReceiver;
    /**
     * Set only in OnFinishDownload. It is kept so onUpdateActivityResultCallBack can install the
     * same file once permission is granted.
     */
    private File mApkFile;

    /**
     * The button label doubles as the dialog's state: onViewClick compares the current text with
     * this label and with the install label below to decide what a click does.
     */
    private String tv_DownLoading = "正在下载...";
    private String tv_FinishDownLoad = "立即安装";
    /**
     * Returned by enqueue in startDownload; the observer uses it to query only this download.
     */
    private long mId; //downloadmanager生成的id
    private FDownLoadConfig fDownLoadConfig;
    private CancelDownloadCallBack cancelDownloadCallBack;
    private View line;
    private ImageButton ib_close;
    private MyContentObserver downloadObserver;

    public FUpdateDialog(Activity context, FDownLoadConfig fDownLoadConfig, CancelDownloadCallBack cancelDownloadCallBack) {
        super(context);
        this.activity = context;
        this.fDownLoadConfig = fDownLoadConfig;
        this.cancelDownloadCallBack = cancelDownloadCallBack;
    }


    /**
     * 安装应用的
     */
    private void installApk(File mApkFile) {
        //执行动作
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //执行的数据类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 以上默认执行此代码
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件
            Uri apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".FileProvider", mApkFile);
            // On N and later the installer receives a FileProvider content URI, so every activity
            // that can handle the intent is granted read and write access to it below.
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

        } else {//Android 7.0 以下

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Ends the current process right after the installer is launched, so no code after this
        // call runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * Matches completion and notification-click broadcasts for all downloads; no download id is
     * checked here.
     */
    private IntentFilter makeFilters() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        return intentFilter;
    }

    /**
     * 开始下载
     */
    private void startDownload() {

        // Removes an earlier file at the same path that setDestinationInExternalPublicDir targets
        // below.
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fDownLoadConfig.getSaveFileName() + ".apk");
        //检测本地是否有存储
        if (file.exists()) {
            file.delete();
        }
        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fDownLoadConfig.getDownLoadUrl()));
        // When notifications are off, the request keeps DownloadManager's default visibility and
        // no title is set.
        if (fDownLoadConfig.isShowSysNotify()) {
            //开启通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(fDownLoadConfig.getDownLoadNotifyTitle());
            request.setDescription(fDownLoadConfig.getSaveFileName() + "下载");
        }
        //这里是存放的共有目录下
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fDownLoadConfig.getSaveFileName() + ".apk");
        //获得系统的下载任务管理器
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        //开始下载
        mId = downloadManager.enqueue(request);

        // new Handler() binds to the calling thread's looper. startDownload runs from a click on
        // the UI thread, so onChange can update views directly.
        downloadObserver = new MyContentObserver(new Handler());
        //监听数据库的变化
        activity.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
        //注册广播接收者
        updateVersionReceiver = new FUpdateVersionReceiver(this, fDownLoadConfig.getSaveFileName());
        // Gets this dialog and the save file name; it stays registered until dismiss.
        activity.registerReceiver(updateVersionReceiver, makeFilters());
    }

    @Override
    public void OnFinishDownload(File apkFile) {
        if (apkFile == null) {
            return;
        }
        mApkFile = apkFile;
        // On O and later, without install permission, the settings screen opens for this package
        // with the manager's request code, and installation continues in
        // onUpdateActivityResultCallBack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(mApkFile);
            } else {
                //请求安装未知应用来源的权限
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                activity.startActivityForResult(intent, FAppDownloadManager.getInstance().REQUEST_CODE_INSTALL_APK);
            }
        } else {
            installApk(mApkFile);
        }
    }

    /**
     * An inner class so it can read mId and the dialog's views; it fires on any change under the
     * downloads URI and re-queries by id each time.
     */
    class MyContentObserver extends ContentObserver {

        MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            //通过下载任务的id获取cursor
            Cursor cursor = manager.query(query);

            // If the query returns no row, the views stay unchanged, but the cursor is still
            // closed below.
            if (cursor != null && cursor.moveToFirst()) {
                //文件大小对应的列名
                int colTotalSize = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                //已经下载的文件大小对应的列名
                int colCurrentSize = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                int totalSize = cursor.getInt(colTotalSize);
                float currentSize = cursor.getInt(colCurrentSize);
                // Floored percent, e.g. 512 of 2048 bytes gives 25.0, shown as "25.0%". A total of
                // zero or less gives 0.
                float percentage = totalSize > 0 ? (float) Math.floor(currentSize / totalSize * 100) : 0;
                if (percentage == 0) {
                    mPercent.setText("0.0%");
                } else {
                    mPercent.setText(String.valueOf(percentage + "%"));
                }
                // Changing the label to the install text is what lets the next click reach
                // OnFinishDownload; re-enabling undoes the disable set on the first click.
                if (percentage >= 100) {
                    btn_update.setText(tv_FinishDownLoad);
                    btn_update.setEnabled(true);
                }
                // On N and later the bar animates to the new value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress((int) percentage, true);
                } else {
                    progressBar.setProgress((int) percentage);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The observer reference is cleared so a second dismiss skips it. Exceptions from
        // unregisterReceiver are swallowed so dismiss always completes.
        if (downloadObserver != null) {
            activity.getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        try {
            if (updateVersionReceiver != null) {
                activity.unregisterReceiver(updateVersionReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        if (fDownLoadConfig == null) {
            return;
        }
        try {
            // Fills the version name into the dialog_new string resource; any exception leaves the
            // layout's text as it is.
            tv_title.setText(String.format(getContext().getResources().getString(R.string.dialog_new), fDownLoadConfig.getNewVersionName()));
        } catch (Exception e) {
        }
        try {
            // The size line is set only when a size was given; otherwise the layout's text stays.
            if (!TextUtils.isEmpty(fDownLoadConfig.getNewFileSize())) {
                tv_size.setText(String.format(getContext().getResources().getString(R.string.dialog_new_size), fDownLoadConfig.getNewFileSize()));
            }
        } catch (Exception e) {
        }

        tv_description.setText(fDownLoadConfig.getNewVersionContent());
    }

    @Override
    protected int initLayoutId() {
        return R.layout.f_dialog_update;
    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_description = (TextView) findViewById(R.id.tv_description);
        ll_updateProgress = (LinearLayout) findViewById(R.id.ll_updateProgress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mPercent = (TextView) findViewById(R.id.percent);
        btn_update = (TextView) findViewById(R.id.btn_update);
        line = findViewById(R.id.line);
        ib_close = (ImageButton) findViewById(R.id.ib_close);

        // Together with the non-cancelable window set in windowDeploy, hiding the close button
        // means a forced update cannot be dismissed from the UI.
        if (fDownLoadConfig.isForceUpdate()) {
            line.setVisibility(View.GONE);
            ib_close.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            ib_close.setVisibility(View.VISIBLE);
            ib_close.setOnClickListener(this);
        }
        btn_update.setOnClickListener(this);
    }

    @Override
    protected void initWindow() {
        // The dip2px result is taken as a pixel width. WRAP_CONTENT is -2, so it falls through to
        // the pixel branch and stays -2, which still means wrap content.
        windowDeploy(MyUtil.dip2px(activity, 262f), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void onUpdateActivityResultCallBack(int requestCode) {
        // Other request codes are ignored, and so is every result below O.
        if (requestCode == FAppDownloadManager.getInstance().REQUEST_CODE_INSTALL_APK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = activity.getPackageManager().canRequestPackageInstalls();
                if (b) {
                    if (mApkFile != null) {
                        installApk(mApkFile);
                    }
                } else {
                    // mApkFile is kept, so a later click on the install label retries
                    // OnFinishDownload.
                    Toast.makeText(activity.getApplicationContext(), "获取权限失败，请手动开启未知应用来源权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.btn_update) {
            // A label containing the update string means no download has started. The button is
            // then disabled and relabelled before startDownload, so a second tap cannot enqueue
            // another download.
            if (btn_update.getText().toString().trim().contains(getContext().getResources().getString(R.string.update))) {
                ll_updateProgress.setVisibility(View.VISIBLE);
                btn_update.setText(tv_DownLoading);
                btn_update.setEnabled(false);
                //开始下载
                startDownload();
            } else if (btn_update.getText().toString().trim().contains(tv_FinishDownLoad)) {
                // Passes the file stored by an earlier OnFinishDownload; when it is still null,
                // the call returns without doing anything.
                OnFinishDownload(mApkFile);
            }
        } else if (view.getId() == R.id.ib_close) {
            // Dismissing first unregisters the observer and receiver before the caller's cancel
            // callback runs.
            this.dismiss();
            if (cancelDownloadCallBack != null) {
                cancelDownloadCallBack.OnCancelDownload();
            }
        }
    }
}
