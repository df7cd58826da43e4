/*
 * Opens the weight results page with a WeightBean of 60.5 and checks that tapping re, with the
 * main looper advanced by one second, finishes the activity, the same check the breath results
 * test makes.
 */
package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norravex.R;
import com.norravex.entity.WeightBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceScaleResultsActivityTest {

    /** Weight result: measuring again at once, before the result is read out, goes back to the scale page. */
    @Test
    public void measureAgainRightAwayGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceScaleResultsActivity.class).putExtra("data", new WeightBean("60.5"));
        // setup runs create, start and resume, so the view with id re exists and can be clicked.
        DeviceScaleResultsActivity activity = Robolectric.buildActivity(DeviceScaleResultsActivity.class, intent).setup().get();

        activity.findViewById(R.id.re).performClick();
        // Advancing only one second bounds how late the finish may come; a finish posted further
        // ahead would leave isFinishing false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
    }
}
