/*
 * Drives the family member picker as the body-fat tile opens it. A member with a weight of 0 gets
 * a dialog asking for height and weight, while a member with both starts the body-fat screen with
 * his member id and closes the picker. Members are added on the stub server before the activity is
 * built. Rows are measured and laid out by hand so that their views exist when the test looks for
 * them.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.health.FatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        SignIn.signIn("13800000001");
    }

    /**
     * The list is scrolled and then given an exact 1080x1920 measure and layout so it binds the
     * row at that position. Without the layout, findViewHolderForAdapterPosition can return null
     * and the itemView call fails.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The body-fat tile (test 46) asks for the member's height and weight first and opens the
     * body-fat scale only for a member who has both.
     */
    @Test
    public void bodyFatNeedsHeightAndWeight() throws Exception {
        String second = StoredRecords.post("member/add", "{\"name\":\"王五\",\"idCardClear\":\"110101198501011234\",\"sex\":1,\"height\":175,\"weight\":60}");
        StoredRecords.post("member/add", "{\"name\":\"李四\",\"idCardClear\":\"110101199001011234\",\"sex\":1,\"height\":170,\"weight\":0}");
        // These four extras are how the picker is opened from the body-fat tile. Their values are
        // used exactly as that caller sends them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyActivity.class)
                .putExtra("status", 7).putExtra("test", 46).putExtra("index", 0).putExtra("home", 1);
        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.family_recycler);
        // the two and the user's own member, the oldest
        assertTrue(StoredRecords.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));

        row(list, 0).performClick(); // 李四, newest first
        // The latest dialog must be the height-and-weight prompt, so 李四's zero weight must keep
        // the body-fat screen from opening.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先设置“李四”的身高体重信息！", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        row(list, 1).performClick(); // 王五
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FatActivity.class.getName(), next.getComponent().getClassName());
        // The first post's reply, with spaces removed, must contain "id": followed by the started
        // intent's memberId and a comma. This proves the id belongs to 王五. The default of -1 can
        // only match if the reply holds that exact id.
        assertTrue(second, second.replace(" ", "").contains("\"id\":" + next.getLongExtra("memberId", -1) + ","));
        assertTrue(activity.isFinishing());
    }
}
