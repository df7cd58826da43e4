/*
 * Renders ChatJumpMessage as two text lines and turns a tap on the item into a NotifyEvent chosen
 * by the message's type code. newView caches the two TextViews in a ViewHolder kept as the view's
 * tag. bindView fills them from that holder for each message.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.ixrarel.user.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChatJumpMessage.class)
public class ChatJumpProvider extends IContainerItemProvider.MessageProvider<ChatJumpMessage> {
    class ViewHolder {
        TextView tv_content;
        TextView tv_todo;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_chat_jump, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_content = view.findViewById(R.id.tv_content);
        holder.tv_todo = view.findViewById(R.id.tv_todo);
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View view, int i, ChatJumpMessage chatJumpMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_content.setText(chatJumpMessage.getContent());
        holder.tv_todo.setText(chatJumpMessage.getTodo());

    }

    @Override
    public Spannable getContentSummary(ChatJumpMessage chatJumpMessage) {
        return new SpannableString("(提示消息)点击查看");
    }

    @Override
    public void onItemClick(View view, int i, ChatJumpMessage chatJumpMessage, UIMessage uiMessage) {
        // 1213 and 1214 are the only handled codes; any other code, including the default 0, posts
        // nothing.
        switch (chatJumpMessage.getContentype()) {
            case 1213:
                // The obj string is passed twice: as the event's second argument and again through
                // setStr.
                NotifyEvent detect = new NotifyEvent(1213, chatJumpMessage.getObj());
                detect.setStr(chatJumpMessage.getObj());
                EventBusUtils.post(detect);
                break;
            case 1214:
                // This event carries no value, so obj is ignored for code 1214.
                EventBusUtils.post(new NotifyEvent(1214, null));
                break;
        }
    }

    public void ChatJumpProvider() {

    }


}
