package com.ixrarel.user.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.dialog.AgreeDiseaseDialog;
import com.ixrarel.user.business.diseasemanage.page.DiseaseManageUserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberUtilsAgreeTest {

    @After
    public void tearDown() {
        UserInfoConfig.instance().logout();
    }

    /** The chronic-disease agreement is shown once; once agreed, the tile goes straight to disease management. */
    @Test
    public void agreementIsNotAskedAgainOnceRead() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000022");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        MemberUtilsKt.showAgree(home);
        SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AgreeDiseaseDialog);
        Dialog agree = ShadowDialog.getLatestDialog();
        ((CheckBox) agree.findViewById(R.id.boxAgree)).setChecked(true);
        agree.findViewById(R.id.tvSure).performClick();
        SignIn.await(() -> started(home));
        // the read is saved without the page waiting for it
        String loginId = "{\"loginId\":" + UserInfoConfig.instance().getId() + "}";
        SignIn.await(() -> read(loginId));

        // a dialog shown instead would start nothing
        MemberUtilsKt.showAgree(home);
        SignIn.await(() -> started(home));
    }

    /** Whether disease management was started (the login's own start of the home page may come first). */
    private static boolean started(Activity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(DiseaseManageUserActivity.class.getName());
    }

    private static boolean read(String loginId) {
        try {
            return StoredRecords.post("cdp/agreement/whetherRead", loginId).contains("\"read\":1");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
