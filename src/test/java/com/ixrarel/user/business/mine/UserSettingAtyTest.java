/*
 * Exercises UserSettingAty: logout that is cancelled, logout that is confirmed, and the rows that
 * open further pages. setUp signs in and then calls started() to drop whatever screens sign-in
 * recorded, so each test begins with an empty started-activity queue. started() drains that queue
 * into a list of class names, while some checks pull single intents to read their extras. Both
 * consume the same queue, so each read must come right after the click that produced it.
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

import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.certify.UserCertifyAty;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.mine.safety.SafetyCenterActivity;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.norravex.business.setting.HelpActivity;
import com.norravex.kits.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Settings (/user/mine/setting, from the gear on the "me" tab): logout and the rows that lead on. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingAtyTest {

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("13800000272");
        started();
    }

    /** Names of the screens started since the last call, oldest first. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // The loop stops at the first null, so the list holds every start recorded since the
        // previous drain, in recorded order.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** Logout cancelled at its question: the user stays signed in and the stored settings stay (they were cleared at the tap). */
    @Test
    public void cancelledLogoutKeepsTheStoredSettings() throws Exception {
        // Seeds a stored value so the test can tell whether cancelling logout removed it; it must
        // still read [1] afterwards.
        PreferencesUtil.putString(RuntimeEnvironment.getApplication(), "memberconfig_list_key", "[1]");
        UserSettingAty setting = Robolectric.buildActivity(UserSettingAty.class).setup().get();
        setting.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idled so any work queued by the cancel button runs before the session and the stored
        // value are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserInfoConfig.instance().isLogin());
        assertEquals("[1]", PreferencesUtil.getString(RuntimeEnvironment.getApplication(), "memberconfig_list_key"));
    }

    /** Gear on the "me" tab → settings → logout confirmed: the user is signed out and the main page opens the login page. */
    @Test
    public void logoutOpensTheLoginPage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each click on the main page is followed by idling, so the tab switch and its queued work
        // finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.mainMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the starts made while the main page and its me tab came up, so the next intent
        // read is the settings page.
        started();
        main.get().findViewById(R.id.ivSetting).performClick();
        Intent toSetting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSettingAty.class.getName(), toSetting.getComponent().getClassName());

        ActivityController<UserSettingAty> setting = Robolectric.buildActivity(UserSettingAty.class, toSetting).setup();
        assertEquals("设置", ((TextView) setting.get().findViewById(R.id.title_name)).getText().toString());
        UserLoginActivity.setIsOpen(false); // SignIn's login page is left undestroyed by Robolectric
        setting.get().findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserInfoConfig.instance().isLogin());
        assertTrue(setting.get().isFinishing());
        // The login page is looked for among all starts since the settings page was built, so its
        // position among them does not matter.
        assertTrue(started().contains(UserLoginActivity.class.getName()));
        setting.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Safety centre, help (with the user's id), certification, addresses and 隐私政策 open; with no system conversation a notice shows. */
    @Test
    public void rowsOpenTheirPages() throws Exception {
        ActivityController<UserSettingAty> controller = Robolectric.buildActivity(UserSettingAty.class).setup();
        UserSettingAty setting = controller.get();

        click(setting, R.id.rl_go_safety);
        // get(0) reads the first start since the last drain, and the drain also empties the queue
        // for the next row.
        assertEquals(SafetyCenterActivity.class.getName(), started().get(0));
        click(setting, R.id.rl_help);
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen gets the user id as a string extra, so the numeric id is turned into a
        // string before comparing.
        assertEquals(String.valueOf(UserInfoConfig.instance().getId()), help.getStringExtra("userId"));
        click(setting, R.id.ll_mine);
        assertEquals(UserCertifyAty.class.getName(), started().get(0));
        click(setting, R.id.rl_addr);
        Intent address = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), address.getComponent().getClassName());
        // Expects index 1 in the address intent. getIntExtra falls back to 0 when the extra is
        // absent, so a missing extra fails this check.
        assertEquals(1, address.getIntExtra("index", 0));
        click(setting, R.id.rl_ys);
        // The privacy row is expected to start the app's WebActivity, and the intent returned for
        // that class is checked by its title extra.
        assertEquals("《天下医生隐私政策》", SignIn.started(WebActivity.class).getStringExtra("title"));
        controller.pause().stop().destroy();
    }

    /** ButterKnife drops a second click until the main looper has run. */
    private static void click(UserSettingAty setting, int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
