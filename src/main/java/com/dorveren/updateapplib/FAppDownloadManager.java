/*
 * Keeps one process-wide manager that opens, tracks and closes a single update dialog. Callers get
 * it through getInstance and call showUpdateDialog with an Activity and a config. The host
 * Activity must pass its activity-result request code to onUpdateActivityResultCallBack, so the
 * dialog can resume installing after the unknown-sources permission screen.
 */
package com.dorveren.updateapplib;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorveren.updateapplib.callback.CancelDownloadCallBack;
import com.dorveren.updateapplib.dialog.FUpdateDialog;

/**
 * 更新 管理类
 */
public class FAppDownloadManager {
    private FUpdateDialog updateDialog;
    /**
     * The dialog reads this both when it opens the permission screen and when it matches the
     * result, so changing it between those two calls breaks the match.
     */
    public int REQUEST_CODE_INSTALL_APK = 0x888;//安装应用的权限管理意图常量


    //---------------------------------------------单例---------------------------------------------//

    private static class AppDownloadManagerFactory {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static FAppDownloadManager INSTANCE = new FAppDownloadManager();
    }

    public static FAppDownloadManager getInstance() {
        return AppDownloadManagerFactory.INSTANCE;
    }
    //---------------------------------------------单例---------------------------------------------//


    /**
     * 隐藏升级列表Dialog
     */
    public void hideUpdateDialog() {
        try {
            if (updateDialog != null) {
                updateDialog.dismiss();
                updateDialog = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Ignored when no dialog is held, for example after hideUpdateDialog has cleared the
     * reference.
     */
    public void onUpdateActivityResultCallBack(int requestCode){
        if (updateDialog!=null){
            updateDialog.onUpdateActivityResultCallBack(requestCode);
        }
    }

    /**
     * 显示升级列表Dialog
     *
     * @param activity
     */
    public void showUpdateDialog(Activity activity, FDownLoadConfig fDownLoadConfig) {
        showUpdateDialog(activity, fDownLoadConfig, null);
    }

    /**
     * 显示升级列表Dialog
     *
     * @param activity
     */
    public void showUpdateDialog(Activity activity, FDownLoadConfig fDownLoadConfig, CancelDownloadCallBack cancelDownloadCallBack) {
        if (TextUtils.isEmpty(fDownLoadConfig.getDownLoadUrl())) {
            Toast.makeText(activity.getApplicationContext(), "缺少下载地址，请重新再试!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A dialog already on screen wins. A dismissed one is replaced, so at most one is showing
        // at a time.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new FUpdateDialog(activity, fDownLoadConfig, cancelDownloadCallBack);
        updateDialog.show();
    }
}
