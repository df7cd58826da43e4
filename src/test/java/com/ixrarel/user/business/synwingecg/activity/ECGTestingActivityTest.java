/*
 * Checks that the Holter test page, started through its own getNewInstance helper from a plain
 * activity, builds its tab strip with a custom text view for each of its two tabs.
 */
package com.ixrarel.user.business.synwingecg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ECGTestingActivityTest {

    /** The Holter test page, opened as the connect page opens it, shows its 心电图 / 散点图 tabs. */
    @Test
    public void opensWithItsTwoTabs() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // getNewInstance only starts the page on the caller, so the started intent is taken back
        // from the caller's shadow and the page is built from it with the same extras.
        ECGTestingActivity.getNewInstance(caller, "X1");
        ECGTestingActivity page = Robolectric.buildActivity(ECGTestingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TabLayout tabs = page.findViewById(R.id.tab_ecg_UI);
        assertEquals("心电图", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("散点图", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
    }
}
