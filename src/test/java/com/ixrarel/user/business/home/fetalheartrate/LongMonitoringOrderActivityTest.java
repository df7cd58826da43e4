/*
 * Checks the long-monitoring order list and the order details page against the stub server: how an
 * order row reads, and what its views open. Orders are made either by posting to the back office
 * or by running the app's own NetAdapter create-order request. product saves a product and returns
 * its id as a string, which can be spliced into JSON or parsed for int requests. listed waits
 * until the list holds the expected number of rows and fails the test otherwise. Each test starts
 * from a restarted, reset server and a logged-out user; some then sign in on their own.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.Handler_Http;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class LongMonitoringOrderActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /** An order of a product stored without a picture is listed with the product's name (its picture left out). */
    @Test
    public void anOrderIsListedWithItsProduct() throws Exception {
        String product = product("{\"name\":\"胎心监测30次\",\"totalNum\":30}");
        // The order is created straight on the back office for member 5 while the app stays logged
        // out from setUp.
        StoredRecords.post("fetalHeartRateApp/creatHeartRateOrder", "{\"memberId\":5,\"payType\":1,\"heartRateId\":" + product + "}");
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = listed(activity, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("胎心监测30次", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** An order the pay page made (as RiskPayActivity sends it) opens from its row with its product and its 监护人. */
    @Test
    public void anOrderOpensWithItsProductAndMember() throws Exception {
        SignIn.signIn("13800002715");
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        StoredRecords.post("member/update", "{\"id\":" + member + ",\"name\":\"王丽\",\"sex\":0}");
        String product = product("{\"name\":\"胎心监测30次\",\"totalNum\":30,\"frequency\":10}");
        // The product id from product is a string, so it is parsed back to an int for the
        // create-order request.
        Handler_Http.execute(NetAdapter.DATA.getCREATORDER(Integer.parseInt(product), (int) member, 1, 0));
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = listed(activity, 1);
        // The row's lin view opens the details page, and that page is built from the started
        // intent, so the extras the list passes are exercised.
        list.getAdapter().getView(0, null, list).findViewById(R.id.lin).performClick();
        FarHeartDetailsActivity page = Robolectric.buildActivity(FarHeartDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        SignIn.await(() -> "胎心监测30次".contentEquals(name.getText()));
        // The member was saved with sex 0, and the page joins the name and sex with three spaces,
        // giving "王丽   女".
        assertEquals("王丽   女", ((TextView) page.findViewById(R.id.tv_scr_view)).getText().toString());
        // The product's frequency of 10 is what produces 每10条解读一次.
        assertEquals("每10条解读一次", ((TextView) page.findViewById(R.id.tv_pin_view)).getText().toString());
    }

    /** A bought order's row shows when it expires (its product's 有效期 from the order day), its number and its one product. */
    @Test
    public void anOrderRowShowsItsExpiryNumberAndCount() throws Exception {
        SignIn.signIn("13800002716");
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String product = product("{\"name\":\"胎心监测30次\",\"termOfValidity\":30}");
        Handler_Http.execute(NetAdapter.DATA.getCREATORDER(Integer.parseInt(product), (int) member, 1, 0));
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = listed(activity, 1);
        View row = list.getAdapter().getView(0, null, list);
        // The order is made today, so the expiry is today plus the product's 30-day
        // termOfValidity, in the yyyy-MM-dd form that LocalDate.toString gives.
        assertEquals(LocalDate.now().plusDays(30).toString(), ((TextView) row.findViewById(R.id.tv_end_time)).getText().toString());
        // The server generates the order number, so only its shape is checked: 订单编号, a space, then
        // digits.
        assertTrue(((TextView) row.findViewById(R.id.tv_order_number)).getText().toString().matches("订单编号 \\d+"));
        assertEquals("共1件商品", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
    }

    /** Of two bought orders, each with a record taken from its 去监测 (as HeartTestActivity sends it with the page's extras), 监测记录 of one lists its own, and its row reads 1 taken. */
    @Test
    public void aRecordFromItsMonitoringIsListedWithItsOrder() throws Exception {
        SignIn.signIn("13800002717");
        long member = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        String product = product("{\"name\":\"胎心监测30次\",\"totalNum\":30}");
        // Two identical orders for the same product and member, so the test can show that a record
        // stays with the order it was taken for.
        Handler_Http.execute(NetAdapter.DATA.getCREATORDER(Integer.parseInt(product), (int) member, 1, 0));
        Handler_Http.execute(NetAdapter.DATA.getCREATORDER(Integer.parseInt(product), (int) member, 1, 0));
        LongMonitoringOrderActivity activity = Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get();
        ListView list = listed(activity, 2);
        Bundle order = null;
        // Walks the rows from index 1 down to 0, tapping each 去监测 and posting one record under
        // that row's heartRateProductRecordId. When the loop ends, order holds row 0's extras,
        // whose orderId is used below.
        for (int i = 1; i >= 0; i--) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.tv_gotoLook).performClick();
            // Taking the started intent after each tap keeps the two rows' extras apart.
            order = shadowOf(activity).getNextStartedActivity().getExtras();
            Handler_Http.execute(NetAdapter.DATA.getADDHEART(order.getInt("heartRateProductRecordId"), "eFM0001", "2027-03-29",
                    "http://127.0.0.1/heart.mp3", 1200, 200, "http://127.0.0.1/contractions.txt", (int) member, Integer.parseInt(product)));
        }
        // Two records were posted, one per order, yet 监测记录 for row 0's order must list just one.
        MonitoringRecordActivity records = Robolectric.buildActivity(MonitoringRecordActivity.class,
                new android.content.Intent(activity, MonitoringRecordActivity.class).putExtra("orderId", "" + order.getInt("orderId"))).setup().get();
        ListView recordList = records.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> recordList.getAdapter() != null && recordList.getAdapter().getCount() == 1));
        // A fresh order list reads the counts again; row 0 must report 1 taken out of the
        // product's totalNum of 30.
        ListView again = listed(Robolectric.buildActivity(LongMonitoringOrderActivity.class).setup().get(), 2);
        assertEquals("已测数据条数：1/30条", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.tv_goods_price)).getText().toString());
    }

    /** 去监测 tapped on an order's page while its details have not come (here: none to be had) leaves the page as it is. */
    @Test
    public void monitoringTappedWithoutTheOrderDetailsIsIgnored() throws Exception {
        // The user is saved directly without signing in, and the reset server holds no order 1, so
        // the details request brings nothing back.
        UserInfoBean user = new UserInfoBean();
        user.idCard = "110101199001011234";
        user.nickName = "王丽";
        UserInfoConfig.instance().saveUser(user);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FarHeartDetailsActivity.class).putExtra("orderId", 1).putExtra("status", 1);
        FarHeartDetailsActivity page = Robolectric.buildActivity(FarHeartDetailsActivity.class, open).setup().get();
        page.findViewById(R.id.tv_buy).performClick();
        // No started activity and a page that is not finishing together show the tap did nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** A long-monitoring product the back office stores (its fields as JSON); its id. */
    private static String product(String json) throws Exception {
        return new JSONObject(StoredRecords.post("fetalHeartRateApp/saveHeartRate", json)).getJSONObject("object").getString("id");
    }

    /** The order list's rows, once that many orders are listed. */
    private static ListView listed(LongMonitoringOrderActivity activity, int orders) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listView);
        // The wait is asserted so a list that never reaches the count fails here rather than being
        // read half-filled.
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == orders));
        return list;
    }
}
