/*
 * Opens the uric acid meter page, sends DROP_LIQUID straight into its meter implementation, and
 * checks the first value of the wait countdown.
 */
package com.norravex.business.health.device.activity.ua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.lanya.LanYaCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUaActivityTest {

    /** Uric acid meter: once blood is dropped, the wait countdown starts from 20s. */
    @Test
    public void waitCountdownStartsAtTwenty() {
        DeviceUaActivity activity = Robolectric.buildActivity(DeviceUaActivity.class).setup().get();

        ((LanYaThreeMixOneUAImp) activity.mThreeMixOneImp).onReceiveLaYaCommand(LanYaCommand.DROP_LIQUID, null);
        // Idling the main looper runs the UI updates the command posted, so tv_time is read after
        // the countdown text is set.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("20s", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }
}
