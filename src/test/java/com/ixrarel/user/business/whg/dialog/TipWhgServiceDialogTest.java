/*
 * Shows TipWhgServiceDialog twice on a bare Activity and counts listener calls in an
 * AtomicInteger. Closing with the close icon dismisses the dialog without a call. The buy button
 * dismisses it with exactly one call. The message shows the 7 free days passed to the constructor.
 */
package com.ixrarel.user.business.whg.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.ixrarel.user.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipWhgServiceDialogTest {

    @Test
    public void showsTheFreeDaysAndOnlyTheBuyButtonTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger buys = new AtomicInteger();

        // This first dialog covers only the close path. A fresh one is built below for the buy
        // path, since this one is dismissed.
        TipWhgServiceDialog closed = new TipWhgServiceDialog(activity, 7, buys::incrementAndGet);
        closed.show();
        closed.findViewById(R.id.iv_close).performClick();
        assertFalse(closed.isShowing());
        assertEquals(0, buys.get());

        TipWhgServiceDialog dialog = new TipWhgServiceDialog(activity, 7, buys::incrementAndGet);
        dialog.show();
        assertEquals("平台已为您免费服务7天，若要继续使用，请去选购一下吧。",
                ((TextView) dialog.findViewById(R.id.tvFreeDay)).getText().toString());
        dialog.findViewById(R.id.tvChooseBuy).performClick();
        // The count is 1, not 2, which also proves that the earlier close added nothing.
        assertEquals(1, buys.get());
        assertFalse(dialog.isShowing());
    }
}
