/*
 * Runs the wallet flow end to end on the stub server. setUp saves the user, a wxPay withdrawal
 * account, and a wallet of 100 with withdrawals disabled and one 12.5 earning. The test sets the
 * withdrawal password with the sms code, then drives the withdraw page: it picks the account on
 * the account list page and feeds that page's result back, withdraws 30 through the password
 * dialog, and finally opens the wallet to check the balance, the total and the new flow at the
 * top.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.wallet.ben.WalletAccountBean;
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

import java.util.List;

/** Job 19, wallet: the withdrawal password is set on an account the back office keeps closed; a withdrawal is listed. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowsTest {

    private static final String PHONE = "13800000903";

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setId(61);
        user.setLoginName("+86-" + PHONE);
        UserInfoConfig.instance().saveUser(user);
        // This is the account the account list page shows as its first row further down.
        StoredRecords.post("userAccount/saveAccount", "{\"accountType\":\"wxPay\",\"wxOpenId\":\"o-wx-61\"}");
        // the wallet as the back office keeps it: 100 yuan, withdrawals not enabled yet, and an earning
        StoredRecords.post("userAccount/save", "{\"userId\":61,\"accountId\":\"6\",\"enableBalance\":100,\"enableAccount\":0}");
        StoredRecords.post("userAccount/addFlow", "{\"userId\":61,\"amount\":12.5,\"remark\":\"推荐奖励\",\"type\":\"1\"}");
    }

    @Test
    public void passwordIsSetAndAWithdrawalIsListed() throws Exception {
        FUserTXPassSettingActivity setting = Robolectric.buildActivity(FUserTXPassSettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_getCode).performClick();
        SignIn.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) setting.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        ((EditText) setting.findViewById(R.id.pwd_edit_view_tx)).setText("123456");
        ((EditText) setting.findViewById(R.id.pwd_edit_view_confirm)).setText("123456");
        ((EditText) setting.findViewById(R.id.et_phone_code)).setText(StubServer.sentCode("+86-" + PHONE));
        // Clearing the toast here lets the wait below see the confirm tap's own toast.
        ShadowToast.reset();
        setting.findViewById(R.id.tv_confirm).performClick();
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());

        // accountId 6 is the wallet saved in setUp.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("accountId", "6");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, start).setup().get();
        withdraw.findViewById(R.id.choosePayedType).performClick();
        // The withdraw page starts the account list for a result; building the list page from that
        // intent gives it the same extras.
        ShadowActivity.IntentForResult choose = shadowOf(withdraw).getNextStartedActivityForResult();
        ChooseWithDrawTypeActivity accounts = Robolectric.buildActivity(ChooseWithDrawTypeActivity.class, choose.intent).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recycler_view_account);
        SignIn.await(() -> list.getAdapter().getItemCount() > 0);
        // An explicit size and layout make the list create view holders; the wait then holds until
        // row 0 is bound and shows 解绑.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        SignIn.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "解绑".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tx_state)).getText()));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_tx_account).performClick();
        // Robolectric does not deliver a finished page's result by itself, so the account page's
        // result code and intent are handed to the withdraw page here.
        shadowOf(withdraw).receiveResult(choose.intent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        // A maximum of 100.0 shows the wallet's enable balance was loaded after the account was
        // chosen.
        SignIn.await(() -> "100.0".contentEquals(((TextView) withdraw.findViewById(R.id.textMaxMoney)).getText()));
        ((EditText) withdraw.findViewById(R.id.edit)).setText("30");
        withdraw.findViewById(R.id.tvWithdraw).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_edit_view_tx)).setText("123456");
        SignIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // 70.0 is 100 less the 30 withdrawn; the total line shows the same 30 with two decimals.
        SignIn.await(() -> "70.0".contentEquals(((TextView) wallet.findViewById(R.id.textView65)).getText()));
        assertEquals("累计提现:30.00元", ((TextView) wallet.findViewById(R.id.textView64)).getText().toString());
        List<?> flows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) wallet.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // Two flows: the withdrawal first, at -30 and 审核中, then the 12.5 earning saved in setUp.
        assertEquals(2, flows.size());
        WalletAccountBean.UserAccountFlows withdrawal = (WalletAccountBean.UserAccountFlows) flows.get(0);
        assertEquals(-30.0, withdrawal.amount, 0.001);
        assertEquals("审核中", withdrawal.withdrawalStatusString);
        assertEquals("推荐奖励", ((WalletAccountBean.UserAccountFlows) flows.get(1)).remark);
    }
}
