/*
 * Follows a four-high reading end to end against a stub server. Orders and field names are posted
 * first, and ManualActivity is opened with the extras the order page uses. A value is typed into
 * the first row and saved, and the result screen must show the field's name. The order's record
 * screen must then list one session holding that one reading, labelled with its time of day. One
 * test records a uric-acid value with no meal time, and the other records a blood sugar after
 * choosing the fasting option in a dialog.
 */
package com.ixrarel.user.business.home.fourhigh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.ManualActivity;
import com.ixrarel.user.business.health.testfragment.ManualInputFragment;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/**
 * Job 8, four-high: a reading taken from the order's 去监测 is the order's result and monitoring record (of the
 * member's newest valid order, not an older or an expired one), shown with its time of day (随机: no meal time).
 */
@RunWith(RobolectricTestRunner.class)
public class FourHighMonitoringTest {

    /**
     * Before each test the stub server is started and reset and the user logged out, so posts and
     * sign-ins from one test do not reach the next.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    @Test
    public void readingIsTheOrdersResultAndRecord() throws Exception {
        // Maps the field urine to 尿酸, the name the result screen is checked for below.
        StoredRecords.post("detectionIndexReference/saveFieldCNName", "{\"urine\":\"尿酸\"}");
        // the member's orders: an older one, the one measured from (his newest valid) and a newer one expired (已过期, status 2)
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"orderId\":78,\"memberId\":5,\"status\":0,\"usedNum\":0}");
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"orderId\":79,\"status\":0,\"memberId\":5,\"memberName\":\"张三\",\"sex\":1,\"usedNum\":0,"
                + "\"remoteFourHighProductDto\":{\"name\":\"远程四高监测\",\"unscrambleNum\":10,\"frequency\":5}}");
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"orderId\":80,\"memberId\":5,\"status\":2,\"usedNum\":0}");
        // the manual page as FarFourHighActivity's 尿酸 opens it for the order's member
        FamilyBean member = new FamilyBean();
        member.id = 5;
        member.name = "张三";
        Intent measure = new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class).putExtra("status", 7)
                .putExtra("test", 37).putExtra("index", 0).putExtra("home", 1).putExtra("bean", member)
                .putExtra("serviceType", 1).putExtra("memberId", member.id);
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class, measure).setup().get();
        View page = null;
        // Keeps the view of the last ManualInputFragment among the activity's fragments; page
        // stays null if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof ManualInputFragment ? fragment.getView() : page;
        }
        ListView rows = page.findViewById(R.id.listView);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_data)).setText("420");
        // Saving should finish the activity, and await polls for that because the post goes to the
        // stub server.
        page.findViewById(R.id.save).performClick();
        assertTrue(StoredRecords.await(activity::isFinishing));

        // The save started the result screen; its intent is taken from the application's queue of
        // started activities and built into a real activity.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckResultAty.class.getName(), result.getComponent().getClassName());
        CheckResultAty shown = Robolectric.buildActivity(CheckResultAty.class, result).setup().get();
        TextView name = shown.findViewById(R.id.tv_b_name);
        // The name fills in asynchronously, so it is polled for rather than read once.
        assertTrue(StoredRecords.await(() -> "尿酸".contentEquals(name.getText())));

        Intent order = new Intent(RuntimeEnvironment.getApplication(), FourHighDetailsActivity.class).putExtra("orderId", "79");
        FourHighDetailsActivity details = Robolectric.buildActivity(FourHighDetailsActivity.class, order).setup().get();
        // The title's right-hand button opens the record screen, and its intent becomes the
        // FourHighRecordActivity built next.
        details.findViewById(R.id.tv_title_right).performClick();
        FourHighRecordActivity records = Robolectric.buildActivity(FourHighRecordActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ListView sessions = records.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1));
        // One session holding one reading under order 79, the order the reading was meant for.
        assertEquals(1, ((List<?>) sessions.getAdapter().getItem(0)).size());
        ListView readings = sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.listView);
        // With no meal time chosen, the label gets 随机 in brackets after the field name.
        assertEquals("尿酸(随机)", ((TextView) readings.getAdapter().getView(0, null, readings).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * A blood sugar taken from the order's 去监测 (fasting, 空腹) is the order's result and monitoring record too, the one
     * reading taken (the save also sends it as bloodKetone, which the code table names: no ketone reading is listed).
     */
    @Test
    public void sugarReadingIsTheOrdersResultAndRecord() throws Exception {
        // This test signs in first, while the uric-acid test runs logged out.
        SignIn.signIn("13800002742");
        // Both names are posted, so a ketone reading, if it were listed, would show under its own
        // name.
        StoredRecords.post("detectionIndexReference/saveFieldCNName", "{\"bloodSugar\":\"血糖\",\"bloodKetone\":\"血酮\"}");
        StoredRecords.post("fourHigh/addFourHighOrder", "{\"orderId\":79,\"status\":0,\"memberId\":5,\"memberName\":\"张三\",\"usedNum\":0}");
        FamilyBean member = new FamilyBean();
        member.id = 5;
        member.name = "张三";
        Intent measure = new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class).putExtra("status", 7)
                .putExtra("test", 33).putExtra("index", 0).putExtra("home", 1).putExtra("bean", member)
                .putExtra("serviceType", 1).putExtra("memberId", member.id);
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class, measure).setup().get();
        // 手动记录, which asks the meal time first
        ((TabLayout) activity.findViewById(R.id.manualTab)).getTabAt(1).select();
        // Selecting the tab opens the meal-time dialog, and idling lets the dialog show before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the dialog's popkong view, the choice that gives the 空腹 label checked at the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.popkong).performClick();
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof ManualInputFragment ? fragment.getView() : page;
        }
        ListView rows = page.findViewById(R.id.listView);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_data)).setText("5.6");
        page.findViewById(R.id.save).performClick();
        assertTrue(StoredRecords.await(activity::isFinishing));

        CheckResultAty shown = Robolectric.buildActivity(CheckResultAty.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shown.findViewById(R.id.tv_b_name);
        assertTrue(StoredRecords.await(() -> "血糖".contentEquals(name.getText())));
        // Opens the record screen straight from order 79's id, without going through the details
        // page.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), FourHighRecordActivity.class).putExtra("orderId", "79");
        FourHighRecordActivity records = Robolectric.buildActivity(FourHighRecordActivity.class, order).setup().get();
        ListView sessions = records.findViewById(R.id.listView);
        assertTrue(StoredRecords.await(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1));
        // There is one reading only, the sugar value, with no separate ketone entry.
        assertEquals(1, ((List<?>) sessions.getAdapter().getItem(0)).size());
        ListView readings = sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.listView);
        assertEquals("血糖(空腹)", ((TextView) readings.getAdapter().getView(0, null, readings).findViewById(R.id.tv_name)).getText().toString());
    }
}
