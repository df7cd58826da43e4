package com.ixrarel.user.business.diseasemanage.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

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

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** The order list opens on the page its caller names, and the two tabs switch between the pages. */
    @Test
    public void opensOnTheNamedPageAndTabsSwitch() {
        OrderListActivity list = open(1);
        ViewPager pages = list.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());

        list.findViewById(R.id.tvTabSdm).performClick();
        assertEquals(0, pages.getCurrentItem());
        list.findViewById(R.id.tvTabDisease).performClick();
        assertEquals(1, pages.getCurrentItem());

        assertEquals(0, ((ViewPager) open(0).findViewById(R.id.viewPager)).getCurrentItem());
    }

    private OrderListActivity open(int page) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderListActivity.Companion.start(caller, page, 0, 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
