/*
 * Makes the chat screen use MyMessageListAdapter, so the custom message types it lists render
 * centred without names or avatars.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;

import io.rong.imkit.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 自定义消息类型
 */
public class MyConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(context);
    }

}
