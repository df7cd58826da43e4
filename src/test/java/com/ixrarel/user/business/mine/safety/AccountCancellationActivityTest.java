/*
 * Takes the account-closing page through its steps for a user signed in with PHONE. The agreement
 * link must open PdfActivity with the stored address, and the confirm button is refused until the
 * box is ticked. Submit rejects an empty code and a wrong one, and then a fresh code sent by the
 * page closes the account. Network steps wait with SignIn.await, and tearDown idles the main
 * looper so queued work does not leak into the next test.
 */
package com.ixrarel.user.business.mine.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Closing the account (safety centre → AccountCancellationActivity): the agreement step and the code check. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationActivityTest {

    /**
     * Used to sign in and also, with a +86- prefix, as the key under which StubServer records sent
     * codes.
     */
    private static final String PHONE = "13800000027";

    @Before
    public void setUp() throws Exception {
        SignIn.signIn(PHONE);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The agreement opens as the page the back office keeps; step two needs it ticked; a wrong code is shown on the page and the account stays; the code sent closes it. */
    @Test
    public void agreementAndCodeAreChecked() throws Exception {
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        String agreement = StubServer.baseUrl() + "files/logout-agreement.pdf";
        // The address is stored after the page is built, so the url extra only matches if the page
        // reads it when the link is tapped.
        StoredRecords.post("user/saveLogoutAgreement", "{\"url\":\"" + agreement + "\"}");
        // Cleared so the await below sees only the start made by tapping the agreement link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cancel.findViewById(R.id.tvXieYi).performClick();
        SignIn.await(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(cancel).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(agreement, pdf.getStringExtra("url"));

        cancel.findViewById(R.id.tvSureAgree).performClick();
        assertEquals("请先同意注销协议", ShadowToast.getTextOfLatestToast());
        // Without the tick the page stays on step one: the toast appears and step two remains
        // hidden.
        assertEquals(View.GONE, cancel.findViewById(R.id.llStp2).getVisibility());

        ((CheckBox) cancel.findViewById(R.id.checkboxAgree)).setChecked(true);
        cancel.findViewById(R.id.tvSureAgree).performClick();
        assertEquals(View.GONE, cancel.findViewById(R.id.llStp1).getVisibility());
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.llStp2).getVisibility());

        cancel.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) cancel.findViewById(R.id.etCode)).setText("000000");
        cancel.findViewById(R.id.tvSubmit).performClick();
        // A wrong code shows the error row on the page; the page stays open and the user stays
        // signed in.
        SignIn.await(() -> cancel.findViewById(R.id.llError).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", ((TextView) cancel.findViewById(R.id.tvCodeError)).getText().toString());
        assertFalse(cancel.isFinishing());
        assertTrue(UserInfoConfig.instance().isLogin());

        // the code the server sends closes the account and the success page opens
        String loginCode = StubServer.sentCode("+86-" + PHONE);
        // Cleared so the peek after submit sees only what that submit starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cancel.findViewById(R.id.tvSendMsg).performClick();
        // Waits for a recorded code that differs from loginCode, so the submit uses the code just
        // sent and not one recorded before the send tap.
        SignIn.await(() -> StubServer.sentCode("+86-" + PHONE) != null && !StubServer.sentCode("+86-" + PHONE).equals(loginCode));
        ((EditText) cancel.findViewById(R.id.etCode)).setText(StubServer.sentCode("+86-" + PHONE));
        cancel.findViewById(R.id.tvSubmit).performClick();
        SignIn.await(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        assertEquals(AccountCancellationSuccessActivity.class.getName(),
                shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        // The session ends with the account, and this is checked after the success page has
        // started.
        assertFalse(UserInfoConfig.instance().isLogin());
    }
}
