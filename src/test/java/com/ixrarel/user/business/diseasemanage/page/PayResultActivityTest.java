/*
 * Robolectric tests of the pay-result page, which is always reached through its companion start
 * with a paid flag, order id 42, price "98.00" and a route type. The open helper fires that start
 * from a bare caller activity, takes the intent it launched and builds the page from it. Each test
 * then reads the shown texts and visibilities and checks where the left button leads. Route 0 is
 * the order-details route and route 1 the screening route. A paid order on route 0 finishes the
 * page when the button is clicked; a failed one on route 1 keeps it open.
 */
package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.dialog.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Before
    public void setUp() throws IOException {
        // Started before each test, so the recommender save in the paid test has a server to
        // answer it.
        StubServer.start(0);
    }

    /**
     * After a paid order (order details' route) the page shows the price; a full phone number typed in
     * is saved as the recommender, and "查看订单" leads to the order's details.
     */
    @Test
    public void paidOrderTakesARecommenderAndLeadsToItsDetails() throws InterruptedException {
        PayResultActivity page = open(true, 0);
        assertEquals("支付成功", ((TextView) page.findViewById(R.id.tvResult)).getText().toString());
        assertEquals("98.00", ((TextView) page.findViewById(R.id.tvPrice)).getText().toString());

        ((EditText) page.findViewById(R.id.etPhoneNumber)).setText("13800138000");
        // Waits for the save's reply in at most 100 rounds of about 20 ms, roughly 2 s in all.
        // Idling the main looper runs whatever the reply posted, and the loop stops as soon as the
        // latest dialog is a TipDialog.
        Dialog saved = null;
        for (int i = 0; i < 100 && !(saved instanceof TipDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            saved = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertEquals("保存成功", ((TextView) saved.findViewById(R.id.content)).getText().toString());

        // On route 0 the left button opens the order's details and finishes the page.
        page.findViewById(R.id.tvBtnLeft).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // 42 is the order id that open passes to the start method.
        assertEquals(42, details.getIntExtra("orderId", 0));
        assertTrue(page.isFinishing());
    }

    /** A failed screening payment hides price, phone and "管理" and leads back to the screening, staying open. */
    @Test
    public void failedScreeningPaymentLeadsBackToTheScreening() {
        PayResultActivity page = open(false, 1);
        assertEquals("支付失败", ((TextView) page.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.llPrice).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.etPhoneNumber).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvBtnRight).getVisibility());

        // On route 1 the same button opens the screening's details instead, and the page is not
        // finished.
        page.findViewById(R.id.tvBtnLeft).performClick();
        Intent screening = shadowOf(page).getNextStartedActivity();
        assertEquals(DiseaseScreeningDetailsActivity.class.getName(), screening.getComponent().getClassName());
        assertEquals(42, screening.getIntExtra("orderId", 0));
        assertFalse(page.isFinishing());
    }

    /**
     * Builds the page the way a real caller would, so the test covers the extras that start packs
     * into the intent.
     */
    private PayResultActivity open(boolean paid, int routeType) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultActivity.Companion.start(caller, paid, 42, "98.00", routeType);
        return Robolectric.buildActivity(PayResultActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }
}
