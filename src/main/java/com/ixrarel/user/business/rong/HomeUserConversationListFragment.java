/*
 * Plugs HomeUserConversationListAdapter into the conversation list, so its routing of system and
 * customer-service conversations takes effect.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class HomeUserConversationListFragment extends ConversationListFragment {
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new HomeUserConversationListAdapter(context);
    }
}
