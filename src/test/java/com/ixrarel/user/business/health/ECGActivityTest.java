/*
 * Robolectric test that the ECG page's PC-80B draw thread does not stay paused after a full
 * background cycle. The cycle is pause, stop, restart, start and resume.
 */
package com.ixrarel.user.business.health;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ECGActivityTest {

    /** The ECG page sent to the background and brought back draws its waveform again. */
    @Test
    public void theWaveformDrawsAgainAfterTheBackground() {
        ActivityController<ECGActivity> page = Robolectric.buildActivity(ECGActivity.class).setup();
        // This reproduces the lifecycle the page goes through when it is sent to the background
        // and brought back.
        page.pause().stop().restart().start().resume();
        try {
            assertFalse(page.get().DrawThreadPC80B.isPause());
        } finally {
            // Tears down in finally, so the page is stopped and destroyed even when the assertion
            // fails.
            page.pause().stop().destroy();
        }
    }
}
