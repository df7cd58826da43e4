/*
 * Checks that a second appendDataList call on HomeAdapter leaves the new rows on screen. A bare
 * activity hosts a RecyclerView with the adapter, two news items are loaded and laid out, then one
 * more list is loaded, and position 0 must show the new title.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.norravex.common.HealthNewsViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    /** 首页资讯: reloaded news shows the new rows, not the ones it replaced. */
    @Test
    public void reloadedNewsShowsTheNewRows() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        HomeAdapter adapter = new HomeAdapter(page);
        list.setAdapter(adapter);
        // The list is made the activity's content so that SignIn.layOut measures it and binds its
        // rows.
        page.setContentView(list);
        adapter.appendDataList(news("旧资讯一", "旧资讯二"));
        SignIn.layOut(page);

        adapter.appendDataList(news("新资讯"));
        SignIn.layOut(page);

        // findViewHolderForAdapterPosition finds only a holder that has been laid out, so the
        // layOut call just above must run first.
        assertEquals("新资讯", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Builds news items that have only a title set, one item per argument and in argument order.
     */
    private static ArrayList<HealthNewsViewBinder.HealthNews> news(String... titles) {
        ArrayList<HealthNewsViewBinder.HealthNews> items = new ArrayList<>();
        for (String title : titles) {
            HealthNewsViewBinder.HealthNews item = new HealthNewsViewBinder.HealthNews();
            item.setTitle(title);
            items.add(item);
        }
        return items;
    }
}
