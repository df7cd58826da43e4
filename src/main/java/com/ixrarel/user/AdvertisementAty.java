/*
 * Splash screen that gives its base class the first user splash banner and, when done, routes to
 * the home or login page by login state.
 */
package com.ixrarel.user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.splash.BaseSplashActivity;
import com.norravex.constant.BannerPositionType;
import com.norravex.entity.HomeBanner;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;

import io.reactivex.Observable;

/**
 * 启动广告页：显示缓存的开屏广告，随后进入首页（未登录进入登录页）
 */
public class AdvertisementAty extends BaseSplashActivity {

    /**
     * 首次启动标记（与 BaseSplashActivity 读取的是同一个 key），为 false 时不再进入引导页
     */
    public static final String FIRST_IN = BaseApp.CURRENT_APP_ID + BaseSplashActivity.class.getName();

    @Override
    protected Observable<HomeBanner> getSplashUrl() {
        // Empty banner lists are filtered out, so the Observable then completes with no banner;
        // otherwise the first banner is used.
        return HomeApiHelper.INSTANCE.getBannerPage(BannerPositionType.USER_SPLASH)
                .filter(banners -> !banners.isEmpty())
                .map(banners -> banners.get(0));
    }

    @Override
    protected void FinishDo() {
        if (UserInfoConfig.instance().isLogin()) {
            ARouter.getInstance().build("/user/home").navigation();
        } else {
            ARouter.getInstance().build("/user/login").navigation();
        }
        // The splash finishes itself so back navigation does not return to it.
        finish();
    }
}
