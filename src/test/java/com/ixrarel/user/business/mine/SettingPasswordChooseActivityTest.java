/*
 * Follows the path from the certification page to the password chooser, and from there to both
 * password screens. Each screen change is checked through Robolectric's queue of recorded activity
 * starts, so no screen is really launched. next() pops one start from that queue and returns null
 * once it is empty, so clicks and next() calls must alternate in order. Each later activity is
 * built by hand from the intent the previous screen recorded, so that intent's extras reach the
 * new page.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.certify.UserCertifyAty;
import com.ixrarel.user.business.wallet.page.FUserTXPassSettingActivity;
import com.norravex.business.login.SettingPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Certification page (/user/certify) → "设置密码" → the chooser → login password (/common/set_password) or pay password. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasswordChooseActivityTest {

    @Test
    public void chooserLeadsToLoginAndPayPasswords() throws Exception {
        // The number given here comes back below with a +86- prefix as the loginName extra, so the
        // two must stay in step.
        SignIn.signIn("13800000273");
        ARouter.getInstance().build("/user/certify").navigation();
        Intent toCertify = next();
        assertEquals(UserCertifyAty.class.getName(), toCertify.getComponent().getClassName());
        ActivityController<UserCertifyAty> certify = Robolectric.buildActivity(UserCertifyAty.class, toCertify).setup();
        // Drains every start queued while the certification page was set up, so the next() after
        // the click sees only the chooser.
        while (next() != null) {
            // pages opened while the certification page loads
        }
        certify.get().findViewById(R.id.ll_set_psw).performClick();
        Intent toChooser = next();
        assertEquals(SettingPasswordChooseActivity.class.getName(), toChooser.getComponent().getClassName());

        ActivityController<SettingPasswordChooseActivity> chooser = Robolectric.buildActivity(SettingPasswordChooseActivity.class, toChooser).setup();
        chooser.get().findViewById(R.id.llSettingLoginPw).performClick();
        Intent login = next();
        assertEquals(SettingPwdActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("+86-13800000273", login.getStringExtra("loginName"));
        assertTrue(login.getBooleanExtra("fromSetting", false));
        chooser.get().findViewById(R.id.llSettingMoneyPw).performClick();
        assertEquals(FUserTXPassSettingActivity.class.getName(), next().getComponent().getClassName());
        // Runs pending main-looper work before both activities are taken down, in reverse order of
        // creation.
        shadowOf(Looper.getMainLooper()).idle();
        chooser.pause().stop().destroy();
        certify.pause().stop().destroy();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
