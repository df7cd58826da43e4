package com.ixrarel.user.business.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.GoodsBean;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.norravex.entity.UserInfoBean;
import com.norravex.uitls.ProgressDialogUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPayActivityTest {

    private long couponId;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
        String reply = StoredRecords.post("applyCoupon/addCoupon", "{\"name\":\"满减20元\",\"subtractMoney\":20,\"isUse\":0}");
        couponId = new JSONObject(reply).getJSONObject("object").getLong("id");
    }

    /**
     * From the product page with a coupon the user holds: the price drops by it, paying needs an address, and the
     * order made at pay time carries the coupon; the refused payment leaves the user on the page.
     */
    @Test
    public void heldCouponLowersThePriceAndGoesWithTheOrder() throws Exception {
        ActivityController<ShopPayActivity> page = Robolectric.buildActivity(ShopPayActivity.class, fromProductPage(couponId)).setup();
        ShopPayActivity pay = page.get();
        SignIn.await(() -> "满减20元".equals(text(pay, R.id.tv_yhq_count)) && "暂无收货地址".equals(text(pay, R.id.tv_name)));
        assertEquals("100.00", text(pay, R.id.tv_follow_money));
        assertEquals("支付:80.00 元", text(pay, R.id.tv_pay_money));

        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals("您未选择收货地址哟~", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
        assertEquals(AddressManagerActivity.class.getName(), pickAddress(pay).intent.getComponent().getClassName());
        assertEquals("四川省成都市武侯区人民南路1号", text(pay, R.id.tv_addr));

        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
        pay.findViewById(R.id.tv_pay).performClick();
        SignIn.await(() -> "支付失败：支付未开通".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = new JSONObject(StoredRecords.post("goodsOrder/getGoodsOrderList", "{}"))
                .getJSONArray("object").getJSONObject(0);
        assertEquals(couponId, order.getLong("userCouponIds"));
        assertEquals("[{\"goodsItemId\":31,\"num\":2}]", order.getString("jsonData"));
        assertEquals("张三", order.getString("consignee"));
        page.pause().stop().destroy();
    }

    /** A coupon id the user does not hold is dropped: the count of held coupons and the full price show. */
    @Test
    public void couponNotHeldIsDropped() throws Exception {
        ActivityController<ShopPayActivity> page = Robolectric.buildActivity(ShopPayActivity.class, fromProductPage(couponId + 1000)).setup();
        ShopPayActivity pay = page.get();
        SignIn.await(() -> "1张可用优惠券".equals(text(pay, R.id.tv_yhq_count)));
        assertEquals("￥ 100.00", text(pay, R.id.tv_pay_money));
        page.pause().stop().destroy();
    }

    /** 支付订单 opens with 微信支付 ticked, the way pay() goes when nothing is ticked. */
    @Test
    public void weChatIsTickedOnOpening() {
        ShopPayActivity pay = Robolectric.buildActivity(ShopPayActivity.class, fromProductPage(couponId)).setup().get();
        assertEquals(R.id.weixin, ((RadioGroup) pay.findViewById(R.id.pay_type_radio)).getCheckedRadioButtonId());
    }

    /** When the order cannot be made (no network), the waiting dialog goes away and the user can try again. */
    @Test
    public void failedOrderLeavesNoWaitingDialog() throws Exception {
        ActivityController<ShopPayActivity> page = Robolectric.buildActivity(ShopPayActivity.class, fromProductPage(couponId)).setup();
        ShopPayActivity pay = page.get();
        SignIn.await(() -> "满减20元".equals(text(pay, R.id.tv_yhq_count)) && "暂无收货地址".equals(text(pay, R.id.tv_name)));
        pickAddress(pay);
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
            pay.findViewById(R.id.tv_pay).performClick();
            SignIn.await(() -> ProgressDialogUtil.getmMyProgressDialog() == null);
        } finally {
            StubServer.start(port);
        }
        page.pause().stop().destroy();
    }

    /** The extras ProductFragment.toCreateBuy passes for two items of a 50-yuan product. */
    private static Intent fromProductPage(long couponId) {
        GoodsBean goods = new GoodsBean();
        goods.setName("血压计");
        goods.setPrice(50f);
        Intent intent = new Intent().putExtra("index", 2).putExtra("couponId", couponId)
                .putExtra("jsonData", "[{\"goodsItemId\":31,\"num\":2}]").putExtra("num", 2).putExtra("pushDoctorId", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsBean", goods);
        return intent.putExtras(bundle);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the address row and answers the picker with 张三's address; returns the picker it started. */
    private static ShadowActivity.IntentForResult pickAddress(ShopPayActivity pay) {
        pay.findViewById(R.id.ll_addr).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
        AddressInfo picked = new AddressInfo();
        picked.name = "张三";
        picked.telePhone = "13800000000";
        picked.area = "四川省成都市武侯区";
        picked.detail = "人民南路1号";
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("info", picked));
        return picker;
    }
}
