/*
 * Opens the breath results page with a BreatheHomeBean and checks that tapping its re button, then
 * running the main looper forward one second, leaves the activity finishing.
 */
package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norravex.R;
import com.norravex.entity.BreatheHomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceBreatheResultsActivityTest {

    /** Breath result: measuring again at once, before the result is read out, goes back to the measuring page. */
    @Test
    public void measureAgainRightAwayGoesBack() {
        // The test never reads these three values back; they only give the page a result to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBreatheResultsActivity.class).putExtra("data", new BreatheHomeBean("300", "2.5", "3.0"));
        DeviceBreatheResultsActivity activity = Robolectric.buildActivity(DeviceBreatheResultsActivity.class, intent).setup().get();

        activity.findViewById(R.id.re).performClick();
        // Runs the tasks posted up to one second ahead on the main looper, so a finish scheduled
        // by the tap within that time has happened before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
    }
}
