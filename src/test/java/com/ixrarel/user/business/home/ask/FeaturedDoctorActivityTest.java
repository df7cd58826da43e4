package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class FeaturedDoctorActivityTest {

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
        int id = post("doctor/add", "{\"nickName\":\"王医生\",\"hospitalName\":\"第一医院\",\"provinceId\":1,\"hospitalId\":3,"
                + "\"departmentId\":5,\"doctorTitleId\":2}");
        post("doctor/add", "{\"nickName\":\"李华\",\"hospitalName\":\"第二医院\",\"provinceId\":1,\"hospitalId\":4,"
                + "\"departmentId\":5,\"doctorTitleId\":2}");
        FeaturedDoctorActivity featured = Robolectric.buildActivity(FeaturedDoctorActivity.class).setup().get();
        RecyclerView list = featured.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = null;
        BaseQuickAdapter<?, ?> doctors = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SignIn.await(() -> doctors.getData().size() == 2);
        ((EditText) featured.findViewById(R.id.etSearch)).setText("王");
        featured.findViewById(R.id.tvStartSearch).performClick();
        SignIn.await(() -> doctors.getData().size() == 1);
        assertEquals(id, ((AskDoctorInfos.DoctorListBean) doctors.getData().get(0)).id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();

        Intent doctor = shadowOf(featured).getNextStartedActivity();
        assertEquals(DoctorDetailAty.class.getName(), doctor.getComponent().getClassName());
        assertEquals(id, doctor.getIntExtra("doctorId", 0));
    }

    /** Stores a record through the stand-in server's save path; returns the id it gave. */
    private static int post(String path, String json) throws Exception {
        return new org.json.JSONObject(StoredRecords.post(path, json)).getJSONObject("object").getInt("id");
    }
}
