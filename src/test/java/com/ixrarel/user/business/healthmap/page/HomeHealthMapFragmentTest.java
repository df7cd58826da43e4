package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.page.OrderListActivity;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HomeHealthMapFragmentTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        // a signed-in user, kept the way the login page keeps it
        UserInfoConfig.instance().saveUser(BaseApp.mGson.fromJson(
                "{\"id\":7,\"memberDto\":{\"id\":7,\"name\":\"张三\"}}", UserInfoBean.class));
    }

    /** The health-map tab opens the signed-in member's own map and the chronic-disease orders. */
    @Test
    public void tabOpensTheMembersMapAndOrders() {
        // MainActivity shows the tab as a fragment of its own; here a plain activity holds it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHealthMapFragment tab = new HomeHealthMapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = tab.getView();

        view.findViewById(R.id.btnGoDrawMap).performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(MyHealthMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("7", map.getStringExtra("memberId"));
        assertEquals("我的健康地图", map.getStringExtra("memberTitle"));

        view.findViewById(R.id.tvHeaderOrder).findViewById(R.id.tvRightTitle).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member without a picture: with the tab open as he signs in, its header shows his name's last two characters. */
    @Test
    public void headerShowsTheInitialsOfAMemberWithoutAPicture() throws Exception {
        SignIn.signIn("13800000943");
        // his name, as the back office keeps it
        StoredRecords.post("member/update", "{\"id\":" + UserInfoConfig.instance().getUserInfo().getMemberDto().getId() + ",\"name\":\"张三丰\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeHealthMapFragment tab = new HomeHealthMapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        SignIn.signIn("13800000943");
        TextView initials = tab.getView().findViewById(R.id.textHead);
        SignIn.await(() -> initials.getVisibility() == View.VISIBLE && "三丰".contentEquals(initials.getText()));
    }
}
