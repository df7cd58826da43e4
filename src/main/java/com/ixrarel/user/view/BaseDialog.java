package com.ixrarel.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected abstract int initLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);
}
