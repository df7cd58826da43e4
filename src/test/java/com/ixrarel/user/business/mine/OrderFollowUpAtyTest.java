package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class OrderFollowUpAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** An unpaid follow-up package order is listed under "待支付"; its pay button opens the checkout for that order (type 5, its money). */
    @Test
    public void unpaidOrderPaysThroughCheckout() throws Exception {
        StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":1,\"payRemainingTime\":600,"
                + "\"order\":{\"id\":21,\"money\":99.5,\"orderStatus\":1,\"totalMonth\":12}}");
        OrderFollowUpAty orders = Robolectric.buildActivity(OrderFollowUpAty.class).setup().get();
        row(orders).findViewById(R.id.tv_pay).performClick();

        Intent checkout = shadowOf(orders).getNextStartedActivity();
        assertEquals(InterrPayActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(5, checkout.getIntExtra("purchaseType", 0));
        assertEquals(21L, checkout.getLongExtra("orderId", 0));
        assertEquals(99.5, checkout.getDoubleExtra("pricefinal", 0), 0.001);
    }

    /** A listed order's row opens its details, which show that order. */
    @Test
    public void listedOrderOpensItsDetails() throws Exception {
        StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":1,\"hospital\":{\"name\":\"协和医院\"}}");
        OrderFollowUpAty orders = Robolectric.buildActivity(OrderFollowUpAty.class).setup().get();
        row(orders).performClick();

        OrderFollowUpDetailAty details = Robolectric.buildActivity(OrderFollowUpDetailAty.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        SignIn.await(() -> details.tvPakageName.length() > 0);
        assertEquals("高血压随访", details.tvPakageName.getText().toString());
        assertEquals("协和医院", details.tvHospital.getText().toString());
    }

    /** The first row of the 待支付 list, once it is laid out. */
    private static View row(OrderFollowUpAty orders) throws InterruptedException {
        RecyclerView list = orders.findViewById(R.id.recycler);
        SignIn.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
