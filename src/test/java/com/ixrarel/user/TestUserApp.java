package com.ixrarel.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.http.HttpConnection;

import butterknife.internal.DebouncingOnClickListener;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import java.util.Arrays;
import java.util.HashSet;

import okhttp3.OkHttpClient;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

/**
 * The application Robolectric runs in place of {@link UserApp} (it looks for "Test" + the manifest's class).
 * On a device ARouter finds its route tables by reading the APK's dex files at the first start and keeps their
 * names in its preferences for later starts; the host has no dex files, so this hands ARouter that kept list
 * before UserApp starts it. Each test is a fresh start of the app, so what outlives a test in the process is
 * set back as a new process has it: ARouter, which starts once a process, is let start again with this
 * application; no user is signed in (UserInfoConfig and HealthDataInjector keep the user in memory); the event
 * buses have no subscribers (earlier tests' pages stay subscribed and would answer this test's events with
 * requests of their own); ButterKnife takes clicks again (a click locks them until a posted task that the
 * test's end may drop); the backend stand-in runs and, like the in-process IM server's mailboxes, has
 * forgotten what earlier tests stored. Everything else is UserApp's own start. At a test's end the replies
 * still on their way are let in (else they would reach the next test, signed out), and its windows are closed:
 * a reply that comes after the end would otherwise lay out an old page while Robolectric makes the next test's
 * application, before there is one.
 */
public class TestUserApp extends UserApp implements TestLifecycleApplication {

    /** The tables the ARouter compiler writes for this app and the ones ARouter's own library ships. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$user",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$user",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            Field user = UserInfoConfig.class.getDeclaredField("userInfo");
            user.setAccessible(true);
            user.set(null, null);
            HealthDataInjector.getInstance().clearData();
            for (Class<?> bus : new Class<?>[]{org.greenrobot.eventbus.EventBus.class, de.greenrobot.event.EventBus.class}) {
                Field subscribers = bus.getDeclaredField("defaultInstance");
                subscribers.setAccessible(true);
                subscribers.set(null, null);
            }
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // XAOP's double-click guard reads the clock, which starts again with each test
            Field lastClicked = com.xuexiang.xaop.util.ClickUtils.class.getDeclaredField("sLastViewId");
            lastClicked.setAccessible(true);
            lastClicked.setInt(null, android.view.View.NO_ID);
            // and so do the app's own double-tap guards (MyUtil.isFastClick)
            for (Class<?> guard : new Class<?>[]{com.ixrarel.user.utils.MyUtil.class, com.norravex.uitls.MyUtil.class}) {
                Field lastTap = guard.getDeclaredField("lastTime");
                lastTap.setAccessible(true);
                lastTap.setLong(null, 0);
            }
            com.ixrarel.user.utils.ViewExtKt.setLastClickTime(0); // and the one every clickNoRepeat view shares
            for (String mail : new String[]{"mailboxes", "undelivered"}) {
                Field box = RongIMClient.class.getDeclaredField(mail);
                box.setAccessible(true);
                ((java.util.Map<?, ?>) box.get(RongIMClient.getInstance())).clear();
            }
            StubServer.start(0);
            StubServer.reset();
        } catch (IOException | PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field field = HttpConnection.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpConnection.getInstance());
            for (int round = 0; round < 3 && client.dispatcher().runningCallsCount() > 0; round++) {
                for (long end = System.currentTimeMillis() + 5000;
                     client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                    Thread.sleep(20);
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(view, true);
        }
    }
}
