/*
 * Stand-in for io.rong.imkit.RongContext of the RongCloud IM kit (not served by any registry): the
 * kit's state once RongIM.init has run (null before): the user info cache, filled by
 * refreshUserInfoCache or, for unknown users, by the app's UserInfoProvider on a worker thread;
 * the item provider registered for each message content type; and the app's conversation list
 * behaviour listener.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RongContext {
    private static RongContext instance;
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Set<String> userInfoRequests = new HashSet<>();
    private final ExecutorService userInfoWorker = Executors.newSingleThreadExecutor();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongContext getInstance() {
        return instance;
    }

    static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    private RongContext(Context context) {
        this.context = context;
    }

    /**
     * The cached info of the user, or null; an unknown user is then asked of the UserInfoProvider
     * off the main thread, and the screens are told when the answer is cached.
     */
    public UserInfo getUserInfoFromCache(String userId) {
        if (userId == null) {
            return null;
        }
        final RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo info = userInfoCache.get(userId);
            if (info != null || userInfoProvider == null || !userInfoRequests.add(userId)) {
                return info;
            }
            provider = userInfoProvider;
        }
        userInfoWorker.execute(new Runnable() {
            @Override
            public void run() {
                final UserInfo info = provider.getUserInfo(userId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (RongContext.this) {
                            userInfoRequests.remove(userId);
                        }
                        if (info != null) {
                            putUserInfo(info);
                        }
                    }
                });
            }
        });
        return null;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /** The provider registered for the content type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        synchronized (templates) {
            return templates.get(type);
        }
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        synchronized (templates) {
            templates.put(tag.messageContent(), provider);
        }
    }

    void putUserInfo(UserInfo info) {
        synchronized (this) {
            userInfoCache.put(info.getUserId(), info);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(RongIMClient.ACTION_MESSAGES_CHANGED));
    }

    synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    Context getContext() {
        return context;
    }
}
