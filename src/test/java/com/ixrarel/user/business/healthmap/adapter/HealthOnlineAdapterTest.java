/*
 * Builds HealthOnlineAdapter over a single OnlineBean with service type 3 and isPart 1, and
 * creates and binds its view holder inside a plain Activity. It then clicks the row's llLooks
 * view. The intent Robolectric recorded as the next started activity must target MainActivity with
 * a "position" extra of 1.
 */
package com.ixrarel.user.business.healthmap.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.OnlineBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain Application replaces the app's own one, so adapter tests run without the app's startup
 * work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HealthOnlineAdapterTest {

    /** A part-listed shop entry without a product opens the main screen on its shop tab. */
    @Test
    public void shopEntryWithoutProductOpensMainScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnlineBean shop = new OnlineBean();
        shop.setServiceType(3);
        shop.setIsPart(1);
        List<OnlineBean> data = new ArrayList<>();
        data.add(shop);
        HealthOnlineAdapter adapter = new HealthOnlineAdapter(data);

        // The FrameLayout only serves as the parent for inflation; the view type is taken for
        // position 0 so the holder matches the bean.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.llLooks).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra's default is 0, so a missing "position" extra fails this check instead of
        // passing.
        assertEquals(1, next.getIntExtra("position", 0));
    }
}
