package com.ixrarel.user.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.rongyun.UserChatAty;
import com.ixrarel.user.business.rongyun.RongHelper;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 11, messages: the message screen's system row and conversation list, and the chat it opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        StubServer.start(0);
        UserInfoConfig.instance().logout(); // no token left by another test
        RongHelper.init(app); // as MainActivity does
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * At sign-in the home badge shows the unread count. The system account's message goes to the pinned system
     * row (not the list, which shows the doctor's chat); tapping the row opens the chat screen on the system
     * conversation with that message.
     */
    @Test
    public void systemMessageShowsInItsRowAndOpensTheSystemChat() throws Exception {
        SignIn.signIn("13800000011");
        String me = UserInfoConfig.instance().getUserInfo().getRyAppId();
        RongIMClient.connect("sys_88888888", null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.SYSTEM, me,
                TextMessage.obtain("您的报告已出"), null, null, null);
        RongIMClient.connect("d_5", null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, me,
                TextMessage.obtain("请按时服药"), null, null, null);
        RongHelper.connect();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) main.fragment[0].getView().findViewById(R.id.tvChatMessage)).getText().toString());

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您的报告已出", ((TextView) screen.findViewById(R.id.tv_msg_sys)).getText().toString());
        ListView conversations = listIn(screen.findViewById(R.id.fl_container));
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("d_5", ((UIConversation) conversations.getAdapter().getItem(0)).getConversationTargetId());

        screen.findViewById(R.id.ll_sys).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        List<String> handlers = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(opened, 0)) {
            handlers.add(info.activityInfo.name);
        }
        assertTrue(handlers.toString(), handlers.contains(UserChatAty.class.getName()));

        UserChatAty chat = Robolectric.buildActivity(UserChatAty.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = chat.getSupportFragmentManager().findFragmentById(R.id.rong_content);
        ListView messages = listIn(shown.getView());
        assertEquals(1, messages.getAdapter().getCount());
        UIMessage message = (UIMessage) messages.getAdapter().getItem(0);
        assertEquals("您的报告已出", ((TextMessage) message.getContent()).getContent());
    }

    /** A doctor's message that waits for the user at sign-in names its sender on the messages list once the home page listens. */
    @Test
    public void messageWaitingAtSignInNamesItsSender() throws Exception {
        RongIMClient.setOnReceiveMessageListener(null); // a first start: the app listens from the home page on
        SignIn.signIn("13800000012");
        String me = UserInfoConfig.instance().getUserInfo().getRyAppId();
        RongIMClient.connect("d_9", null); // the doctor writes while the user is away
        TextMessage hello = TextMessage.obtain("您好");
        hello.setUserInfo(new UserInfo("d_9", "李医生", null));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, me, hello, null, null, null);
        SignIn.signIn("13800000012"); // connects as the user again

        Robolectric.buildActivity(MainActivity.class).setup();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView conversations = listIn(screen.findViewById(R.id.fl_container));
        assertEquals("李医生", ((UIConversation) conversations.getAdapter().getItem(0)).getUIConversationTitle());
    }

    /** The message list's view taken down and put back (detach, attach): its 2 s refresh goes on over the kept views. */
    @Test
    public void refreshGoesOnAfterTheViewComesBack() throws Exception {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.flRoot);
        screen.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(list.getView().isAttachedToWindow());
    }
}
