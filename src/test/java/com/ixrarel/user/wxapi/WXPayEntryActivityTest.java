/*
 * Hands WXPayEntryActivity a cancelled payment response and checks three results: a failure toast,
 * one PayResultEvent with paySuccess false posted on the default EventBus, and the activity
 * finishing. The test object subscribes itself through onEvent, which collects the posted events
 * in results.
 */
package com.ixrarel.user.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrarel.user.UserApp;
import com.ixrarel.user.event.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Receives every PayResultEvent posted while the test is registered.
     */
    private final List<PayResultEvent> results = new ArrayList<>();

    @Subscribe
    public void onEvent(PayResultEvent event) {
        results.add(event);
    }

    /** A payment WeChat reports as cancelled is announced as failed, and the callback page closes. */
    @Test
    public void cancelledPaymentIsReportedAsFailed() {
        UserApp.getApp().initThreeSDK(); // as after the privacy agreement
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Registers after setup, so only events posted by onResp are counted.
        EventBus.getDefault().register(this);
        PayResp cancelled = new PayResp();
        // ERR_USER_CANCEL is the cancel code the page must report as a failure.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        // onResp is called directly with the prepared response.
        entry.onResp(cancelled);

        // The default bus is shared by the whole process, so the test unregisters before its
        // assertions and no failure can leave it subscribed.
        EventBus.getDefault().unregister(this);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
        assertFalse(results.get(0).paySuccess);
        assertTrue(entry.isFinishing());
    }
}
