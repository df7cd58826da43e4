package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyHealthMapActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** From the member's map page, "数据回顾" opens that member's data and committing shows the map tab. */
    @Test
    public void mapPageLeadsToDataReviewAndTheMapTab() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyHealthMapActivity.Companion.start(caller, "7", "我的健康地图");
        MyHealthMapActivity page = Robolectric.buildActivity(MyHealthMapActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.tvTitleRight).performClick();
        Intent review = shadowOf(page).getNextStartedActivity();
        assertEquals(DataReviewListActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("7", review.getStringExtra("memberId"));

        page.findViewById(R.id.btn_commit).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("position", 0));
    }
}
