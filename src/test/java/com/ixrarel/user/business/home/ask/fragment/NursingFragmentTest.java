/*
 * Exercises the nurse tab of AskMedActivity in three cases: the list when the tab opens offline
 * and is then refreshed, the list after the last stored nurse is deleted, and the department id
 * the tab passes to three picker screens. Each test posts or deletes records through
 * StoredRecords, signs in with its own phone number, builds the activity and finds the tab among
 * the fragment manager's fragments. Refreshes call the SwipeRefreshLayout's listener directly. The
 * list is read through the fragment's askAdapter field, and both are reached by reflection.
 */
package com.ixrarel.user.business.home.ask.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.ask.AskMedActivity;
import com.ixrarel.user.business.home.ask.SearchHospActivity;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.business.servicepacket.TitlesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NursingFragmentTest {

    /** 问医's nurse tab opened without a network lists nothing; a pull once the network is back lists the nurses. */
    @Test
    public void refreshAfterOpeningOfflineListsNurses() throws Exception {
        // The nurse exists from the start, so an empty list after the offline open comes from the
        // missing network and not from missing data.
        StoredRecords.post("nurse/add", "{\"nickName\":\"王护士\"}");
        SignIn.signIn("13800000994");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back; setting null makes the device
        // report no active network while the page opens.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        NursingFragment tab = tab(Robolectric.buildActivity(AskMedActivity.class).setup().get());
        // The network is restored before the refresh, so the pull is the first load that runs
        // online.
        shadowOf(net).setActiveNetworkInfo(online);

        refresh(tab);
        // The adapter field is checked for null before its data is read, because it may not be set
        // yet.
        SignIn.await(() -> nurses(tab) != null && nurses(tab).getData().size() == 1);
    }

    /** A pull after the last nurse is gone empties the list rather than keeping the old rows. */
    @Test
    public void refreshWithNoNursesLeftEmptiesList() throws Exception {
        // The id comes from the reply's object.id, so that the same nurse can be deleted later.
        String id = new org.json.JSONObject(StoredRecords.post("nurse/add", "{\"nickName\":\"王护士\"}")).getJSONObject("object").get("id") + "";
        SignIn.signIn("13800000995");
        NursingFragment tab = tab(Robolectric.buildActivity(AskMedActivity.class).setup().get());
        // Waiting for the single row proves the list held data before the delete, so an empty list
        // afterwards comes from the refresh.
        SignIn.await(() -> nurses(tab) != null && nurses(tab).getData().size() == 1);
        StoredRecords.post("nurse/delete", "{\"id\":" + id + "}");

        refresh(tab);
        SwipeRefreshLayout pull = tab.getView().findViewById(R.id.swpie);
        // Waiting until the layout stops refreshing marks the end of the reload; checking earlier
        // could read the old rows.
        SignIn.await(() -> !pull.isRefreshing());
        assertEquals(0, nurses(tab).getData().size());
    }

    /** After a 科室 is picked, the 医院, 科室 and 职称 pickers are each told that department. */
    @Test
    public void pickersGetTheChosenDepartment() throws Exception {
        SignIn.signIn("13800000996");
        NursingFragment tab = tab(Robolectric.buildActivity(AskMedActivity.class).setup().get());
        // Feeds in the result a department picker returns: request code 102, with the id as the
        // string "7" and the department's name. The checks below read departmentId with
        // getLongExtra, which returns -1 for a value stored as another type, so the tab has to
        // pass the pick on as the long 7.
        tab.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("value", "7").putExtra("name", "心内科"));

        // Each click is matched against the screen it should start, which SignIn.started hands
        // back.
        tab.getView().findViewById(R.id.rl_hospital).performClick();
        assertEquals(7, SignIn.started(SearchHospActivity.class).getLongExtra("departmentId", -1));
        tab.getView().findViewById(R.id.rl_depart).performClick();
        assertEquals(7, SignIn.started(HosipitalActivity.class).getLongExtra("departmentId", -1));
        tab.getView().findViewById(R.id.rl_diease).performClick();
        assertEquals(7, SignIn.started(TitlesActivity.class).getLongExtra("departmentId", -1));
    }

    /**
     * Returns the first NursingFragment the activity's fragment manager holds, and fails with an
     * AssertionError if there is none.
     */
    private static NursingFragment tab(AskMedActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NursingFragment) {
                return (NursingFragment) fragment;
            }
        }
        throw new AssertionError("no nurse tab");
    }

    /**
     * Reads the fragment's askAdapter field by reflection, which the callers check for null before
     * use.
     */
    private static BaseQuickAdapter<?, ?> nurses(NursingFragment tab) {
        return ReflectionHelpers.getField(tab, "askAdapter");
    }

    /** Pulls the list down, as a user's swipe does. */
    private static void refresh(NursingFragment tab) {
        // Invoking the listener the layout keeps in mListener runs the tab's refresh code without
        // simulating touch events.
        View pull = tab.getView().findViewById(R.id.swpie);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    }
}
