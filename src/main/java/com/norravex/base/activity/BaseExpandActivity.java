/*
 * Activity base without a title bar. It opts out of event bus registration, so it gets no
 * network-failure toasts.
 */
package com.norravex.base.activity;

/**
 * 没有标题栏的界面，内容铺满，默认不注册eventbus
 */
public class BaseExpandActivity extends BaseActivity {

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }
}
