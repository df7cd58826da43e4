/*
 * Tests the follow-up package payment page against StubServer, with a user of id 4 saved before
 * each test and logged out after it. Each test builds the page from the extras fromPackagePage
 * supplies for a 100-yuan item. It then checks the amount shown, how coupons are applied, and the
 * toast a payment attempt ends with. Coupons are posted through StoredRecords and are either
 * handed over by id or returned from the coupon picker.
 */
package com.ixrarel.user.business.home.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.mine.Coupon2Aty;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.entity.UserInfoBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayForFollowUpActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setId(4);
        // The saved user is the one the page works for, and the logout in tearDown keeps later
        // tests from starting as this user.
        UserInfoConfig.instance().saveUser(user);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** The package page hands over a service item at its price; paying by Alipay is refused, as paying by WeChat is. */
    @Test
    public void alipayIsRefused() throws Exception {
        PayForFollowUpActivity pay = Robolectric.buildActivity(PayForFollowUpActivity.class, fromPackagePage()).setup().get();
        // With no coupon, the amount has a full-width colon and no space before 元, while the
        // coupon tests expect "支付:" and " 元", so the two texts are built on different paths.
        assertEquals("支付：100.00元", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        // Alipay is selected before tv_pay is clicked, so the attempt takes the Alipay path, and
        // the expected toast says payment is not enabled.
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        SignIn.await(() -> "支付失败：支付未开通".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A coupon taking 30 off the 100-yuan item, handed over by the package page, leaves 70 to pay. */
    @Test
    public void orderMoneyCouponLeavesThePriceLessItToPay() throws Exception {
        // The orderMoney of 30 is what comes off the price, so 100 − 30 leaves the 70 checked
        // below.
        String reply = StoredRecords.post("applyCoupon/addCoupon", "{\"name\":\"立减30元\",\"orderMoney\":30,\"isUse\":0}");
        long couponId = new JSONObject(reply).getJSONObject("object").getLong("id");
        // Passing couponId applies the coupon without the picker; the page has to fetch the
        // coupon, which is why the test waits for its name before checking the amount.
        PayForFollowUpActivity pay = Robolectric.buildActivity(PayForFollowUpActivity.class, fromPackagePage().putExtra("couponId", couponId)).setup().get();
        SignIn.await(() -> "立减30元".equals(text(pay, R.id.tv_yhq_count)));
        assertEquals("支付:70.00 元", text(pay, R.id.tv_pay_money));
    }

    /** A coupon picked that covers the whole price leaves the 0.01 shown to pay: the order goes to payment, not free. */
    @Test
    public void pickedCouponCoveringThePriceIsPaidAtTheCentShown() throws Exception {
        // A subtractMoney of 100 equals the whole price, so 100 − 100 = 0, yet the page is
        // expected to show 0.01.
        String reply = StoredRecords.post("applyCoupon/addCoupon", "{\"name\":\"满减100元\",\"subtractMoney\":100,\"isUse\":0}");
        PayForFollowUpActivity pay = Robolectric.buildActivity(PayForFollowUpActivity.class, fromPackagePage()).setup().get();
        // The count text appears once the page has loaded the user's usable coupons, which here is
        // just the one posted.
        SignIn.await(() -> "1张可用优惠券".equals(text(pay, R.id.tv_yhq_count)));
        pay.findViewById(R.id.cuopLayout).performClick();
        // The click has to start Coupon2Aty for a result, and its intent is reused so that
        // receiveResult answers that same request.
        ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Coupon2Aty.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's reply is built by hand with the same id, name and subtractMoney as the
        // stored coupon.
        CouponEntity coupon = new CouponEntity();
        coupon.id = new JSONObject(reply).getJSONObject("object").getLong("id");
        coupon.name = "满减100元";
        coupon.subtractMoney = 100;
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
        assertEquals("支付:0.01 元", text(pay, R.id.tv_pay_money));

        shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // With 0.01 due the order still goes to payment and ends in the same refusal toast as the
        // Alipay test, which shows it was not completed as free.
        SignIn.await(() -> "支付失败：支付未开通".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The extras the package page passes for its 100-yuan service item. */
    private static Intent fromPackagePage() {
        MonthUserInfo info = new MonthUserInfo();
        info.name = "王医生工作室";
        info.studioId = 6;
        info.hospitalId = 2;
        MonthUserInfo.ServiceDtosBean.ServiceItemListBean item = new MonthUserInfo.ServiceDtosBean.ServiceItemListBean();
        item.id = 8;
        item.basePrice = 100.0;
        ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> items = new ArrayList<>();
        items.add(item);
        // The type of each extra matters, because Intent getters return their default for a value
        // stored as another type: price is a String, servpItemId an int and memberId a long.
        return new Intent(RuntimeEnvironment.getApplication(), PayForFollowUpActivity.class)
                .putExtra("info", info).putExtra("couldSelAddr", false).putExtra("price", "100.0")
                .putExtra("servpItemId", 8).putExtra("title", "高血压随访 (12 月 )")
                .putParcelableArrayListExtra("serviceItemListBeans", items).putExtra("memberId", 12L);
    }

    /**
     * Returns a TextView's current text as a String for the assertions.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
