/*
 * Covers the interpretation-report pages: the 待解读 and 已解读 tabs and the pages their rows open, the
 * fetal-heart report page and the music volume, the paged 历史解读 list, and the custom-amount tip
 * dialog. Reports are seeded as community records; the tab counts show that status 3 is listed as
 * waiting and status 2 as read. Fetal-heart details are seeded as heart-rate data records tied to
 * a report by rateDataId. opened taps a tab's first row and returns the intent it started, and
 * historyAfterRequests seeds requests for member 5 and opens the history list. Each test starts
 * from a restarted, reset server and a logged-out user.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.fourhigh.WaitFourHighActivity;
import com.ixrarel.user.business.mine.TestPresDataActivity;
import com.ixrarel.user.business.mine.TestRedActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTheReportActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /**
     * Reports waiting for a reading and read ones are counted on their own tabs; a waiting
     * four-high report opens its waiting page.
     */
    @Test
    public void reportsAreSplitByStatus() throws Exception {
        // The fields shared by all three seeded reports; only status and checkName differ between
        // them.
        String row = "\"memberId\":5,\"name\":\"张三\",\"sex\":1,\"age\":\"40\",\"interpretingData\":\"\",\"money\":0";
        StoredRecords.post("community/add", "{\"status\":3,\"checkName\":\"四高检测\"," + row + "}");
        StoredRecords.post("community/add", "{\"status\":2,\"checkName\":\"血压\"," + row + "}");
        StoredRecords.post("community/add", "{\"status\":2,\"checkName\":\"血糖\"," + row + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingTheReportActivity.class);
        ReadingTheReportActivity activity = Robolectric.buildActivity(ReadingTheReportActivity.class, intent).setup().get();

        // One status-3 report and two status-2 reports give the counts 待解读(1) and 已解读(2).
        assertTrue(StoredRecords.await(() -> activity.tvWait.getText().toString().equals("待解读(1)")
                && activity.tvOver.getText().toString().equals("已解读(2)")));

        // Fragment 0 is the waiting tab, the same index-to-tab mapping opened relies on.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ListView waiting = pages.get(0).getView().findViewById(R.id.listView);
        Thread.sleep(1000); // the list drops taps closer than a second apart
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.rv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaitFourHighActivity.class.getName(), next.getComponent().getClassName());
        // The status extra is passed as the string "3", the status the waiting report was seeded
        // with.
        assertEquals("3", next.getStringExtra("status"));
    }

    /** Taps the first row of a tab (0 waiting, 1 read) once the tab is loaded, and gives the page it opens. */
    private static Intent opened(int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingTheReportActivity.class);
        ReadingTheReportActivity activity = Robolectric.buildActivity(ReadingTheReportActivity.class, intent).setup().get();
        // The caller seeds exactly one report of the tab's status. For tab 0 this waits for
        // waiting (1) and read (0); for tab 1 it waits for (0) and (1).
        assertTrue(StoredRecords.await(() -> activity.tvWait.getText().toString().endsWith("(" + (1 - tab) + ")")
                && activity.tvOver.getText().toString().endsWith("(" + tab + ")")));
        ListView list = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
        Thread.sleep(1000); // the list drops taps closer than a second apart
        list.getAdapter().getView(0, null, list).findViewById(R.id.rv).performClick();
        // Only the intent is returned, not its page, so callers can check its class or build the
        // page from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A read report opens with the doctor's interpretation. */
    @Test
    public void readReportShowsItsInterpretation() throws Exception {
        // Status 2 places the report on the read tab; its content is the text TestRedActivity must
        // show.
        StoredRecords.post("community/add", "{\"status\":2,\"checkName\":\"血压\",\"memberId\":5,\"name\":\"张三\","
                + "\"age\":\"40\",\"interpretingData\":\"\",\"content\":\"血压偏高，减少盐的摄入\"}");
        TestRedActivity report = Robolectric.buildActivity(TestRedActivity.class, opened(1)).setup().get();

        TextView interpretation = report.findViewById(R.id.testOpinionContent);
        assertEquals("血压偏高，减少盐的摄入", interpretation.getText().toString());
    }

    /** A waiting fetal-heart report opens its page with the mother and the service. */
    @Test
    public void fetalHeartReportOpens() throws Exception {
        // The waiting report's id links the heart-rate data record posted next through rateDataId;
        // that record carries the mother's name, sex 2 and the service name.
        String reply = StoredRecords.post("community/add", "{\"status\":3,\"checkName\":\"胎心监护\",\"memberId\":5,"
                + "\"name\":\"王丽\",\"age\":\"28\",\"interpretingData\":\"0000\"}");
        long id = new JSONObject(reply).getJSONObject("object").getLong("id");
        StoredRecords.post("heartRateDataRecord/addNoReadRateData", "{\"rateDataId\":" + id + ",\"memberName\":\"王丽\",\"sex\":2,"
                + "\"serviceName\":\"胎心监护\"}");
        // The class is checked first, then TestAnswerActivity is built from the same intent.
        Intent next = opened(0);
        assertEquals(TestAnswerActivity.class.getName(), next.getComponent().getClassName());
        TestAnswerActivity report = Robolectric.buildActivity(TestAnswerActivity.class, next).setup().get();

        TextView mother = report.findViewById(R.id.tv_scr);
        // Sex 2 shows as 女, joined to the name by three spaces.
        assertTrue(StoredRecords.await(() -> mother.getText().toString().equals("王丽   女")));
    }

    /** Closing a fetal-heart report leaves the phone's music volume where it was. */
    @Test
    public void closingAReportKeepsTheMusicVolume() throws Exception {
        // Only the heart-rate data record for rateDataId 9 is seeded; the page is opened directly
        // with id "9" and status "3".
        StoredRecords.post("heartRateDataRecord/addNoReadRateData", "{\"rateDataId\":9,\"memberName\":\"王丽\",\"sex\":2,"
                + "\"serviceName\":\"胎心监护\"}");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The music volume is set to 7 before the page opens, so any change the page leaves behind
        // shows up after it is destroyed.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestAnswerActivity.class).putExtra("status", "3").putExtra("id", "9");
        ActivityController<TestAnswerActivity> report = Robolectric.buildActivity(TestAnswerActivity.class, open).setup();
        TextView mother = report.get().findViewById(R.id.tv_scr);
        assertTrue(StoredRecords.await(() -> mother.getText().toString().equals("王丽   女")));
        // The rest of the lifecycle runs only after the report has loaded, then the volume is read
        // again.
        report.pause().stop().destroy();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** 历史解读 (asking from page 1) lists the member's interpretation request. */
    @Test
    public void historyListsTheMembersRequest() throws Exception {
        RecyclerView rows = historyAfterRequests(1);
        // getData counts the items the adapter holds, not the row views on screen.
        assertTrue(StoredRecords.await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
    }

    /** 历史解读 with more than a page of requests shows the next page when scrolled to its end. */
    @Test
    public void historyShowsItsSecondPage() throws Exception {
        RecyclerView rows = historyAfterRequests(11);
        // With 11 requests the first page holds 10, leaving one request for the second page.
        assertTrue(StoredRecords.await(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 10));
        // The recycler is measured at 720 px wide with an exact spec and then laid out by hand,
        // because the test drives layout itself.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 720, 10000); // the end of the list is on screen: its load-more footer asks for the next page
        // 11 means 10 from the first page plus 1 from the second, so the next page is appended
        // rather than replacing the first.
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 11));
    }

    /** A read report's 赞赏 with a custom amount of "." asks for the amount again. */
    @Test
    public void aCustomTipOfADotIsAskedAgain() {
        // The report arrives whole in the jsonData extra, giving report id 7 and doctor 9 without
        // any server data.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestRedActivity.class).putExtra("status", 1)
                .putExtra("jsonData", "{\"id\":7,\"status\":1,\"checkName\":\"血压\",\"doctorDto\":{\"id\":9,\"nickName\":\"李医生\"}}");
        // Setup alone leaves a dialog showing, which the test reaches through ShadowDialog.
        Robolectric.buildActivity(TestRedActivity.class, open).setup();
        // goodAppre and then tiaoGo each open the next dialog, so getLatestDialog is read again
        // after each tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.goodAppre).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tiaoGo).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.ed_price)).setText(".");
        // "." holds no digit, so no amount can be read from it.
        custom.findViewById(R.id.srue).performClick();
        assertEquals("请输入将要赞赏医生的金额!", ShadowToast.getTextOfLatestToast());
        // The custom dialog stays open alongside the toast, so the amount can be typed again.
        assertTrue(custom.isShowing());
    }

    /** 历史解读's list for member 5, opened once he has made the given number of interpretation requests. */
    private static RecyclerView historyAfterRequests(int requests) throws Exception {
        // Each request is a status-3 blood-pressure community record for member 5, the member the
        // history page is opened for.
        for (int i = 0; i < requests; i++) {
            StoredRecords.post("community/add", "{\"status\":3,\"checkName\":\"血压\",\"memberId\":5,\"name\":\"张三\","
                    + "\"sex\":1,\"age\":\"40\",\"interpretingData\":\"\",\"money\":0}");
        }
        // memberId is passed as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPresDataActivity.class).putExtra("memberId", 5L);
        TestPresDataActivity history = Robolectric.buildActivity(TestPresDataActivity.class, intent).setup().get();
        return history.findViewById(R.id.testPresRecycler);
    }
}
