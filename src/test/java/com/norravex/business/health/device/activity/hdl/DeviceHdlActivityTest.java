/*
 * Opens the cholesterol meter page with an index set in DeviceConfig and the sound setting from
 * TTSHelp in place. It then sends the connected state straight into the meter implementation and
 * checks that the connection-success panel replaces the connecting one.
 */
package com.norravex.business.health.device.activity.hdl;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norravex.R;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.lanya.LanYaDeviceConnectState;
import com.norravex.tts.TTSHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceHdlActivityTest {

    @After
    public void tearDown() {
        // DeviceConfig's selected index is set through a static call, so it is put back to 31
        // after each test. The test itself sets 38.
        DeviceConfig.setSelectIndex(31);
    }

    /** Cholesterol meter with voice prompts off: connecting still moves the page on to the insert-strip step. */
    @Test
    public void connectWithSoundOffShowsInsertStrip() {
        DeviceConfig.setSelectIndex(38);
        // setSound is called before the page is built, so the page opens under that sound setting.
        TTSHelp.setSound();
        DeviceHdlActivity activity = Robolectric.buildActivity(DeviceHdlActivity.class).setup().get();

        ((LanYaThreeMixOneHDLImp) activity.mThreeMixOneImp).onLaYaDeviceConnectStateChange(LanYaDeviceConnectState.CONNECTED);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_conn_succ).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_connect_device).getVisibility());
    }
}
