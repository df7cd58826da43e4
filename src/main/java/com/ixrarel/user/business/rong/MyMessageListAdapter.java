/*
 * Changes how some custom messages look in a chat. After the base adapter binds a row, tips,
 * buy-again, easy, jump, type-change and system messages get the sender name and both avatars
 * hidden and their content centred.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class MyMessageListAdapter extends MessageListAdapter {
    public MyMessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Delegates unchanged to the base view creation.
     */
    @Override
    protected View newView(Context context, int i, ViewGroup viewGroup) {
        return super.newView(context, i, viewGroup);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The base bind runs first so the changes below override what it set.
        super.bindView(v, position, data);
        MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) v.getTag();
        if(data.getContent() instanceof TipsMessageContent ||data.getContent() instanceof ChatBuyagainMessage ||data.getContent() instanceof ChatEasyMessage
                ||data.getContent() instanceof ChatJumpMessage ||data.getContent() instanceof ChatTypeChangeMessage ||data.getContent() instanceof RSystemMessage){
            holder.nameView.setVisibility(View.GONE);
            holder.leftIconView.setVisibility(View.GONE);
            holder.rightIconView.setVisibility(View.GONE);
            // Fresh wrap-content params with centre gravity replace the content layout's params.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            holder.layout.setLayoutParams(lp);
        }

    }
}
