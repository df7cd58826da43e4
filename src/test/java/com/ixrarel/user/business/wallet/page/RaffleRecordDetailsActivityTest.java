/*
 * Opens the raffle record details page for a won, claimed prize tied to a digital health service,
 * and checks that tapping its receive button shows a dialog instead of starting another page. The
 * user saved in setUp has id 7, matching the memberId extra the page is opened with.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.wallet.ben.RaffleRecordData;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RaffleRecordDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        user.nickName = "张三";
        UserInfoConfig.instance().saveUser(user);
    }

    /** A claimed prize of a digital health service (no service card): 查看 asks for the service's inputs, not the wallet. */
    @Test
    public void claimedServicePrizeAsksForItsInputs() throws Exception {
        RaffleRecordData prize = new RaffleRecordData();
        prize.setName("数字健康管家");
        prize.setEndTime(1L);
        prize.setWin(true);
        // Won and claimed, with a digital health service id and no service card, the prize takes
        // the 查看 branch that asks for the service's inputs.
        prize.setReceive(1);
        prize.setDigitalHealthServiceId(3);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RaffleRecordDetailsActivity.class)
                .putExtra("RaffleRecordData", prize).putExtra("memberId", "7");
        RaffleRecordDetailsActivity page = Robolectric.buildActivity(RaffleRecordDetailsActivity.class, open).setup().get();

        page.findViewById(R.id.tvReceivePrize).performClick();
        assertNotNull(ShadowDialog.getLatestDialog()); // the service's inputs are asked for
        // No started activity shows the tap led neither to the wallet nor to any other page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
