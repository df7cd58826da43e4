/*
 * Application setup for the user app: onCreate initialises the Bluetooth client, starts
 * third-party SDKs when a stored marker is present, and fetches the user's switch settings when
 * logged in. It also starts the dynamic ECG SDK, records its init result from an event, and
 * implements the base app's logout and share hooks.
 */
package com.ixrarel.user;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.norravex.bluetooth.FastBluetooth;
import com.norravex.kits.BaseApp;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.SdkInitializedEvent;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户端 Application
 */
public class UserApp extends BaseApp {

    private static final String TAG = "UserApp";

    /**
     * 新版试纸（由 SetDeviceSnUtils 按设备序列号设置）
     */
    public static boolean isNew;

    /**
     * 动态心电 SDK 是否初始化成功
     */
    public boolean isECGInit;

    public static UserApp getApp() {
        return (UserApp) mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 库的蓝牙客户端（/common/health 设备页扫描、连接用）
        FastBluetooth.getFastBluetooth().init(this);
        // 已同意过隐私协议的，直接初始化三方 SDK
        if (!EmptyUtils.isEmpty(FileUtilsLx.readFileData(this, "第一次打开app"))) {
            // Reached only when the marker file read returns non-empty content; otherwise the SDKs
            // start only if initThreeSDK is called later.
            initThreeSDK();
        }
        if (UserInfoConfig.instance().isLogin()) {
            initUserConfig();
        }
    }

    /**
     * 同意隐私协议后初始化三方 SDK
     */
    public void initThreeSDK() {
        WeiXinHelp.init(this);
    }

    /**
     * 登录或刷新用户信息后，拉取用户的开关配置
     */
    public void initUserConfig() {
        // The result callback ignores whether the fetch succeeded.
        UserSwitchConfig.Companion.getInstance().freshFromNet(ok -> null);
    }

    @Override
    public String getAppId() {
        return "com.ixrarel.user";
    }

    @Override
    public void BuglyAttachBaseContext() {
        // Bugly 未集成
    }

    /**
     * 初始化动态心电 SDK，初始化完成后 isECGInit 置为 true
     */
    @Override
    public void initECG() {
        // Tapping the SDK's foreground notification opens this package's MainActivity;
        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent.
        Intent intent = new Intent().setClassName(this, getAppId() + ".MainActivity");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ObrofenEcg.OPTION_PERSIST_RECORD, true); // 是否保存原始心电数据
        bundle.putBoolean(ObrofenEcg.OPTION_FOREGROUND_SERVICE, true); // 是否启动前台Service
        bundle.putParcelable(ObrofenEcg.OPTION_FOREGROUND_NOTIFICATION_INTENT, pendingIntent);
        try {
            // Registering before init means the SdkInitializedEvent has a subscriber even if it is
            // posted during init.
            ObrofenEcg.getInstance().getEventBus().register(this);
            ObrofenEcg.getInstance().init(this, ObrofenEcg.ENV_PRODUCTION, "YOUR_OBROFEN_APP_ID", bundle);
        } catch (Exception e) {
            // Failures are only logged; isECGInit is set by the event alone.
            Log.e(TAG, "动态心电初始化失败", e);
        }
    }

    @Subscribe
    public void onSdkInitialized(SdkInitializedEvent event) {
        // Error code 0 means success; any other code marks the SDK as not initialised.
        isECGInit = event.getErrorCode() == 0;
    }

    /**
     * 账号在其他设备登录（501）
     */
    @Override
    public void logoff() {
        UserInfoConfig.instance().doLogout();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * 分享截图到微信，isPic 为 true 时分享到朋友圈
     */
    @Override
    public void share(Bitmap bitmap, boolean isPic) {
        // The app name is passed to WeiXinHelp along with the bitmap.
        WeiXinHelp.shareReport(bitmap, isPic, getString(R.string.app_name));
    }
}
