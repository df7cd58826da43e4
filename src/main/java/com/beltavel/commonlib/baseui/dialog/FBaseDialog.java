package com.beltavel.commonlib.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltavel.commonlib.R;

/**
 * Dialog 基类（与 com.dorveren.updateapplib 的下载 Dialog 基类相同）
 */
public abstract class FBaseDialog extends Dialog implements View.OnClickListener
{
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

    public FBaseDialog(Context context)
    {
        super(context, R.style.DialogTheme);

    }

    @Override
    public void onClick(View v)
    {
        onViewClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    protected void windowDeploy(float width, float height, int gravity)
    {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (width == 0)
        {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else if (width > 0 && width <= 1f)
        {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * width);
        }
        else
        {
            lp.width = (int) width;
        }

        if (height == 0)
        {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else if (height > 0 && height <= 1f)
        {
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * height);
        }
        else
        {
            lp.height = (int) height;
        }
        lp.verticalMargin = -0.1f;
        window.setAttributes(lp);
        getWindow().setGravity(gravity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
