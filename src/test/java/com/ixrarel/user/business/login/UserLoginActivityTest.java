/*
 * Checks UserLoginActivity with StubServer. One test signs in through SignIn and checks the stored
 * user and the move to the next page. The other two test the guards that keep a login from being
 * sent or the button from being enabled. setUp resets the server and logs out, so every test
 * starts signed out.
 */
package com.ixrarel.user.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // Two of the tests assert that no one is signed in, so a user left by an earlier test
        // would break them.
        UserInfoConfig.instance().logout();
    }

    /** The code the server sends signs the phone number in; the user is kept and the app goes on to its home. */
    @Test
    public void smsCodeSignsInAndOpensTheHome() throws Exception {
        // SignIn.signIn returns the login page it used, so the test can watch what that page
        // starts.
        UserLoginActivity login = SignIn.signIn("13800000001");

        assertTrue(UserInfoConfig.instance().isLogin());
        // The stored login name is the number with +86- in front of it.
        assertEquals("+86-13800000001", UserInfoConfig.instance().getUserInfo().loginName);
        // The page either starts the next page or finishes. Either one ends the wait, and the test
        // fails if neither happens.
        SignIn.await(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing());
    }

    /** Without the agreement ticked nothing is sent. */
    @Test
    public void unTickedAgreementSendsNothing() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");

        // A new login page starts with the agreement unticked, so this press must stop at the
        // agreement toast.
        login.findViewById(R.id.bt_login).performClick();

        assertEquals("请先勾选服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the user is still signed out.
        assertFalse(UserInfoConfig.instance().isLogin());
    }

    /** Login stays off for a number that is not a mobile number, or without a password. */
    @Test
    public void invalidNumberOrEmptyPasswordKeepsLoginOff() {
        // No clicks are needed in this test: the button's enabled state follows the two fields as
        // their text changes.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("12345");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // 12345 is too short to be a mobile number, so a password alone does not enable the
        // button.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());

        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        // A valid number with an empty password keeps the button off. Filling in the password
        // turns it on.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
    }
}
