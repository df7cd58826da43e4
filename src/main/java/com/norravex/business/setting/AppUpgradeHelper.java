/*
 * Checks the server for a newer app build and, if one exists, asks the user whether to upgrade.
 * checkVersion fetches the build record, stores it in appBean and shows a dialog when its
 * versionCode is above 5012. Confirming either opens the URL in a viewer or, once storage
 * permission is granted, calls download. download streams the APK into the directory chosen by the
 * static block and shows progress in notification 100. On success it hands the file to installApk,
 * which starts the system installer and then ends this app's process.
 */
package com.norravex.business.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.orm.util.ContextUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.base.entity.AppBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.progress.ProgressResponseListener;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NotificationUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * AppBean的版本更新助手
 */

public class AppUpgradeHelper {


    /**
     * Set by every checkVersion result, null included, before the version comparison runs.
     */
    public static AppBean appBean;

    //设备缓存目录
    public static String PATH_IMAGE_CACHE;

    /**
     * Directory for downloaded APKs, chosen once in the static block: external storage root plus
     * package name plus "/apk/", or the same suffix under the internal files directory when
     * external storage is not mounted.
     */
    private static String PATH_LOGCAT;

    static {
        // Runs once when the class loads, so both paths reflect storage state at that moment and
        // are never recomputed.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            PATH_LOGCAT = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + BaseApp.getApp().getPackageName() + "/apk/";
            File sdCacheDir = BaseApp.getApp().getExternalCacheDir();
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator +
                    BaseApp.getApp().getPackageName() + "/cache/";
            // PATH_IMAGE_CACHE fallback order: the app's external cache dir if it exists or can be
            // created, otherwise storage root plus package name plus "/cache/".
            if (sdCacheDir == null) {//外部缓存目录不可用
                PATH_IMAGE_CACHE = path;
            } else {
                if (!sdCacheDir.exists()) {//外部缓存目录不存在
                    if (sdCacheDir.mkdirs()) {//创建成功
                        PATH_IMAGE_CACHE = sdCacheDir.getPath();
                    } else {//否则创建失败，使用 SD卡根目录/包名/cache/
                        PATH_IMAGE_CACHE = path;
                    }
                } else {
                    PATH_IMAGE_CACHE = sdCacheDir.getPath();
                }
            }
        } else {//未挂载SD卡
            // With no mounted external storage, both paths sit under getFilesDir(), and the
            // package name is repeated inside it.
            PATH_LOGCAT = BaseApp.getApp().getFilesDir().getAbsolutePath()
                    + File.separator + BaseApp.getApp().getPackageName() + "/apk/";
            PATH_IMAGE_CACHE = BaseApp.getApp().getFilesDir().getAbsolutePath()
                    + File.separator + BaseApp.getApp().getPackageName() + "/cache/";
        }
    }


    /**
     * 检测版本
     * judge 参数判断是用户app还是 医生端的
     */
    @SuppressLint("CheckResult")
    public static void checkVersion(final Activity activity,
                                    boolean showLatest, boolean judge) {

        // judge selects which app's build record is requested. Errors are only printed, so a
        // failed check shows nothing even when showLatest is true.
        CommonApiHelper.getAPPByType(judge)
                .subscribe(appBean -> {
                    AppUpgradeHelper.appBean = appBean;
                    // 5012 is the installed build's number written into the code, so a server
                    // versionCode of 5012 or lower counts as already current.
                    if (appBean != null && appBean.versionCode > 5012) {
                        // Not cancelable, so only the two buttons can dismiss the dialog; the
                        // negative button simply closes it.
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.dialog_upgrade_title)
                                .setMessage(appBean.remark)
                                .setPositiveButton("去升级", (dialog, which) -> {
                                    // Any URL containing "fir" is opened with ACTION_VIEW and
                                    // handled outside the app; every other URL is downloaded and
                                    // installed in-app.
                                    if(appBean.url.contains("fir")){
                                        Uri uri = Uri.parse(appBean.url);
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    }else {
                                        // Write permission is requested before download because
                                        // the target path may be on shared external storage. A
                                        // denial and an error in the request both end with the
                                        // same toast.
                                        new RxPermissions(activity)
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(b -> {
                                            if (b) {
                                                download(activity, appBean);
                                            } else {
                                                ToastUtil.showMessage("授权失败");
                                            }
                                        }, e -> {
                                            e.printStackTrace();
                                            ToastUtil.showMessage("授权失败");
                                        });
                                    }
                                })
                                .setNegativeButton(R.string.dialog_cancel, null)
                                .setCancelable(false)
                                .show();
                    } else {
                        if (showLatest) {
                            ToastUtil.showMessage("当前版本已经是最新的了");
                        }
                    }
                }, Throwable::printStackTrace);
    }


    private static void download(final Activity activity,final AppBean appBean) {
        // Removing an existing file of the same name means an older or partial APK is never
        // appended to or installed.
        File file = new File(getAppFileName(appBean.name));
        if (file.exists()) {
            file.delete();
        }

        // Id 100 is shared by every notify and cancel call below, so a later download reuses and
        // replaces the same notification.
        final NotificationCompat.Builder build = NotificationUtils.create(activity,100,
                    BaseApp.isUserApp()?R.mipmap.logo:R.mipmap.ic_launcher_doctor,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.dialog_upgrade),
                    activity.getString(R.string.dialog_upgrade),
                    false,false,true,true,
                    NotificationUtils.getDefalutIntent(activity,0,null,
                            Notification.FLAG_NO_CLEAR));
        // Starts as an indeterminate bar until the first progress callback supplies real numbers.
        build.setProgress(0, 0, true);
        NotificationUtils.notify(activity, 100, build);
        Handler_Http.download(appBean.url,getAppFileName(appBean.name),appBean.name, new ProgressResponseListener() {
            // Last percentage pushed to the notification; it starts at 0, so nothing is posted
            // until the download reaches at least 1%.
            long progress;

            @Override
            public void onResponseProgress(long total, long done) {
                // Updates are skipped whenever done*100 divides evenly by total. Example with
                // total 2000: done 500 gives 50000 % 2000 = 0 and is skipped; done 530 gives 53000
                // % 2000 = 1000, so curProgress = 53000 / 2000 = 26.
                if ((done * 100) % total != 0) {
                    long curProgress = (done * 100) / total;
                    // Notifying only when the integer percent changes limits the notification to
                    // about one update per percent, not one per chunk.
                    if (curProgress != progress) {
                        progress = curProgress;
                        try {
                            // The bar uses raw byte counts cast to int as max and progress; the
                            // text shows the percentage.
                            build.setProgress((int) total, (int) done, false)
                                    .setContentText((done * 100) / total + "%");
                            NotificationUtils.notify(activity, 100, build);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                // The toast goes through runOnUiThread so it shows on the main thread, whichever
                // thread reports the failure.
                activity.runOnUiThread(()-> Toast.makeText(activity,"App下载失败",Toast.LENGTH_SHORT).show());
                build.setProgress(0,0,false).setContentText("下载失败");
                NotificationUtils.cancel(activity,100);
            }

            @Override
            public void onSuccess() {
                build.setProgress(0,0,false).setContentText("已经下载完成");
                // The progress notification is removed before the installer opens; the
                // setContentText just before this has no visible effect.
                NotificationUtils.cancel(activity,100);
                // The path is rebuilt from appBean.name, giving the same file the download was
                // written to.
                installApk(activity, new File(getAppFileName(appBean.name)));
            }
        });
    }

    /**
     * The directory is created on demand because the static block only computes the path. Since
     * PATH_LOGCAT already ends in "/", name "app" yields ".../apk//app.apk", and "app.apk" keeps
     * its suffix unchanged.
     */
    public static String getAppFileName(String fileName) {
        File dir = new File(PATH_LOGCAT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = PATH_LOGCAT + File.separator + fileName;
        return fileName.endsWith(".apk") ? path : path + ".apk";
    }

    /**
     * 安装更新包
     */
    public static void installApk(Context context, File downloadedFile) {
        Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile
                    (context, context.getPackageName() + ".FileProvider", downloadedFile);
            installAppIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Read and write access to the content URI is granted to every activity that resolves
            // the install intent, so whichever installer the system picks can open the file.
            List<ResolveInfo> resInfoList = ContextUtil.getPackageManager()
                    .queryIntentActivities(installAppIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                context.grantUriPermission
                        (packageName, apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installAppIntent.setDataAndType(Uri.fromFile(downloadedFile),
                    "application/vnd.android.package-archive");
        }
        // NEW_TASK is required because context may not be an Activity.
        installAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installAppIntent);
        // The app's own process is killed right after the installer starts, so callers never get
        // control back.
        Process.killProcess(Process.myPid());
    }


    /**
     * 打开允许安装未知来源应用的设置页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Activity activity) {
        // Opens the per-app unknown-sources settings page for this package. The result arrives in
        // the activity's onActivityResult with request code 150.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent,150);
    }

}
