/*
 * Builds a TabItemView from two icon resources, a title and a null last argument, and checks that
 * the tv_label view shows the title.
 */
package com.ixrarel.user.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixrarel.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabItemViewTest {

    @Test
    public void newTabShowsItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tab is built in code, not inflated from a layout.
        TabItemView tab = new TabItemView(activity, R.mipmap.icon_tx_account_wechat, R.mipmap.icon_tx_account_alipay, "首页", null);

        assertEquals("首页", ((TextView) tab.findViewById(R.id.tv_label)).getText().toString());
    }
}
