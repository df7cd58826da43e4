/*
 * Drives the withdrawal password dialog on a bare activity: it shows the amount given to its
 * constructor and hands the typed password to its input listener once the field holds six
 * characters.
 */
package com.ixrarel.user.business.wallet.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The plain Android Application replaces the app's own, so the dialog is built without the app's
 * start-up code running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WithdrawInputPassDialogTest {

    @Test
    public void passwordIsHandedOnOnlyOnceSixCharactersAreIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawInputPassDialog dialog = new WithdrawInputPassDialog(activity, "¥100.00");
        List<String> entered = new ArrayList<>();
        dialog.setOnInputListener(entered::add);
        dialog.show();

        assertEquals("¥100.00", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        EditText password = dialog.findViewById(R.id.pwd_edit_view_tx);
        // Five characters leave the listener untouched; appending the sixth calls it once with the
        // whole text, as the list's size and content show.
        password.setText("12345");
        assertEquals(0, entered.size());
        password.append("6");
        assertEquals(1, entered.size());
        assertEquals("123456", entered.get(0));
    }
}
