package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.page.HomeHealthMapFragment;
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

    /**
     * The app's first start: the launcher shows the privacy agreement; agreeing leads to the guide pages (the
     * server's guide pictures), whose last page's button leads a new user to the login page; signing in there
     * with the code the server sent opens the home page on its health map tab.
     */
    @Test
    public void firstStartGoesThroughAgreementGuideAndLoginToHome() throws Exception {
        StoredRecords.post("advertisementManager/addAdvertisement",
                "{\"port\":1,\"positionType\":1,\"url\":\"" + StubServer.baseUrl() + "files/guide1.png\"}");
        Robolectric.buildActivity(UserSplashActivity.class).setup();

        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_agree).performClick();

        Intent guidePage = nextStarted();
        assertEquals(GuideActivity.class.getName(), guidePage.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guidePage).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        SignIn.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        guide.findViewById(R.id.btn_express_now).performClick();

        Intent loginPage = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), loginPage.getComponent().getClassName());
        SignIn.signIn(Robolectric.buildActivity(UserLoginActivity.class, loginPage).setup().get(), "13800000018");

        Intent next;
        do {
            next = nextStarted(); // a new user is also asked to set a password on the way
        } while (next != null && !MainActivity.class.getName().equals(name(next)));
        assertEquals(MainActivity.class.getName(), name(next));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.fragment[2] instanceof HomeHealthMapFragment);
        assertTrue(home.fragment[2].isAdded() && !home.fragment[2].isHidden());
    }

    /** Once agreed, a start skips the agreement and goes on to the advertisement page. */
    @Test
    public void laterStartLeadsToAdvertisement() throws InterruptedException {
        FileUtilsLx.writeFileDataAll(RuntimeEnvironment.getApplication(), "第一次打开app", "no");
        Robolectric.buildActivity(UserSplashActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AdvertisementAty.class.getName(), name(nextStarted()));
    }

    /** The advertisement page leads a signed-out user to the login page and a signed-in one to the home page. */
    @Test
    public void advertisementLeadsToLoginOrHome() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.RECORD_AUDIO);
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), AdvertisementAty.FIRST_IN, false);
        UserInfoConfig.instance().logout();
        Robolectric.buildActivity(AdvertisementAty.class).setup();
        assertEquals(UserLoginActivity.class.getName(), name(nextStarted()));

        UserInfoConfig.instance().saveUser(new UserInfoBean());
        Robolectric.buildActivity(AdvertisementAty.class).setup();
        assertEquals(MainActivity.class.getName(), name(nextStarted()));
    }

    /** Leaving the advertisement page before its second is up opens no page after it. */
    @Test
    public void advertisementLeftWithinItsSecondOpensNothing() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.RECORD_AUDIO);
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), AdvertisementAty.FIRST_IN, false);
        Robolectric.buildActivity(AdvertisementAty.class).setup().pause().stop().destroy();

        assertNull(nextStarted());
    }

    /** Runs the pages' timers and the server's replies until a page starts the next one. */
    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        return null;
    }

    private static String name(Intent started) {
        return started == null ? null : started.getComponent().getClassName();
    }
}
