/*
 * Drives the home search page end to end. Each test stores hospitals or doctors through
 * StoredRecords, opens the page through the same ARouter path the home page uses, types a query
 * and presses the keyboard's search key, then reads results from one tab's adapter. Tabs are told
 * apart by the string resource id each MainSearchFragment carries in its "title" argument. The
 * tests cover filtering by name, grouping on the "all" tab, a search after the activity is
 * recreated, and two quick searches. Each test ends by taking its activity through pause, stop and
 * destroy.
 */
package com.ixrarel.user.business.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HospitalBean;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        // Every search page here is opened with a saved user of id 7 in UserInfoConfig.
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** Searching a doctor's name from the home search lists that doctor, and not the others, on the doctor tab. */
    @Test
    public void searchListsTheDoctorsOfThatName() throws IOException, InterruptedException {
        StoredRecords.post("doctor/add", "{\"nickName\":\"李明医生\",\"hospitalName\":\"人民医院\",\"departmentName\":\"心内科\"}");
        // The second doctor shares the hospital but not the searched name, so it must not be
        // listed.
        StoredRecords.post("doctor/add", "{\"nickName\":\"王芳医生\",\"hospitalName\":\"人民医院\",\"departmentName\":\"儿科\"}");

        ActivityController<MainSearchActivity> controller = search("李明");
        SearchAdapter doctors = tab(controller.get(), R.string.search_doctor);
        SignIn.await(() -> !doctors.getItems().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object item : doctors.getItems()) {
            names.add(((DoctorEntity) item).getNickName());
        }
        // There must be exactly one name, because the query matches only the first doctor's
        // nickname.
        assertEquals(1, names.size());
        assertEquals("李明医生", names.get(0));
        controller.pause().stop().destroy();
    }

    /** The "all" tab puts each kind of result under its title: hospitals first, then doctors. */
    @Test
    public void allTabGroupsResultsUnderTheirTitles() throws IOException, InterruptedException {
        StoredRecords.post("hospital/add", "{\"name\":\"人民医院\"}");
        // This doctor works at the hospital whose name contains the query, although the doctor's
        // own name does not.
        StoredRecords.post("doctor/add", "{\"nickName\":\"张医生\",\"hospitalName\":\"人民医院\"}");
        // This hospital's name does not contain the query, so it is left out and the all tab ends
        // with four items.
        StoredRecords.post("hospital/add", "{\"name\":\"中医院\"}");

        ActivityController<MainSearchActivity> controller = search("人民");
        SearchAdapter all = tab(controller.get(), R.string.search_all);
        // The four items are the hospital title string, the one matching hospital, the doctor
        // title string and the doctor, in that order.
        SignIn.await(() -> all.getItems().size() == 4);
        assertEquals("医院", all.getItems().get(0));
        assertEquals("人民医院", ((HospitalBean) all.getItems().get(1)).getName());
        assertEquals("医生", all.getItems().get(2));
        assertEquals("张医生", ((DoctorEntity) all.getItems().get(3)).getNickName());
        controller.pause().stop().destroy();
    }

    /** After the page is made again (as on a rotation), a search still reaches the tabs on screen. */
    @Test
    public void searchAfterRecreateReachesTheShownTabs() throws IOException, InterruptedException {
        StoredRecords.post("doctor/add", "{\"nickName\":\"李明医生\",\"hospitalName\":\"人民医院\"}");

        // The first search uses empty text, only so that a page is up before recreate is called.
        ActivityController<MainSearchActivity> controller = search("");
        // recreate replaces the activity instance, so the box and the tabs are looked up again
        // through controller.get() instead of being reused.
        controller.recreate();
        EditText box = controller.get().findViewById(R.id.et_search);
        box.setText("李明");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tab is looked up after the search on the new instance, so the adapter found is the
        // one on screen now.
        SearchAdapter doctors = tab(controller.get(), R.string.search_doctor);
        SignIn.await(() -> !doctors.getItems().isEmpty());
        assertEquals("李明医生", ((DoctorEntity) doctors.getItems().get(0)).getNickName());
        controller.pause().stop().destroy();
    }

    /** Two searches in quick succession: the hospital tab shows only the second one's hospitals. */
    @Test
    public void quickSecondSearchShowsOnlyItsOwnResults() throws IOException, InterruptedException {
        StoredRecords.post("hospital/add", "{\"name\":\"人民医院\"}");
        StoredRecords.post("hospital/add", "{\"name\":\"中医院\"}");

        // The second search is sent right after the first, while the first one's reply may still
        // be on its way.
        ActivityController<MainSearchActivity> controller = search("人民");
        EditText box = controller.get().findViewById(R.id.et_search);
        box.setText("中医");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchAdapter hospitals = tab(controller.get(), R.string.search_hospital);
        SignIn.await(() -> !hospitals.getItems().isEmpty());
        // After the first results appear, StoredRecords.await is used as a timer for about one
        // more second. This gives a late reply to the first search time to reach the tab before
        // the count is checked.
        long settled = System.currentTimeMillis() + 1000;
        StoredRecords.await(() -> System.currentTimeMillis() > settled);
        assertEquals(1, hospitals.getItems().size());
        assertEquals("中医院", ((HospitalBean) hospitals.getItems().get(0)).getName());
        controller.pause().stop().destroy();
    }

    /** Opens the search the way the home page does and searches the text from the keyboard. */
    private static ActivityController<MainSearchActivity> search(String text) {
        // The intent ARouter started is taken from the application's shadow and used to build the
        // page with Robolectric.
        ARouter.getInstance().build("/user/home/search").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainSearchActivity> controller = Robolectric.buildActivity(MainSearchActivity.class, started).setup();
        EditText box = controller.get().findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return controller;
    }

    /**
     * Returns the SearchAdapter of the first MainSearchFragment whose "title" argument equals the
     * given string resource id, taken from the RecyclerView inside its PullRefreshRecyclerView. If
     * no fragment matches, it throws an AssertionError.
     */
    private static SearchAdapter tab(MainSearchActivity search, int title) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainSearchFragment && f.getArguments().getInt("title") == title) {
                PullRefreshRecyclerView list = f.getView().findViewById(R.id.pull_refreshview);
                return (SearchAdapter) list.getRecyclerView().getAdapter();
            }
        }
        throw new AssertionError("no such tab");
    }
}
