/*
 * Base for holders that fetch and show one kind of detection reading inside an Activity's view,
 * where the default onClick only shows a toast.
 */
package com.norravex.business.health.device.holder;

import android.app.Activity;
import android.view.View;

import com.norravex.kits.utils.ToastUtil;

public abstract class BaseDetectHolder<T> {
    protected Activity activity;

    public BaseDetectHolder(View v) {
        // Throws ClassCastException unless the view's context is an Activity.
        activity = (Activity) v.getContext();
    }

    public void onClick() {
        ToastUtil.showMessage("正在努力建设中");
    }

    public abstract void setVisibility(boolean b);

    public abstract void getData();

    public abstract void setData(T t);
}
