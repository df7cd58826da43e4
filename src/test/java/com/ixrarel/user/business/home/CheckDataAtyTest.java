package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.home.fragment.PresFragment2;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.norravex.http.Handler_Http;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Jobs 4 and 9/13: the member's 检测数据 under 全部, and the readings sent from them to a free doctor. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataAtyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // the home page stores the server's code table under "MAAll"; the record rows take their item names from it
        FileUtilsLx.writeFileData(RuntimeEnvironment.getApplication(), "MAAll", "{\"systolicPressure\":\"收缩压\",\"diastolicPressure\":\"舒张压\"}");
    }

    /** A blood pressure just taken is listed under 全部; sent to a free doctor it waits for him; a paid sending stays refused. */
    @Test
    public void aReadingJustTakenIsListedAndReachesAFreeDoctor() throws Exception {
        SignIn.signIn("13800002713");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // the save of the blood-pressure page (BloodPressureFragment), for the user's own member
        BloodPressureBean reading = new BloodPressureBean();
        reading.setSystolicPressure("128");
        reading.setDiastolicPressure("82");
        reading.setHeartRate("70");
        reading.setSource(2);
        reading.setTime(System.currentTimeMillis());
        Handler_Http.execute(NetAdapter.DATA.saveBloodPressure(Collections.singletonList(reading), own, 2, System.currentTimeMillis()));

        CheckDataAty page = Robolectric.buildActivity(CheckDataAty.class).setup().get();
        PresFragment2 records = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            records = fragment instanceof PresFragment2 ? (PresFragment2) fragment : records;
        }
        PresFragment2 shown = records;
        SignIn.await(() -> shown.madapter != null && shown.madapter.getData().size() == 1);
        assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());

        // a free doctor chosen (FreeFragment) hands the records on to the sending page
        FamilyBean member = new FamilyBean();
        member.id = own;
        Intent send = new Intent(RuntimeEnvironment.getApplication(), PresDataActivity.class).putExtra("doctorId", 9L)
                .putExtra("id", own).putExtra("bean", member).putParcelableArrayListExtra("addList", new ArrayList<>(shown.madapter.getData()))
                .putExtra("price", 0.0);
        Robolectric.buildActivity(PresDataActivity.class, send).setup().get().findViewById(R.id.sendSubmit).performClick();
        SignIn.await(() -> {
            try {
                return Handler_Http.execute(NetAdapter.DATA.communityListMenber(0, own)).replace(" ", "").contains("\"doctorId\":9");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        UpPresInfo readings = new UpPresInfo(32, Collections.singletonList(shown.madapter.getData().get(0).getReportId()));
        String paid = Handler_Http.execute(NetAdapter.PAY.saveDetectForWx2(9, own, "5.00x1", 5.0, Collections.singletonList(readings), -1, 1));
        assertTrue(paid, paid.contains("支付未开通"));
    }
}
