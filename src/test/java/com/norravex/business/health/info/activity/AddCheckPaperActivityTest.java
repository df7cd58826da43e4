/*
 * Fills in the name and date on the add-check-paper page but picks no image, then presses save in
 * the navigation bar. It expects a toast asking for the image and a page that stays open. The
 * member goes in both as the current member and as the "member" extra, and the stub server is up
 * before the page opens.
 */
package com.norravex.business.health.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;
import com.norravex.R;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.MemberBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCheckPaperActivityTest {

    /** A check paper with a name and a date but no image is not saved: the page asks for an image and stays open. */
    @Test
    public void savingWithoutAnImageAsksForOne() throws Exception {
        StubServer.start(0);
        MemberBean member = new MemberBean();
        member.setId(7);
        HealthDataInjector.getInstance().setCurrentMember(member);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCheckPaperActivity.class).putExtra("member", member);
        AddCheckPaperActivity activity = Robolectric.buildActivity(AddCheckPaperActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.name)).setText(activity.getResources().getStringArray(R.array.video_name)[0]);
        ((TextView) activity.findViewById(R.id.time)).setText("2024-05-01");

        activity.findViewById(R.id.l1_navigation_right).performClick();
        // The test waits for the toast rather than reading it at once, because it may appear only
        // after work that the click starts.
        SignIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择" + activity.getString(R.string.video_add_image_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
