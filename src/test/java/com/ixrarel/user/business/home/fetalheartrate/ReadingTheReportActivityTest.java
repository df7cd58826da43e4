package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.fourhigh.WaitFourHighActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        String row = "\"memberId\":5,\"name\":\"张三\",\"sex\":1,\"age\":\"40\",\"interpretingData\":\"\",\"money\":0";
        StoredRecords.post("community/add", "{\"status\":3,\"checkName\":\"四高检测\"," + row + "}");
        StoredRecords.post("community/add", "{\"status\":2,\"checkName\":\"血压\"," + row + "}");
        StoredRecords.post("community/add", "{\"status\":2,\"checkName\":\"血糖\"," + row + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingTheReportActivity.class);
        ReadingTheReportActivity activity = Robolectric.buildActivity(ReadingTheReportActivity.class, intent).setup().get();

        assertTrue(StoredRecords.await(() -> activity.tvWait.getText().toString().equals("待解读(1)")
                && activity.tvOver.getText().toString().equals("已解读(2)")));

        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ListView waiting = pages.get(0).getView().findViewById(R.id.listView);
        Thread.sleep(1000); // the list drops taps closer than a second apart
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.rv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WaitFourHighActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("status"));
    }
}
