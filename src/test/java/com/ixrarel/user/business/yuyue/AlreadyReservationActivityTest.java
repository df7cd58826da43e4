/*
 * Tests the sign-in tab of AlreadyReservationActivity (selectedIndex 1) against the stub server,
 * for the user with id 7 saved in setUp. signList finds that tab's RecyclerView among the page's
 * fragments. One test opens the page twice and expects the single stored appointment each time.
 * The other taps a row button on an appointment that lacks its free-read part, and expects a toast
 * and no started activity.
 */
package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AlreadyReservationActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        // Id 7 matches loginId 7 in the appointments the tests post.
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** The list of the 筛查签到 tab. */
    private static RecyclerView signList(AlreadyReservationActivity page) {
        // Stays null if no FragmentSignReservation is attached, which makes the caller's
        // getAdapter() throw. The tab only exists because setup() ran with selectedIndex 1. If
        // several such tabs were attached, the last one found would win.
        RecyclerView list = null;
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentSignReservation) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        return list;
    }

    /** The 筛查签到 tab lists the screening appointment the user made, each time it is read. */
    @Test
    public void signTabListsTheUsersAppointment() throws Exception {
        // the appointment as the screening page makes it: the activity service goes as id
        StoredRecords.post("activity/appointActivity", "{\"id\":3,\"memberId\":5,\"detectTime\":1700000000000,\"loginId\":7}");
        // Each round builds a new activity and expects exactly one row. A second read that shows
        // no row, or a duplicated row, fails the test.
        for (int open = 0; open < 2; open++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlreadyReservationActivity.class).putExtra("selectedIndex", 1);
            AlreadyReservationActivity page = Robolectric.buildActivity(AlreadyReservationActivity.class, intent).setup().get();
            // Held in a local variable so the lambda below can capture it.
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) signList(page).getAdapter();
            assertTrue(StoredRecords.await(() -> rows.getData().size() == 1));
        }
    }

    /** 修改时间 on an active sign-in that lacks its free-read part says so instead of crashing or opening an edit it can't send. */
    @Test
    public void modifyTimeWithoutFreeReadPartStaysOnList() throws Exception {
        // Status 1 and a memberDto are present, but nothing that would form the free-read part.
        StoredRecords.post("activity/appointActivity", "{\"id\":3,\"memberId\":5,\"detectTime\":1700000000000,\"loginId\":7,"
                + "\"status\":1,\"memberDto\":{\"id\":5,\"name\":\"张三\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlreadyReservationActivity.class).putExtra("selectedIndex", 1);
        AlreadyReservationActivity page = Robolectric.buildActivity(AlreadyReservationActivity.class, intent).setup().get();
        RecyclerView rows = signList(page);
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        // Lays the page out so rows.getChildAt(0) returns a row view.
        SignIn.layOut(page);
        // the row's cancel-id view reads 修改时间 in the sign-in list
        rows.getChildAt(0).findViewById(R.id.tvCancel).performClick();
        assertEquals("没有活动数据", ShadowToast.getTextOfLatestToast());
        // Null means no edit screen was started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
