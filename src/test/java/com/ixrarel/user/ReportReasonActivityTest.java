/*
 * Drives the complaint flow against StubServer. The test stores two reasons and signs a user in.
 * It then opens a private chat, opens its "+" board and taps "投诉". It checks that the reason
 * screen lists both reasons, and that tapping one starts ReportActivity with that reason and the
 * chat partner's ids.
 */
package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.rongyun.RongHelper;
import com.ixrarel.user.business.rongyun.UserChatAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Job 30, reporting a doctor: the reason list leading to the complaint form. */
@RunWith(RobolectricTestRunner.class)
public class ReportReasonActivityTest {

    /**
     * The stub server is reset so that it holds only the two reasons stored in the test, which the
     * item-count wait of 2 depends on.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
        SignIn.signIn("13800000001"); // the chat that offers the report needs a signed-in user
    }

    /** The back office keeps the complaint reasons as dictionary entries with code "report". */
    private static void storeReason(String content) throws IOException {
        // StoredRecords.post puts the path under "cat/"; every entry uses dictionary code
        // "report", the code the reason screen lists.
        StoredRecords.post("dictDetail/addDictDetail", "{\"code\":\"report\",\"content\":\"" + content + "\"}");
    }

    /** The visible view showing the text, under root. */
    private static View visible(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition repeats the instanceof check, so a leaf view ends the loop without a
        // failed cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = visible(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The chat's "+" board offers "投诉", which opens the reasons; tapping one opens the form with that reason and the reported user. */
    @Test
    public void tappedReasonOpensTheFormForTheReportedUser() throws Exception {
        storeReason("态度恶劣");
        storeReason("虚假宣传");
        RongHelper.init(RuntimeEnvironment.getApplication()); // as MainActivity does
        // The targetId is where the extras checked later come from: "123" as userId and "abc" as
        // userAccount.
        Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.ixrarel.user/conversation/private")
                .buildUpon().appendQueryParameter("targetId", "d_123_x-abc").appendQueryParameter("title", "天下医生客服").build());
        UserChatAty chat = Robolectric.buildActivity(UserChatAty.class, chatIntent).setup().get();
        // Runs the main-thread work queued during setup, so the extension bar is built before it
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = chat.findViewById(R.id.rc_extension);
        assertNull(visible(bar, "投诉"));
        visible(bar, "+").performClick();
        // Opening the board also shows these four plugins next to "投诉".
        for (String plugin : new String[]{"图片", "拍摄", "提醒上线", "处方记录"}) {
            assertNotNull(plugin, visible(bar, plugin));
        }
        visible(bar, "投诉").performClick();

        Intent fromChat = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportReasonActivity.class.getName(), fromChat.getComponent().getClassName());
        ReportReasonActivity reasons = Robolectric.buildActivity(ReportReasonActivity.class, fromChat).setup().get();
        RecyclerView list = reasons.findViewById(R.id.recycler);
        // The reasons arrive from the server on another thread; await keeps running the main
        // looper until both are in the adapter.
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The test reads the text the row actually shows instead of assuming which stored reason
        // comes second.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        String shown = ((TextView) second.itemView.findViewById(R.id.tv_reason)).getText().toString();
        second.itemView.performClick();

        Intent form = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(shown, form.getStringExtra("remark"));
        assertEquals("123", form.getStringExtra("userId"));
        assertEquals("abc", form.getStringExtra("userAccount"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, form).setup().get();
        // The form shows the chosen reason after the "投诉原因：" prefix.
        assertEquals("投诉原因：" + shown, ((TextView) report.findViewById(R.id.tv_reason)).getText().toString());
    }
}
