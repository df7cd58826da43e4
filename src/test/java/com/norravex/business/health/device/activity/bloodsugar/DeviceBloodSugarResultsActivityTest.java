/*
 * Opens the blood-sugar result page on a 6.0 reading and clicks its measure-again view at once,
 * without waiting for any read-out.
 */
package com.norravex.business.health.device.activity.bloodsugar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norravex.R;
import com.norravex.entity.DeviceBloodSugarDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceBloodSugarResultsActivityTest {

    /** Blood sugar result: measuring again at once, before the result is read out, goes back to the meter page. */
    @Test
    public void measureAgainRightAwayGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBloodSugarResultsActivity.class).putExtra("data", new DeviceBloodSugarDataBean(6.0, 11, false));
        DeviceBloodSugarResultsActivity activity = Robolectric.buildActivity(DeviceBloodSugarResultsActivity.class, intent).setup().get();

        activity.findViewById(R.id.re).performClick();
        // Advancing the main looper's clock by one second runs tasks posted for that span, so the
        // check also sees a finish that comes through a delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
    }
}
