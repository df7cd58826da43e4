package com.norravex.business.health.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RoutineUrineTestActivityTest {

    /** The urine-strip camera page opens with its 60-second countdown in the page's digit font. */
    @Test
    public void opensWithItsCountdown() throws IOException {
        RoutineUrineTestActivity page = open();
        TextView number = page.findViewById(R.id.number);
        assertEquals("60", number.getText().toString());
        assertNotNull(number.getTypeface());
    }

    /** A shot whose bytes do not decode takes the loading dialog away again. */
    @Test
    public void undecodableShotClosesTheLoadingDialog() throws Exception {
        RoutineUrineTestActivity page = open();
        // the page's own loading dialog has gone (one that a late answer of an earlier test put on its closed page may stay)
        SignIn.await(() -> ProgressDialogUtil.getmMyProgressDialog() == null
                || ((android.content.ContextWrapper) ProgressDialogUtil.getmMyProgressDialog().getContext()).getBaseContext() != page);
        page.findViewById(R.id.btn1).performClick();
        page.onCameraStopped(new byte[0]);
        assertNull(ProgressDialogUtil.getmMyProgressDialog());
    }

    private static RoutineUrineTestActivity open() throws IOException {
        StubServer.start(0);
        // a signed-in user with a member chosen, as the measurement pages are reached
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"loginName\":\"13800000000\",\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        return Robolectric.buildActivity(RoutineUrineTestActivity.class).setup().get();
    }
}
