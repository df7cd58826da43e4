/*
 * Publishes the running application in the static INSTANCE; it stays null until onCreate runs.
 */
package com.beltavel.commonlib;

import android.app.Application;

/**
 * 公共库的 Application：INSTANCE 在 onCreate 时设为自身，供网络层提示使用
 */
public class FApplication extends Application {
    public static FApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
