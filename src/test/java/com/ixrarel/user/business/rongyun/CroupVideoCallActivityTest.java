/*
 * Checks CroupVideoCallActivity as the screen for incoming group video calls. It must resolve for
 * the multi-video action, and answering must hide the invite-more button. One user starts a group
 * call, then the test connects as an invited member and opens the screen with the ringing session.
 * tearDown hangs up any session left over so the next test starts with none.
 */
package com.ixrarel.user.business.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 12, group video consultations: the screen the kit's group action opens. */
@RunWith(RobolectricTestRunner.class)
public class CroupVideoCallActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        RongCallSession left = RongCallClient.getInstance().getCallSession();
        if (left != null) {
            RongCallClient.getInstance().hangUpCall(left.getCallId());
        }
    }

    /**
     * Searches depth-first from the given view for the first Button whose text equals the title,
     * and returns null when none matches.
     */
    private static Button buttonTitled(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonTitled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An answered group video call hides the invite-more button, which this app does not offer. */
    @Test
    public void answeredGroupCallHidesInviteMore() {
        RongHelper.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RongIMClient.connect("d_12", null);
        // d_12 places a video call in group g_3 to u_1 and d_13; the session read next is the one
        // handed to the callee's screen.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.GROUP, "g_3", Arrays.asList("u_1", "d_13"),
                null, RongCallCommon.CallMediaType.VIDEO, null);
        RongCallSession ringing = RongCallClient.getInstance().getCallSession();
        // Switching the connection to u_1 makes the test act as an invited member receiving the
        // call.
        RongIMClient.connect("u_1", null);
        Intent incoming = new Intent("io.rong.intent.action.voip.MULTIVIDEO").setPackage(app.getPackageName())
                .putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName())
                .putExtra("callSession", ringing);
        // Checks that the action this intent carries, limited to the app's package, resolves to
        // CroupVideoCallActivity.
        assertEquals(CroupVideoCallActivity.class.getName(),
                app.getPackageManager().resolveActivity(incoming, 0).activityInfo.name);

        CroupVideoCallActivity call = Robolectric.buildActivity(CroupVideoCallActivity.class, incoming).setup().get();
        Button answer = buttonTitled(call.getWindow().getDecorView(), "接听");
        // The invite-more button is taken as the first child of the answer button's parent, so
        // this depends on that layout order.
        View inviteMore = ((ViewGroup) answer.getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, inviteMore.getVisibility());
        answer.performClick();

        // A positive active time shows the session was answered before the button's visibility is
        // checked.
        assertTrue(RongCallClient.getInstance().getCallSession().getActiveTime() > 0);
        assertEquals(View.INVISIBLE, inviteMore.getVisibility());
    }
}
