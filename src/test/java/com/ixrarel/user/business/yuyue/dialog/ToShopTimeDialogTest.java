/*
 * Builds ToShopTimeDialog on a bare Activity with three day strings and a callback, turns the
 * wheel to the third day and confirms. The callback must get index 2 and the dialog must close. A
 * plain Application keeps the app's own start-up out of the test.
 */
package com.ixrarel.user.business.yuyue.dialog;

import com.ixrarel.user.R;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToShopTimeDialogTest {

    @Test
    public void confirmingReportsTheChosenVisitDayAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, so the lambda can write to it; -1 is no valid index, so an unchanged
        // value means the callback never ran.
        final int[] chosen = {-1};
        ToShopTimeDialog dialog = new ToShopTimeDialog(activity,
                Arrays.asList("2026-12-20", "2026-12-21", "2026-12-22"),
                positon -> chosen[0] = positon);
        dialog.show();

        ((WheelView) dialog.findViewById(R.id.monthView)).setCurrentItem(2);
        dialog.findViewById(R.id.tvSure).performClick();

        // The callback gets the wheel's index, not the day string: 2 stands for "2026-12-22".
        assertEquals(2, chosen[0]);
        assertFalse(dialog.isShowing());
    }
}
