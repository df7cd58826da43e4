/*
 * A base for title-less dialogs. onCreate runs the subclass hooks in a fixed order: layout id,
 * window setup, views, then data. Clicks on any view that uses this dialog as its listener go to
 * onViewClick. windowDeploy lets initWindow size and place the window using either fractions of
 * the screen or pixel values.
 */
package com.norravex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog基类：onCreate时依次设置布局、窗口、视图、数据，点击事件交给onViewClick
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    //初始化视图
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //初始化布局
    protected abstract int initLayoutId();

    //对布局进行处理
    protected abstract void initWindow();

    //处理对应的点击事件
    protected abstract void onViewClick(View view);

    public BaseDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set. Calling it in the constructor
        // puts it ahead of onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs after the layout is set. initData runs after initView, so data setup can
        // use whatever initView prepared.
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    /**
     * 宽高：0为包裹内容，(0, 1]为屏幕的比例，其余按像素（-1为铺满，-2为包裹内容）
     */
    protected void windowDeploy(float width, float height, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are each measured against their own screen dimension, so 0.5 × 0.5
        // gives half the width and half the height.
        lp.width = size(width, getContext().getResources().getDisplayMetrics().widthPixels);
        lp.height = size(height, getContext().getResources().getDisplayMetrics().heightPixels);
        window.setAttributes(lp);
        window.setGravity(gravity);
    }

    /**
     * On a 1080 px wide screen, 0.8 gives 864 and 1 gives 1080, while 0 gives WRAP_CONTENT. A
     * value of 300 gives 300 px, and -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT.
     */
    private static int size(float value, int screen) {
        if (value == 0) {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (value > 0 && value <= 1f) {
            return (int) (screen * value);
        }
        // The cast truncates, so 300.7 becomes 300 px.
        return (int) value;
    }
}
