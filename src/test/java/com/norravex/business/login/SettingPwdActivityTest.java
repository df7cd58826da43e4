/*
 * Drives the password page as opened from settings. One test checks which views are hidden and how
 * the two password fields decide whether confirm is enabled. The other leaves the server
 * unreachable and checks that a failed save is reported by toast while the page stays open.
 */
package com.norravex.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Setting the login password (/common/set_password) as the settings chooser opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {

    /** From settings there is no skip; confirm needs two equal passwords of 6-18 characters, and 123456 is refused. */
    @Test
    public void confirmNeedsTwoEqualPasswordsAndRefuses123456() {
        // The fromSetting flag set here is what the first two assertions depend on: with it, the
        // skip link and the tips are both gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                .putExtra("loginName", "+86-13800000274").putExtra("fromSetting", true);
        ActivityController<SettingPwdActivity> controller = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup();
        SettingPwdActivity page = controller.get();
        assertEquals(View.GONE, page.findViewById(R.id.tv_skip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_tips).getVisibility());

        EditText one = page.findViewById(R.id.et_one);
        EditText two = page.findViewById(R.id.et_two);
        View confirm = page.findViewById(R.id.bt_confirm);
        // Trace of the length rule: 5 equal characters stay disabled, 6 enable, and 19 disable
        // again, which fits the 6 to 18 range the method's doc gives.
        one.setText("abc12");
        two.setText("abc12");
        assertFalse(confirm.isEnabled());
        one.setText("abc123");
        // Equal length is not enough: abc123 against abc124 keeps confirm off until the second
        // field matches the first.
        two.setText("abc124");
        assertFalse(confirm.isEnabled());
        two.setText("abc123");
        assertTrue(confirm.isEnabled());
        one.setText("1234567890123456789");
        two.setText("1234567890123456789");
        assertFalse(confirm.isEnabled());

        // 123456 passes the length and match checks, so the button is on; the refusal comes only
        // on click, as a toast, with the page left open.
        one.setText("123456");
        two.setText("123456");
        confirm.performClick();
        assertEquals("请重新设置一个密码", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The main looper is drained before pause, stop and destroy, so work already posted to it
        // runs before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** A password that cannot be set says so, and the page stays open for another try. */
    @Test
    public void failedResetSaysSo() throws Exception {
        // Starting and then at once stopping the stub server yields a known port with nothing
        // answering on it, so the save request fails.
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                    .putExtra("loginName", "+86-13800000275").putExtra("fromSetting", true);
            SettingPwdActivity page = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup().get();
            ((EditText) page.findViewById(R.id.et_one)).setText("abc123");
            ((EditText) page.findViewById(R.id.et_two)).setText("abc123");
            page.findViewById(R.id.bt_confirm).performClick();

            SignIn.await(() -> "密码设置失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(page.isFinishing());
        } finally {
            // Finally restarts on that same port whether or not the assertions passed, so later
            // tests find the server again.
            StubServer.start(port); // the app's clients keep its address
        }
    }
}
