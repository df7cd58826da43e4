/*
 * Tests the withdrawal password page against the stub server. The user saved in setUp gives the
 * phone number shown, a code requested from the server fills the form, and confirming turns on
 * withdrawals, which the wallet page then reports. The other tests check local refusals: a short
 * code keeps confirm disabled, and a bad ID check digit or a differing repeat shows a toast
 * without finishing the page. The fill helper types the four fields in a fixed order, ID card
 * first and code last.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FUserTXPassSettingActivityTest {

    /**
     * The page shows this number without the +86- prefix that the saved login name carries, as the
     * first assertion checks.
     */
    private static final String PHONE = "13800000011";

    @Before
    public void setUp() throws Exception {
        // Starting and resetting the stub server for each test keeps records from earlier tests
        // out of this one.
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.setId(11);
        user.setLoginName("+86-" + PHONE);
        // The page takes the phone number from this saved user, so it has to be saved before the
        // activity is built.
        UserInfoConfig.instance().saveUser(user);
        // the user's wallet account, withdrawals not yet enabled
        StoredRecords.post("userAccount/save", "{\"userId\":11,\"enableBalance\":0}");
    }

    /** The wallet's "set a withdrawal password": the sms code sent to the user's phone, the password twice, the ID card. */
    @Test
    public void passwordIsSetWithTheSentCode() throws Exception {
        FUserTXPassSettingActivity page = Robolectric.buildActivity(FUserTXPassSettingActivity.class).setup().get();
        assertEquals(PHONE, text(page, R.id.et_phone_num));

        assertEquals("获取验证码", text(page, R.id.tv_getCode));
        page.findViewById(R.id.tv_getCode).performClick();
        SignIn.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // sentCode gives back the code the stub sent to that login name, which exists only after
        // the request above succeeded; waiting for the 发送成功 toast ensures that.
        fill(page, StubServer.sentCode("+86-" + PHONE), "123456", "123456", "11010519491231002X");
        assertTrue(page.findViewById(R.id.tv_confirm).isEnabled());
        // Clearing the toast here means the wait below sees only the one the confirm tap produces,
        // not the earlier 发送成功.
        ShadowToast.reset();
        page.findViewById(R.id.tv_confirm).performClick();

        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // the wallet now lets the user withdraw
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The wallet loads the account asynchronously, so the enable flag is polled rather than
        // read once.
        SignIn.await(() -> Boolean.TRUE.equals(wallet.getEnableAccount()));
    }

    /** Confirm waits for a 6-digit code; an ID card that fails its check digit or a repeat that differs is refused before sending. */
    @Test
    public void incompleteOrWrongEntriesAreRefused() {
        FUserTXPassSettingActivity page = Robolectric.buildActivity(FUserTXPassSettingActivity.class).setup().get();

        // Five digits in the code field keep the button disabled even though the other three
        // fields are valid.
        fill(page, "12345", "123456", "123456", "11010519491231002X");
        assertFalse(page.findViewById(R.id.tv_confirm).isEnabled());

        // The same ID digits with 1 in place of X fail the check digit, and the refusal comes as a
        // toast.
        fill(page, "123456", "123456", "123456", "110105194912310021");
        page.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请核对您的身份证号是否正确!", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncer open again
        // Only the repeat differs here, so the page refuses with its mismatch toast and stays
        // open.
        fill(page, "123456", "123456", "654321", "11010519491231002X");
        page.findViewById(R.id.tv_confirm).performClick();
        assertEquals("提现密码和确认密码不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** The ID card typed last, after the code and both passwords, enables confirm. */
    @Test
    public void idCardTypedLastEnablesConfirm() {
        FUserTXPassSettingActivity page = Robolectric.buildActivity(FUserTXPassSettingActivity.class).setup().get();
        // An empty ID card leaves confirm disabled although the code and both passwords are
        // complete; setting it afterwards must make the page check the button again.
        fill(page, "123456", "123456", "123456", "");
        assertFalse(page.findViewById(R.id.tv_confirm).isEnabled());
        ((EditText) page.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        assertTrue(page.findViewById(R.id.tv_confirm).isEnabled());
    }

    /**
     * The code is typed last, so a check run on its change already sees the other fields filled;
     * the third test reverses this for the ID card.
     */
    private static void fill(FUserTXPassSettingActivity page, String code, String password, String again, String idCard) {
        ((EditText) page.findViewById(R.id.et_id_card)).setText(idCard);
        ((EditText) page.findViewById(R.id.pwd_edit_view_tx)).setText(password);
        ((EditText) page.findViewById(R.id.pwd_edit_view_confirm)).setText(again);
        ((EditText) page.findViewById(R.id.et_phone_code)).setText(code);
    }

    private static String text(FUserTXPassSettingActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
