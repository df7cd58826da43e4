/*
 * Opens the cholesterol result page on a BBoxDataBean built from "5.0" and 3, then clicks its
 * measure-again view. One second of main-looper time then runs, so delayed tasks can finish the
 * page before the check.
 */
package com.norravex.business.health.device.activity.hdl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norravex.R;
import com.norravex.entity.BBoxDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceHdlResultsActivityTest {

    /** Cholesterol result: measuring again at once, before the result is read out, goes back to the meter page. */
    @Test
    public void measureAgainRightAwayGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceHdlResultsActivity.class).putExtra("data", new BBoxDataBean("5.0", 3));
        DeviceHdlResultsActivity activity = Robolectric.buildActivity(DeviceHdlResultsActivity.class, intent).setup().get();

        activity.findViewById(R.id.re).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
    }
}
