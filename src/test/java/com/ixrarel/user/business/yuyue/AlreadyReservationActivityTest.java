package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.yuyue.fragment.FragmentSignReservation;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AlreadyReservationActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** The 筛查签到 tab lists the screening appointment the user made, each time it is read. */
    @Test
    public void signTabListsTheUsersAppointment() throws Exception {
        // the appointment as the screening page makes it: the activity service goes as id
        StoredRecords.post("activity/appointActivity", "{\"id\":3,\"memberId\":5,\"detectTime\":1700000000000,\"loginId\":7}");
        for (int open = 0; open < 2; open++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlreadyReservationActivity.class).putExtra("selectedIndex", 1);
            AlreadyReservationActivity page = Robolectric.buildActivity(AlreadyReservationActivity.class, intent).setup().get();
            RecyclerView list = null;
            for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
                if (tab instanceof FragmentSignReservation) {
                    list = tab.getView().findViewById(R.id.recyclerView);
                }
            }
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            assertTrue(StoredRecords.await(() -> rows.getData().size() == 1));
        }
    }
}
