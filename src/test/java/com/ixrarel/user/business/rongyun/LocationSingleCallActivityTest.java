/*
 * Drives the single-call screen under Robolectric against the RongCloud IM and call clients, for
 * both an incoming and an outgoing audio call and for an outgoing call with no IM connection. Each
 * test connects an IM user and builds LocationSingleCallActivity from an intent. The intent
 * carries callAction plus either a ringing callSession or the conversation, target and order
 * extras. The test then clicks answer or hang-up and polls the stub server's stored order-use
 * records for the call's order, doctor and type. setUp and tearDown keep the shared call client
 * and stub server free of state from earlier tests.
 */
package com.ixrarel.user.business.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongVoIPIntent;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

/** Job 12, calls with the doctor: the call screen the kit's action opens, answering, hanging up. */
@RunWith(RobolectricTestRunner.class)
public class LocationSingleCallActivityTest {

    /**
     * Robolectric's application: permissions are granted on its shadow, intents are resolved
     * through its package manager, and its package name scopes the VoIP intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        // The stub server is started and then emptied, so call records stored by an earlier test
        // cannot satisfy the awaits below.
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout(); // no token left by another test
        RongHelper.init(app);
        // Granted on the shadow application before any activity is built, so the call screen
        // created later in each test already holds audio and camera permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // RongCallClient is a singleton shared by every test; a test that fails before hanging up
        // would leave its session behind, and ending it here keeps getCallSession null at the
        // start of the next test.
        RongCallSession left = RongCallClient.getInstance().getCallSession();
        if (left != null) {
            RongCallClient.getInstance().hangUpCall(left.getCallId());
        }
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the given text
     * exactly. A Button that does not match is still searched as a ViewGroup. Returns null when
     * nothing matches, so a caller that clicks the result fails with a NullPointerException
     * instead of passing.
     */
    private static View buttonTitled(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = buttonTitled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The call record is sent after hang-up without the test waiting on it, so callers poll this
     * until it mentions orderId and then read it once more for the checks.
     */
    private static String storedCallRecords() {
        return StoredRecords.stored("orderUseRecord/getOrderUserRecordList");
    }

    /**
     * A doctor's audio call for order 34 rings on the kit's action, with the name the doctor's earlier message carried;
     * answered and hung up, its record reaches the server.
     */
    @Test
    public void answeredDoctorCallIsRecordedForItsOrder() throws Exception {
        // The doctor's side runs first. The greeting carries a UserInfo with the doctor's display
        // name, which the call screen must show later, and startCall puts the order id into the
        // call's extra JSON.
        RongIMClient.connect("d_12", null);
        TextMessage hello = TextMessage.obtain("您好");
        hello.setUserInfo(new UserInfo("d_12", "王医生", null));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "u_7", hello, null, null, null);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, "u_7", Collections.singletonList("u_7"),
                null, RongCallCommon.CallMediaType.AUDIO, "{\"orderId\":\"34\"}");
        // The ringing session is captured before the client reconnects as the user, then handed to
        // the screen as the callSession extra together with the incoming-call action.
        RongCallSession ringing = RongCallClient.getInstance().getCallSession();
        RongIMClient.connect("u_7", null);
        Intent incoming = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO).setPackage(app.getPackageName())
                .putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName())
                .putExtra("callSession", ringing);
        // Resolving the intent through the package manager checks the manifest: the single-audio
        // VoIP action with this package must land on LocationSingleCallActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(incoming, 0);
        assertEquals(LocationSingleCallActivity.class.getName(), handler.activityInfo.name);

        LocationSingleCallActivity call = Robolectric.buildActivity(LocationSingleCallActivity.class, incoming).setup().get();
        View root = call.getWindow().getDecorView();
        assertEquals("王医生", ((TextView) call.findViewById(R.id.rc_voip_user_name)).getText().toString());
        buttonTitled(root, "接听").performClick();
        // A positive active time shows the session was accepted by the click on the 接听 button.
        assertTrue(RongCallClient.getInstance().getCallSession().getActiveTime() > 0);
        call.findViewById(R.id.rc_voip_call_hang_up).performClick();
        assertNull(RongCallClient.getInstance().getCallSession());

        SignIn.await(() -> storedCallRecords().contains("orderId"));
        String records = storedCallRecords();
        // (?s) lets .* cross line breaks in the stored JSON. The \b after the number keeps 34 from
        // also matching 340. The order id went in as the string "34" and must come out as the
        // number 34.
        assertTrue(records, records.matches("(?s).*\"orderId\":34\\b.*"));
        assertTrue(records, records.matches("(?s).*\"doctorId\":12\\b.*"));
        assertTrue(records, records.matches("(?s).*\"type\":1\\b.*"));
    }

    /** The user calls the doctor for order 34 (status 2): the call carries the order; answered and hung up, its record is stored. */
    @Test
    public void outgoingCallIsConnectedAndRecordedForItsOrder() throws Exception {
        // For an outgoing call the intent carries the conversation type, target, order id and
        // status instead of a session. The activity places the call itself, so the session is read
        // back only after setup.
        RongIMClient.connect("u_1", null);
        Intent outgoing = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEAUDIO).setPackage(app.getPackageName())
                .putExtra("conversationType", "private").putExtra("targetId", "d_12").putExtra("orderId", "34")
                .putExtra("status", 2).putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        LocationSingleCallActivity call = Robolectric.buildActivity(LocationSingleCallActivity.class, outgoing).setup().get();
        RongCallSession placed = RongCallClient.getInstance().getCallSession();
        // The order id must reach the call session's extra as the JSON string "34".
        assertTrue(placed.getExtra(), placed.getExtra().contains("\"orderId\":\"34\""));

        // The call is accepted directly on the client for the remote side, after which the remind
        // text shows the elapsed time starting from 00:00.
        RongCallClient.getInstance().acceptCall(placed.getCallId()); // the doctor answers
        assertEquals("00:00", ((TextView) call.findViewById(R.id.rc_voip_call_remind_info)).getText().toString());
        call.findViewById(R.id.rc_voip_call_hang_up).performClick();
        assertNull(RongCallClient.getInstance().getCallSession());

        SignIn.await(() -> storedCallRecords().contains("orderId"));
        String records = storedCallRecords();
        assertTrue(records, records.matches("(?s).*\"orderId\":34\\b.*"));
        assertTrue(records, records.matches("(?s).*\"doctorId\":12\\b.*"));
    }

    /** Without a signed-in IM connection no call can be placed, so the call screen closes at once. */
    @Test
    public void outgoingCallWithoutConnectionClosesTheScreen() {
        // The connection is dropped before the screen is built, and this time the video action is
        // used with the conversation type given by its enum name.
        RongIMClient.getInstance().disconnect();
        Intent outgoing = new Intent(RongVoIPIntent.RONG_INTENT_ACTION_VOIP_SINGLEVIDEO).setPackage(app.getPackageName())
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName())
                .putExtra("targetId", "d_12").putExtra("orderId", "34").putExtra("status", 2)
                .putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());

        LocationSingleCallActivity call = Robolectric.buildActivity(LocationSingleCallActivity.class, outgoing).setup().get();

        // The screen finishes during setup and no session exists afterwards, so nothing needs
        // hanging up in tearDown.
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
    }
}
