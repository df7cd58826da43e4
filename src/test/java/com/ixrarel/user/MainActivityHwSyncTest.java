package com.ixrarel.user;

import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

/** Huawei Health sync: on a Huawei phone the main screen asks the last sync time, then signs in to the health kit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHwSyncTest {

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    @Test
    public void huaweiPhoneStartsTheHealthSyncWithNothingSyncedYet() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000024"); // the login reply carries the user's own member, which the sync is for
        ShadowBuild.setManufacturer("HUAWEI");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent().getClassName().equals(HuaweiIdSignInActivity.class.getName()));
    }
}
