/*
 * Drives a LoaderMoreObserver through a refresh and one further page, and checks its paging state:
 * the page counter, whether more pages remain, and the adapter's accumulated item count. A queue
 * of canned pages feeds both the refresh's observable supplier and the manual load-more
 * subscription. The steps must run in this order: the first removal yields the 10-item page and
 * the second the 3-item page.
 */
package com.norravex.base.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application, apart from the app's start-up
@Config(application = android.app.Application.class)
public class LoaderMoreObserverTest {

    /**
     * Builds a successful envelope with statusCode "200" and size strings; for example, page(3)
     * holds item0, item1 and item2.
     */
    private static BaseListEntity<String> page(int size) {
        BaseListEntity<String> entity = new BaseListEntity<>();
        entity.statusCode = "200";
        entity.object = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            entity.object.add("item" + i);
        }
        return entity;
    }

    @Test
    public void fullPageKeepsLoadingAndShortPageEndsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PullRefreshRecyclerView list = new PullRefreshRecyclerView(activity);
        BaseListAdapter<String> adapter = new BaseListAdapter<String>(activity, R.layout.app2_item_base_list) {
            @Override
            public void convert(ViewHolder holder, int position, String item) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item);
            }
        };
        Queue<BaseListEntity<String>> pages = new LinkedList<>();
        // Judging by the assertions, ten items count as a full page, since hasMore stays true
        // after it, and three as a short one, since hasMore turns false.
        pages.add(page(10));
        pages.add(page(3));
        // The supplier removes from the queue each time it is invoked, so refresh consumes the
        // first page and the short page is left for the manual subscription.
        LoaderMoreObserver<String> observer = new LoaderMoreObserver<>(list, adapter, () -> Observable.just(pages.remove()));

        observer.refresh();
        assertEquals(10, adapter.getItemCount());
        assertEquals(1, observer.pageIndex);
        assertTrue(observer.hasMore);

        // the next page, as the list's load-more asks for it
        Observable.just(pages.remove()).subscribe(observer);
        // Items accumulate: 10 from the refresh plus 3 appended gives 13, while pageIndex moves
        // from 1 to 2.
        assertEquals(13, adapter.getItemCount());
        assertEquals(2, observer.pageIndex);
        assertFalse(observer.hasMore);
    }
}
