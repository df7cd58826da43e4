/*
 * Stand-in for io.rong.imkit.RongExtension of the RongCloud IM kit (not served by any registry):
 * the input bar under a conversation, built in code: a RelativeLayout (rl_rv) the app fills with
 * its own buttons, a text field with a send button, and a plugin board opened by "+" that shows the
 * plugins of the modules registered with RongExtensionManager. A plugin tap goes to the fragment's
 * onPluginClicked, then to the plugin; activities a plugin starts report back to it.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the input bar in code: an empty row for the app's buttons, a text field with send and "+"
 * buttons, and a hidden plugin board that "+" shows and hides. bind must run first, because it
 * stores the fragment and conversation and appends every registered module's plugins to the board.
 * Send does nothing when the text is blank or no target is bound. Request codes are held until the
 * fragment passes the result back, so each result reaches only the plugin that started that
 * activity.
 */
public class RongExtension extends LinearLayout {
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final Map<Integer, IPluginModule> pluginRequests = new HashMap<>();
    private ConversationFragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private EditText input;
    private LinearLayout pluginBoard;

    public RongExtension(Context context) {
        super(context);
        build(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        setOrientation(VERTICAL);
        RelativeLayout buttons = new RelativeLayout(context);
        buttons.setId(R.id.rl_rv);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pluginBoard.setVisibility(pluginBoard.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        inputRow.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pluginBoard = new LinearLayout(context);
        pluginBoard.setOrientation(HORIZONTAL);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addPluginEntry(Context context, final IPluginModule plugin, final int position) {
        TextView entry = new TextView(context);
        entry.setGravity(Gravity.CENTER);
        entry.setText(plugin.obtainTitle(context));
        entry.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.onPluginClicked(plugin, position);
                    plugin.onClick(fragment, RongExtension.this);
                }
            }
        });
        pluginBoard.addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    void bind(ConversationFragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            plugins.addAll(module.getPluginModules(conversationType));
        }
        for (int i = 0; i < plugins.size(); i++) {
            addPluginEntry(getContext(), plugins.get(i), i);
        }
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** Starts the activity from the conversation fragment; its result goes to the plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pluginRequests.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pluginRequests.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
