/*
 * Tests the wallet page against the stub server. With no account saved it shows zero totals and
 * its withdraw button opens nothing. With an account of 25 flows the list loads in pages, and a
 * page that fails while the server is down is asked for again once it is back. Waits combine
 * main-looper idling with short sleeps, since the replies come back asynchronously.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** The wallet asks for the account on opening; when the server has none it shows zero totals and withdrawing does nothing. */
    @Test
    public void walletWithoutAccountShowsZeroAndCannotWithdraw() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.textView65);
        // Up to 2000 rounds of idling plus a 10 ms sleep, about 20 seconds, until the balance
        // reads 0.00; the assertion after the loop reports a timeout.
        for (int i = 0; i < 2000 && !"0.00".contentEquals(balance.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("0.00", balance.getText().toString());
        assertEquals("累计提现:0.00元", ((TextView) wallet.findViewById(R.id.textView64)).getText().toString());
        // With no account the tap starts no activity and shows no dialog, and the page stays open.
        wallet.findViewById(R.id.tvGoWhiteDraw).performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!wallet.isFinishing());
    }

    /** A next page that fails to load (no network) is asked for again, not skipped, once the network is back. */
    @Test
    public void failedNextPageIsLoadedAgain() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setId(61);
        UserInfoConfig.instance().saveUser(user);
        // 25 flows make a first page of 20 rows, as the wait below expects, leaving 5 for the next
        // page.
        storeWalletWith25Flows();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SignIn.await(() -> rows.getData().size() == 20);

        // The port is kept before stopping the server so it can be started again on the same one.
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            list.scrollToPosition(20);
            SignIn.layOut(wallet);
            // Scrolling to row 20 and laying out makes the adapter load more; mLoading going true
            // and then false shows the request was made and ended without rows.
            assertTrue(ReflectionHelpers.<Boolean>getField(rows, "mLoading")); // the next page is asked for
            SignIn.await(() -> !ReflectionHelpers.<Boolean>getField(rows, "mLoading"));
        } finally {
            StubServer.start(port); // the app's clients keep its address
        }
        storeWalletWith25Flows(); // the server comes back empty
        // Laying out again lets the adapter ask for the failed page anew; 25 rows mean that page
        // was fetched, not skipped.
        SignIn.layOut(wallet);
        SignIn.await(() -> rows.getData().size() != 20);
        assertEquals(25, rows.getData().size());
    }

    private static void storeWalletWith25Flows() throws Exception {
        StoredRecords.post("userAccount/save", "{\"userId\":61,\"accountId\":\"6\",\"enableBalance\":100,\"enableAccount\":1}");
        for (int i = 0; i < 25; i++) {
            StoredRecords.post("userAccount/addFlow", "{\"userId\":61,\"amount\":1,\"remark\":\"推荐奖励\",\"type\":\"1\"}");
        }
    }
}
