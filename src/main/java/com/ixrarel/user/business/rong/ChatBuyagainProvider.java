/*
 * Renders ChatBuyagainMessage as a card with a title, body text and a button, and turns a button
 * press into an app-wide NotifyEvent when the type code is 1215. newView inflates the layout once
 * and caches its views in a ViewHolder stored as the view's tag. bindView fills those cached views
 * for each message, so it relies on newView having run on the same view.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.ixrarel.user.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChatBuyagainMessage.class)
public class ChatBuyagainProvider extends IContainerItemProvider.MessageProvider<ChatBuyagainMessage> {
    class ViewHolder {
        TextView tv_content;
        TextView tv_title;
        Button btn;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_buyagain, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_content = view.findViewById(R.id.tv_content);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.btn = view.findViewById(R.id.tv_yuyue);
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View view, int i, final ChatBuyagainMessage chatBuyagainMessage, UIMessage uiMessage) {
        // Reads the holder that newView stored; a view not created by newView would fail this
        // cast.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_content.setText(chatBuyagainMessage.getContent());
        holder.tv_title.setText(chatBuyagainMessage.getTitle());
        holder.btn.setText(chatBuyagainMessage.getBtn());
        // The listener is replaced on every bind, so a recycled view's button acts on the message
        // now shown, not the one it held before.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other type code the button has no action.
                if (chatBuyagainMessage.getContenttype() == 1215) {
                    EventBusUtils.post(new NotifyEvent(1215, null));
                }

            }
        });

    }

    @Override
    public Spannable getContentSummary(ChatBuyagainMessage chatBuyagainMessage) {
        // Returns the same fixed summary text for every message of this type, whatever its
        // content.
        return new SpannableString("(提示消息)点击查看");
    }

    @Override
    public void onItemClick(View view, int i, ChatBuyagainMessage chatBuyagainMessage, UIMessage uiMessage) {

    }

    public void ChatBuyagainProvider() {

    }


}
