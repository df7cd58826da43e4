/*
 * Renders ChatEasyMessage as up to three text lines, showing, colouring and filling each one from
 * the message. newView inflates the layout and stores the three TextViews, plus their original
 * text colours, in a ViewHolder kept as the view's tag. bindView reads that holder back, so it
 * depends on newView having run on the same view. Every bind sets visibility, colour and text on
 * all three lines, which keeps a reused view from showing values left over from an earlier
 * message.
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

@ProviderTag(messageContent = ChatEasyMessage.class)
public class ChatEasyProvider extends IContainerItemProvider.MessageProvider<ChatEasyMessage> {
    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        ColorStateList defColor1;
        ColorStateList defColor2;
        ColorStateList defColor3;

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_easytips, null);
        ViewHolder holder = new ViewHolder();
        // tv1 and tv2 are resolved through com.norravex.R, while tv3 uses the app's R. All three
        // ids must resolve to views inside item_easytips.
        holder.tv1 = view.findViewById(com.norravex.R.id.tv1);
        holder.tv2 = view.findViewById(com.norravex.R.id.tv2);
        holder.tv3 = view.findViewById(R.id.tv3);
        // The colours are captured before any bind can change them, so they hold the layout's own
        // styling and can be restored later.
        holder.defColor1 = holder.tv1.getTextColors();
        holder.defColor2 = holder.tv2.getTextColors();
        holder.defColor3 = holder.tv3.getTextColors();
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View view, int i, ChatEasyMessage chatEasyMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Any non-zero flag shows the line; for example, flags 1, 0 and 5 make the lines visible,
        // gone and visible.
        holder.tv1.setVisibility(chatEasyMessage.isShow1()==0?View.GONE:View.VISIBLE);
        holder.tv2.setVisibility(chatEasyMessage.isShow2()==0?View.GONE:View.VISIBLE);
        holder.tv3.setVisibility(chatEasyMessage.isShow3()==0?View.GONE:View.VISIBLE);
        // Colour 0 means "keep the layout's colour". This makes fully transparent black impossible
        // to request.
        if (chatEasyMessage.getColor1()!=0){
            holder.tv1.setTextColor(chatEasyMessage.getColor1());
        } else {
            // Restoring the saved colour is needed because a recycled view may still carry a
            // custom colour set for an earlier message.
            holder.tv1.setTextColor(holder.defColor1);
        }
        if (chatEasyMessage.getColor2()!=0){
            holder.tv2.setTextColor(chatEasyMessage.getColor2());
        } else {
            holder.tv2.setTextColor(holder.defColor2);
        }
        if (chatEasyMessage.getColor3()!=0){
            holder.tv3.setTextColor(chatEasyMessage.getColor3());
        } else {
            holder.tv3.setTextColor(holder.defColor3);
        }

        holder.tv1.setText(chatEasyMessage.getStr1());
        holder.tv2.setText(chatEasyMessage.getStr2());
        holder.tv3.setText(chatEasyMessage.getStr3());

    }

    @Override
    public Spannable getContentSummary(ChatEasyMessage chatBuyagainMessage) {
        // Returns the same fixed summary text for every message of this type.
        return new SpannableString("(提示消息)点击查看");
    }

    @Override
    public void onItemClick(View view, int i, ChatEasyMessage chatBuyagainMessage, UIMessage uiMessage) {
    }

    public void ChatEasyProvider() {
    }


}
