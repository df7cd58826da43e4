/*
 * Tests the order-details page. Each test first stores an order with StoredRecords.post, reads its
 * id from the object.id field of the JSON reply, and opens the page with that id in the orderId
 * extra. The first test claims a gift through its dialog, then reopens the order to find the
 * stored receiver. The second test stores an order with an empty gift list. Replies arrive
 * asynchronously, so each step waits with SignIn.await on a visible effect before asserting.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's details (我的订单's 详情, status 1) as OrderChildFragment opens them. */
@RunWith(RobolectricTestRunner.class)
public class SingleAskDetalisActivityTest {

    /** 领取礼品: the receiver filled in is kept on the order's gift, which then waits for review. */
    @Test
    public void aGiftIsClaimed() throws Exception {
        SignIn.signIn("13800000921");
        // The gift list holds one gift with id 501 and status 1. The reply's object.id becomes the
        // orderId extra for every page opened below.
        String order = new JSONObject(StoredRecords.post("orderInfo/uploadInfo", "{\"loginId\":" + UserInfoConfig.instance().getId()
                + ",\"serviceType\":9,\"tradeName\":\"单次咨询\",\"qrCode\":\"\",\"giftDtoList\":[{\"id\":501,\"status\":1,"
                + "\"content\":\"血压计一台\",\"images\":\"\"}]}")).getJSONObject("object").getString("id");
        SingleAskDetalisActivity details = open(order);
        details.findViewById(R.id.tv_get_gift_btn).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        ((EditText) gift.findViewById(R.id.getUserName)).setText("李四");
        ((EditText) gift.findViewById(R.id.ed_phone)).setText("13900000001");
        ((EditText) gift.findViewById(R.id.ed_adress)).setText("人民南路2号");
        gift.findViewById(R.id.tv_sure).performClick();
        // Waits for the success toast before reopening, so the second page load comes after the
        // claim request has been answered.
        SignIn.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        // opened again, the gift holds the receiver and waits for review
        open(order).findViewById(R.id.tv_get_gift_btn).performClick();
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("李四", ((EditText) claimed.findViewById(R.id.getUserName)).getText().toString());
        // Confirming on a gift that already holds a receiver is expected to show the
        // pending-review toast.
        claimed.findViewById(R.id.tv_sure).performClick();
        assertEquals("申请已提交，请耐心等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** An order whose gift list is empty opens with no 领取礼品 button. */
    @Test
    public void anOrderWithoutGiftsOpens() throws Exception {
        SignIn.signIn("13800000922");
        String order = new JSONObject(StoredRecords.post("orderInfo/uploadInfo", "{\"loginId\":" + UserInfoConfig.instance().getId()
                + ",\"serviceType\":9,\"tradeName\":\"单次咨询\",\"qrCode\":\"\",\"giftDtoList\":[]}")).getJSONObject("object").getString("id");
        SingleAskDetalisActivity details = Robolectric.buildActivity(SingleAskDetalisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleAskDetalisActivity.class)
                        .putExtra("status", 1).putExtra("orderId", order)).setup().get();
        // The patient-name placeholder is the sign that the details have loaded, because the
        // hidden gift button cannot be waited on the way open() waits on it.
        SignIn.await(() -> "请选择问诊人".equals(((TextView) details.findViewById(R.id.userName)).getText().toString()));
        assertEquals(View.GONE, details.findViewById(R.id.tv_get_gift_btn).getVisibility());
    }

    private static SingleAskDetalisActivity open(String order) throws InterruptedException {
        SingleAskDetalisActivity details = Robolectric.buildActivity(SingleAskDetalisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleAskDetalisActivity.class)
                        .putExtra("status", 1).putExtra("orderId", order)).setup().get();
        // Returns only once the gift button has a click listener, taken as the sign that the
        // order's gifts are bound, so callers can click it straight away.
        SignIn.await(() -> details.findViewById(R.id.tv_get_gift_btn).hasOnClickListeners());
        return details;
    }
}
