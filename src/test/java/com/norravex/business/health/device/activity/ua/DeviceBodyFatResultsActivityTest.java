/*
 * Opens the body-fat result page on a reading with fat index "2" and a remark, then clicks its
 * measure-again view straight away. One second of main-looper time then runs, so any delayed step
 * can finish the page before the check.
 */
package com.norravex.business.health.device.activity.ua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norravex.R;
import com.norravex.entity.BodyFatBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceBodyFatResultsActivityTest {

    /** Body fat result: measuring again at once, before the remark is read out, goes back to the meter page. */
    @Test
    public void measureAgainRightAwayGoesBack() {
        BodyFatBean reading = new BodyFatBean();
        reading.setFatIndex("2");
        reading.setRemarks("体脂正常");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBodyFatResultsActivity.class).putExtra("data", reading);
        DeviceBodyFatResultsActivity activity = Robolectric.buildActivity(DeviceBodyFatResultsActivity.class, intent).setup().get();

        // The click comes before any looper time passes, which is the measure-again-at-once case.
        activity.findViewById(R.id.re).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
    }
}
