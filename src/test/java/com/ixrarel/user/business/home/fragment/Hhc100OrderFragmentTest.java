package com.ixrarel.user.business.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.mine.Hhc100OrderAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 健康快乐100分包 order list (可使用), page by page. */
@RunWith(RobolectricTestRunner.class)
public class Hhc100OrderFragmentTest {

    /** Scrolling to the end of each full page adds the next page's orders, once each. */
    @Test
    public void loadMoreAddsEachOrderOnce() throws Exception {
        SignIn.signIn("13800000463");
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("physicalExamOrder/saveHealthOrder", "{\"orderId\":" + i + ",\"orderStatus\":3,\"activeStatus\":1}");
        }
        Hhc100OrderAty orders = Robolectric.buildActivity(Hhc100OrderAty.class).setup().get();
        Hhc100OrderFragment usable = (Hhc100OrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        RecyclerView recycler = usable.getView().findViewById(R.id.recycler);
        SignIn.showsTwentyTwoRowsPageByPage(orders, recycler);
    }
}
