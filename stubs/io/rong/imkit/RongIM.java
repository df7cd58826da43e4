/*
 * Stand-in for io.rong.imkit.RongIM of the RongCloud IM kit (not served by any registry): the
 * kit's entry point. It sets up RongContext, registers the app's message types and item
 * providers, signs in through RongIMClient (the in-process message store), keeps the sender info
 * that received messages carry, sends and inserts
 * messages, opens the app's conversation screen by its rong:// URI and tells unread observers the
 * signed-in user's unread count on the main thread, once they are registered and whenever the store
 * changes.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        /** Called off the main thread; null when the user is unknown. */
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationListBehaviorListener {
        /** true when the app handled the tap and the conversation should not be opened. */
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> reportedCounts = new LinkedHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (RongContext.getInstance() != null) {
            return;
        }
        RongIMClient.init(context);
        RongContext.init(context);
        LocalBroadcastManager.getInstance(RongContext.getInstance().getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                INSTANCE.reportUnreadCounts(false);
            }
        }, new IntentFilter(RongIMClient.ACTION_MESSAGES_CHANGED));
    }

    /** The app key names the app to a server; the in-process store needs none. */
    public static void init(Context context, String appKey) {
        init(context);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.registerMessageTemplate(provider);
    }

    /**
     * The kit first keeps the sender's info that a received message carries (its rows, the
     * conversation list and the call screens show it), then hands the message to the app's listener.
     */
    public static void setOnReceiveMessageListener(final RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                MessageContent content = message.getContent();
                if (content != null) {
                    INSTANCE.refreshUserInfoCache(content.getUserInfo());
                }
                return listener != null && listener.onReceived(message, left);
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** isCacheUserInfo: answers are kept in memory either way; nothing outlives the process here. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        requireContext().setUserInfoProvider(provider);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        requireContext().setConversationListBehaviorListener(listener);
    }

    private static RongContext requireContext() {
        if (RongContext.getInstance() == null) {
            throw new IllegalStateException("RongIM.init has not been called");
        }
        return RongContext.getInstance();
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        RongIMClient.getInstance().sendImageMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null && RongContext.getInstance() != null) {
            RongContext.getInstance().putUserInfo(userInfo);
        }
    }

    /** Opens rong://<package>/conversation/<type>?targetId=..&title=.., which the app's chat screen handles. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The observer is told the current count after this call returns (on the main thread), then each time it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        synchronized (unreadObservers) {
            unreadObservers.put(observer, types);
            reportedCounts.remove(observer);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportUnreadCounts(true);
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
            reportedCounts.remove(observer);
        }
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    private void reportUnreadCounts(boolean onlyNew) {
        Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers;
        synchronized (unreadObservers) {
            observers = new LinkedHashMap<>(unreadObservers);
        }
        for (final Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            if (onlyNew && reportedCounts.containsKey(entry.getKey())) {
                continue;
            }
            RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    Integer before;
                    synchronized (unreadObservers) {
                        before = reportedCounts.put(entry.getKey(), count);
                    }
                    if (!count.equals(before)) {
                        entry.getKey().onCountChanged(count);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            }, entry.getValue());
        }
    }
}
