/*
 * Checks that deleting the member chosen for the health pages moves that choice to the member who
 * is left. The check covers both MemberConfig and HealthDataInjector. A second member is added and
 * the screen is built. That member is then chosen by hand and removed with a long press on its
 * name, followed by the dialog's positive button.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.common.MemberConfig;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FamilyMembersAcitivtyTest {

    /** Deleting the member chosen for the health pages chooses one that still exists. */
    @Test
    public void deletingTheChosenMemberChoosesAnother() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000001");
        StoredRecords.post("member/add", "{\"name\":\"李四\",\"idCardClear\":\"110101199001011234\",\"sex\":1}");
        FamilyMembersAcitivty page = Robolectric.buildActivity(FamilyMembersAcitivty.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view_members);
        // Waits until both members are listed: the one just added and the one the signed-in user
        // already has.
        SignIn.await(() -> list.getAdapter().getItemCount() == 2);
        MemberBean chosen = null;
        for (MemberBean member : MemberConfig.getAllMemberList()) {
            if ("李四".equals(member.getName())) chosen = member;
        }
        MemberConfig.setCurrentBean(chosen); // as the member picker does

        // Lays out the page so the list has child views to search. A long press then goes to every
        // row whose name reads 李四.
        SignIn.layOut(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if ("李四".equals(name.getText().toString())) name.performLongClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SignIn.await(() -> list.getAdapter().getItemCount() == 1);

        // Only one member remains after the delete. The stored choice and the injector's current
        // member must both carry that member's id.
        MemberBean left = MemberConfig.getAllMemberList().get(0);
        assertEquals(left.getId(), MemberConfig.getCurrentBean().getId());
        assertEquals(left.getId(), HealthDataInjector.getInstance().getCurrentMember().getId());
    }
}
