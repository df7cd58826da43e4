/*
 * Base for app activities. On create it records the subclass's simple name as TAG, keeps itself as
 * mContext, and registers with the event bus unless a subclass overrides needRegisterEventBus to
 * return false. It unregisters on destroy. While registered it receives HttpEvent and shows a
 * toast for no network or a failed request.
 */
package com.norravex.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.HttpEvent;
import com.norravex.kits.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.greenrobot.event.Subscribe;

/**
 * activity 基础界面：按needRegisterEventBus注册eventbus，提示网络失败
 */
public class BaseActivity extends RxAppCompatActivity {
    public String TAG = "";
    protected Context mContext;

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        Log.e("界面", TAG);
        mContext = this;
        // The isRegistered check keeps the same instance from registering twice.
        if (needRegisterEventBus() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same condition as onCreate, so registration and unregistration
        // stay paired.
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    @Subscribe
    public void onEvent(HttpEvent event) {
        // Values other than NONET and FAILD show nothing.
        switch (event) {
            case NONET:
                ToastUtil.showMessage("没有网络！");
                break;
            case FAILD:
                ToastUtil.showMessage("请求失败！");
                break;
        }
    }

    public void showToast(CharSequence message) {
        // A null message is passed on as null, not as the text "null".
        ToastUtil.showMessage(this, message == null ? null : message.toString());
    }

    public void showToast(@StringRes int message) {
        ToastUtil.showMessage(this, getString(message));
    }

    /**
     * 是否需要事件总线
     */
    protected boolean needRegisterEventBus() {
        return true;
    }
}
