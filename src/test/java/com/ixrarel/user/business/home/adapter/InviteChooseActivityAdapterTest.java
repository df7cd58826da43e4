/*
 * Checks that InviteChooseActivityDialog lists the activities it is given, selects the first row,
 * and on confirm starts YuyueActivity with the first activity's id. The dialog is shown over a
 * bare activity. The main looper is idled so the list lays out, then the rows are read, the
 * confirm view is tapped, and the host's next started intent is checked.
 */
package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.home.dialog.InviteChooseActivityDialog;
import com.ixrarel.user.business.yuyue.YuyueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InviteChooseActivityAdapterTest {

    /** The invite dialog lists the activities with the first one chosen, and confirm books that one. */
    @Test
    public void inviteDialogListsActivitiesAndBooksTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<YaoYueBean> activities = new ArrayList<>();
        // Activity ids are 1 and 2, in list order.
        for (int i = 1; i <= 2; i++) {
            YaoYueBean bean = new YaoYueBean();
            bean.setActivityId(i);
            bean.setName("义诊活动" + i);
            activities.add(bean);
        }
        // The two string arguments are passed through as given; the test reads nothing back from
        // them.
        InviteChooseActivityDialog dialog = new InviteChooseActivityDialog(activity, "7", "3", activities);
        dialog.show();
        // Running the queued main-looper work lets the dialog's RecyclerView lay out its rows
        // before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Both activities must be on screen as child rows.
        assertEquals(2, list.getChildCount());
        assertEquals("义诊活动1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_title)).getText().toString());
        // No row is tapped, so the checked box is the default selection.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());

        dialog.findViewById(R.id.tv_sure).performClick();
        // The dialog starts the next page from the host activity, so the intent is read from that
        // activity's shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YuyueActivity.class.getName(), next.getComponent().getClassName());
        // Id 1, the first activity's, comes back as the string "1".
        assertEquals("1", next.getStringExtra("id"));
    }
}
