/*
 * Checks both tabs of the follows page: the followed-doctors list and the collected-articles list,
 * each filled from records posted to the stub server for user 7. Each test finds its tab's list by
 * scanning the support fragment manager, because the fragments only have views once the page is
 * set up. Rows are read after a manual measure and layout. Each test then takes its controller
 * through pause, stop and destroy.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.fragment.CollectionFragment;
import com.ixrarel.user.business.mine.fragment.FocusDoctorFragment;
import com.norravex.entity.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyFocusDoctorActivityTest {

    /**
     * User 7 here matches the userId in the follow records below; the record for user 8 is the
     * control that must not be listed.
     */
    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** "My follows" lists the doctor this user follows, with hospital and department, and not a doctor only another user follows. */
    @Test
    public void followedDoctorsAreListed() throws Exception {
        // Each helper call stores a doctor and returns the id the stub server assigned, which the
        // follow records then point at.
        long followed = doctor("李明", "心内科");
        long other = doctor("王芳", "儿科");
        StoredRecords.post("user/addAttention", "{\"doctorId\":" + followed + ",\"userId\":7,\"loginId\":7}");
        StoredRecords.post("user/addAttention", "{\"doctorId\":" + other + ",\"userId\":8,\"loginId\":8}");

        // The page is reached through its route path. With no context passed, the start is
        // recorded on the application, so the intent is read from the application's shadow.
        ARouter.getInstance().build("/user/mine/focus_list").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MyFocusDoctorActivity> controller = Robolectric.buildActivity(MyFocusDoctorActivity.class, started).setup();
        // doctorList returns null until the tab's view and adapter exist, so the condition checks
        // for null before counting items.
        SignIn.await(() -> doctorList(controller.get()) != null && doctorList(controller.get()).getAdapter().getItemCount() > 0);
        RecyclerView doctors = doctorList(controller.get());
        doctors.measure(0, 0);
        doctors.layout(0, 0, 480, 2000);
        // The count is one, not two: the doctor followed only by user 8 is left out.
        assertEquals(1, doctors.getAdapter().getItemCount());
        View row = doctors.getChildAt(0);
        assertEquals("李明", ((TextView) row.findViewById(R.id.doctorName)).getText().toString());
        // The hospital line joins the hospitalDto name and the departmentName with one space, for
        // example the fixed hospital name from the helper followed by 心内科.
        assertEquals("人民医院 心内科", ((TextView) row.findViewById(R.id.hospitalName)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** The collected-articles tab lists the health article the user collected (kept as its advisoryId). */
    @Test
    public void collectedArticlesAreListed() throws Exception {
        // The reply is JSON whose object.id is the new article's id, and the collection record
        // refers to it through advisoryId.
        String reply = StoredRecords.post("advisory/saveHealth", "{\"title\":\"高血压饮食\",\"sourceName\":\"健康频道\",\"readTimes\":3}");
        long article = new JSONObject(reply).getJSONObject("object").getLong("id");
        StoredRecords.post("user/addAttention", "{\"advisoryId\":" + article + ",\"userId\":7,\"loginId\":7}");

        ActivityController<MyFocusDoctorActivity> controller = Robolectric.buildActivity(MyFocusDoctorActivity.class).setup();
        // A one-slot array is used because the lambda cannot assign a local variable but can set
        // an array element.
        RecyclerView[] articles = new RecyclerView[1];
        SignIn.await(() -> {
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof CollectionFragment && f.getView() != null) {
                    articles[0] = f.getView().findViewById(R.id.collectRecycler);
                }
            }
            // The condition is met once the collection tab's list has a BaseQuickAdapter holding
            // at least one item.
            return articles[0] != null && articles[0].getAdapter() != null
                    && !((BaseQuickAdapter<?, ?>) articles[0].getAdapter()).getData().isEmpty();
        });
        articles[0].measure(0, 0);
        articles[0].layout(0, 0, 480, 2000);
        assertEquals("高血压饮食", ((TextView) articles[0].getChildAt(0).findViewById(R.id.collectName)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** The followed-doctors tab's list (the page's ViewPager and the tab's list share the id focusView). */
    private static RecyclerView doctorList(MyFocusDoctorActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FocusDoctorFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.focusView);
                // A list without an adapter counts as not ready, so a caller polling this method
                // keeps waiting instead of reading an empty list.
                return list.getAdapter() == null ? null : list;
            }
        }
        return null;
    }

    /**
     * Stores a doctor through doctor/add with the given nick name and department, a fixed hospital
     * and fixed titles, then returns the id from the reply's object. The fixed hospital name is
     * the one asserted in the row's hospital line.
     */
    private static long doctor(String name, String department) throws IOException, JSONException {
        String reply = StoredRecords.post("doctor/add", "{\"nickName\":\"" + name + "\",\"departmentName\":\"" + department
                + "\",\"positionName\":\"主任医师\",\"hospitalDto\":{\"name\":\"人民医院\"},\"doctorTitleDto\":{\"name\":\"主任\"}}");
        return new JSONObject(reply).getJSONObject("object").getLong("id");
    }
}
