package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.login.GuideActivity;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.login.UserSplashActivity;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.utils.PreferencesUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The splash page waits on Rx timers; the test moves their clock. */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The app's first start shows the privacy agreement; agreeing to it leads to the guide pages. */
    @Test
    public void firstStartAgreedLeadsToGuide() throws InterruptedException {
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_agree).performClick();

        assertEquals(GuideActivity.class.getName(), nextStarted(splash));
    }

    /** Once agreed, a start skips the agreement and goes on to the advertisement page. */
    @Test
    public void laterStartLeadsToAdvertisement() throws InterruptedException {
        FileUtilsLx.writeFileDataAll(RuntimeEnvironment.getApplication(), "第一次打开app", "no");
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AdvertisementAty.class.getName(), nextStarted(splash));
    }

    /** The advertisement page leads a signed-out user to the login page and a signed-in one to the home page. */
    @Test
    public void advertisementLeadsToLoginOrHome() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.RECORD_AUDIO);
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), AdvertisementAty.FIRST_IN, false);
        UserInfoConfig.instance().logout();
        assertEquals(UserLoginActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(AdvertisementAty.class).setup().get()));

        UserInfoConfig.instance().saveUser(new UserInfoBean());
        assertEquals(MainActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(AdvertisementAty.class).setup().get()));
    }

    /** Runs the splash page's timers and the update check's reply until it starts the next page. */
    private String nextStarted(Activity splash) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        return null;
    }
}
