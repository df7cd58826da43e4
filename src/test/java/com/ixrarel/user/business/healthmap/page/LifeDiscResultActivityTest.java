package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
public class LifeDiscResultActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** The life-disc result leads on to the member's map page and to the health-map tab. */
    @Test
    public void resultLeadsToTheMembersMapAndTheMapTab() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LifeDiscResultActivity.Companion.start(caller, "7");
        LifeDiscResultActivity page = Robolectric.buildActivity(LifeDiscResultActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.dragImageView).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MyHealthMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("7", map.getStringExtra("memberId"));

        assertEquals("查看健康地图", ((TextView) page.findViewById(R.id.btn)).getText().toString());
        page.findViewById(R.id.btn).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("position", 0));
    }
}
