/*
 * Stand-in for io.rong.imkit.ConversationFragment of the RongCloud IM kit (not served by any
 * registry): one conversation, given by its rong://<package>/conversation/<type>?targetId= URI. Its
 * view, built in code, is the list of kept messages (drawn by the adapter from onResolveAdapter)
 * over the input bar (RongExtension, id rc_extension). The list reloads whenever the message store
 * changes, and showing it marks the conversation read.
 */
package io.rong.imkit;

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
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Locale;

/**
 * Shows one conversation. setUri takes the type from the URI's last path segment, upper-cased and
 * passed to valueOf, which throws on an unknown name, and takes the target from targetId. While
 * the fragment is resumed, each messages-changed broadcast calls load, which does nothing until
 * the view exists and both values are set. load asks for up to 500 stored messages and adds them
 * to the adapter in the reverse of the order they come back in. A failed load leaves the list as
 * it was.
 */
public class ConversationFragment extends Fragment {
    private static final int HISTORY_SIZE = 500;

    protected RongExtension mRongExtension;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private boolean shown;
    private final BroadcastReceiver changes = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    public void setUri(Uri uri) {
        String type = uri.getLastPathSegment();
        conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** Called when a plugin of the input bar is tapped, before the plugin's own onClick. */
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(context);
        mRongExtension.setId(R.id.rc_extension);
        mRongExtension.bind(this, conversationType, targetId);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        shown = true;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(changes, new IntentFilter(RongIMClient.ACTION_MESSAGES_CHANGED));
        load();
    }

    @Override
    public void onPause() {
        shown = false;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changes);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRongExtension != null) {
            mRongExtension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    private void load() {
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, HISTORY_SIZE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        adapter.clear();
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            adapter.add(UIMessage.obtain(messages.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        if (shown) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }
}
