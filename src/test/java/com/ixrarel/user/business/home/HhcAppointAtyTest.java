/*
 * Checks that a health-checkup booking records the day the user tapped last. The test signs in,
 * stores two members and a checkup package on the stub server, then opens the appointment page
 * with that package as its "bean" extra. It taps a day and pays with no person chosen, then taps
 * another day and a member and pays again. The result is read back from the server's stored order
 * list rather than from the screen.
 */
package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HhcAppointAtyTest {

    @Before
    public void setUp() throws Exception {
        // The reset clears orders left by earlier tests, so the single order counted at the end
        // can only come from this test.
        StubServer.start(0);
        StubServer.reset();
    }

    /** 预约体检时间: after a pay refused for want of a person, the day tapped next is the day the checkup is booked for. */
    @Test
    public void checkupIsBookedForTheDayTappedLast() throws Exception {
        SignIn.signIn("13800002811");
        long own = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        // The signed-in member gets a name and id card here, and the next call adds a second
        // member under the same login, which is why the member list below waits for exactly two
        // rows.
        StoredRecords.post("member/update", "{\"id\":" + own + ",\"name\":\"张三\",\"idCard\":\"110101199001011234\"}");
        StoredRecords.post("member/add", "{\"name\":\"李四\",\"phone\":\"13900000000\",\"idCard\":\"110101199001015678\",\"loginId\":"
                + UserInfoConfig.instance().getId() + "}");
        // The saved package is read from the reply's "object" and turned back into JSON text, so
        // Gson can rebuild it as the HhcDetailBean that the page takes from its extra.
        String health = new JSONObject(StoredRecords.post("physicalBusiness/saveHealth", "{\"hospitalId\":3,\"name\":\"入职体检\",\"manTotalPrice\":100,\"womanTotalPrice\":100}"))
                .getJSONObject("object").toString();
        HhcAppointAty page = Robolectric.buildActivity(HhcAppointAty.class, new Intent(RuntimeEnvironment.getApplication(), HhcAppointAty.class)
                .putExtra("bean", new Gson().fromJson(health, HhcDetailBean.class))).setup().get();
        RecyclerView members = page.findViewById(R.id.recycler);
        // Taps need bound rows, so the test waits until the adapter exists and holds both members.
        SignIn.await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        RecyclerView days = page.findViewById(R.id.rv_date);
        // The page is laid out so that the date RecyclerView has child views for getChildAt to
        // return.
        SignIn.layOut(page);

        // A day is picked but no member is, so pressing pay must stop at the toast instead of
        // placing an order.
        days.getChildAt(0).findViewById(R.id.ll_bg).performClick();
        page.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择预约人！", ShadowToast.getTextOfLatestToast());

        // The page is laid out again before the date rows are read a second time, so the children
        // are the views bound now.
        SignIn.layOut(page);
        days.getChildAt(2).findViewById(R.id.ll_bg).performClick();
        // The label is read from the same row that was just tapped, so the final check compares
        // the booked day with that exact row.
        String day = ((TextView) days.getChildAt(2).findViewById(R.id.tv_time)).getText().toString();
        members.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        page.findViewById(R.id.tv_pay).performClick();
        // The order list is read only after pay has reached the payment screen.
        SignIn.started(InterrPayActivity.class);
        JSONArray list = new JSONObject(StoredRecords.stored("physicalExamOrder/getList")).getJSONArray("object");
        assertEquals(1, list.length());
        // The first five characters of reserveDate are dropped before comparing, so the test
        // expects the tapped day's label to equal the rest of that stored string.
        assertEquals(day, list.getJSONObject(0).getString("reserveDate").substring(5));
    }
}
