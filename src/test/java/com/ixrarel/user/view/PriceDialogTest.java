/*
 * Shows PriceDialog on a themed Activity and taps two of its amount buttons. Each callback method
 * adds its own label to picked, so the list shows which methods ran and in what order.
 */
package com.ixrarel.user.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceDialogTest {

    @Test
    public void eachAmountButtonReportsItsAmount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set on the activity before the dialog is built from it.
        activity.setTheme(R.style.AppTheme);
        List<String> picked = new ArrayList<>();
        PriceDialog dialog = new PriceDialog(activity);
        dialog.show();
        // The callback is set after show(), and the taps still reach it.
        dialog.setCall(new PriceDialog.payPriceCall() {
            public void onePrice() { picked.add("1"); }
            public void twoPrice() { picked.add("2"); }
            public void fivePrice() { picked.add("5"); }
            public void tenPrice() { picked.add("10"); }
            public void customPrice() { picked.add("custom"); }
        });

        dialog.findViewById(R.id.tv_five_price).performClick();
        dialog.findViewById(R.id.tv_custom_price).performClick();

        // Exactly two entries, five then custom, so each tap ran only its own method.
        assertEquals(2, picked.size());
        assertEquals("5", picked.get(0));
        assertEquals("custom", picked.get(1));
    }
}
