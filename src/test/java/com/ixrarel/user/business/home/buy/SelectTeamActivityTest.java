package com.ixrarel.user.business.home.buy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTeamActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** Opened with no studio handed over, the team page offers the hospital picker, as for a studio with no hospital. */
    @Test
    public void withoutAStudioTheHospitalPickerIsOffered() {
        SelectTeamActivity page = Robolectric.buildActivity(SelectTeamActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_hospital).getVisibility());
    }
}
