package com.ixrarel.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Signs a phone number in the way a user does: the login page, the code the stand-in server sent, the login button. */
public final class SignIn {

    private SignIn() {
    }

    public static UserLoginActivity signIn(String phone) throws IOException, InterruptedException {
        StubServer.start(0);
        // a user the test signed in before would let the wait below end before this login's reply
        UserInfoConfig.instance().logout();
        return signIn(Robolectric.buildActivity(UserLoginActivity.class).setup().get(), phone);
    }

    /** Signs the phone number in on a login page already open (as the app's start opens it). */
    public static UserLoginActivity signIn(UserLoginActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.tv_get_sms_code).performClick();
        await(() -> StubServer.sentCode("+86-" + phone) != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(StubServer.sentCode("+86-" + phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        await(() -> UserInfoConfig.instance().isLogin());
        return login;
    }

    /** The latest start of that screen, past the others started meanwhile (the home page the sign-in opens). */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the page out on a phone's screen (720x1280 px, 360x640dp), so its lists hold their rows. */
    public static void layOut(Activity page) {
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
    }

    /** How long a test waits for a reply: one bound for all, generous for a slow shared machine. */
    private static final long WAIT_MILLIS = 30_000;

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        if (!holds(condition)) {
            throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Whether the condition comes to hold within the bound, running the main looper meanwhile. */
    static boolean holds(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + WAIT_MILLIS; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }
}
