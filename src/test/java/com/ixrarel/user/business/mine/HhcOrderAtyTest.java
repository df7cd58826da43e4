package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 医院体检's order list (可使用), page by page. */
@RunWith(RobolectricTestRunner.class)
public class HhcOrderAtyTest {

    /** Scrolling to the end of each full page adds the next page's orders, once each. */
    @Test
    public void loadMoreAddsEachOrderOnce() throws Exception {
        SignIn.signIn("13800000464");
        for (int i = 1; i <= 22; i++) {
            StoredRecords.post("physicalExamOrder/savePhysicalExamination", "{\"orderId\":" + (300 + i) + ",\"orderStatus\":3,\"member\":{\"name\":\"张三\"}}");
        }
        HhcOrderAty orders = Robolectric.buildActivity(HhcOrderAty.class, new Intent().putExtra("pageIndext", 1)).setup().get();
        RecyclerView list = SignIn.ordersOfStatus(orders, 3);
        SignIn.showsTwentyTwoRowsPageByPage(orders, list);
    }

    /** Closing the orders page stops the 待支付 list's pay countdowns. */
    @Test
    public void closingThePageStopsItsCountdowns() throws Exception {
        SignIn.countdownsStopWhenClosed(HhcOrderAty.class);
    }
}
