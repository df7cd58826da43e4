/*
 * Signs in, stores saved household index 0, opens the home page and then the member-choice page
 * over it. It then puts two households straight into the page's private list: one holding a single
 * member, and one with no member list set. Posting the member-update event and draining the main
 * looper makes the page redraw from that list. Tapping the second household must then leave the
 * member list with zero rows. The steps must run in this order: fill the list, post the event,
 * idle, and only then read views.
 */
package com.ixrarel.user.business.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.kits.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberSelectPopActivityTest {

    /** Tapping a household that has no members shows its empty member list, with no crash. */
    @Test
    public void tappingAHouseholdWithNoMembers() throws Exception {
        SignIn.signIn("13800000921");
        // the first household, as the member choice saved it
        PreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "user_member_houser_index", 0);
        Robolectric.buildActivity(MainActivity.class).setup(); // the home page this is opened over
        MemberSelectPopActivity page = Robolectric.buildActivity(MemberSelectPopActivity.class).setup().get();
        MemberBean me = new MemberBean();
        me.setName("me");
        CreateListBean mine = new CreateListBean();
        mine.setMemberList(Collections.singletonList(me));
        // ReflectionHelpers hands back the page's own list object, so the two adds below change
        // what the page shows once it refreshes.
        List<CreateListBean> households = ReflectionHelpers.getField(page, "mData");
        households.add(mine);
        households.add(new CreateListBean());
        EventBusUtils.post(UserInfoEvent.UPDATA_MEMBER_DATA);
        // The event's work is queued on the main looper; idling runs it so both list views have
        // their adapters before the click below.
        shadowOf(Looper.getMainLooper()).idle();
        ListView houses = page.findViewById(R.id.my_list_view_house);
        // The row view is built by the household adapter for position 1, the bare CreateListBean,
        // and passed with position 1 and id 1 as a real tap would.
        houses.performItemClick(houses.getAdapter().getView(1, null, houses), 1, 1);
        assertEquals(0, ((ListView) page.findViewById(R.id.my_list_view_member)).getAdapter().getCount());
    }
}
