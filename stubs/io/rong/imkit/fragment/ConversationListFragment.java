/*
 * Stand-in for io.rong.imkit.fragment.ConversationListFragment of the RongCloud IM kit (not served
 * by any registry): the signed-in user's conversations, newest first, of the types named as query
 * parameters of its rong://<package>/conversationlist URI (all types when none is named). Each
 * conversation goes to the adapter from onResolveAdapter through add(conversation, index), with
 * its latest message summarised by the item provider of its type. The list reloads whenever the
 * message store changes; a tap opens the conversation unless the app's behaviour listener takes it.
 */
package io.rong.imkit.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations. setUri keeps each conversation type whose name matches a query parameter
 * name of the URI, ignoring case. Each load runs on resume and on every messages-changed broadcast
 * while resumed; it clears the adapter and appends each conversation with a summary and the
 * target's cached user info. The summary comes from the provider registered for the latest
 * message's content class, else a fixed label for text, image, voice or file messages, else empty
 * text. A tap opens the conversation unless the behaviour listener returns true, and a failed load
 * leaves the list unchanged.
 */
public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private ConversationListAdapter adapter;
    private final BroadcastReceiver changes = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    public void setUri(Uri uri) {
        types.clear();
        for (String name : uri.getQueryParameterNames()) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equalsIgnoreCase(name)) {
                    types.add(type);
                }
            }
        }
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = onResolveAdapter(inflater.getContext());
        adapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View v, UIConversation data) {
                open(data);
            }

            @Override
            public boolean onPortraitItemLongClick(View v, UIConversation data) {
                return false;
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(adapter.getItem(position));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(changes, new IntentFilter(RongIMClient.ACTION_MESSAGES_CHANGED));
        load();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changes);
        super.onPause();
    }

    private void open(UIConversation conversation) {
        RongContext rongContext = RongContext.getInstance();
        if (rongContext != null && rongContext.getConversationListBehaviorListener() != null
                && rongContext.getConversationListBehaviorListener().onConversationPortraitClick(getActivity(),
                conversation.getConversationType(), conversation.getConversationTargetId())) {
            return;
        }
        RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    private void load() {
        if (adapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                RongContext rongContext = RongContext.getInstance();
                adapter.clear();
                for (Conversation conversation : conversations) {
                    MessageContent latest = conversation.getLatestMessage() == null ? null
                            : conversation.getLatestMessage().getContent();
                    adapter.add(UIConversation.obtain(conversation, summary(rongContext, latest),
                            rongContext == null ? null : rongContext.getUserInfoFromCache(conversation.getTargetId())),
                            adapter.getCount());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summary(RongContext rongContext, MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = rongContext == null ? null : rongContext.getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof FileMessage) {
            return "[文件] " + ((FileMessage) content).getName();
        }
        return "";
    }

    /** Reloads the conversations, as after a change of the signed-in member. */
    public void onRestoreUI() {
        load();
    }

    /** Redraws the rows from the adapter's current data (times, unread counts). */
    public void onFlush() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
