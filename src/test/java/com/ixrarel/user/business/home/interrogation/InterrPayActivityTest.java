/*
 * Exercises the consultation payment flow: going from a doctor's detail page to the checkout,
 * opening the doctor page for a sparsely stored doctor, and what the checkout does after a
 * follow-up package order is paid. Each test talks to a StubServer started before it. Started
 * intents are captured from Robolectric shadows, and where the next page matters, that exact
 * intent is used to build it.
 */
package com.ixrarel.user.business.home.interrogation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.mine.OrderFollowUpAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;


@RunWith(RobolectricTestRunner.class)
public class InterrPayActivityTest {

    /**
     * Every test here needs the stub server up before any page is built.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
    }

    /** The doctor page's order button opens the one-yuan checkout for that doctor, showing the default item and price. */
    @Test
    public void doctorOrderOpensCheckout() {
        // Doctor 7 is never stored in this test, so whatever the checkout shows comes from its
        // defaults and not from a doctor record.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InterrogationDoctorDetalisActivity.class)
                .putExtra("doctorId", 7L);
        InterrogationDoctorDetalisActivity doctor = Robolectric.buildActivity(InterrogationDoctorDetalisActivity.class, open).setup().get();
        doctor.findViewById(R.id.submitOrder).performClick();
        // getNextStartedActivity returns the intent the click started from the doctor page. It
        // must target InterrPayActivity and carry the same doctorId.
        Intent checkout = shadowOf(doctor).getNextStartedActivity();
        assertEquals(InterrPayActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(7L, checkout.getLongExtra("doctorId", 0));

        // Building the checkout from the captured intent means it gets exactly the extras the
        // doctor page sent.
        InterrPayActivity pay = Robolectric.buildActivity(InterrPayActivity.class, checkout).setup().get();
        assertEquals("图文咨询", ((TextView) pay.findViewById(R.id.tv_follow_name)).getText().toString());
        assertEquals("¥ 1.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    /** A doctor stored without a title, hospital or department opens his page with his name. */
    @Test
    public void doctorWithoutHospitalOpens() throws Exception {
        // The stored doctor has an empty serv list and a price of 1, with no title, hospital or
        // department.
        StoredRecords.post("doctor/saveOneConsultation", "{\"doctorId\":8,\"nickName\":\"王医生\",\"serv\":[],\"servConfig\":{\"price\":1}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InterrogationDoctorDetalisActivity.class)
                .putExtra("doctorId", 8L);
        InterrogationDoctorDetalisActivity doctor = Robolectric.buildActivity(InterrogationDoctorDetalisActivity.class, open).setup().get();
        TextView name = doctor.findViewById(R.id.doctorName);
        // The name may only be set once the page has loaded the record, so the check goes through
        // StoredRecords.await instead of reading the text once.
        assertTrue(StoredRecords.await(() -> "王医生".contentEquals(name.getText())));
    }

    /** After payment a follow-up package order (type 5) opens the follow-up orders on the paid page. */
    @Test
    public void paidFollowUpOrderOpensItsOrderList() {
        Intent followUp = new Intent(RuntimeEnvironment.getApplication(), InterrPayActivity.class)
                .putExtra("purchaseType", 5).putExtra("orderId", 3L);
        InterrPayActivity pay = Robolectric.buildActivity(InterrPayActivity.class, followUp).setup().get();
        // paySuccess is called directly, so no payment step runs in this test.
        pay.paySuccess();
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderFollowUpAty.class.getName(), orders.getComponent().getClassName());
        // The follow-up order list must be opened with a pageIndext extra of 1.
        assertEquals(1, orders.getIntExtra("pageIndext", 0));
        // The checkout closes itself after handing over to the order list.
        assertTrue(pay.isFinishing());

    }
}
