/*
 * Checks the province and city pickers of InsuredPersonFillInActivity. The test saves two
 * provinces, each with one city, and opens the form. It then uses the same picker popup for the
 * holder's row and for the insured person's row. pick waits until the popup lists the expected
 * names, checks their order and taps one row. post saves an area and returns its id, which the
 * cities use as parentId. The last step checks that the holder's city list follows the holder's
 * province and not the one picked last.
 */
package com.ixrarel.user.business.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.DoctorConditionBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsuredPersonFillInActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        // The pickers are expected to list only the areas saved in this test, and that depends on
        // this reset.
        StubServer.reset();
        MemberBean member = new MemberBean();
        member.setId(21);
        member.setName("张三");
        member.setIdCardClear("11010519491231002X");
        member.setPhone("13800000021");
        UserInfoBean user = new UserInfoBean();
        user.setId(21);
        user.setMemberDto(member);
        UserInfoConfig.instance().saveUser(user);
    }

    /** With the holder in one province and the insured person in another, the holder's city picker lists the holder's province's cities. */
    @Test
    public void cityPickerListsTheCitiesOfItsOwnRowsProvince() throws Exception {
        // The id the server returns for each province is used below as the parentId of its city.
        int guangdong = post("baseArea/save", "{\"name\":\"广东省\",\"parentId\":0}");
        int sichuan = post("baseArea/save", "{\"name\":\"四川省\",\"parentId\":0}");
        post("baseArea/save", "{\"name\":\"广州市\",\"parentId\":" + guangdong + "}");
        post("baseArea/save", "{\"name\":\"成都市\",\"parentId\":" + sichuan + "}");
        InsuredPersonFillInActivity form = Robolectric.buildActivity(InsuredPersonFillInActivity.class).setup().get();

        form.findViewById(R.id.tvInsureProvince).performClick();
        // The provinces come back as 四川省 then 广东省, so index 1 gives the holder 广东省.
        assertEquals("广东省", pick(new String[] {"四川省", "广东省"}, 1));
        form.findViewById(R.id.tvBeInsureProvince).performClick();
        // The insured person's row takes the other province, so the two rows now differ.
        assertEquals("四川省", pick(new String[] {"四川省", "广东省"}, 0));
        // If the city picker used the province picked last, it would list 成都市. The single 广州市
        // shows that it reads the holder's own row.
        form.findViewById(R.id.tvInsureCity).performClick();
        assertEquals("广州市", pick(new String[] {"广州市"}, 0));
    }

    /** Waits for the picker's popup to list these names, taps the row at that place and answers its name. */
    private static String pick(String[] names, int at) throws InterruptedException {
        // A one-element array lets the lambda given to SignIn.await store the list it finds,
        // because a lambda can only capture effectively final locals.
        RecyclerView[] rows = new RecyclerView[1];
        SignIn.await(() -> {
            // The popup is the application's latest PopupWindow. One that is gone or no longer
            // showing counts as not there yet.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rows[0] = pop == null || !pop.isShowing() ? null : pop.getContentView().findViewById(R.id.memberRecyclerView);
            // The wait checks both the row count and the first name. Otherwise it could act on a
            // popup that is still showing earlier data, for example the two-province list when a
            // one-city list is expected.
            return rows[0] != null && rows[0].getAdapter().getItemCount() == names.length
                    && ((DoctorConditionBean) ((BaseQuickAdapter<?, ?>) rows[0].getAdapter()).getData().get(0)).getName().equals(names[0]);
        });
        // The RecyclerView has to be measured and laid out before it creates view holders; without
        // this, findViewHolderForAdapterPosition returns null. A height spec of 0 means
        // UNSPECIFIED mode with size 0.
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rows[0].layout(0, 0, 720, 1280);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((DoctorConditionBean) ((BaseQuickAdapter<?, ?>) rows[0].getAdapter()).getData().get(i)).getName());
        }
        // The row at that position is tapped to select it. The name returned is the one it
        // displays in tvMyIllness.
        View row = rows[0].findViewHolderForAdapterPosition(at).itemView;
        row.performClick();
        return ((TextView) row.findViewById(R.id.tvMyIllness)).getText().toString();
    }

    /** Stores a record through the stand-in server's save path; returns the id it gave. */
    private static int post(String path, String json) throws Exception {
        // StoredRecords.post returns the reply body. The new id is read from its object field, and
        // a reply without that field throws JSONException, which fails the test.
        return new org.json.JSONObject(StoredRecords.post(path, json)).getJSONObject("object").getInt("id");
    }
}
