/*
 * Draws a ChatTypeChangeMessage as three TextViews in a chat row. newView inflates the row and
 * stores the views, plus each view's original text colours, in a holder kept in the view tag.
 * bindView reapplies visibility, colour and text from the message on every bind, so a recycled row
 * never keeps an earlier message's look. The conversation list summary is fixed text.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrarel.user.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChatTypeChangeMessage.class)
public class ChatTypeChangeProvider extends IContainerItemProvider.MessageProvider<ChatTypeChangeMessage> {

    /**
     * The default colours are kept so that a message with colour 0 can restore the layout colour
     * on a row that an earlier message recoloured.
     */
    class ViewHolder {
        TextView tv1,tv2,tv3;
        ColorStateList defColor1,defColor2,defColor3;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_type_change, null);

        ChatTypeChangeProvider.ViewHolder holder = new ChatTypeChangeProvider.ViewHolder();
        holder.tv1 = (TextView) view.findViewById(R.id.tv1);
        holder.tv2 = (TextView) view.findViewById(R.id.tv2);
        holder.tv3 = (TextView) view.findViewById(R.id.tv3);
        // Captured straight after inflation, before any bind has changed the colours.
        holder.defColor1 = holder.tv1.getTextColors();
        holder.defColor2 = holder.tv2.getTextColors();
        holder.defColor3 = holder.tv3.getTextColors();
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ChatTypeChangeMessage content, UIMessage message) {

        ChatTypeChangeProvider.ViewHolder holder = (ChatTypeChangeProvider.ViewHolder) v.getTag();
        // With null content the row is left as its last bind set it.
        if(content ==null ){
            return ;
        }
        // A flag of 0 gives GONE and any other value gives VISIBLE, so show1 = 2 still shows tv1.
        holder.tv1.setVisibility(content.isShow1()==0?View.GONE:View.VISIBLE);
        holder.tv2.setVisibility(content.isShow2()==0?View.GONE:View.VISIBLE);
        holder.tv3.setVisibility(content.isShow3()==0?View.GONE:View.VISIBLE);

        // For example, color1 = 0xFFFF0000 paints tv1 red, while color1 = 0 restores the captured
        // default.
        holder.tv1.setTextColor(content.getColor1()!=0 ? ColorStateList.valueOf(content.getColor1()) : holder.defColor1);
        holder.tv2.setTextColor(content.getColor2()!=0 ? ColorStateList.valueOf(content.getColor2()) : holder.defColor2);
        holder.tv3.setTextColor(content.getColor3()!=0 ? ColorStateList.valueOf(content.getColor3()) : holder.defColor3);
        holder.tv1.setText(content.getStr1() );
        holder.tv2.setText(content.getStr2() );
        holder.tv3.setText(content.getStr3() );
    }

    @Override
    public Spannable getContentSummary(ChatTypeChangeMessage data) {
        // The summary is the same fixed text whatever the message holds.
        return new SpannableString("(提示消息)点击查看");
    }

    public void ChatTypeChangeProvider() {
    }

    @Override
    public void onItemClick(View view, int i, ChatTypeChangeMessage adChatMessage, UIMessage uiMessage) {

    }
}
