package com.ixrarel.user.business.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.dialog.BuyPromptDialog;
import com.ixrarel.user.business.healthmap.page.AIServiceBaseicActivity;
import com.ixrarel.user.business.life.bean.AIPayBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AIBuyServiceActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
    }

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /**
     * Buying without a doctor's code: the page asks whether to scan one; going on without it saves the
     * order on the server and hands it to the pay page, which opens on the user who made it.
     */
    @Test
    public void buyingWithoutACodeSavesTheOrderAndGoesToPay() throws Exception {
        SignIn.signIn("13800000071");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home page the login opened
        }
        // 健康风险指征 lists the member's indications; 查看/更新 on a row opens the purchase page for it
        StoredRecords.post("dolTheme/save", "{\"memberId\":\"7\",\"dolThemeName\":\"基础\"}");
        StoredRecords.post("indication/saveMemberIndication", "{\"memberId\":\"7\",\"indicationId\":3,\"indicationName\":\"血压\"}");
        AIServiceBaseicActivity list = Robolectric.buildActivity(AIServiceBaseicActivity.class,
                new Intent().putExtra("memberId", "7")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerIndication);
        SignIn.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 720, 1280);
            return rows.getChildCount() > 0;
        });
        rows.getChildAt(0).findViewById(R.id.tv5).performClick();
        Intent intent = SignIn.started(AIBuyServiceActivity.class);
        assertEquals(3, intent.getIntExtra("indicationId", 0));
        AIBuyServiceActivity page = Robolectric.buildActivity(AIBuyServiceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.tvGoPay).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BuyPromptDialog);
        prompt.findViewById(R.id.imgYjGo).performClick();

        Intent pay = null;
        for (int i = 0; i < 100 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(page).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(AIPayActivity.class.getName(), pay.getComponent().getClassName());
        AIPayBean order = pay.getParcelableExtra("AiPayData");
        assertTrue(order.getId() > 0);
        assertEquals("0.00", pay.getStringExtra("mPriceMoney"));
        assertTrue(page.isFinishing());
        assertEquals(UserInfoConfig.instance().getId(), order.getLoginObj().getId());
        AIPayActivity payPage = Robolectric.buildActivity(AIPayActivity.class, pay).setup().get();
        assertTrue(((TextView) payPage.findViewById(R.id.tvGoPay)).getText().toString().startsWith("微信支付"));
    }
}
