/*
 * Checks FeaturedDoctorActivity, which lists doctors loaded from StoredRecords data. Its search
 * narrows the list by name, and a tapped row opens DoctorDetailAty with that doctor's id. Its
 * hospital and title popups list the values that the stored doctors use, after an "all" entry. The
 * pick helper waits for the latest popup to hold the expected names, checks them in order, taps
 * one row and returns its text. The post helper stores a record and returns its id.
 */
package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;
import com.ixrarel.user.business.home.bean.DoctorConditionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class FeaturedDoctorActivityTest {

    /**
     * Every test here begins with a started and reset server.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
    }

    /**
     * The home page's featured doctors list the server's doctors (each of his province, hospital, department and
     * title: the page's 0s ask for all); the search box keeps those whose name holds its text; a tapped doctor
     * opens that doctor's page.
     */
    @Test
    public void featuredDoctorOpensDoctorPage() throws Exception {
        // Only 王医生's id is kept, since the search has to leave that doctor alone.
        int id = post("doctor/add", "{\"nickName\":\"王医生\",\"hospitalName\":\"第一医院\",\"provinceId\":1,\"hospitalId\":3,"
                + "\"departmentId\":5,\"doctorTitleId\":2}");
        // Both doctors share the province, department and title ids, but not the hospital id.
        post("doctor/add", "{\"nickName\":\"李华\",\"hospitalName\":\"第二医院\",\"provinceId\":1,\"hospitalId\":4,"
                + "\"departmentId\":5,\"doctorTitleId\":2}");
        FeaturedDoctorActivity featured = Robolectric.buildActivity(FeaturedDoctorActivity.class).setup().get();
        RecyclerView list = featured.findViewById(R.id.recyclerView);
        // The row is read only after the search has narrowed the list and the list has been laid
        // out.
        RecyclerView.ViewHolder row = null;
        BaseQuickAdapter<?, ?> doctors = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Both stored doctors show before any search.
        SignIn.await(() -> doctors.getData().size() == 2);
        ((EditText) featured.findViewById(R.id.etSearch)).setText("王");
        // The search text 王 is in 王医生's name but not in 李华's, so one doctor is expected to remain.
        featured.findViewById(R.id.tvStartSearch).performClick();
        SignIn.await(() -> doctors.getData().size() == 1);
        // The one row left is matched by id to the first doctor stored.
        assertEquals(id, ((AskDoctorInfos.DoctorListBean) doctors.getData().get(0)).id);
        list.measure(0, 0);
        // Laying out the list creates the holder for position 0, which is tapped next.
        list.layout(0, 0, 1080, 1920);
        row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();

        Intent doctor = shadowOf(featured).getNextStartedActivity();
        assertEquals(DoctorDetailAty.class.getName(), doctor.getComponent().getClassName());
        // The doctor id travels as an int extra; the default 0 would fail to match any stored id.
        assertEquals(id, doctor.getIntExtra("doctorId", 0));
    }

    /**
     * 精选名医's 医院 picker lists the hospitals the stored doctors name, after 全部医院; a hospital picked keeps its
     * doctor, and 职称 then lists only the titles of the doctors there.
     */
    @Test
    public void pickersListTheDoctorsConditions() throws Exception {
        // parentId 0 puts the province at the top level of the stored areas.
        int province = post("baseArea/save", "{\"name\":\"四川省\",\"parentId\":0}");
        int west = post("hospital/add", "{\"name\":\"华西医院\"}");
        int people = post("hospital/add", "{\"name\":\"人民医院\"}");
        int heart = post("department/add", "{\"name\":\"心内科\"}");
        int chief = post("doctorTitle/add", "{\"name\":\"主任医师\"}");
        int deputy = post("doctorTitle/add", "{\"name\":\"副主任医师\"}");
        // 王明 is at 华西医院 with the 主任医师 title.
        int wang = post("doctor/add", "{\"nickName\":\"王明\",\"provinceId\":" + province + ",\"hospitalId\":" + west
                + ",\"departmentId\":" + heart + ",\"doctorTitleId\":" + chief + "}");
        // 李华 is at 人民医院 with the 副主任医师 title, in the same province and department.
        post("doctor/add", "{\"nickName\":\"李华\",\"provinceId\":" + province + ",\"hospitalId\":" + people
                + ",\"departmentId\":" + heart + ",\"doctorTitleId\":" + deputy + "}");
        SignIn.signIn("13800000971");
        FeaturedDoctorActivity featured = Robolectric.buildActivity(FeaturedDoctorActivity.class).setup().get();
        BaseQuickAdapter<?, ?> doctors = (BaseQuickAdapter<?, ?>) ((RecyclerView) featured.findViewById(R.id.recyclerView)).getAdapter();
        // Waits both for the two doctors and for the private mrSearchConditionBean field to be
        // set, so the pickers have their condition data before they open.
        SignIn.await(() -> doctors.getData().size() == 2 && ReflectionHelpers.getField(featured, "mrSearchConditionBean") != null);

        featured.findViewById(R.id.llHospital).performClick();
        // The picker lists 人民医院 before 华西医院, although 华西医院 was stored first; index 2 picks 华西医院.
        assertEquals("华西医院", pick(new String[] {"全部医院", "人民医院", "华西医院"}, 2));
        SignIn.await(() -> doctors.getData().size() == 1);
        // Only 王明 works at 华西医院.
        assertEquals(wang, ((AskDoctorInfos.DoctorListBean) doctors.getData().get(0)).id);
        featured.findViewById(R.id.llJobTitle).performClick();
        // With 华西医院 picked, only 王明's title is left after 全部职称.
        assertEquals("主任医师", pick(new String[] {"全部职称", "主任医师"}, 1));
    }

    /** Waits for the picker's popup to list these names, taps the row at that place and answers its name. */
    private static String pick(String[] names, int at) throws InterruptedException {
        // A one-slot array lets the lambda below store the list it finds.
        RecyclerView[] rows = new RecyclerView[1];
        SignIn.await(() -> {
            // The latest popup the application has shown, or null if none has been shown.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A popup that has been dismissed counts as none, so the wait goes on.
            rows[0] = pop == null || !pop.isShowing() ? null : pop.getContentView().findViewById(R.id.memberRecyclerView);
            // The wait ends only once the popup's list holds exactly as many entries as the names
            // expected.
            return rows[0] != null && rows[0].getAdapter().getItemCount() == names.length;
        });
        // An exact width of 720 with an UNSPECIFIED height, then a 720 by 1280 layout, creates the
        // row holders so one can be tapped.
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rows[0].layout(0, 0, 720, 1280);
        // The names have to match one by one in order, not just as a set.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((DoctorConditionBean) ((BaseQuickAdapter<?, ?>) rows[0].getAdapter()).getData().get(i)).getName());
        }
        View row = rows[0].findViewHolderForAdapterPosition(at).itemView;
        row.performClick();
        // The text is read from the tapped row's own view, after the click.
        return ((TextView) row.findViewById(R.id.tvMyIllness)).getText().toString();
    }

    /** Stores a record through the stand-in server's save path; returns the id it gave. */
    private static int post(String path, String json) throws Exception {
        // Reads the id as an int from the reply's object; org.json throws if the reply has no
        // object or the id is not a number.
        return new org.json.JSONObject(StoredRecords.post(path, json)).getJSONObject("object").getInt("id");
    }
}
