/*
 * Opens the 居家监测 order list with page index 1. It checks the title, the two tabs in order, and
 * that the view pager starts on the tab the intent asked for.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.entity.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 居家监测 ('Me' tab): the home monitoring orders, one tab for each order state. */
@RunWith(RobolectricTestRunner.class)
public class JjjcOrderListAtyTest {

    @Test
    public void opensWithItsTwoTabsOnTheAskedPage() throws Exception {
        StubServer.start(0);
        UserInfoBean user = new UserInfoBean();
        user.id = 7;
        UserInfoConfig.instance().saveUser(user);
        // pageIndext is the extra key exactly as the activity reads it. The value 1 selects the
        // second tab, 已发货, which is what the final assertion on the view pager expects.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JjjcOrderListAty.class).putExtra("pageIndext", 1);
        JjjcOrderListAty orders = Robolectric.buildActivity(JjjcOrderListAty.class, open).setup().get();

        assertEquals("居家监测", ((TextView) orders.findViewById(R.id.titleName)).getText().toString());
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("待发货", tabs.getTabAt(0).getText().toString());
        assertEquals("已发货", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
