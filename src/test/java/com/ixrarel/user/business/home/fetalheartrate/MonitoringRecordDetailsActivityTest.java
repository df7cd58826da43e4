/*
 * Opens the monitoring record details page for record id "7" with the stub server running, then
 * taps play at once, before any reply can fill the page. It checks only that the page is not
 * finishing afterwards.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixrarel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitoringRecordDetailsActivityTest {

    /** 监测记录详情: play tapped before the record has loaded leaves the page open (it crashed). */
    @Test
    public void playTappedBeforeTheRecordLoadsKeepsThePageOpen() throws Exception {
        // The server is started so the page's request has somewhere to go; nothing is seeded for
        // record 7.
        StubServer.start(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitoringRecordDetailsActivity.class).putExtra("id", "7");
        MonitoringRecordDetailsActivity page = Robolectric.buildActivity(MonitoringRecordDetailsActivity.class, intent).setup().get();

        page.tvOn.performClick();

        assertFalse(page.isFinishing());
    }
}
