/*
 * Checks that the scan page, given scanned content up front in its intent, finishes at once with
 * RESULT_OK. It returns that content under "data" together with the caller's own extras and posts
 * the same content on the default EventBus. The test object subscribes itself to catch that post.
 */
package com.norravex.business.setting;

import android.app.Activity;
import android.content.Intent;

import com.norravex.common.UserInfoEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.bertsir.zbar.QRActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrScanActivityTest {

    /**
     * Filled by onEvent; stays null unless a UserInfoEvent reaches this object while it is
     * registered.
     */
    private Object posted;

    @Subscribe
    public void onEvent(UserInfoEvent event) {
        posted = event.getData();
    }

    @Test
    public void scannedCodeGoesBackAsResultAndOnTheEventBus() {
        // Registration comes before the activity is built because the assertions read the posted
        // value straight after setup, with no wait. Unregistering in finally keeps this object off
        // the shared bus for other tests.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class)
                    .putExtra("isAddMember", true)
                    .putExtra(QRActivity.EXTRA_CONTENT, "studio:1024");
            ActivityController<QrScanActivity> controller = Robolectric.buildActivity(QrScanActivity.class, intent).setup();
            QrScanActivity activity = controller.get();

            ShadowActivity shadow = shadowOf(activity);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            assertEquals("studio:1024", result.getStringExtra("data"));
            // the caller's own extras come back with the code
            assertTrue(result.getBooleanExtra("isAddMember", false));
            assertEquals("studio:1024", posted);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
