package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 医院体检's order list (可使用), page by page. */
@RunWith(RobolectricTestRunner.class)
public class HhcOrderAtyTest {

    /** Scrolling to the end of each full page adds the next page's orders, once each: 22 orders give 22 rows. */
    @Test
    public void loadMoreAddsEachOrderOnce() throws Exception {
        SignIn.signIn("13800000464");
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("physicalExamOrder/savePhysicalExamination", "{\"orderId\":" + (300 + i) + ",\"orderStatus\":3,\"member\":{\"name\":\"张三\"}}");
        }
        HhcOrderAty orders = Robolectric.buildActivity(HhcOrderAty.class, new Intent().putExtra("pageIndext", 1)).setup().get();
        RecyclerView recycler = null;
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("orderStatus") == 3) {
                recycler = page.getView().findViewById(R.id.recycler);
            }
        }
        RecyclerView list = recycler;
        SignIn.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 720, 40000);
            return list.getAdapter() != null && rows(list) >= 22;
        });
        assertEquals(22, rows(list));
    }

    private static int rows(RecyclerView recycler) {
        return ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size();
    }
}
