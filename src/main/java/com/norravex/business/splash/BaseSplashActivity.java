/*
 * Splash screen base that shows the last cached ad image at once and then asks for storage,
 * Bluetooth and audio permissions. Only when they are granted does it do two things: refresh the
 * ad cache in the background, and route onward after a one-second timer. Subclasses supply the ad
 * source through getSplashUrl and the exit step through FinishDo. The ad image file and its banner
 * JSON are written together after a download, so a later launch shows that image and opens that
 * banner's link. The first launch goes to the guide screen; later launches run FinishDo and then
 * leave through the parent activity.
 */
package com.norravex.business.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.business.guide.GuideActivity;
import com.norravex.entity.HomeBanner;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.PreferencesUtil;
import com.yuki.library.timeselector.utils.TextUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class BaseSplashActivity extends BaseExpandActivity implements View.OnClickListener {

    public static final String TAG = BaseSplashActivity.class.getName();

    /**
     * Preference key for the first-launch flag; reading it with default true means the guide is
     * still due when nothing has been stored.
     */
    private static final String FIRST_IN = BaseApp.CURRENT_APP_ID + BaseSplashActivity.class.getName();

    private boolean permissionGranted;

    private Disposable timerDisposable;

    ImageView ivSplash;
    HomeBanner homeBanner;

    /**
     * 返回启动页广告数据
     */
    protected abstract Observable<HomeBanner> getSplashUrl();

    private static final String SPLASH_FILE_NAME = BaseApp.CURRENT_APP_ID + "splash.jpg";
    static final String SPLASH_DATA = BaseApp.CURRENT_APP_ID + "data";

    final File getSplashCacheFile() {
        return new File(getCacheDir(), SPLASH_FILE_NAME);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_splash);

        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        ivSplash.setOnClickListener(this);

        // Banner saved by an earlier download; when nothing was stored yet this is null, and a tap
        // on the splash image then does nothing.
        homeBanner = BaseApp.mGson.fromJson(PreferencesUtil.getString(this, SPLASH_DATA), HomeBanner.class);
        File splash = getSplashCacheFile();
        // The cached image is shown before any network call, so a newly fetched ad only appears on
        // a later launch.
        if (splash.exists()) {
            ivSplash.setImageURI(Uri.fromFile(splash));
        }

        initPermissions();
    }


    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(granted -> {
            permissionGranted = granted;
            if (granted) {
                getSplashUrl()
                        .filter(banner -> !TextUtil.isEmpty(banner.imageUrl))
                        .subscribe(homeBanner -> {
                            Glide.with(getApplicationContext()).downloadOnly().load(homeBanner.imageUrl)
                                    .into(new SimpleTarget<File>() {
                                        @Override
                                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                            // The banner JSON is saved only once the download has
                                            // completed, so the stored tap target belongs to the
                                            // image just cached.
                                            resource.renameTo(getSplashCacheFile());
                                            PreferencesUtil.putString(getApplicationContext(), SPLASH_DATA, BaseApp.mGson.toJson(homeBanner));
                                        }
                                    });
                        }, Throwable::printStackTrace);

                // Navigation waits one second on a computation scheduler whether or not the ad
                // download has finished.
                timerDisposable = Observable.timer(1, TimeUnit.SECONDS)
                        .compose(SchedulersCompat.applyComputationSchedulers())
                        .subscribe(aLong -> doSomethingOver(), Throwable::printStackTrace);
            } else {
                // On refusal no timer is started, so the splash never moves on; only the message
                // dialog appears.
                IntentUtils.showMessageOKCancel((Activity) mContext, "权限授权失败，请进入设置打开相应权限", true);
            }
        }, throwable -> {
            IntentUtils.showMessageOKCancel((Activity) mContext, "权限授权失败，请进入设置打开相应权限", true);
        });
    }

    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 首次启动进入引导页，否则执行结束操作
     */
    private void doSomethingOver() {
        // The flag is cleared before the guide starts, so the guide is shown only on the first run
        // that gets this far.
        if (PreferencesUtil.getBoolean(getApplicationContext(), FIRST_IN, true)) {
            PreferencesUtil.putBoolean(getApplicationContext(), FIRST_IN, false);
            startActivity(new Intent(BaseSplashActivity.this, GuideActivity.class));
            finish();
        } else {
            FinishDo();
            monBackPressed();
        }
    }


    /**
     * 结束方法后的一些操作
     */
    protected abstract void FinishDo();

    /**
     * Returns to the parent activity declared for this screen, using CLEAR_TOP so an existing
     * parent instance is brought forward. With no parent declared, it finishes unless this is the
     * task root and not the MainActivity, in which case the splash stays open.
     */
    public void monBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent == null) {
            if (isTaskRoot() && !getComponentName().getClassName().equals(BaseApp.CURRENT_APP_ID + ".MainActivity")) {
            } else {
                finish();
            }
        } else {
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the image opens the cached banner's linkUrl through the router; routing errors
        // are printed, not thrown.
        if (v.getId() == R.id.iv_splash) {
            if (homeBanner != null) {
                try {
                    ARouter.getInstance().build(homeBanner.linkUrl).navigation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
