/*
 * Checks AIPayActivity on its own, with the extras the buy page would pass. The test checks the
 * pay label, the deduction tip and the payer's name, switches the pay channel, and presses pay.
 * The server refuses the payment, so the page only shows a toast and starts nothing.
 */
package com.ixrarel.user.business.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.life.bean.AIPayBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AIPayActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
    }

    /**
     * The order made on the buy page is paid here: the page shows the deduction a doctor's code gave,
     * the pay button follows the chosen channel, and a payment the server refuses opens no result.
     */
    @Test
    public void payingAnOrderTheServerRefuses() throws InterruptedException {
        // Gson builds the order with id 5 and money 98.0. The payer name shown on the page comes
        // from loginObj.nickName.
        AIPayBean order = BaseApp.mGson.fromJson(
                "{\"id\":5,\"money\":98.0,\"loginObj\":{\"nickName\":\"张三\",\"headImageUrl\":\"\"}}", AIPayBean.class);
        // the extras AIBuyServiceActivity.getOrder passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIPayActivity.class)
                .putExtra("AiPayData", order).putExtra("orderName", "AI健康服务").putExtra("orderPhotoUrl", "")
                .putExtra("doctorId", "12").putExtra("offlinePrice", "68.0").putExtra("actualPrice", "30.0")
                .putExtra("digitalReportData", new ArrayList<>()).putExtra("mPriceMoney", "98.0");
        AIPayActivity page = Robolectric.buildActivity(AIPayActivity.class, intent).setup().get();

        TextView pay = page.findViewById(R.id.tvGoPay);
        // money and mPriceMoney are both 98.0, so this label does not show which of the two it
        // reads.
        assertEquals("微信支付 ¥98.0", pay.getText().toString());
        // The tip shows actualPrice 30.0 as the deduction and offlinePrice 68.0 as what is left to
        // pay: 98.0 less 30.0 is 68.0.
        assertEquals("提示：抵扣您已得30.0元权益后，仅需支付68.0元！",
                ((TextView) page.findViewById(R.id.tvTipDk)).getText().toString());
        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_ai_pp_name)).getText().toString());

        ((RadioButton) page.findViewById(R.id.alipay)).setChecked(true);
        assertEquals("支付宝支付 ¥98.0", pay.getText().toString());
        pay.performClick();
        // The refusal arrives in a reply, so the test waits until at least one toast has been
        // shown.
        SignIn.await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("支付失败"));
        // After a refused payment, no result page may be started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
