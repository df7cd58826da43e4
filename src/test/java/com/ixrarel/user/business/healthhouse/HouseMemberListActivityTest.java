/*
 * Opens the home member-list page with a Bundle under the "bundler" extra, as a home's card does.
 * The first test signs in two users, and the second one stays signed in. That user uploads one
 * family member and waits for the reply, then opens the page as creator and reads the row names
 * once the title counts two members. The second test opens the page with an empty creator id and
 * checks that tapping set-manager leaves it open. Each test ends by logging out.
 */
package com.ixrarel.user.business.healthhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.norravex.entity.MemberBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HouseMemberListActivityTest {

    @After
    public void tearDown() {
        // Each test signs in its own number, so logging out here keeps one test's user out of the
        // next.
        UserInfoConfig.instance().logout();
    }

    /** A health home's member list (成员管理) lists its creator's members: his own and the one he added. */
    @Test
    public void listsTheCreatorsMembers() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        // another user, whose own member is not of this home
        SignIn.signIn("13800000932");
        // This later sign-in is the user left signed in; its id becomes createrId below.
        SignIn.signIn("13800000931");
        FamilyBean added = new FamilyBean();
        added.name = "王芳";
        AtomicReference<Object> saved = new AtomicReference<>();
        // Both the result and the error are stored, so the wait below ends whether the upload
        // succeeds or fails. Without the wait, the page could load before the added member is
        // kept.
        HomeApiHelper.INSTANCE.uploadInfo(Collections.singletonList(added)).subscribe(saved::set, saved::set);
        SignIn.await(() -> saved.get() != null);

        // as the home's card (HouseCard) opens it: the creator's id and the home's name
        Bundle bundle = new Bundle();
        // createrId is the signed-in user's numeric id written as a decimal string.
        bundle.putString("createrId", String.valueOf(UserInfoConfig.instance().getId()));
        bundle.putBoolean("isAdd", false);
        bundle.putBoolean("mIsCreate", true);
        bundle.putString("houseName", "我的家");
        bundle.putInt("houseIndex", 0);
        HouseMemberListActivity page = Robolectric.buildActivity(HouseMemberListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMemberListActivity.class).putExtra("bundler", bundle)).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // The rows load asynchronously, so the test waits for the title's count rather than
        // reading the list at once.
        SignIn.await(() -> "成员2人(长按删除)".contentEquals(title.getText()));
        ListView rows = page.findViewById(R.id.my_list_view);
        // Each name is followed by ";", so "王芳;;" means exactly two rows: 王芳, then a row whose
        // name is an empty string. A null name would have appended "null;" instead.
        String names = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names += ((MemberBean) rows.getAdapter().getItem(i)).getName() + ";";
        }
        assertEquals("王芳;;", names);
    }

    /** The creator taps 设置管理员 on a home with no creator id, so nothing was loaded: the page stays open. */
    @Test
    public void setManagerBeforeAnyLoadKeepsThePage() throws Exception {
        SignIn.signIn("13800000933");
        Bundle bundle = new Bundle();
        // An empty creator id, per the test's own comment, means nothing is loaded before the tap.
        bundle.putString("createrId", "");
        bundle.putBoolean("isAdd", false);
        bundle.putBoolean("mIsCreate", true);
        bundle.putString("houseName", "我的家");
        bundle.putInt("houseIndex", 0);
        HouseMemberListActivity page = Robolectric.buildActivity(HouseMemberListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMemberListActivity.class).putExtra("bundler", bundle)).setup().get();
        page.findViewById(R.id.tv_set_manager).performClick();
        // Tapping set-manager with no rows loaded must not finish the activity.
        assertFalse(page.isFinishing());
    }
}
