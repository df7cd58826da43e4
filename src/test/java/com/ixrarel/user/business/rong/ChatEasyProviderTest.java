/*
 * Sends a ChatEasyMessage from one connected user to another through RongIMClient, then renders
 * the received copy with ChatEasyProvider. This checks encoding, decoding and view binding
 * together. A second test taps an RSystemMessage with an empty extra through RSystemProvider and
 * expects no activity to start.
 */
package com.ixrarel.user.business.rong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrarel.user.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatEasyProviderTest {

    @Test
    public void tipMessageSentByOneSideIsDecodedAndShownOnTheOther() {
        RongIMClient.init(RuntimeEnvironment.getApplication());
        // Registered before any message is sent, so the received content can come back as
        // ChatEasyMessage, which the instanceof check below asserts.
        RongIMClient.registerMessageType(ChatEasyMessage.class);
        List<Message> received = new ArrayList<>();
        // The listener only collects messages; && false keeps the returned value false whatever
        // add returns.
        RongIMClient.setOnReceiveMessageListener((message, left) -> received.add(message) && false);

        RongIMClient.connect("patient1", null);
        ChatEasyMessage sent = new ChatEasyMessage();
        sent.setStr1("复诊提醒");
        sent.setStr2("请于明天上午复诊");
        sent.setColor1(0xFFFF0000);
        sent.setShow1(1);
        sent.setShow2(1);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "doctor1", sent, null, null, null);
        // Connecting as the recipient after the send, then idling the main looper, lets the
        // message reach the listener before the count is checked.
        RongIMClient.connect("doctor1", null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertTrue(received.get(0).getContent() instanceof ChatEasyMessage);
        ChatEasyMessage got = (ChatEasyMessage) received.get(0).getContent();

        ChatEasyProvider provider = new ChatEasyProvider();
        View view = provider.newView(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        // A fresh provider view is bound with the decoded content and a UIMessage built from the
        // received message.
        provider.bindView(view, 0, got, UIMessage.obtain(received.get(0)));
        TextView tv1 = view.findViewById(com.norravex.R.id.tv1);
        assertEquals("复诊提醒", tv1.getText().toString());
        // The colour set on the sending side, 0xFFFF0000, must survive the round trip as tv1's
        // text colour.
        assertEquals(0xFFFF0000, tv1.getCurrentTextColor());
        assertEquals("请于明天上午复诊", ((TextView) view.findViewById(com.norravex.R.id.tv2)).getText().toString());
        // show3 never set: the third line stays hidden
        assertEquals(View.GONE, view.findViewById(R.id.tv3).getVisibility());
    }

    /** A system notice that came without an extra opens nothing when tapped. */
    @Test
    public void tappingSystemNoticeWithoutExtraOpensNothing() {
        RSystemMessage notice = new RSystemMessage();
        notice.setContent("系统通知");
        // An empty extra is the case under test; with it, tapping must start nothing.
        notice.setExtra("");
        new RSystemProvider().onItemClick(new View(RuntimeEnvironment.getApplication()), 0, notice, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
