/*
 * Checks that the free doctor tab of the doctor picker recovers from a failed first load. The stub
 * server is started and then stopped, so the first request finds nothing listening, and it is
 * restarted on the kept port before a refresh is fired by hand. The freeRecycler list gets no
 * adapter from the failed load and gets one after the refresh.
 */
package com.ixrarel.user.business.home.pres;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.home.SelectDoctorActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {

    /** When the first load of the free doctors fails (no network), a pull to refresh once the network is back lays out the list. */
    @Test
    public void refreshAfterFailedFirstLoadLaysOutTheList() throws Exception {
        // The returned port is stored so the restart later binds the address the page was built
        // against.
        int port = StubServer.start(0);
        StubServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDoctorActivity.class)
                .putExtra("bean", new FamilyBean()).putIntegerArrayListExtra("deviceIds", new ArrayList<>());
        SelectDoctorActivity page = Robolectric.buildActivity(SelectDoctorActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.freeRecycler);
        SwipeRefreshLayout swipe = page.findViewById(R.id.freeDoctorSwipe);
        // The check waits until both tabs are attached and the failed load has stopped the
        // spinner, so the null adapter is read only after the attempt has ended.
        SignIn.await(() -> !swipe.isRefreshing() && page.getSupportFragmentManager().getFragments().size() == 2);
        assertNull(list.getAdapter());
        // The server must be back before onRefresh; the refresh listener taken from the private
        // mListener field replaces a pull gesture.
        StubServer.start(port);

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        SignIn.await(() -> !swipe.isRefreshing());
        assertNotNull(list.getAdapter());
    }
}
