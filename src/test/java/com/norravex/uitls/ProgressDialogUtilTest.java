package com.norravex.uitls;

import android.app.Activity;

import com.norravex.widget.MyProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class ProgressDialogUtilTest {

    /** A dialog the user cancelled on one screen is not shown again for the next screen. */
    @Test
    public void nextScreenGetsItsOwnDialogAfterACancel() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        MyProgressDialog cancelled = ProgressDialogUtil.showProgressDialog(first);
        cancelled.cancel();
        first.finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();

        assertNotSame(cancelled, ProgressDialogUtil.showProgressDialog(next));
        ProgressDialogUtil.closeProgressDialog();
    }
}
