package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        for (int i = 0; i < 2000 && !"0.00".contentEquals(balance.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("0.00", balance.getText().toString());
        assertEquals("累计提现:0.00元", ((TextView) wallet.findViewById(R.id.textView64)).getText().toString());
        wallet.findViewById(R.id.tvGoWhiteDraw).performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!wallet.isFinishing());
    }
}
