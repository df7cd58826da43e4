package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.RiskScreeningAty;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FxscOrderListAtyTest {

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        StubServer.reset();
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
    }

    /** With no screening orders the list offers the screening services, and the offer opens them. */
    @Test
    public void noOrdersLeadToTheScreeningServices() throws InterruptedException {
        FxscOrderListAty orders = Robolectric.buildActivity(FxscOrderListAty.class).setup().get();

        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        SignIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_tosee) != null;
        });
        list.getChildAt(0).findViewById(R.id.tv_tosee).performClick();

        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(RiskScreeningAty.class.getName(), next.getComponent().getClassName());
    }
}
