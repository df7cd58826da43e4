/*
 * Tests the four-high order screens against a stub server. It covers the order list's two tabs,
 * paging and returning to the list, row reuse for the bound-order tip, the details page when a
 * member is picked early, and the path from an order's details to its monitoring records. Orders
 * and readings are posted through StoredRecords and the activities are built with Robolectric.
 * Results that load asynchronously are polled with StoredRecords.await.
 */
package com.ixrarel.user.business.home.fourhigh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.ecg.bean.FourHighOrderListBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FourHighOrderActivityTest {

    /**
     * Each test starts from a reset stub server and a logged-out user.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /**
     * The four-high order list shows an order in use under "可使用" only, and a tap on it opens
     * the order's details for its member.
     */
    @Test
    public void usableOrderOpensItsDetails() throws Exception {
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"status\":0,\"orderId\":77,\"remoteName\":\"远程四高监测\","
                + "\"memberId\":5,\"memberName\":\"张三\",\"sex\":1,\"age\":\"40\",\"orderNumber\":\"FH77\"}");
        FourHighOrderActivity activity = Robolectric.buildActivity(FourHighOrderActivity.class).setup().get();
        // The first fragment is the usable tab and the second is the used-up tab.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ListView usable = pages.get(0).getView().findViewById(R.id.listView);
        ListView usedUp = pages.get(1).getView().findViewById(R.id.listView);
        // Both tabs load over the stub server, so the test waits until each list has an adapter
        // before counting rows.
        assertTrue(StoredRecords.await(() -> usable.getAdapter() != null && usedUp.getAdapter() != null));
        assertEquals(1, usable.getAdapter().getCount());
        assertEquals(0, usedUp.getAdapter().getCount());

        View row = usable.getAdapter().getView(0, null, usable);
        assertEquals("远程四高监测", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A tap on the row's lin view starts the details page, and the intent is read back from
        // the application shadow.
        row.findViewById(R.id.lin).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FourHighDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The order id travels as a string extra, and the member travels as a parcelable
        // FamilyBean under bean.
        assertEquals("77", details.getStringExtra("orderId"));
        assertEquals(5, ((FamilyBean) details.getParcelableExtra("bean")).id);
    }

    /** Coming back to the order list after loading a second page shows each order once. */
    @Test
    public void returningAfterLoadMoreShowsEachOrderOnce() throws Exception {
        // Twelve orders give a first page of ten, checked below, and leave two for the second
        // page.
        for (int i = 1; i <= 12; i++) {
            StoredRecords.post("fourHigh/addFourHighOrder", "{\"status\":0,\"orderId\":" + i + ",\"remoteName\":\"远程四高监测\","
                    + "\"memberId\":5,\"memberName\":\"张三\",\"orderNumber\":\"FH" + i + "\"}");
        }
        ActivityController<FourHighOrderActivity> controller = Robolectric.buildActivity(FourHighOrderActivity.class).setup();
        FourHiehOrderFragment usableTab = (FourHiehOrderFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        ListView usable = usableTab.getView().findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> usable.getAdapter() != null && usable.getAdapter().getCount() == 10));
        // Advancing page and calling getData directly does what a load-more gesture would, and the
        // adapter then holds 10 + 2 = 12 rows.
        usableTab.page++;
        usableTab.getData();
        assertTrue(StoredRecords.await(() -> usable.getAdapter().getCount() == 12));

        // Pausing and resuming reloads the list. Waiting until the count leaves 12 and then
        // expecting exactly 10 shows that the first page replaced the list rather than being
        // appended to it.
        controller.pause().resume();
        assertTrue(StoredRecords.await(() -> usable.getAdapter().getCount() != 12));
        assertEquals(10, usable.getAdapter().getCount());
    }

    /** A row that showed a bound order's tip shows no tip once it is reused for an order without one. */
    @Test
    public void reusedRowDropsTheBoundTip() throws Exception {
        // Order 81 has qrstatus 1 and order 82 has qrstatus 0; the assertions expect the first to
        // show 订单已绑定 and the second to show no tip.
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"status\":0,\"orderId\":81,\"remoteName\":\"远程四高监测\",\"qrstatus\":1}");
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"status\":0,\"orderId\":82,\"remoteName\":\"远程四高监测\",\"qrstatus\":0}");
        FourHighOrderActivity activity = Robolectric.buildActivity(FourHighOrderActivity.class).setup().get();
        ListView usable = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> usable.getAdapter() != null && usable.getAdapter().getCount() == 2));
        // The list's order is not assumed: the bound order's position is found by its id, and 1 -
        // bound is the other position.
        int bound = ((FourHighOrderListBean.ObjectBean) usable.getAdapter().getItem(0)).getOrderId() == 81 ? 0 : 1;
        View row = usable.getAdapter().getView(bound, null, usable);
        assertEquals("订单已绑定", ((TextView) row.findViewById(R.id.tipsOrAddress)).getText().toString());
        // The bound order's row is passed back as the convert view, so any text left over from it
        // would show.
        row = usable.getAdapter().getView(1 - bound, row, usable);
        assertEquals("", ((TextView) row.findViewById(R.id.tipsOrAddress)).getText().toString());
    }

    /** A member picked before the product's details have come opens no payment without the product. */
    @Test
    public void memberPickedBeforeProductLoadsOpensNoPayment() throws Exception {
        // The page is opened with a product id rather than an orderId, and nothing for that id has
        // been posted to the stub server.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), FourHighDetailsActivity.class).putExtra("id", "99");
        FourHighDetailsActivity details = Robolectric.buildActivity(FourHighDetailsActivity.class, product).setup().get();
        FamilyBean member = new FamilyBean();
        member.id = 5;
        // Delivers a picked member as the member picker's result would; no activity may start,
        // since no product is known.
        details.onActivityResult(18, 18, new Intent().putExtra("member", member));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** An order's details show its member, and its monitoring records come in sessions of one time. */
    @Test
    public void orderDetailsLeadToItsRecords() throws Exception {
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"orderId\":78,\"memberName\":\"张三\",\"sex\":1,\"usedNum\":1,"
                + "\"remoteFourHighProductDto\":{\"name\":\"远程四高监测\",\"unscrambleNum\":10,\"frequency\":5}}");
        // The two readings share one monitoring time, so they form a single session of two.
        for (String item : new String[]{"收缩压", "舒张压"}) {
            StoredRecords.post("fourHigh/addMonitoring", "{\"orderId\":78,\"monitoringTime\":1700000000000,"
                    + "\"monitoringName\":\"" + item + "\",\"monitoringData\":\"100\",\"monitoringStatus\":\"正常\"}");
        }
        Intent order = new Intent(RuntimeEnvironment.getApplication(), FourHighDetailsActivity.class).putExtra("orderId", "78");
        FourHighDetailsActivity details = Robolectric.buildActivity(FourHighDetailsActivity.class, order).setup().get();
        TextView member = details.findViewById(R.id.tv_scr_view);
        // Sex 1 shows as 男 after the name, and the text is polled because the order loads
        // asynchronously.
        assertTrue(StoredRecords.await(() -> "张三   男".equals(member.getText().toString())));

        details.findViewById(R.id.tv_title_right).performClick();
        FourHighRecordActivity records = Robolectric.buildActivity(FourHighRecordActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ListView sessions = records.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1));
        assertEquals(2, ((List<?>) sessions.getAdapter().getItem(0)).size());
    }
}
