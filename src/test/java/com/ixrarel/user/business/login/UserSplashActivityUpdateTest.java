package com.ixrarel.user.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.beltavel.commonlib.R;
import com.beltavel.commonlib.update.UPdateDialog;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.AdvertisementAty;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.utils.lx.FileUtilsLx;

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

/** The splash page's update check (NetAdapter.SYSTEM.checkUpdate): a newer release than 5012 stops the start with UPdateDialog. */
@RunWith(RobolectricTestRunner.class)
public class UserSplashActivityUpdateTest {

    private final TestScheduler timers = new TestScheduler();

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout(); // a token another test left is unknown to the reset stand-in
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        // an earlier start agreed to the privacy terms, so the splash goes straight to the update check
        FileUtilsLx.writeFileDataAll(RuntimeEnvironment.getApplication(), "第一次打开app", "no");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void newerReleaseShowsTheUpdateDialogAndTheStartWaits() throws Exception {
        publishRelease(5013);
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class).setup().get();

        Dialog dialog = waitForDialog();
        assertTrue(dialog instanceof UPdateDialog);
        assertEquals("发现新版本v5.0.13可以下载啦！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("心电上传更快", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        // the 5 s fallback to the next page was cancelled by the reply
        timers.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the release's package address names no stored file: the download fails (404) and nothing is installed
        dialog.findViewById(R.id.btn_update).performClick();
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void releaseOfThisBuildStartsTheAppWithoutDialog() throws Exception {
        publishRelease(5012);
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class).setup().get();

        Intent next = nextScreen(splash, 1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AdvertisementAty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedCheckStillStartsTheApp() throws Exception {
        // no release is published: the check answers 暂无数据, and the next page opens without waiting for the 5 s fallback
        UserSplashActivity splash = Robolectric.buildActivity(UserSplashActivity.class).setup().get();

        Intent next = nextScreen(splash, 40);
        assertEquals(AdvertisementAty.class.getName(), next.getComponent().getClassName());
    }

    private Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // a dialog another test's late reply opens is not the one looked for
            if (ShadowDialog.getLatestDialog() instanceof UPdateDialog) {
                return ShadowDialog.getLatestDialog();
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The release the back office publishes for the user app (type 1), as getVersion reads it back. */
    private static void publishRelease(int versionCode) throws IOException {
        String json = "{\"type\":1,\"versionCode\":" + versionCode + ",\"versionName\":\"5.0.13\",\"remark\":\"心电上传更快\","
                + "\"url\":\"" + StubServer.baseUrl() + "files/app.apk\",\"name\":\"app.apk\",\"forcibly\":0}";
        StoredRecords.post("appUpgrade/saveVersion", json);
    }

    /** The screen the splash starts next, moving its timers on by the given step while waiting. */
    private Intent nextScreen(UserSplashActivity splash, long stepMillis) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            timers.advanceTimeBy(stepMillis, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }
}
