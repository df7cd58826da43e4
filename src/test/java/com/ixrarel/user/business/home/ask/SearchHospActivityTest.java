/*
 * Drives the hospital search page against records posted through StoredRecords. One hospital is
 * added, a user signs in, the page is built and its full list awaited, and then two queries are
 * typed in turn. The check is that the empty view shown for a query with no match goes away once a
 * later query does match.
 */
package com.ixrarel.user.business.home.ask;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHospActivityTest {

    /** A search that matches no hospital, then one that does: the matching hospital is shown, not the empty page. */
    @Test
    public void searchThatMatchesAfterOneThatDidNotShowsTheHospital() throws Exception {
        // The hospital is posted before the page is built, so the page's first fetch can already
        // contain it.
        StoredRecords.post("hospital/add", "{\"name\":\"人民医院\"}");
        SignIn.signIn("13800000999");
        SearchHospActivity page = Robolectric.buildActivity(SearchHospActivity.class).setup().get();
        RecyclerView all = page.findViewById(R.id.my_recycleView);
        // Waiting for exactly two rows makes sure the first load has finished before anything is
        // typed, so typing cannot filter a list that is still loading; two is the count the stored
        // data gives once this hospital is added.
        SignIn.await(() -> all.getAdapter() != null && ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 2);
        EditText search = page.findViewById(R.id.studio_search);

        // A query with no match has to show the empty view, which sets up the state the second
        // query must clear.
        search.setText("协和");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        search.setText("人民");
        // The second query has to hide the empty view and also show the results container, and the
        // results list holds only the one match.
        assertEquals(View.GONE, page.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_recycle).getVisibility());
        RecyclerView found = page.findViewById(R.id.my_recycleView1);
        assertEquals(1, found.getAdapter().getItemCount());
    }
}
