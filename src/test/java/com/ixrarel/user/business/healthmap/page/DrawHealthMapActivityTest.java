package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DrawHealthMapActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /**
     * The page asks the server for the family's health maps; with none stored, neither "下一步" nor
     * "数据回顾" goes on without a chosen member.
     */
    @Test
    public void nothingGoesOnWithoutAChosenMember() throws InterruptedException {
        DrawHealthMapActivity page = Robolectric.buildActivity(DrawHealthMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrawHealthMapActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择一个用户", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        page.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择一个用户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
