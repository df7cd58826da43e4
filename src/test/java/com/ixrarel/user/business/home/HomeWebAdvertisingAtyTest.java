/*
 * Checks the home page's popup advertisement. An advertisement whose link points at the stub
 * server is stored before sign-in, and MainActivity is started. Once a HomeHospitalDialog appears,
 * tapping its picture must open HomeWebAdvertisingAty, and that page's title must be the
 * advertisement's name.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.dialog.HomeHospitalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home page's popup advertisement and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebAdvertisingAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // Logging out in setUp keeps a sign-in from an earlier test from affecting when the home
        // page loads.
        UserInfoConfig.instance().logout();
    }

    /** Tapping the popup's picture opens its page under the advertisement's name. */
    @Test
    public void popupOpensItsPageUnderItsName() throws Exception {
        // The advertisement is stored before MainActivity starts, so the home page can find it
        // when it loads. The link uses the stub server's base URL.
        StoredRecords.post("bannerAdvertising/addBannerAdvertising",
                "{\"position\":100,\"terminal\":3,\"name\":\"春季体检\",\"linkUrl\":\"" + StubServer.baseUrl() + "h5/spring\"}");
        SignIn.signIn("13800000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the latest dialog is the hospital popup, not merely until some
        // dialog exists.
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof HomeHospitalDialog);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home page opened by itself
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_content).performClick();

        // The earlier drain left the shadow's queue empty, so this intent comes from the picture
        // tap.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWebAdvertisingAty.class.getName(), ad.getComponent().getClassName());
        // The page is built from the same intent that the tap produced, so the title check covers
        // the extras the popup passed.
        HomeWebAdvertisingAty page = Robolectric.buildActivity(HomeWebAdvertisingAty.class, ad).setup().get();
        assertEquals("春季体检", ((TextView) page.findViewById(R.id.titles)).getText().toString());
    }
}
