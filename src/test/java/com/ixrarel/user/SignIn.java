package com.ixrarel.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.login.UserLoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Signs a phone number in the way a user does: the login page, the code the stand-in server sent, the login button. */
public final class SignIn {

    private SignIn() {
    }

    public static UserLoginActivity signIn(String phone) throws IOException, InterruptedException {
        StubServer.start(0);
        // a user left signed in by an earlier test would let the wait below end before this login's reply
        UserInfoConfig.instance().logout();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.tv_get_sms_code).performClick();
        await(() -> StubServer.sentCode("+86-" + phone) != null);
        ((EditText) login.findViewById(R.id.et_password)).setText(StubServer.sentCode("+86-" + phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        await(() -> UserInfoConfig.instance().isLogin());
        return login;
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
