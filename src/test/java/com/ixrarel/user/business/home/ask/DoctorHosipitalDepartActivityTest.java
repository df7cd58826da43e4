/*
 * Checks the filters on DoctorListActivity, which pick through DoctorHosipitalDepartActivity or
 * through a result given to the list. The picker is built from the intent the list starts for a
 * result. Its adapter is filled from StoredRecords data with a leading "all" row. Results return
 * through Robolectric's receiveResult. The tests cover the hospital pick and its header, the
 * department rows with no picture, the search box's empty state, and narrowing the doctors by
 * title.
 */
package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.DoctorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DoctorHosipitalDepartActivityTest {

    /**
     * The doctor list's 医院 filter (the list a searched 科室 opens) lists the stored hospitals after 全部医院; the
     * hospital tapped is returned and shown in the list's header.
     */
    @Test
    public void hospitalFilterListsStoredHospitalsAndReturnsTheTappedOne() throws Exception {
        // Each test here starts and resets the server itself, since the class has no @Before.
        StubServer.start(0);
        StubServer.reset();
        // Only the first hospital's id is kept, because it is the one tapped later.
        String id = new org.json.JSONObject(StoredRecords.post("hospital/add", "{\"name\":\"人民医院\"}")).getJSONObject("object").get("id") + "";
        StoredRecords.post("hospital/add", "{\"name\":\"中医院\"}");
        SignIn.signIn("13800000961");
        // Navigating by route starts DoctorListActivity; SignIn.started then hands over that
        // intent, so the list opens with the same intent a route would give it.
        ARouter.getInstance().build("/user/home/doctor_list").navigation(); // as the search's 科室 row opens it
        DoctorListActivity doctors = Robolectric.buildActivity(DoctorListActivity.class, SignIn.started(DoctorListActivity.class)).setup().get();
        // The hospital row starts the picker for a result; the request is kept so the answer can
        // be sent back under it.
        doctors.findViewById(R.id.rl_hospital).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(doctors).getNextStartedActivityForResult();
        DoctorHosipitalDepartActivity page = Robolectric.buildActivity(DoctorHosipitalDepartActivity.class, picker.intent).setup().get();

        RecyclerView list = page.findViewById(R.id.my_recycleView);
        BaseQuickAdapter<?, ?> hospitals = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three entries means the 全部医院 row plus the two stored hospitals.
        SignIn.await(() -> hospitals.getData().size() == 3);
        assertEquals("全部医院", ((DictionaryEntity) hospitals.getData().get(0)).name);
        // Index 1 is 中医院, the hospital posted last, so index 2 is 人民医院, the one whose id was kept.
        assertEquals("中医院", ((DictionaryEntity) hospitals.getData().get(1)).name);
        // A spec of 0 is UNSPECIFIED with size 0; the layout that follows at 1080 by 1920 is what
        // creates the row holders that can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is 人民医院, following the order checked above.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The picker returns the tapped hospital's id as a string under "value".
        assertEquals(id, shadowOf(page).getResultIntent().getStringExtra("value"));
        // Passing the picker's request intent lets Robolectric match the result to the request the
        // list made, which calls the list's onActivityResult.
        shadowOf(doctors).receiveResult(picker.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("人民医院", ((TextView) doctors.findViewById(R.id.tv_hospital)).getText().toString());
    }

    /** The list's 科室 filter lists the stored departments by name alone, without the hospitals' picture (the picker read its type too late). */
    @Test
    public void departmentFilterRowsShowNoHospitalPicture() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        StoredRecords.post("department/add", "{\"name\":\"心内科\"}");
        SignIn.signIn("13800000964");
        // The list is built with no route intent here; the department filter is reached from its
        // default start.
        DoctorListActivity doctors = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        doctors.findViewById(R.id.rl_depart).performClick();
        DoctorHosipitalDepartActivity page = Robolectric.buildActivity(DoctorHosipitalDepartActivity.class, shadowOf(doctors).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = page.findViewById(R.id.my_recycleView);
        BaseQuickAdapter<?, ?> departments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Two entries means the leading "all" row plus the one stored department.
        SignIn.await(() -> departments.getData().size() == 2);
        // The title confirms the picker opened in its department mode.
        assertEquals("选择科室", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("心内科", ((DictionaryEntity) departments.getData().get(1)).name);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the stored department; its icon must be GONE, so only its name shows.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_icon).getVisibility());
    }

    /** The 医院 filter's search: a miss shows 暂无数据, the next search that matches shows its hospital again. */
    @Test
    public void searchThatMatchesAfterAMissShowsTheList() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        StoredRecords.post("hospital/add", "{\"name\":\"第一医院\"}");
        SignIn.signIn("13800000962");
        ARouter.getInstance().build("/user/home/doctor_list").navigation();
        DoctorListActivity doctors = Robolectric.buildActivity(DoctorListActivity.class, SignIn.started(DoctorListActivity.class)).setup().get();
        doctors.findViewById(R.id.rl_hospital).performClick();
        DoctorHosipitalDepartActivity page = Robolectric.buildActivity(DoctorHosipitalDepartActivity.class, shadowOf(doctors).getNextStartedActivityForResult().intent).setup().get();
        BaseQuickAdapter<?, ?> hospitals = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.my_recycleView)).getAdapter();
        // Two entries means the 全部医院 row plus the one stored hospital.
        SignIn.await(() -> hospitals.getData().size() == 2);

        EditText search = page.findViewById(R.id.studio_search);
        // No hospital name holds 眼科; the empty view is checked with no wait, so the filter has to
        // take effect within setText.
        search.setText("眼科");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        search.setText("第一");
        // 第一 matches the stored hospital, so the empty view hides and the list shows again.
        assertEquals(View.GONE, page.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_recycle).getVisibility());
        // After a search the first entry is the matching hospital itself, with no 全部医院 row ahead
        // of it.
        assertEquals("第一医院", ((DictionaryEntity) hospitals.getData().get(0)).name);
    }

    /** The list's 全部人员 (0) lists every doctor; a title picked in 人员 keeps only the doctors of that title. */
    @Test
    public void peopleFilterKeepsTheTitlePicked() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // Title ids are kept as strings because the picker's answer carries the id as a string
        // extra.
        String chief = new org.json.JSONObject(StoredRecords.post("doctorTitle/add", "{\"name\":\"主任医师\"}")).getJSONObject("object").get("id") + "";
        String deputy = new org.json.JSONObject(StoredRecords.post("doctorTitle/add", "{\"name\":\"副主任医师\"}")).getJSONObject("object").get("id") + "";
        // Each doctor points at one of the two titles through doctorTitleType.
        StoredRecords.post("doctor/add", "{\"nickName\":\"王明\",\"doctorTitleType\":" + chief + "}");
        StoredRecords.post("doctor/add", "{\"nickName\":\"李华\",\"doctorTitleType\":" + deputy + "}");
        SignIn.signIn("13800000963");
        DoctorListActivity doctors = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) doctors.findViewById(R.id.my_recycleView)).getAdapter();
        // With the default filter both doctors are listed.
        SignIn.await(() -> rows.getData().size() == 2);

        doctors.findViewById(R.id.rl_people).performClick();
        // Taking the started request lets the next line answer it without building the picker
        // activity.
        ShadowActivity.IntentForResult picker = shadowOf(doctors).getNextStartedActivityForResult();
        // Sends the list a result under result code 100 carrying the deputy title's id and name,
        // as if that title had been picked.
        shadowOf(doctors).receiveResult(picker.intent, 100, new Intent().putExtra("value", deputy).putExtra("name", "副主任医师"));
        // The list reloads, and only the doctor whose title is 副主任医师 is left.
        SignIn.await(() -> rows.getData().size() == 1);
        assertEquals("李华", ((DoctorEntity) rows.getData().get(0)).getNickName());
    }
}
