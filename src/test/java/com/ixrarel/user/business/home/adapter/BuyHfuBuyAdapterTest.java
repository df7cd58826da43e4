/*
 * Checks that BuyHfuBuyAdapter's rows each show their own item's count after one row's counter
 * changes. Seven priced items are bound in a RecyclerView on a bare activity. The test taps a
 * child of the first row's adnv layout, lays the page out again, and compares the text in every
 * row's counter with that row's item.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyHfuBuyAdapterTest {

    /** 增值服务: after tapping "+" on the first of seven services, every row still shows its own count. */
    @Test
    public void eachRowShowsItsOwnCountAfterAChange() {
        // A bare activity serves only as a host for the list.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        List<HfuDetailBean.AppreciationList> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            HfuDetailBean.AppreciationList item = new HfuDetailBean.AppreciationList();
            item.setName("服务" + i);
            // Every item gets the same price of 10, so the rows differ only by name and count.
            item.setPrice(10);
            items.add(item);
        }
        BuyHfuBuyAdapter adapter = new BuyHfuBuyAdapter(items);
        // The test checks only rows, so the price listener drops the list it is handed.
        adapter.setNotifyPriceListener(list1 -> { });
        list.setAdapter(adapter);
        page.setContentView(list);
        // The page has to be laid out before any row view holder exists to be tapped.
        SignIn.layOut(page);

        ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adnv)).getChildAt(2).performClick();
        // Lays the page out again after the tap on child 2 of row 0's adnv layout, so every row is
        // bound anew before it is read.
        SignIn.layOut(page);

        for (int i = 0; i < 7; i++) {
            LinearLayout counter = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.adnv);
            // The expected text is each item's own count, so row 0 must show its changed count and
            // the other six theirs; the message names the row that differs.
            assertEquals("服务" + i, String.valueOf(items.get(i).getCount()), ((TextView) counter.getChildAt(1)).getText().toString());
        }
    }
}
