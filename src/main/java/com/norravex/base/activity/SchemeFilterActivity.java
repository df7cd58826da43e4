/*
 * Entry point for deep links. It hands the intent's data URI to ARouter to open the matching
 * screen, then finishes at once without showing any UI of its own.
 */
package com.norravex.base.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 通知和外部链接的入口：按intent的data（路由路径）跳转后关闭自己
 */
public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            ARouter.getInstance().build(uri).navigation(this);
        }
        // finish runs even without data, so a launch with no URI just closes.
        finish();
    }
}
