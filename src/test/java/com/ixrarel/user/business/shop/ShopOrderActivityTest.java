/*
 * Checks ShopOrderActivity's order list against records posted to the stub server for user 7. Each
 * test stores goods and orders first, opens the list and waits for the adapter. Rows are read
 * through firstRow, which runs pending main-thread work and lays the list out so rows exist. The
 * first test follows an unpaid order from its row to the detail page and through a confirmed
 * cancel. The second marks the order paid on the server, refreshes through the swipe listener and
 * checks the row's action, and the third reuses a shared refresh-after-failure check.
 */
package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.adapter.ShopOrderInfoAdapter;
import com.norravex.entity.UserInfoBean;
import com.qzc.customdialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** The unpaid order is listed with pay and cancel (orders without items are left out); tapping it opens it for paying; a confirmed cancel takes it off the list. */
    @Test
    public void unpaidOrderIsListedOpenedAndCancelAsked() throws Exception {
        // Goods detail 31 at 99.0, which the order lines below name so the list can show its name
        // and price.
        StoredRecords.post("goods/addGoods", "{\"name\":\"血压计\",\"price\":99.0,\"imageUrl\":\"a.jpg\",\"detailList\":["
                + "{\"id\":31,\"detailName\":\"标准款\",\"price\":99.0,\"detailImageUrl\":\"a.jpg\"}]}");
        // orders as the app makes them: the lines name the goods detail and the number
        StoredRecords.post("goodsOrder/createGoodsOrder", "{\"consignee\":\"张三\",\"phone\":\"13800000000\","
                + "\"address\":\"四川省成都市武侯区人民南路1号\",\"jsonData\":\"[{\\\"goodsDetailId\\\":31,\\\"num\\\":2}]\"}");
        // An order with an empty item array; the list must leave it out, hence one row below.
        StoredRecords.post("goodsOrder/createGoodsOrder", "{\"consignee\":\"李四\",\"jsonData\":\"[]\"}");

        ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.orderRecycler);
        SignIn.await(() -> rows.getAdapter() != null);
        assertEquals(1, ((ShopOrderInfoAdapter) rows.getAdapter()).getData().size());
        View row = firstRow(rows);
        // One line of two units at 99.0: the count shows lines (1) and the sum 2 × 99.0 = 198.0.
        assertEquals("共1件商品 合计：￥198.0", ((TextView) row.findViewById(R.id.sumPrice)).getText().toString());
        assertEquals("去付款", ((TextView) row.findViewById(R.id.submitOrder)).getText().toString());
        // The first child of the row's item container is the line for detail 31, showing its
        // detail name.
        assertEquals("标准款", ((TextView) ((ViewGroup) row.findViewById(R.id.orderItem)).getChildAt(0).findViewById(R.id.desc)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetalisActivity.class.getName(), detail.getComponent().getClassName());
        // An unpaid order opens the detail page with status 2, and a page built from that same
        // intent shows its bottom bar.
        assertEquals(2, detail.getIntExtra("status", 0));
        OrderDetalisActivity opened = Robolectric.buildActivity(OrderDetalisActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, opened.findViewById(R.id.bottomLayout).getVisibility());

        row.findViewById(R.id.cancelOrder).performClick();
        // Cancel asks first through a CustomDialog; only its confirm button sends the cancel.
        CustomDialog ask = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认取消当前订单!", ((TextView) ask.getView(R.id.content)).getText().toString());
        ask.getView(R.id.tv_sure).performClick();
        SignIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list is loaded again; the stand-in removes a cancelled record
        SignIn.await(() -> ((ShopOrderInfoAdapter) rows.getAdapter()).getData().isEmpty());
        // The server's records no longer hold the cancelled order's consignee.
        assertFalse(StoredRecords.post("goodsOrder/getGoodsOrderList", "{}").contains("张三"));
    }

    /** Once the unpaid order is paid, its refreshed row (the same view) says 已付款 and a tap on it no longer opens the pay page. */
    @Test
    public void paidOrderRowKeepsNoPayAction() throws Exception {
        StoredRecords.post("goods/addGoods", "{\"name\":\"血压计\",\"price\":99.0,\"detailList\":[{\"id\":31,\"detailName\":\"标准款\",\"price\":99.0}]}");
        // The create reply holds the new order under object.id, which is used to mark it paid
        // below.
        String order = StoredRecords.post("goodsOrder/createGoodsOrder", "{\"consignee\":\"张三\",\"jsonData\":\"[{\\\"goodsDetailId\\\":31,\\\"num\\\":1}]\"}");
        ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.orderRecycler);
        SignIn.await(() -> rows.getAdapter() != null);
        assertEquals("去付款", ((TextView) firstRow(rows).findViewById(R.id.submitOrder)).getText().toString());

        // Posting orderStatus 1 for that id to this endpoint makes the stored order paid; the
        // refresh listener is then called directly instead of through a swipe.
        StoredRecords.post("refund/goodsOrderTradeRefund", "{\"id\":" + new org.json.JSONObject(order).getJSONObject("object").getInt("id") + ",\"orderStatus\":1}");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.findViewById(R.id.orderSwipe), "mListener")).onRefresh();
        SignIn.await(() -> "已付款".equals(((TextView) firstRow(rows).findViewById(R.id.submitOrder)).getText().toString()));
        // Earlier starts are cleared so that a null below means this tap started nothing.
        shadowOf(list).clearNextStartedActivities();
        firstRow(rows).findViewById(R.id.submitOrder).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** When the first load of the orders fails (no network), a pull to refresh once the network is back lists them. */
    @Test
    public void refreshAfterFailedFirstLoadListsTheOrders() throws Exception {
        SignIn.listsOnRefreshAfterFailedFirstLoad(ShopOrderActivity.class, R.id.orderSwipe, R.id.orderRecycler);
    }

    private static View firstRow(RecyclerView rows) {
        // Idling the main looper runs posted adapter updates; the fixed 1080×1920 measure and
        // layout then bind rows so getChildAt(0) is the top row.
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }
}
