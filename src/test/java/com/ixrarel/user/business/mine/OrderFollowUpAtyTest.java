/*
 * Tests the follow-up package orders page and its details page against the stub server, posting
 * orders through hospitalPkgOrder/save with the status each tab lists. The first row of the 待支付
 * list comes from the row helper, which lays the list out until position 0 exists. After a list or
 * detail click, the test reads the intent Robolectric recorded or builds the next page from it.
 * The service-item test pins a phone-sized screen.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.bean.OrderFollowUpBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
public class OrderFollowUpAtyTest {

    /**
     * After the reset, each test posts its own orders. The pay test and the details test read the
     * first 待支付 row, so no other order may be listed ahead of theirs.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** An unpaid follow-up package order is listed under "待支付"; its pay button opens the checkout for that order (type 5, its money). */
    @Test
    public void unpaidOrderPaysThroughCheckout() throws Exception {
        // The order is unpaid at both levels (status 1) and has order id 21 and money 99.5, the
        // values the checkout intent is expected to carry.
        StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":1,\"payRemainingTime\":600,"
                + "\"order\":{\"id\":21,\"money\":99.5,\"orderStatus\":1,\"totalMonth\":12}}");
        OrderFollowUpAty orders = Robolectric.buildActivity(OrderFollowUpAty.class).setup().get();
        row(orders).findViewById(R.id.tv_pay).performClick();

        Intent checkout = shadowOf(orders).getNextStartedActivity();
        assertEquals(InterrPayActivity.class.getName(), checkout.getComponent().getClassName());
        // The order id and the price are taken from the nested order object of the posted record,
        // not from the outer record.
        assertEquals(5, checkout.getIntExtra("purchaseType", 0));
        assertEquals(21L, checkout.getLongExtra("orderId", 0));
        assertEquals(99.5, checkout.getDoubleExtra("pricefinal", 0), 0.001);
    }

    /** A listed order's row opens its details, which show that order. */
    @Test
    public void listedOrderOpensItsDetails() throws Exception {
        StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":1,\"hospital\":{\"name\":\"协和医院\"}}");
        OrderFollowUpAty orders = Robolectric.buildActivity(OrderFollowUpAty.class).setup().get();
        // Clicking the row itself, rather than its pay button, opens the details page.
        row(orders).performClick();

        OrderFollowUpDetailAty details = Robolectric.buildActivity(OrderFollowUpDetailAty.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The details load after setup, so the test waits for the package name to be non-empty
        // before reading it and the hospital name.
        SignIn.await(() -> details.tvPakageName.length() > 0);
        assertEquals("高血压随访", details.tvPakageName.getText().toString());
        assertEquals("协和医院", details.tvHospital.getText().toString());
    }

    /** A 使用中 order with its team and two service items, on a phone: 服务内容 lays out both rows, so 预约检查's 申请 opens 预约检查申请. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyServiceItemIsReached() throws Exception {
        SignIn.signIn("13800000461");
        // The record's id comes back as the reply's object.id and is spliced into the bean JSON.
        // The two service items have types 1 and 7, and the second one, at position 1, holds the
        // apply button clicked below.
        String order = new JSONObject(StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":3,"
                + "\"leader\":{\"nickName\":\"王医生\",\"doctorTitleName\":\"主任医师\"},\"hospital\":{\"name\":\"协和医院\"},"
                + "\"doctorList\":[{\"roleType\":1,\"nickName\":\"李医生\",\"doctorTitleName\":\"主治医师\"}],"
                + "\"member\":{\"name\":\"张三\",\"idCard\":\"110101199001011234\"},\"order\":{\"id\":21,\"orderStatus\":3,\"totalMonth\":12},"
                + "\"itemList\":[{\"id\":70,\"type\":1,\"serviceContent\":\"当面咨询\"},{\"id\":71,\"type\":7,\"serviceContent\":\"预约检查\"}]}"))
                .getJSONObject("object").getString("id");
        OrderFollowUpDetailAty details = Robolectric.buildActivity(OrderFollowUpDetailAty.class, new Intent()
                .putExtra("item", new Gson().fromJson("{\"id\":" + order + "}", OrderFollowUpBean.class))).setup().get();
        SignIn.await(() -> details.rvServiceContent.getAdapter().getItemCount() == 2);
        // At w360dp-h640dp with xhdpi (two pixels per dp), the window is 720 by 1280 pixels.
        // Laying out the whole page at that size must still leave room for the second service row.
        SignIn.layOut(details);

        // Position 1 is the second item, so a null holder here means the layout stopped after the
        // first row.
        RecyclerView.ViewHolder check = details.rvServiceContent.findViewHolderForAdapterPosition(1);
        assertNotNull("预约检查's row is laid out", check);
        check.itemView.findViewById(R.id.tv_apply).performClick();
        SignIn.started(AppiontCheckRequestAty.class);
    }

    /** Scrolling to the end of each full page of 使用中 orders adds the next page's orders, once each. */
    @Test
    public void loadMoreAddsEachOrderOnce() throws Exception {
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"随访" + i + "\",\"orderStatus\":3}");
        }
        // The index extra of 1 selects the 使用中 tab, and ordersOfStatus picks the list that shows
        // status 3 orders.
        OrderFollowUpAty orders = Robolectric.buildActivity(OrderFollowUpAty.class, new Intent().putExtra("index", 1)).setup().get();
        RecyclerView inUse = SignIn.ordersOfStatus(orders, 3);
        SignIn.showsTwentyTwoRowsPageByPage(orders, inUse);
    }

    /** Closing the orders page stops the 待支付 list's pay countdowns. */
    @Test
    public void closingThePageStopsItsCountdowns() throws Exception {
        SignIn.countdownsStopWhenClosed(OrderFollowUpAty.class);
    }

    /** The first row of the 待支付 list, once it is laid out. */
    private static View row(OrderFollowUpAty orders) throws InterruptedException {
        // measure(0, 0) leaves both dimensions unspecified. The 1080 by 1920 layout is repeated
        // until adapter position 0 has a holder, and that holder's item view is returned.
        RecyclerView list = orders.findViewById(R.id.recycler);
        SignIn.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
