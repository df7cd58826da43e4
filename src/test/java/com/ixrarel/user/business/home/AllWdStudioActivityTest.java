/*
 * A Robolectric test that builds 全部工作室 with no extras, taps the hospital row and checks that the
 * next started activity is HosipitalActivity.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixrarel.user.R;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllWdStudioActivityTest {

    /** 全部工作室: the hospital row opens the hospital list. */
    @Test
    public void hospitalRowOpensTheHospitalList() {
        AllWdStudioActivity page = Robolectric.buildActivity(AllWdStudioActivity.class).setup().get();

        page.findViewById(R.id.rl_hospital).performClick();

        // If the tap starts nothing, getNextStartedActivity returns null and this line throws a
        // NullPointerException.
        assertEquals(HosipitalActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
