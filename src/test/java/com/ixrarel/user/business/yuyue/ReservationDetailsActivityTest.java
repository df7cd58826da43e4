/*
 * Checks that a reused row of FragmentReservationPoint shows its point folded again. Two disease
 * points are stored for appointment "9" and the page is opened with activityId "9". The test opens
 * the first row by tapping llButton. It then binds that same ViewHolder to position 1 by hand, as
 * scrolling would, and expects tvMessage to be hidden again.
 */
package com.ixrarel.user.business.yuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.yuyue.fragment.FragmentReservationPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReservationDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /** A row opened by a tap and then reused for a folded point shows that point folded, its text hidden. */
    @Test
    public void reusedRowOfFoldedPointHidesItsText() throws Exception {
        // appointmentId "9" matches the activityId extra the page is opened with.
        StoredRecords.post("activityBeforeAppointment/saveAppointmentDisease",
                "{\"appointmentId\":\"9\",\"diseaseName\":\"高血压\",\"diseaseKnowledge\":\"少盐饮食\"}");
        StoredRecords.post("activityBeforeAppointment/saveAppointmentDisease",
                "{\"appointmentId\":\"9\",\"diseaseName\":\"糖尿病\",\"diseaseKnowledge\":\"控制血糖\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationDetailsActivity.class).putExtra("activityId", "9");
        ReservationDetailsActivity page = Robolectric.buildActivity(ReservationDetailsActivity.class, intent).setup().get();
        // Stays null if no FragmentReservationPoint is attached, and the await below then throws.
        RecyclerView list = null;
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentReservationPoint) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        // Copied to a local that is never reassigned, so the lambda can capture it.
        RecyclerView rows = list;
        assertTrue(StoredRecords.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2));
        // Lays the page out so getChildAt(0) returns the first row.
        SignIn.layOut(page);
        View row = rows.getChildAt(0);
        row.findViewById(R.id.llButton).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvMessage).getVisibility());
        // the opened row's view is bound again to the second, folded point, as scrolling reuses it
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.tvMessage).getVisibility());
    }
}
