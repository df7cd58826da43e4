package com.ixrarel.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;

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

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
        SignIn.signIn("13800000001"); // the chat that offers the report needs a signed-in user
    }

    /** The back office keeps the complaint reasons as dictionary entries with code "report". */
    private static void storeReason(String content) throws IOException {
        StoredRecords.post("dictDetail/addDictDetail", "{\"code\":\"report\",\"content\":\"" + content + "\"}");
    }

    /** The chat's report item opens the reasons; tapping one opens the form with that reason and the reported user. */
    @Test
    public void tappedReasonOpensTheFormForTheReportedUser() throws Exception {
        storeReason("态度恶劣");
        storeReason("虚假宣传");
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), ReportReasonActivity.class)
                .putExtra("userId", "123").putExtra("userAccount", "abc");
        ReportReasonActivity reasons = Robolectric.buildActivity(ReportReasonActivity.class, fromChat).setup().get();
        RecyclerView list = reasons.findViewById(R.id.recycler);
        SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        String shown = ((TextView) second.itemView.findViewById(R.id.tv_reason)).getText().toString();
        second.itemView.performClick();

        Intent form = shadowOf(reasons).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(shown, form.getStringExtra("remark"));
        assertEquals("123", form.getStringExtra("userId"));
        assertEquals("abc", form.getStringExtra("userAccount"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, form).setup().get();
        assertEquals("投诉原因：" + shown, ((TextView) report.findViewById(R.id.tv_reason)).getText().toString());
    }
}
