/*
 * Template for dialogs: onCreate runs the subclass hooks in a fixed order. Clicks on any view that
 * uses this dialog as its listener are forwarded to onViewClick.
 */
package com.ixrarel.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrarel.user.R;

/**
 * 弹窗基类：onCreate 时依次设置布局、窗口、控件和数据，点击事件交给 onViewClick
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so initWindow can adjust the window and initView can find views
        // in the content.
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * 设置弹窗宽高（像素，-2 为自适应）和位置
     */
    protected void windowDeploy(int width, int height, int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Width and height take pixels or the layout constants -1 (match parent) and -2 (wrap
        // content). The edited attributes take effect only through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    protected abstract int initLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);
}
