/*
 * Renders a custom red-packet message as a chat bubble that shows the message text. newView
 * inflates the layout and keeps the text view and bubble view in a ViewHolder tag. bindView reads
 * the holder back, picks the bubble side from the message direction and sets the text.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.user.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers the provider for RongRedPacketMessage, with the progress indicator and portrait shown
 * and the item not centred horizontally.
 */
@ProviderTag(messageContent = RongRedPacketMessage.class, showProgress = true, showPortrait = true, centerInHorizontal = false)
public class RongRedPacketMessageProvider extends IContainerItemProvider.MessageProvider<RongRedPacketMessage> {


    @Override
    public Spannable getContentSummary(RongRedPacketMessage rongRedPacketMessage) {
        // No summary text is returned for this message type.
        return null;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.de_customize_message_red_packet, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.textView1);
        holder.view = view.findViewById(R.id.rc_img);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RongRedPacketMessage mMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();

        Message.MessageDirection messageDirection = uiMessage.getMessageDirection();
        Message.MessageDirection sent = Message.MessageDirection.SEND;
        // Sent messages get the right-hand bubble and received ones the left. It is set on each
        // bind so a reused view shows the correct side.
        if (uiMessage.getMessageDirection()==Message.MessageDirection.SEND){
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }else{
            holder.view.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        holder.message.setText(mMessage.getMessage());


    }

    /**
     * Single taps and long taps on the item are both left empty.
     */
    @Override
    public void onItemClick(View view, int i, RongRedPacketMessage rongRedPacketMessage, UIMessage uiMessage) {

    }


    @Override
    public void onItemLongClick(View view, int position, RongRedPacketMessage content, UIMessage message) {

    }


    class ViewHolder {
        TextView message;
        View view;
    }

}
