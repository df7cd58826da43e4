/*
 * Shows an update prompt with the new version's name and notes. Pressing update starts a download
 * through AppUpdater, using the URL from FDownLoadConfig. The overridden hooks supply the layout,
 * bind the views, fill the text and size the window. Once a download starts, the button is hidden
 * and a progress row shows a percentage; the dialog dismisses itself when the download finishes,
 * fails or is cancelled.
 */
package com.beltavel.commonlib.update;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.beltavel.commonlib.R;
import com.beltavel.commonlib.baseui.dialog.FBaseDialog;
import com.xuexiang.xaop.util.ClickUtils;

import java.io.File;

/**
 * 自定义的更新提示框
 */
public class UPdateDialog extends FBaseDialog {
    /**
     * 标题
     */
    private TextView tv_title;
    /**
     * 文件大小
     */
    private TextView tv_size;
    /**
     * The progress row, made visible only when a download starts.
     */
    private LinearLayout ll_updateProgress;
    /**
     * 更新描述
     */
    private TextView tv_description;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * 立即更新
     */
    private TextView btn_update;
    private ImageButton ib_close;
    private View line;
    /**
     * Set on each accepted click of the update button, so the dialog keeps a reference to the
     * running updater.
     */
    private AppUpdater mAppUpdater;

    private String tv_DownLoading = "正在下载...";//下载信息显示的内容
    private String tv_FinishDownLoad = "立即安装"; //下载完成显示的信息
    private Context context;
    /**
     * Read for the version name, the release notes and the download URL.
     */
    private FDownLoadConfig fDownLoadConfig;

    public UPdateDialog(Context context, FDownLoadConfig fDownLoadConfig) {
        super(context);
        this.context = context;
        this.fDownLoadConfig = fDownLoadConfig;
    }

    private void updateProgress(long progress, long total) {
        // Skips drawing until initView has bound the progress views.
        if (tvProgress == null || progressBar == null) {
            return;
        }
        // Zero or negative progress, or an unknown total, shows the start text instead of a percentage.
        if (progress > 0 && total > 0) {
            // Float math avoids integer truncation to 0, e.g. 512/2048 gives 25.
            int p = (int) (1f * progress / total * 100);
            // The percent text is the resource prefix, then p, then a percent sign.
            tvProgress.setText(context.getString(R.string.app_updater_progress_notification_content) + p + "%");
            progressBar.setProgress(p);
            Log.d("txys", String.format("onProgress:%d/%d | %d%%", progress, total, p));
        } else {
            // onStart calls this with progress 0, so the start text appears before any percentage.
            tvProgress.setText(context.getString(R.string.app_updater_start_notification_content));
        }
    }

    /**
     * Rounds to the nearest pixel: 262dp at density 2.625 is 687.75; adding 0.5 gives 688.25,
     * which truncates to 688.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        // The version name follows a literal v, so a name of 1.2 is shown as v1.2.
        tv_title.setText(String.format("发现新版本v%s可以下载啦！", fDownLoadConfig.getNewVersionName()));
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
        tvProgress = (TextView) findViewById(R.id.percent);
        btn_update = (TextView) findViewById(R.id.btn_update);
        line = (View) findViewById(R.id.line);
        ib_close = (ImageButton) findViewById(R.id.ib_close);
        // Hiding the divider and close button leaves the update button as the only view given a
        // click listener here.
        line.setVisibility(View.GONE);
        ib_close.setVisibility(View.GONE);
        btn_update.setOnClickListener(this);
    }


    @Override
    protected void initWindow() {
        // Width is fixed at 262dp; the height wraps the content.
        windowDeploy(dip2px(getContext(), 262), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onViewClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            //防止快速点击
            return;
        }
        if (v.getId() == R.id.btn_update) {
                // A new config and updater are built on each click, with only the URL set. Once
                // onStart hides the button, no further click can start another download.
                UpdateConfig config = new UpdateConfig();
                config.setUrl(fDownLoadConfig.getDownLoadUrl());
                mAppUpdater = new AppUpdater(getContext(), config)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {
                            }

                            @Override
                            public void onStart(String url) {
                                ll_updateProgress.setVisibility(View.VISIBLE);
                                btn_update.setVisibility(View.GONE);
                                // Passing 0 makes updateProgress show the start text and leaves
                                // the bar at its current value.
                                updateProgress(0, 100);
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                                // Progress is drawn only when the callback flags a change.
                                if (isChange) {
                                    updateProgress(progress, total);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                // Finish, error and cancel each just dismiss the dialog; this
                                // callback does not use the downloaded file.
                                dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                dismiss();
                            }

                            @Override
                            public void onCancel() {
                                dismiss();
                            }
                        });
                mAppUpdater.start();
        }
    }
}
