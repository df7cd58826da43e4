/*
 * Checks that showChooseReversDialog puts its second button text on the dialog's positive button,
 * and that pressing that button runs only the second listener.
 */
package com.norravex.uitls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class DialogUtilTest {

    @Test
    public void reversDialogRunsTheListenerOfTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // Each listener appends its own side, so the list shows both which listener ran and how
        // many times.
        List<String> pressed = new ArrayList<>();

        DialogUtil.showChooseReversDialog(activity, "", "是否保存本次结果?", "不用了", "保存",
                v -> pressed.add("left"), v -> pressed.add("right"));
        // Robolectric keeps the most recently shown dialog, which lets the test reach the dialog
        // the helper built without holding a reference to it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // "保存" is the second text passed, so the helper maps the right-hand option to
        // BUTTON_POSITIVE.
        assertEquals("保存", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Click work may be posted to the main looper, so the looper is drained before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // "[right]" rules out the left listener also running, and the right one running twice.
        assertEquals("[right]", pressed.toString());
    }
}
