/*
 * Gives an AdapterViewFlipper, made on a bare Robolectric activity, the wallet's winner adapter
 * over two entries, and checks that the view it shows first carries the first entry's name.
 */
package com.ixrarel.user.business.wallet.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.wallet.ben.WinData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterViewFlipperTest {

    @Test
    public void flipperShowsTheFirstWinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterViewFlipper flipper = new AdapterViewFlipper(activity);

        flipper.setAdapter(new MyAdapterViewFlipper(Arrays.asList(new WinData("红包", "张三", "13800000000"), new WinData("红包", "李四", "13900000000"))));

        // The current view is read straight after setAdapter, with no flip or layout, so the test
        // relies on position 0 being shown by then.
        assertEquals("张三", ((TextView) flipper.getCurrentView().findViewById(R.id.tvWinPrizeInfo)).getText().toString());
    }
}
