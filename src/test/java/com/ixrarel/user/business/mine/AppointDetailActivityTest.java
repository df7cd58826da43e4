package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.bean.AppointDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 预约详情, as the home page opens a screening activity: the person and the visit date. */
@RunWith(RobolectricTestRunner.class)
public class AppointDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000001");
    }

    /** An activity that names no site yet: tapping the date row tells so and the page stays. */
    @Test
    public void dateRowWithoutSiteTellsSo() throws Exception {
        AppointDetailBean.ActivityDtoBean activity = new AppointDetailBean.ActivityDtoBean();
        activity.setId(3);
        activity.setName("高血压初筛");
        activity.setBeginTime(System.currentTimeMillis());
        activity.setFinishTime(System.currentTimeMillis() + 7 * 86400000L);
        AppointDetailBean bean = new AppointDetailBean();
        bean.setId(3);
        bean.setActivityDto(activity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointDetailActivity.class).putExtra("data", bean);
        AppointDetailActivity page = Robolectric.buildActivity(AppointDetailActivity.class, intent).setup().get();
        Thread.sleep(1100); // taps closer than a second apart are dropped
        page.findViewById(R.id.rl_time).performClick();
        assertEquals("没有活动数据", ShadowToast.getTextOfLatestToast());
    }
}
