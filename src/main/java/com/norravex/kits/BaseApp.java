/*
 * Base Application that wires up shared startup. attachBaseContext installs MultiDex below API 21
 * and then calls the subclass's BuglyAttachBaseContext. onCreate records the app id and static
 * instance, adds a logger gated by isDebug, configures ARouter only in the main process, starts
 * activity tracking and silences undeliverable Rx errors. Subclasses supply the app id, debug
 * flag, SDK setup and the other abstract hooks, and the static accessors return null until
 * onCreate has run.
 */
package com.norravex.kits;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.AppUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseApp extends Application {

    private static final String TAG = BaseApp.class.getSimpleName();

    public static BaseApp mApp;
    public static Gson mGson = new Gson();
    /**
     * Holds this default until onCreate replaces it with getAppId(); isUserApp compares against
     * whichever value is current.
     */
    public static String CURRENT_APP_ID = "com.ixrarel.user";


    public static BaseApp getApp() {
        return mApp;
    }

    public BaseApp() {
    }
    private static Context context;
    public static Context getContextObject(){
        return context;
    }

    private void initInMainProcess(boolean isMainProcess) {

        if (isMainProcess) {
            // 主进程操作
            debugSwitch(isDebug());
            initSdk();
        }

    }

    private void initRx() {
        // 忽略未处理的Rx异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    public static boolean isUserApp() {
        return "com.ixrarel.user".equals(CURRENT_APP_ID);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }
        BuglyAttachBaseContext();
    }
    public abstract void BuglyAttachBaseContext();

    /**
     * debug开关
     *
     * @param isDebugMode 是否开启Debug模式
     */
    protected void debugSwitch(boolean isDebugMode) {
        if (isDebugMode) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
    }

    protected void initSdk() {
        ARouter.init(this);
        initECG();
    }
    public abstract void initECG();



    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "+ onCreate()");
        // 基本信息
        CURRENT_APP_ID = getAppId();
        mApp = this;
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("norravex").build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Evaluated on each log call, so logging follows isDebug at runtime.
                return isDebug();
            }
        });
        initInMainProcess(AppUtils.isMainProcess(getApplicationContext()));
        ActivityStashManager.getInstance().register(this);
        initRx();
        // Assigned last, so code that runs earlier in onCreate, such as initECG, sees
        // getContextObject() return null.
        context = getApplicationContext();
    }
    public abstract void logoff();
    public abstract String getAppId();

    public abstract boolean isDebug();
    public abstract void share(Bitmap bitmap,boolean isPic);
}
