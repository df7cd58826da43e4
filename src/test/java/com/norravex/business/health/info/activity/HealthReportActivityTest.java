/*
 * Seeds records for member 7, either directly through StoredRecords or by pressing save on the
 * library's result pages. It then opens HealthReportActivity with a "position" extra that chooses
 * the report, plus the member as an extra. Each test waits with SignIn.await until fetched rows
 * reach the list's adapter, counting only data rows by taking off the header and footer views. It
 * then inflates rows or viewHolder.statisticList entries with getView to read their text. The ECG
 * test also signs in to a test server for the ECG SDK before seeding.
 */
package com.norravex.business.health.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinex.sdk.SdkTestServer;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.activity.DeviceBloodPressureResultsActivity;
import com.norravex.business.health.device.activity.RoutineUrineActivity;
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarResultsActivity;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HealthReportActivityTest {

    /** A urine test saved for the member is a row of the 尿常规 report, which asks for the user's list by "id". */
    @Test
    public void aSavedUrineTestIsARowOfItsReport() throws Exception {
        // The stub server and the current member come first, because the saved record below takes
        // its user id from HealthDataInjector.
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        // intelligentResult is itself a JSON array sent as an escaped string inside the request
        // body. It holds one item keyed ph, with value 6.5 and name 酸碱度.
        StoredRecords.post("urine/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"ph\":\"6.5\",\"intelligentResult\":\"[{\\\"key\\\":\\\"ph\\\",\\\"value\\\":\\\"6.5\\\","
                + "\\\"name\\\":\\\"酸碱度\\\",\\\"status\\\":0}]\"}");

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 40)
                .putExtra("member", member);
        ListView rows = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get().list;
        // Waits until the adapter holds more than its footers, which means the fetched list has
        // arrived. The next line then expects exactly one data row.
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount());
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount());
        // The row's item is a DeviceRoutineUrineTestBean whose first data entry should carry the
        // name and value from intelligentResult.
        DeviceRoutineUrineTestBean.DataBean item = ((DeviceRoutineUrineTestBean) rows.getAdapter().getItem(0)).getData().get(0);
        assertEquals("酸碱度", item.getCname());
        assertEquals("6.5", item.getResult());
    }

    /** Two blood pressures the library's result page saves are two rows of the 血压 report, with their time and values. */
    @Test
    public void savedBloodPressuresAreRowsOfTheirReport() throws Exception {
        // Signs in a user first. The readings here go through the result pages' save buttons
        // rather than straight to the stub server.
        SignIn.signIn("13800002712");
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        // Each triple is given in the order the rows' sbp, dbp and heart_rate views are expected
        // to show it.
        for (int[] reading : new int[][] {{135, 85, 72}, {118, 76, 66}}) {
            Intent result = new Intent(RuntimeEnvironment.getApplication(), DeviceBloodPressureResultsActivity.class)
                    .putExtra("data", new DeviceBloodPressureDataBean(reading[0], reading[1], reading[2]));
            Robolectric.buildActivity(DeviceBloodPressureResultsActivity.class, result).setup().get().findViewById(R.id.save).performClick();
        }
        // The saves finish asynchronously, so the test polls the list endpoint until it reports a
        // totalNum of "2". The checked IOException is rethrown as an AssertionError because the
        // await lambda cannot throw it.
        SignIn.await(() -> {
            try {
                return StoredRecords.post("bPressure/list", "{\"memberId\":7}").contains("\"totalNum\":\"2\"");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 32)
                .putExtra("member", member);
        ListView rows = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get().list;
        // Waits for exactly two data rows, not just for any data.
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount() == 2);
        String shown = "";
        for (int i = rows.getHeaderViewsCount(); i < rows.getHeaderViewsCount() + 2; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // A date starting with 1970 would be the zero epoch time, so this checks that each
            // saved reading's time reached its row.
            assertFalse(((TextView) row.findViewById(R.id.date)).getText().toString().startsWith("1970"));
            shown += ((TextView) row.findViewById(R.id.sbp)).getText() + "/" + ((TextView) row.findViewById(R.id.dbp)).getText()
                    + "/" + ((TextView) row.findViewById(R.id.heart_rate)).getText() + ";";
        }
        // Using contains rather than equality lets the two rows come in either order, and shown
        // serves as the failure message.
        assertTrue(shown, shown.contains("135/85/72;") && shown.contains("118/76/66;"));
    }

    /** A fasting blood sugar the library's result page saves is a row of the 血糖 report (空腹), with its time and value. */
    @Test
    public void aSavedBloodSugarIsARowOfItsReport() throws Exception {
        SignIn.signIn("13800002731");
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        // The 5.6 reading goes through the result page's save, as in the blood-pressure test, with
        // 11 and true as the bean's other arguments.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), DeviceBloodSugarResultsActivity.class)
                .putExtra("data", new DeviceBloodSugarDataBean(5.6, 11, true));
        Robolectric.buildActivity(DeviceBloodSugarResultsActivity.class, result).setup().get().findViewById(R.id.save).performClick();
        // Polls the list endpoint until one record is stored, and only then opens the report.
        SignIn.await(() -> {
            try {
                return StoredRecords.post("bsugar/list", "{\"memberId\":7}").contains("\"totalNum\":\"1\"");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 33)
                .putExtra("member", member);
        ListView rows = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get().list;
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() - rows.getHeaderViewsCount() == 1);
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertFalse(((TextView) row.findViewById(R.id.date)).getText().toString().startsWith("1970"));
        // value1 should hold the saved 5.6 as text.
        assertEquals("5.6", ((TextView) row.findViewById(R.id.value1)).getText().toString());
    }

    /** A man's blood routine with HGB 155 and no PLT: HGB is normal for him, in the row and in the report's count, and the missing PLT gets no label. */
    @Test
    public void bloodRoutineRowLabelsByTheMembersRange() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        // Sex is set to 1 before the record is seeded, and the labels expected below rest on that
        // setting.
        member.setSex(1);
        HealthDataInjector.getInstance().setCurrentMember(member);
        // plt is sent as 0, next to an hgb of 155.
        StoredRecords.post("blood/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"wbc\":6.5,\"hgb\":155,\"plt\":0}");

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 41)
                .putExtra("member", member);
        HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get();
        ListView rows = activity.list;
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount() + rows.getHeaderViewsCount());
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // state2 is expected to read 正常 for the HGB of 155, and state3 is expected to stay empty
        // for the PLT of 0.
        assertEquals("正常", ((TextView) row.findViewById(R.id.state2)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.state3)).getText().toString());
        ListView stats = activity.viewHolder.statisticList;
        // Statistic entry 1 is expected to be HGB's, with a score1 of 1 for this single record.
        View hgb = stats.getAdapter().getView(1, null, stats);
        assertEquals("1", ((TextView) hgb.findViewById(R.id.score1)).getText().toString());
    }

    /** A liver result with every value in range counts as normal under each of the 肝功能 report's five indicators, 总胆红素 included. */
    @Test
    public void aLiverResultInRangeIsNormalForEachIndicator() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        // All five liver values are sent together, so each of the five statistic entries should
        // count this one record.
        StoredRecords.post("liver/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"gpt\":20,\"ast\":25,\"serum_albumin\":45,\"serum_prealbumin\":300,\"serum_bilirubin\":10}");

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 42)
                .putExtra("member", member);
        HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get();
        ListView rows = activity.list;
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount() + rows.getHeaderViewsCount());
        ListView stats = activity.viewHolder.statisticList;
        for (int i = 0; i < 5; i++) {
            View indicator = stats.getAdapter().getView(i, null, stats);
            // The message names the entry index and title, so a failure shows which indicator
            // missed.
            assertEquals(i + ": " + ((TextView) indicator.findViewById(R.id.title)).getText(), "1",
                    ((TextView) indicator.findViewById(R.id.score1)).getText().toString());
        }
    }

    /** An ECG with a normal state is counted in the 心电 report's statistics. */
    @Test
    public void anEcgIsCountedInItsReport() throws Exception {
        // the ECG SDK signed in, as DfthHelper leaves it once the network is up
        SdkTestServer sdk = new SdkTestServer();
        // The SDK test server accepts the client and completes OAuth before the stub server starts
        // and the ECG record is seeded.
        sdk.acceptingClient().start(RuntimeEnvironment.getApplication());
        sdk.oauth();
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        StoredRecords.post("ecg/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"bpm\":72,\"state\":0}");

        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 36)
                .putExtra("member", member);
        HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get();
        ListView rows = activity.list;
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getFooterViewsCount() + rows.getHeaderViewsCount());
        ListView stats = activity.viewHolder.statisticList;
        // Only one statistic entry is expected. It is titled with a count of one ECG and scores 1
        // for the record's state of 0.
        assertEquals(1, stats.getAdapter().getCount());
        View ecg = stats.getAdapter().getView(0, null, stats);
        assertEquals("心电（共1次）", ((TextView) ecg.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) ecg.findViewById(R.id.score1)).getText().toString());
        // stop() is the last step, so the SDK test server stays up until every check above has
        // run.
        sdk.stop();
    }

    /** A urine test's 尿钙 item is counted under its own title in the 尿常规 report, and its row opens the test. */
    @Test
    public void aUrineCalciumItemIsCountedUnderItsTitleAndItsRowOpens() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        StoredRecords.post("urine/saveInfo", "{\"userId\":" + HealthDataInjector.getInstance().getCurrentUserId()
                + ",\"memberId\":7,\"intelligentResult\":\"[{\\\"key\\\":\\\"ca\\\",\\\"value\\\":\\\"2.5\\\","
                + "\\\"name\\\":\\\"尿钙\\\",\\\"status\\\":0}]\"}");

        // Position 40 is the same report as in the first test, now with a ca item named 尿钙.
        Intent report = new Intent(RuntimeEnvironment.getApplication(), HealthReportActivity.class).putExtra("position", 40)
                .putExtra("member", member);
        HealthReportActivity activity = Robolectric.buildActivity(HealthReportActivity.class, report).setup().get();
        ListView stats = activity.viewHolder.statisticList;
        // the counts reach the list 100 ms after the reply; the empty counts of the pending fetch come first
        SignIn.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Fourteen statistic entries are expected, and the one at index 13 should be 尿钙 with a
            // count of one. contentEquals compares the title's CharSequence without converting it
            // to a String.
            return stats.getAdapter() != null && stats.getAdapter().getCount() == 14
                    && "尿钙（共1次）".contentEquals(((TextView) stats.getAdapter().getView(13, null, stats).findViewById(R.id.title)).getText());
        });

        ListView rows = activity.list;
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // Clicking the first data row's ll_container should start RoutineUrineActivity, which is
        // read from the application's record of started activities.
        row.findViewById(R.id.ll_container).performClick();
        assertEquals(RoutineUrineActivity.class.getName(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
