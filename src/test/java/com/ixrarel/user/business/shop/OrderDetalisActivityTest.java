/*
 * Drives OrderDetalisActivity under Robolectric against the stub server, with user 7 saved before
 * each test. One test builds the page from a cart extra, checks the total and the refusal without
 * an address, and feeds a picked address back as an activity result. It then reads the order that
 * submit created, both from the server's records and from the pay intent. The other test stores a
 * default address first and checks that a cancelled picker leaves that address shown.
 */
package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.norravex.entity.UserInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetalisActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset before each test, so the first stored order read at the end is the
        // one this test created.
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        // Id 7 is the user the stored address in the second test names through userId.
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Without a saved address the order is refused; the address picked in the picker is what the new order carries. */
    @Test
    public void orderNeedsAnAddressAndCarriesThePickedOne() throws Exception {
        // Two lines: 2 × 12.5 + 1 × 3.0 = 28.0, the total asserted below.
        String cart = "[{\"num\":2,\"goodsDetail\":{\"id\":31,\"detailName\":\"标准款\",\"price\":12.5}},"
                + "{\"num\":1,\"goodsDetail\":{\"id\":33,\"detailName\":\"试纸\",\"price\":3.0}}]";
        OrderDetalisActivity order = Robolectric.buildActivity(OrderDetalisActivity.class,
                new Intent().putExtra("status", 0).putExtra("jsonData", cart)).setup().get();
        assertEquals("28.0", ((TextView) order.findViewById(R.id.price)).getText().toString());

        // No address is known yet, so submit only shows a toast and starts nothing.
        order.findViewById(R.id.submit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).peekNextStartedActivity());

        ShadowActivity.IntentForResult picker = openAddressPicker(order);
        assertEquals(AddressManagerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // startActivityForResult also queues the picker intent as a started activity; draining it
        // here keeps the wait below from seeing the picker instead of the pay page.
        shadowOf(order).getNextStartedActivity();
        AddressInfo picked = new AddressInfo();
        picked.name = "李四";
        picked.telePhone = "13900000000";
        picked.area = "四川省成都市武侯区";
        picked.detail = "科华北路3号";
        // The picker's answer carries the chosen AddressInfo under "info", and the page joins area
        // and detail into one line.
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("info", picked));
        assertEquals("四川省成都市武侯区科华北路3号", ((TextView) order.findViewById(R.id.addressContent)).getText().toString());

        order.findViewById(R.id.submit).performClick();
        // Creating the order goes through the server, so the pay intent is started only later.
        SignIn.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("index", 0));
        // The created order is read back from the server, and its id must match the one handed to
        // the pay page in addShopOrder.
        JSONArray orders = new JSONObject(StoredRecords.post("goodsOrder/getGoodsOrderList", "{}")).getJSONArray("object");
        JSONObject stored = orders.getJSONObject(0);
        assertEquals(stored.getInt("id"), new JSONObject(pay.getStringExtra("addShopOrder")).getInt("id"));
        assertEquals("李四", stored.getString("consignee"));
        assertEquals("13900000000", stored.getString("phone"));
        assertEquals("四川省成都市武侯区科华北路3号", stored.getString("address"));
        // jsonData is stored as a JSON string; both cart lines must be in it, including detail 33.
        JSONArray lines = new JSONArray(stored.getString("jsonData"));
        assertEquals(2, lines.length());
        assertTrue(lines.toString(), lines.toString().contains("\"goodsDetailId\":33"));
    }

    /** The saved address shows with its street; leaving the picker without a choice keeps it. */
    @Test
    public void savedAddressShowsWholeAndStaysWhenNoneIsPicked() throws Exception {
        // A default address for user 7, which the page loads by itself on opening.
        StoredRecords.post("user/addLocation", "{\"userId\":7,\"name\":\"李四\",\"telePhone\":\"13900000000\","
                + "\"area\":\"四川省成都市武侯区\",\"detail\":\"科华北路3号\",\"isDefault\":1}");
        String cart = "[{\"num\":1,\"goodsDetail\":{\"id\":31,\"detailName\":\"标准款\",\"price\":12.5}}]";
        OrderDetalisActivity order = Robolectric.buildActivity(OrderDetalisActivity.class,
                new Intent().putExtra("status", 0).putExtra("jsonData", cart)).setup().get();
        TextView address = order.findViewById(R.id.addressContent);
        // The address arrives asynchronously, so the test waits until the view has text.
        SignIn.await(() -> address.getText().length() > 0);
        assertEquals("四川省成都市武侯区科华北路3号", address.getText().toString());

        ShadowActivity.IntentForResult picker = openAddressPicker(order);
        // A cancelled picker returns no data at all.
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("四川省成都市武侯区科华北路3号", address.getText().toString());
    }

    /** Taps the address row at the top of the order's list and returns the picker it starts. */
    private static ShadowActivity.IntentForResult openAddressPicker(OrderDetalisActivity order) {
        RecyclerView rows = order.findViewById(R.id.orderRecycler);
        // Measuring and laying out at a fixed 1080×1920 makes the RecyclerView bind its rows;
        // before that, findViewById finds no row views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ((View) rows.findViewById(R.id.name).getParent()).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(order).getNextStartedActivityForResult();
        return picker;
    }
}
