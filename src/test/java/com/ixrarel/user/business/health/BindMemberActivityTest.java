/*
 * Robolectric test of the bind page's scan handling. It feeds two scan results into
 * onActivityResult in turn and clicks the dialog button each scan opens. It then reads the request
 * logged under "scanDeviceQrCode" to check that the last bind carries the second device code.
 */
package com.ixrarel.user.business.health;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindMemberActivityTest {

    /** A second device code scanned on the same page is the one its dialog's button binds. */
    @Test
    public void bindsTheDeviceOfTheLatestScan() throws Exception {
        SignIn.signIn("13800000941");
        BindMemberActivity page = Robolectric.buildActivity(BindMemberActivity.class).setup().get();
        for (String code : new String[]{"DEV001", "DEV002"}) {
            // Request code 10 with a "byDeviceCode:" prefix on the scanned text stands in for the
            // scanner's reply.
            page.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("data", "byDeviceCode:" + code));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.red_btn).performClick();
        }
        // The page logs each bind request under this tag, so the last entry is the request sent by
        // the second click.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("scanDeviceQrCode");
        String last = sent.get(sent.size() - 1).msg;
        assertTrue(last, last.contains("\"userCode\":\"DEV002\""));
    }
}
