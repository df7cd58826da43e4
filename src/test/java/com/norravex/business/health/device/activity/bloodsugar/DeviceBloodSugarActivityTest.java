package com.norravex.business.health.device.activity.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norravex.R;
import com.norravex.business.health.lanya.LanYaCommand;
import com.norravex.entity.DeviceBloodSugarDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceBloodSugarActivityTest {

    /** Three-in-one meter, blood sugar: the meal time picked first and the meter's mg/dL result (as mmol/L) go on to the result page. */
    @Test
    public void meterResultOpensTheResultPage() {
        DeviceBloodSugarActivity activity = Robolectric.buildActivity(DeviceBloodSugarActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two_hour).performClick();

        ((LanYaThreeMixOneBloodSugarImp) activity.mThreeMixOneImp).onReceiveLaYaCommand(LanYaCommand.TEXT_OVER, "108");

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceBloodSugarResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(13, result.getIntExtra("glu", -1));
        DeviceBloodSugarDataBean reading = result.getParcelableExtra("data");
        assertEquals(6.0, reading.getBloodSugar(), 0.001);
        assertEquals(13, reading.getRemark());
        assertTrue(activity.isFinishing());
    }
}
