/*
 * Checks that the win-list page shows a win record that was posted to the stub server before the
 * page opened. setUp starts and resets the stub server, then posts one win as JSON over plain
 * OkHttp. The test builds the activity and pumps the main looper until the list adapter holds a
 * row. It then lays the list out so a row view exists and reads the row's three text fields.
 */
package com.ixrarel.user.business.wallet.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinListActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        String win = "{\"name\":\"张*\",\"phone\":\"138****0001\",\"awardName\":\"体检卡\"}";
        // execute() is synchronous, so the win is stored before the test builds the page. The
        // response is closed at once because only its side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(StubServer.baseUrl() + "cat/lotteryMemberLog/saveLotteryWin")
                .post(RequestBody.create(MediaType.parse("application/json"), win)).build()).execute().close();
    }

    /** The lucky-draw winners list shows each win the server has: who, which phone, which prize. */
    @Test
    public void winnersAreListed() throws Exception {
        WinListActivity page = Robolectric.buildActivity(WinListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.winRv);
        // The rows arrive asynchronously, so the looper is idled repeatedly with a 10 ms sleep
        // between rounds. The bound of 2000 rounds caps the wait at roughly 20 s, after which the
        // assertion below fails instead of the loop hanging.
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, list.getAdapter().getItemCount());

        // A RecyclerView creates no child views until it is measured and laid out. An exact
        // 1080x1920 size leaves room for the row, so getChildAt(0) below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("张*", ((TextView) row.findViewById(R.id.tvWinName)).getText().toString());
        assertEquals("138****0001", ((TextView) row.findViewById(R.id.tvWinPhone)).getText().toString());
        assertEquals("体检卡", ((TextView) row.findViewById(R.id.tvPrize)).getText().toString());
        // Showing the list must not have closed the page.
        assertTrue(!page.isFinishing());
    }
}
