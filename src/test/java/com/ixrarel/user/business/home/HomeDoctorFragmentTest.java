/*
 * Checks that reloading the doctor grid does not stack item decorations. The fragment is added to
 * a bare activity, and the test waits for its first adapter. It then posts REFRESH_HOME and waits
 * until a different adapter instance is set, and the grid must still have exactly one decoration.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDoctorFragmentTest {

    /** 首页医生: a refreshed doctor grid keeps one spacing between its cards. */
    @Test
    public void refreshKeepsOneGridSpacing() throws Exception {
        StubServer.start(0);
        SignIn.signIn("13800007522");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeDoctorFragment doctors = HomeDoctorFragment.newInstance(true, 0L);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, doctors).commitNow();
        RecyclerView grid = doctors.getView().findViewById(R.id.rv);
        SignIn.await(() -> grid.getAdapter() != null);
        // The first adapter is kept so that the next wait can tell when the refresh has set a new
        // one.
        RecyclerView.Adapter first = grid.getAdapter();

        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        SignIn.await(() -> grid.getAdapter() != first);

        // If each refresh added its own decoration, the count would be 2 here after a single
        // refresh.
        assertEquals(1, grid.getItemDecorationCount());
    }
}
