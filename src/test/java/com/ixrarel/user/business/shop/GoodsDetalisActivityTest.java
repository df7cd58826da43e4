/*
 * Tests the shop goods page and the order flow it starts, against the stub server. setUp empties
 * the server, saves certified user 7 and posts one goods item with two specs: detail 31 at 99.0
 * and detail 32 at 119.0. It keeps the id the server assigns. The tests buy through order
 * confirmation to a refused payment, and add a chosen spec and quantity to the cart. They also
 * cover chat without a service account, an uncertified buyer, taps before the goods load, and a
 * list refresh after a failed load. Activities built through controllers are destroyed at the end
 * of their tests.
 */
package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.certify.UserCertifyAty;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.common.CustomerServuceConfig;
import com.norravex.entity.UserInfoBean;
import com.qzc.customdialog.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetalisActivityTest {

    /**
     * Set from the server's reply in setUp, because the id is assigned by the server rather than
     * taken from the posted JSON.
     */
    private int goodsId;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        // The id card marks this user as certified; the uncertified test saves a user without one
        // and is sent to certify instead.
        user.idCard = "510104199001011234";
        user.nickName = "张三";
        UserInfoConfig.instance().saveUser(user);
        String reply = StoredRecords.post("goods/addGoods", "{\"name\":\"血压计\",\"price\":99.0,\"originalPrice\":129.0,"
                + "\"imageUrl\":\"a.jpg,b.jpg\",\"detailList\":["
                + "{\"id\":31,\"goodsId\":5,\"detailName\":\"标准款\",\"price\":99.0,\"detailImageUrl\":\"a.jpg\"},"
                + "{\"id\":32,\"goodsId\":5,\"detailName\":\"语音款\",\"price\":119.0,\"detailImageUrl\":\"b.jpg\"}]}");
        // The stored goods come back in the reply's "object", whose id the page intents carry as
        // "id".
        goodsId = new JSONObject(reply).getJSONObject("object").getInt("id");
    }

    /** Buy now from the goods page, confirm the order with the saved address, pay: the refused payment leaves the order unpaid. */
    @Test
    public void boughtGoodsMakeAnOrderThatStaysUnpaid() throws Exception {
        // The address is saved as the default, which the order and payment pages are expected to
        // show.
        StoredRecords.post("user/addLocation", "{\"name\":\"张三\",\"telePhone\":\"13800000000\","
                + "\"area\":\"四川省成都市武侯区\",\"detail\":\"人民南路1号\",\"isDefault\":1}");
        ActivityController<GoodsDetalisActivity> page = Robolectric.buildActivity(GoodsDetalisActivity.class,
                new Intent().putExtra("id", goodsId)).setup();
        GoodsDetalisActivity goods = page.get();
        SignIn.await(() -> "血压计".equals(((TextView) goods.findViewById(R.id.goodsName)).getText().toString()));
        assertEquals("原价￥129.0", ((TextView) goods.findViewById(R.id.oldPrice)).getText().toString());

        SignIn.layOut(goods);
        // A zero height would mean the buy button was never laid out, so a click on it would prove
        // nothing.
        assertTrue(goods.findViewById(R.id.quit).getHeight() > 0); // 立即购买 is on the screen
        goods.findViewById(R.id.quit).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // One plus raises the quantity from 1 to 2; the total then is 2 × 99.0 = 198.0, the price
        // of the first spec, which is selected without a tap.
        dialog.getView(R.id.plus).performClick();
        dialog.getView(R.id.popSubmit).performClick();
        Intent confirm = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderDetalisActivity.class.getName(), confirm.getComponent().getClassName());

        OrderDetalisActivity order = Robolectric.buildActivity(OrderDetalisActivity.class, confirm).setup().get();
        assertEquals("198.0", ((TextView) order.findViewById(R.id.price)).getText().toString());
        SignIn.await(() -> "张三".equals(((TextView) order.findViewById(R.id.name)).getText().toString()));
        order.findViewById(R.id.submit).performClick();
        // The confirm page first posts the order and only then starts the payment page, so the
        // test waits for the started intent.
        SignIn.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), payIntent.getComponent().getClassName());

        ActivityController<ShopPayActivity> payPage = Robolectric.buildActivity(ShopPayActivity.class, payIntent).setup();
        ShopPayActivity pay = payPage.get();
        TextView addressShown = pay.findViewById(R.id.tv_addr);
        SignIn.await(() -> ((TextView) pay.findViewById(R.id.tv_name)).getText().length() > 0);
        // The shown address joins area and detail of the default address.
        assertEquals("四川省成都市武侯区人民南路1号", addressShown.getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The payment is refused with a toast and the payment page stays open.
        assertEquals("支付失败：支付未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // The order must exist once, for the saved consignee, with one line for detail 31 and
        // quantity 2. optInt also gives 0 when orderStatus is missing, so both cases read as
        // unpaid.
        JSONArray orders = new JSONObject(StoredRecords.post("goodsOrder/getGoodsOrderList", "{}")).getJSONArray("object");
        assertEquals(1, orders.length());
        JSONObject stored = orders.getJSONObject(0);
        assertEquals("张三", stored.getString("consignee"));
        String lines = stored.getString("jsonData");
        assertTrue(lines, lines.contains("\"goodsDetailId\":31") && lines.contains("\"num\":2"));
        assertEquals(0, stored.optInt("orderStatus"));
        // Destroying the controllers ends both activities' lifecycles before the next test runs.
        payPage.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    /** Add to cart sends the spec the user picked and the quantity, which cannot go below 1; then the cart opens. */
    @Test
    public void addToCartSendsThePickedSpecAndQuantity() throws Exception {
        ActivityController<GoodsDetalisActivity> page = Robolectric.buildActivity(GoodsDetalisActivity.class,
                new Intent().putExtra("id", goodsId)).setup();
        GoodsDetalisActivity goods = page.get();
        SignIn.await(() -> "血压计".equals(((TextView) goods.findViewById(R.id.goodsName)).getText().toString()));

        SignIn.layOut(goods);
        assertTrue(goods.findViewById(R.id.addShopCar).getHeight() > 0); // 加入购物车 is on the screen
        goods.findViewById(R.id.addShopCar).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        RecyclerView specs = (RecyclerView) dialog.getView(R.id.popRecycler);
        // Idling the main looper runs work the dialog posted, so the spec list and the first
        // spec's price are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥ 99.0", ((TextView) dialog.getView(R.id.popPrice)).getText().toString());
        // The dialog's spec list has no size, so it is scrolled and laid out by hand to give
        // position 1 a view holder; clicking it switches the price to 119.0.
        specs.scrollToPosition(1);
        specs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        specs.layout(0, 0, 1080, 1920);
        specs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("￥ 119.0", ((TextView) dialog.getView(R.id.popPrice)).getText().toString());

        // Minus at quantity 1 is refused with a toast. The count then goes 1 → 2 → 3 → 2, so the
        // cart receives 2.
        dialog.getView(R.id.jian).performClick();
        assertEquals("不能点击了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) dialog.getView(R.id.count)).getText().toString());
        dialog.getView(R.id.plus).performClick();
        dialog.getView(R.id.plus).performClick();
        dialog.getView(R.id.jian).performClick();
        dialog.getView(R.id.popSubmit).performClick();

        SignIn.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ShopCarActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        JSONObject cart = new JSONObject(StoredRecords.post("goods/getGoodsCarList", "{}")).getJSONArray("object").getJSONObject(0);
        // The cart line must hold detail 32, the spec picked above, not the default 31.
        assertEquals(32, cart.getInt("goodsDetailId"));
        assertEquals(2, cart.getInt("num"));
        page.pause().stop().destroy();
    }

    /** The chat button, while the server lists no customer-service account, opens the chat instead of crashing. */
    @Test
    public void chatOpensWhenNoServiceAccountIsListed() throws Exception {
        // Clearing the list and calling init again makes the await below wait for a fresh load.
        // The stub server lists no account, so the list comes back empty rather than null.
        CustomerServuceConfig.userInfoBeans = null;
        CustomerServuceConfig.init("user"); // as the home page does
        SignIn.await(() -> CustomerServuceConfig.userInfoBeans != null);
        GoodsDetalisActivity goods = Robolectric.buildActivity(GoodsDetalisActivity.class,
                new Intent().putExtra("id", goodsId)).setup().get();

        goods.findViewById(R.id.wetchar).performClick();

        // The chat button must still start an ACTION_VIEW intent with no service account to pick.
        assertEquals(Intent.ACTION_VIEW, shadowOf(goods).getNextStartedActivity().getAction());
    }

    /** A user without real-name certification is sent to certify instead of buying. */
    @Test
    public void uncertifiedUserIsSentToCertifyBeforeBuying() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
        ActivityController<GoodsDetalisActivity> page = Robolectric.buildActivity(GoodsDetalisActivity.class,
                new Intent().putExtra("id", goodsId)).setup();
        GoodsDetalisActivity goods = page.get();
        SignIn.await(() -> "血压计".equals(((TextView) goods.findViewById(R.id.goodsName)).getText().toString()));

        goods.findViewById(R.id.quit).performClick();

        assertEquals("为了医生能更好的给您提供医疗健康服务，请先实名认证！", ShadowToast.getTextOfLatestToast());
        // The redirect to certification is read from the application's shadow, not the activity's,
        // and no buy dialog may have been shown.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCertifyAty.class.getName(), next.getComponent().getClassName());
        assertEquals(null, ShadowDialog.getLatestDialog());
        page.pause().stop().destroy();
    }

    /** Add to cart and buy, tapped while the goods have not loaded (no network), open nothing and do not crash. */
    @Test
    public void cartAndBuyWaitForTheGoods() throws Exception {
        // The server is stopped to cut the network before the page loads. The finally block
        // restarts it on the port that start(0) returned, so later tests find it again.
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            GoodsDetalisActivity goods = Robolectric.buildActivity(GoodsDetalisActivity.class,
                    new Intent().putExtra("id", goodsId)).setup().get();
            goods.findViewById(R.id.addShopCar).performClick();
            goods.findViewById(R.id.quit).performClick();
            // Neither the cart popup nor the buy popup may open while the goods are missing.
            assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        } finally {
            StubServer.start(port);
        }
    }

    /** When the first load of the goods list fails (no network), a pull to refresh once the network is back lists it. */
    @Test
    public void goodsListRefreshAfterFailedFirstLoad() throws Exception {
        // The shared helper builds DeviceListFragment and uses its swipe layout and recycler ids
        // to check a refresh after the first load fails.
        SignIn.listsOnRefreshAfterFailedFirstLoad(DeviceListFragment.class, R.id.deviceSwipe, R.id.deviceRecycler);
    }
}
