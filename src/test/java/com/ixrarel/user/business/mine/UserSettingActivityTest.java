/*
 * Drives UserSettingActivity, built directly by Robolectric rather than reached from another
 * screen. It checks the phone and WeChat rows, checks that two rows record starts of the password
 * and about-us screens, and checks that confirmed logout ends the session and finishes the page.
 * Started screens are read one at a time from Robolectric's started-activity queue through next().
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.business.login.SettingPwdActivity;
import com.norravex.business.setting.SettingAboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The second settings page (BaseSettingAcitivity's rows; declared, though no screen starts it). */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    /** Shows the masked phone and unbound WeChat; password and about-us rows open their routes; logout signs out. */
    @Test
    public void rowsAndLogout() throws Exception {
        SignIn.signIn("13800000277");
        ActivityController<UserSettingActivity> controller = Robolectric.buildActivity(UserSettingActivity.class).setup();
        UserSettingActivity setting = controller.get();
        // The masking keeps the first three and last four digits of 13800000277 and replaces the
        // middle four with stars.
        assertEquals("138****0277", ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("未绑定", ((TextView) setting.findViewById(R.id.tv_wechat)).getText().toString());

        // Empties the queue so that the next() after the click returns the password screen and not
        // an earlier start.
        while (next() != null) {
            // pages opened before this one
        }
        setting.findViewById(R.id.tv_setting_pwd).performClick();
        Intent password = next();
        assertEquals(SettingPwdActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("+86-13800000277", password.getStringExtra("loginName"));
        setting.findViewById(R.id.tv_about_us).performClick();
        assertEquals(SettingAboutUsActivity.class.getName(), next().getComponent().getClassName());

        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the effects of the confirmed logout are in place before
        // the login flag and finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserInfoConfig.instance().isLogin());
        assertTrue(setting.isFinishing());
        controller.pause().stop().destroy();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
