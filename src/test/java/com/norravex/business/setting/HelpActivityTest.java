package com.norravex.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback (/common/help), as the settings page opens it. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** Feedback that cannot be sent says so, and the page still offers to add a picture. */
    @Test
    public void failedFeedbackSaysSoAndKeepsAddPicture() throws Exception {
        int port = StubServer.start(0);
        StubServer.stop();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("userId", "7");
            HelpActivity page = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            ((EditText) page.findViewById(R.id.et_conent)).setText("打不开报告");
            page.findViewById(R.id.submit).performClick();

            SignIn.await(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(page.isFinishing());
            assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        } finally {
            StubServer.start(port); // the app's clients keep its address
        }
    }
}
