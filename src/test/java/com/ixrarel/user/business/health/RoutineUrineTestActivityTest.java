package com.ixrarel.user.business.health;

import static org.junit.Assert.assertNull;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;
import com.norravex.uitls.ProgressDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutineUrineTestActivityTest {

    /** A shot whose bytes do not decode takes the loading dialog away again. */
    @Test
    public void undecodableShotClosesTheLoadingDialog() throws Exception {
        StubServer.start(0);
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"loginName\":\"13800000000\",\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        RoutineUrineTestActivity page = Robolectric.buildActivity(RoutineUrineTestActivity.class).setup().get();
        // the page's own loading dialog has gone (one that a late answer of an earlier test put on its closed page may stay)
        SignIn.await(() -> ProgressDialogUtil.getmMyProgressDialog() == null
                || ((android.content.ContextWrapper) ProgressDialogUtil.getmMyProgressDialog().getContext()).getBaseContext() != page);
        page.findViewById(R.id.btn_1).performClick();
        page.onCameraStopped(new byte[0]);
        assertNull(ProgressDialogUtil.getmMyProgressDialog());
    }
}
