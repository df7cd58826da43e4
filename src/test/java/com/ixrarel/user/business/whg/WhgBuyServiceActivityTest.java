/*
 * Checks that a scanned code naming no doctor makes WhgBuyServiceActivity show a TipQrErrorDialog.
 * The test grants the camera permission and opens the page with memberId "7". It taps the
 * navigation bar's right button, takes the activity that tap started for result, and feeds back a
 * result whose "data" extra holds the scanned text.
 */
package com.ixrarel.user.business.whg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.dialog.TipQrErrorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhgBuyServiceActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** 去扫码 with a code that names no doctor: the page offers a new scan instead of the discount. */
    @Test
    public void codeWithoutDoctorOffersANewScan() {
        // The permission is granted before the tap, because the test expects the tap to start an
        // activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WhgBuyServiceActivity page = Robolectric.buildActivity(WhgBuyServiceActivity.class,
                new Intent().putExtra("memberId", "7")).setup().get();
        page.getNavigationBar().findViewById(R.id.l1_navigation_right).performClick();
        // Runs the work posted to the main looper before the test reads the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(page).getNextStartedActivityForResult().intent;
        // The scanned text carries a memberId but no doctor field.
        shadowOf(page).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("data", "https://h5.example/draw#/p?memberId=31"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipQrErrorDialog);
    }
}
