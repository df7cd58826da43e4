/*
 * Builds SafetyCenterActivity without a sign-in step and taps the account row. It then posts an
 * ApiException on the app's event bus to see the page close.
 */
package com.ixrarel.user.business.mine.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrarel.user.R;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.kits.network.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The safety centre (settings → 账号与安全): the account row, and closing when the session ends. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCenterActivityTest {

    @Test
    public void accountRowOpensCancellationAndExpiredSessionCloses() {
        ActivityController<SafetyCenterActivity> controller = Robolectric.buildActivity(SafetyCenterActivity.class).setup();
        SafetyCenterActivity safety = controller.get();
        safety.findViewById(R.id.rl_go_account).performClick();
        assertEquals(AccountCancellationActivity.class.getName(),
                shadowOf(safety).getNextStartedActivity().getComponent().getClassName());

        // Code "501" with the expired-login message is the event under test; idling the main
        // looper lets any queued delivery run before isFinishing is checked.
        EventBusUtils.post(new ApiException("501", "登录已过期!"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(safety.isFinishing());
        controller.pause().stop().destroy();
    }
}
