/*
 * Tests AIBuyServiceActivity against StubServer. The first test signs in, saves a dolTheme record
 * and one indication, and opens the indication list. It follows the list's row into the buy page,
 * goes through the prompt dialog, and checks the intent handed to AIPayActivity. The second test
 * saves a service with only two cards and checks which card the page opens on and how the day tabs
 * switch between them. tearDown logs out so that the signed-in user from one test does not carry
 * into the next.
 */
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
        // The signed-in user is needed for the saves below and for the order's loginObj, which is
        // checked at the end.
        SignIn.signIn("13800000071");
        // Each getNextStartedActivity call removes one intent. Draining the queue here leaves it
        // to hold only what the row click starts later.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home page the login opened
        }
        // 健康风险指征 lists the member's indications; 查看/更新 on a row opens the purchase page for it
        StoredRecords.post("dolTheme/save", "{\"memberId\":\"7\",\"dolThemeName\":\"基础\"}");
        StoredRecords.post("indication/saveMemberIndication", "{\"memberId\":\"7\",\"indicationId\":3,\"indicationName\":\"血压\"}");
        AIServiceBaseicActivity list = Robolectric.buildActivity(AIServiceBaseicActivity.class,
                new Intent().putExtra("memberId", "7")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerIndication);
        // The rows arrive after a server reply, so the wait keeps laying out the RecyclerView
        // until it has a child. measure(0, 0) asks for UNSPECIFIED size in both directions.
        SignIn.await(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 720, 1280);
            return rows.getChildCount() > 0;
        });
        // tv5 on the first row opens the buy page. Its intent has to carry the indication id 3
        // saved above, which the next lines check.
        rows.getChildAt(0).findViewById(R.id.tv5).performClick();
        Intent intent = SignIn.started(AIBuyServiceActivity.class);
        assertEquals(3, intent.getIntExtra("indicationId", 0));
        AIBuyServiceActivity page = Robolectric.buildActivity(AIBuyServiceActivity.class, intent).setup().get();
        // Idling the main looper runs the work the page posted while loading, before the pay
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.tvGoPay).performClick();
        // Pressing pay with no code must open BuyPromptDialog. imgYjGo on it is the button that
        // goes on and has the order saved.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BuyPromptDialog);
        prompt.findViewById(R.id.imgYjGo).performClick();

        Intent pay = null;
        // The pay intent only appears after the save reply. The loop polls up to 100 times with 20
        // ms sleeps, about 2 s, and idles the main looper before each check.
        for (int i = 0; i < 100 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(page).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(AIPayActivity.class.getName(), pay.getComponent().getClassName());
        AIPayBean order = pay.getParcelableExtra("AiPayData");
        // A positive id shows that the server stored the order before handing it on.
        assertTrue(order.getId() > 0);
        assertEquals("0.00", pay.getStringExtra("mPriceMoney"));
        // The buy page finishes itself once it has started the pay page.
        assertTrue(page.isFinishing());
        // The order's loginObj must be the user signed in at the start of this test.
        assertEquals(UserInfoConfig.instance().getId(), order.getLoginObj().getId());
        AIPayActivity payPage = Robolectric.buildActivity(AIPayActivity.class, pay).setup().get();
        assertTrue(((TextView) payPage.findViewById(R.id.tvGoPay)).getText().toString().startsWith("微信支付"));
    }

    /** An AI service with only two cards opens on the second, as with three, and its cards can be chosen. */
    @Test
    public void twoCardsOpenOnTheSecond() throws Exception {
        // This test resets the server, so only the service saved below decides which cards the
        // page loads.
        StubServer.reset();
        SignIn.signIn("13800000072");
        // The service has two cards, of 30 and 90 days, and no third.
        StoredRecords.post("whcServiceCard/save", "{\"name\":\"沃慧管\",\"icon\":\"\",\"agencyNameList\":[],\"serviceCardList\":["
                + "{\"id\":41,\"name\":\"慢病月卡\",\"days\":30,\"onlinePrice\":99,\"offlinePrice\":79},"
                + "{\"id\":42,\"name\":\"慢病季卡\",\"days\":90,\"onlinePrice\":199,\"offlinePrice\":159}]}");
        // The page is opened for the signed-in user's own member id.
        String own = String.valueOf(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        AIBuyServiceActivity page = Robolectric.buildActivity(AIBuyServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AIBuyServiceActivity.class).putExtra("memberId", own).putExtra("indicationId", 3)).setup().get();
        TextView days2 = page.findViewById(R.id.ap_tv_ai_buy_service_days2);
        // Opening on the second card means the second day tab shows 90. The wait ends once the
        // reply has been applied.
        SignIn.await(() -> "90".contentEquals(days2.getText()));
        assertEquals("慢病季卡", ((TextView) page.findViewById(R.id.tv_ai_buy_service_name)).getText().toString());
        // the cards there are stay chosen by their day tabs; the third, missing one changes nothing
        page.findViewById(R.id.tv_ai_buy_day1).performClick();
        assertEquals("慢病月卡", ((TextView) page.findViewById(R.id.tv_ai_buy_service_name)).getText().toString());
        // With only two cards, tapping the third day tab keeps 慢病月卡, the card chosen just before.
        page.findViewById(R.id.tv_ai_buy_day3).performClick();
        assertEquals("慢病月卡", ((TextView) page.findViewById(R.id.tv_ai_buy_service_name)).getText().toString());
    }
}
