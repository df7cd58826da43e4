/*
 * Tests the withdraw flow against the stub server. setUp saves a user with id 51, a payout account
 * of type wxPay and a wallet of 100 under accountId "5". The first test drives WithDrawActivity
 * into its account chooser and hands the chooser's result back through Robolectric's shadow. It
 * then types an amount and the password, and opens MyWalletActivity to see the lowered balance.
 * The second test checks that "." alone keeps the withdraw button hidden. row() lays the list out
 * before looking up a holder.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setId(51);
        user.setLoginName("+86-13800000051");
        // Id 51 matches the userId of the wallet record posted below.
        UserInfoConfig.instance().saveUser(user);
        // the user has bound a WeChat payout account, no Alipay one
        String account = "{\"accountType\":\"wxPay\",\"wxOpenId\":\"o-wx-51\"}";
        StoredRecords.post("userAccount/saveAccount", account);
        // the wallet: 100 yuan that can be withdrawn
        StoredRecords.post("userAccount/save", "{\"userId\":51,\"accountId\":\"5\",\"enableBalance\":100,\"enableAccount\":1}");
    }

    /** Withdrawing: 提现 shows only once there is an amount and an account; the payout account is chosen on the account page (only a bound one); the sum, once the password is typed, comes off the wallet. */
    @Test
    public void boundWechatAccountIsChosenForThePayout() throws Exception {
        // accountId "5" matches the accountId of the wallet record stored in setUp.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("accountId", "5");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, start).setup().get();
        // no amount, no account: 提现 is not offered yet
        assertEquals(View.GONE, withdraw.findViewById(R.id.tvWithdraw).getVisibility());
        assertEquals("选择提现方式", ((TextView) withdraw.findViewById(R.id.choosePayedType)).getText().toString());
        // The click only starts an activity for result. Robolectric does not launch it, so the
        // test takes that intent and builds the chooser from it by hand.
        withdraw.findViewById(R.id.choosePayedType).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(ChooseWithDrawTypeActivity.class.getName(), choose.intent.getComponent().getClassName());

        ChooseWithDrawTypeActivity accounts = Robolectric.buildActivity(ChooseWithDrawTypeActivity.class, choose.intent).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recycler_view_account);
        // The account rows load asynchronously and row() returns null until row 0 has a view
        // holder, so the null check comes first. "解绑" on row 0 shows that this account is bound.
        SignIn.await(() -> row(list, 0) != null && "解绑".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_tx_state)).getText()));
        // Row 1 is the unbound type: the tap yields a toast and the chooser stays open.
        row(list, 1).findViewById(R.id.ll_tx_account).performClick();
        assertEquals("支付宝未绑定!", ShadowToast.getTextOfLatestToast());
        // Row 0 is bound, so the tap finishes the chooser with a result.
        row(list, 0).findViewById(R.id.ll_tx_account).performClick();
        assertTrue(accounts.isFinishing());

        // Passes the chooser's result code and intent to the withdraw page as onActivityResult
        // would receive them. Without this step the label keeps its default text.
        shadowOf(withdraw).receiveResult(choose.intent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        assertEquals("微信", ((TextView) withdraw.findViewById(R.id.choosePayedType)).getText().toString());
        // no amount yet: the withdraw button stays hidden
        assertEquals(View.GONE, withdraw.findViewById(R.id.tvWithdraw).getVisibility());

        // The maximum shows as "100.0", the wallet's balance of 100 as decimal text. The test
        // waits for it before typing the amount, so the amount is checked against a loaded
        // balance.
        SignIn.await(() -> "100.0".contentEquals(((TextView) withdraw.findViewById(R.id.textMaxMoney)).getText()));
        ((EditText) withdraw.findViewById(R.id.edit)).setText("30");
        // an amount and an account: 提现 shows
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tvWithdraw).getVisibility());
        // The tap opens the password dialog. The test only sets six characters in the dialog's
        // field and then waits for a result dialog with a content view; no confirm tap follows.
        withdraw.findViewById(R.id.tvWithdraw).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_edit_view_tx)).setText("123456");
        SignIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("提现申请发起成功，将在1-3个工作日内到账!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        // The wallet page is built fresh so that it reads the balance again: 100 minus the 30
        // withdrawn gives "70.0".
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        SignIn.await(() -> "70.0".contentEquals(((TextView) wallet.findViewById(R.id.textView65)).getText()));
    }

    /** An amount begun with a lone decimal point is no amount yet: 提现 stays hidden. */
    @Test
    public void loneDecimalPointIsNoAmount() throws Exception {
        // Same start as the first test, with the wallet's accountId "5".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("accountId", "5");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, start).setup().get();
        SignIn.await(() -> "100.0".contentEquals(((TextView) withdraw.findViewById(R.id.textMaxMoney)).getText()));
        ((EditText) withdraw.findViewById(R.id.edit)).setText(".");
        assertEquals(View.GONE, withdraw.findViewById(R.id.tvWithdraw).getVisibility());
    }

    /**
     * The list is measured and laid out on every call because a position has no view holder before
     * layout. The helper returns null rather than throwing, which the first test's wait condition
     * relies on while the rows are still loading.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
