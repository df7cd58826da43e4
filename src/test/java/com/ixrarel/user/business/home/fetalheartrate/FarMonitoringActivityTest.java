/*
 * Seeds four remote-monitoring services on the stub server, opens the remote-monitoring list and
 * taps every row. For each row it checks which order-list page starts or, for a service with no
 * page, that nothing starts and a toast is shown. Each test begins from a started, reset stub
 * server and a logged-out user, so services seeded by earlier tests are not listed.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.ecg.EcgOrderActivity;
import com.ixrarel.user.business.home.fourhigh.FourHighOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FarMonitoringActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
    }

    /** Each remote-monitoring service opens its own order list; an unknown one only says so. */
    @Test
    public void servicesOpenTheirOrderLists() throws Exception {
        for (String name : new String[]{"胎心监测", "远程心电", "远程四高监测", "睡眠监测"}) {
            StoredRecords.post("fetalHeartRateApp/addRemoteMonitoring", "{\"name\":\"" + name + "\"}");
        }
        FarMonitoringActivity activity = Robolectric.buildActivity(FarMonitoringActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The list fills from the server reply after setup returns, so the test polls until the
        // adapter exists and holds all four rows before reading it.
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
        ListAdapter rows = list.getAdapter();

        // newest first
        String[] opened = {null, FourHighOrderActivity.class.getName(), EcgOrderActivity.class.getName(),
                LongMonitoringOrderActivity.class.getName()};
        // Index 0 is the last-posted 睡眠监测, which has no page, so no activity is expected; indices
        // 1 to 3 map back to 远程四高监测, 远程心电 and 胎心监测 in reverse posting order.
        for (int i = 0; i < 4; i++) {
            android.view.View row = rows.getView(i, null, list);
            row.findViewById(R.id.rv).performClick();
            // getNextStartedActivity removes the intent it returns, so each row's check sees only
            // what its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The row's shown name becomes the assertion message, so a failure names the service
            // that opened the wrong page.
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            if (opened[i] == null) {
                assertNull(name, next);
                assertEquals("暂未开通此服务", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(name, opened[i], next.getComponent().getClassName());
            }
        }
    }
}
