/*
 * Opens the uric acid result page on a BBoxDataBean of "300" and 2 while no network is active,
 * then clicks save. It expects the no-network toast and a page that stays open.
 */
package com.norravex.business.health.device.activity.ua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norravex.R;
import com.norravex.entity.BBoxDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceUaResultsActivityTest {

    /** Uric acid result: saving with no network says so and keeps the result on screen. */
    @Test
    public void saveWithoutNetworkKeepsTheResult() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityManager reports when no connection is up. It
        // is set before the page opens, so the page sees no network from the start.
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUaResultsActivity.class)
                .putExtra("data", new BBoxDataBean("300", 2));
        DeviceUaResultsActivity activity = Robolectric.buildActivity(DeviceUaResultsActivity.class, intent).setup().get();

        activity.findViewById(R.id.save).performClick();

        assertEquals("网络不可用，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
