/*
 * Opens the self-test page against a stub server that offers no questions, waits for its loading
 * dialog to clear, then taps the next button and checks that the activity has not begun finishing.
 */
package com.norravex.business.health.info.activity;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;
import com.norravex.uitls.ProgressDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthSelfTestActivityTest {

    /** With no questions on the server, 下一题 does nothing: the page stays open. */
    @Test
    public void nextWithNoQuestionsKeepsThePageOpen() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        // A member with id 7 becomes the injector's current member before the activity is built,
        // so the page exists only after that member is in place.
        HealthDataInjector.getInstance().setCurrentMember(member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthSelfTestActivity.class)
                .putExtra("mIsReportAnalyseIn", false);
        HealthSelfTestActivity activity = Robolectric.buildActivity(HealthSelfTestActivity.class, intent).setup().get();
        // A null progress dialog is taken as the end of loading; clicking before then would only
        // exercise the page mid-load, not its no-questions state.
        SignIn.await(() -> ProgressDialogUtil.getmMyProgressDialog() == null);

        activity.findViewById(R.id.next).performClick();
        assertFalse(activity.isFinishing());
    }
}
