/*
 * Drives the single-lead ECG measuring page under Robolectric, with a stub server started before
 * each test, and feeds it results built by result(). A 20 s recording should only raise the
 * chart-error toast and start nothing. A 60 s one should start the chart page with the result as
 * its "data" extra and finish the measuring page.
 */
package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.network.response.GetECGGroupResponse;
import com.ixrarel.stubserver.StubServer;
import com.norravex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceTkEcgActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
    }

    /**
     * Builds a result whose end is the begin plus the given seconds, so 60 gives an end 60 000 ms
     * after the begin. Its average heart rate of 72 is what the chart intent is later checked for.
     */
    private static ECGResult result(long seconds) {
        GetECGGroupResponse measured = new GetECGGroupResponse();
        measured.measuringBegin = 1_600_000_000_000L;
        measured.measuringEnd = measured.measuringBegin + seconds * 1000;
        measured.heartRateAvg = 72;
        return new ECGResult().transform(measured);
    }

    /** Single-lead ECG: a recording over 30 s is uploaded and shown as a chart; a shorter one is refused. */
    @Test
    public void longEnoughRecordingIsUploadedAndCharted() throws Exception {
        DeviceTkEcgActivity activity = Robolectric.buildActivity(DeviceTkEcgActivity.class).setup().get();
        // Drains every intent the page started while opening, so the later getNextStartedActivity
        // calls see only starts that the results cause.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // permission requests made on opening
        }

        activity.onResultData(result(20));
        assertEquals(activity.getString(R.string.device_tk_ecg_chart_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onResultData(result(60));
        Intent chart = null;
        // Polls for up to 2000 rounds, running main-looper tasks and sleeping 10 ms in each one,
        // because the chart start does not come from main-looper tasks alone. If it never comes,
        // chart stays null and the assertion below fails.
        for (int i = 0; i < 2000 && chart == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            chart = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(DeviceTkEcgChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(72, ((ECGResult) chart.getSerializableExtra("data")).getAverHr());
        assertTrue(activity.isFinishing());
    }
}
