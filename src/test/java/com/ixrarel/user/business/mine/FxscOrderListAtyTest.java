/*
 * Drives the screening order list activity under Robolectric against a stub server, with each test
 * posting its own records through StoredRecords and then reading the recycler inside the
 * activity's first fragment. Rows only exist as child views after the list is measured and laid
 * out, so each test forces a 1080 by 1920 pixel layout before it touches a row. Clicks that leave
 * the page are checked through the intent Robolectric recorded. Where the next page matters, it is
 * built from that intent, because Robolectric does not launch it.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.RiskScreeningAty;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FxscOrderListAtyTest {

    /**
     * Runs before each test. The saved user with id 7 is the user the order list is loaded for,
     * and the stub server is reset so the exact row counts asserted below see only this test's
     * posts.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** With no screening orders the list offers the screening services, and the offer opens them. */
    @Test
    public void noOrdersLeadToTheScreeningServices() throws InterruptedException {
        FxscOrderListAty orders = Robolectric.buildActivity(FxscOrderListAty.class).setup().get();

        // The activity's first fragment owns the list, and its view must already exist; setup()
        // ensures this by taking the activity through its start-up calls.
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        // The check runs measure and layout itself on every call, because the row may only appear
        // after the data arrives. It is satisfied once the first child carries the tv_tosee view
        // that is clicked next.
        SignIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_tosee) != null;
        });
        list.getChildAt(0).findViewById(R.id.tv_tosee).performClick();

        // Robolectric records startActivity rather than running it, so the target page is read
        // from the recorded intent's component.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(RiskScreeningAty.class.getName(), next.getComponent().getClassName());
    }

    /** A valid order (an order stored without a status is on no tab) offers the service points of its package. */
    @Test
    public void validOrderOffersItsPackagesServicePoints() throws Exception {
        // Posts two orders for package 9, one with status 3 and one with no status field. Only the
        // first should be listed, which is why the wait below is for exactly one row.
        for (String status : new String[]{"\"orderStatus\":3,", ""}) {
            StoredRecords.post("healthCheckOrder/createOrder", "{" + status + "\"type\":\"1\",\"healthCheckPackageId\":9,\"item\":{\"name\":\"风险筛查\"}}");
        }
        // Service points are posted for packages 9 and 10, and only the package-9 point should
        // reach the points list, giving the single row checked below.
        StoredRecords.post("hospitalGeo/save", "{\"name\":\"网点甲\",\"healthCheckPackageId\":9}");
        StoredRecords.post("hospitalGeo/save", "{\"name\":\"网点乙\",\"healthCheckPackageId\":10}");
        FxscOrderListAty orders = Robolectric.buildActivity(FxscOrderListAty.class).setup().get();

        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        // The adapter can still be null right after setup, so the condition checks it before
        // casting to BaseQuickAdapter and counting its data.
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the order's number, formed by the save
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_order_number)).getText().toString().matches("订单编号\\s+\\w*\\d+"));
        // tv_nearby on the order row starts the service-points page, which is then built from the
        // intent this click recorded.
        list.getChildAt(0).findViewById(R.id.tv_nearby).performClick();

        RiskNearByNetPointAty points = Robolectric.buildActivity(RiskNearByNetPointAty.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView rows = points.findViewById(R.id.recycler);
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("网点甲", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** A paid order (the back office's, naming its trade) refunded from 待使用's 申请退款 leaves 待使用. */
    @Test
    public void aRefundedOrderLeavesToUse() throws Exception {
        // The refund path runs for a signed-in user; the listing-only tests above never sign in.
        SignIn.signIn("13800002741");
        StoredRecords.post("healthCheckOrder/createOrder", "{\"orderStatus\":3,\"orderId\":90001,\"type\":\"1\",\"item\":{\"name\":\"风险筛查\"}}");
        FxscOrderListAty orders = Robolectric.buildActivity(FxscOrderListAty.class).setup().get();
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_refund).performClick();
        // Confirming the latest dialog's sure button sends the refund. After that, the 待使用 list is
        // expected to drop its only row and end up empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        SignIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    /** Scrolling to the end of each full page of valid orders adds the next page, so every order is reached. */
    @Test
    public void loadMoreReachesEveryOrder() throws Exception {
        // Posts twenty-two valid orders with status 3, the row count that the shared page-by-page
        // helper walks through at the end.
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("healthCheckOrder/createOrder", "{\"orderStatus\":3,\"type\":\"1\",\"item\":{\"name\":\"风险筛查\"}}");
        }
        FxscOrderListAty orders = Robolectric.buildActivity(FxscOrderListAty.class).setup().get();
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        SignIn.showsTwentyTwoRowsPageByPage(orders, list);
    }
}
