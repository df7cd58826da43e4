/*
 * Draws TipsMessageContent in a conversation as two text lines and reacts to taps on it. newView
 * inflates the row and caches its two TextViews and their layout colors in a ViewHolder stored as
 * the view's tag. bindView, which may run many times on the same row, sets visibility, color and
 * text from each message. A tap on a message with content type 1212 posts a NotifyEvent carrying
 * that code over the event bus.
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

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.ixrarel.user.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TipsMessageContent.class)
public class TipsMessageItemProvider extends IContainerItemProvider.MessageProvider<TipsMessageContent> {


    public void TipsMessageItemProvider(){
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_tips_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tip1=(TextView) view.findViewById(R.id.tv_tip1);
        holder.tip2=(TextView) view.findViewById(R.id.tv_tip2);
        // The layout colors are kept because rows are reused; without them, a color set for one
        // message would stay on the next message whose color is 0.
        holder.defaultColor1=holder.tip1.getTextColors();
        holder.defaultColor2=holder.tip2.getTextColors();
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TipsMessageContent tipsMessageContent, UIMessage uiMessage) {
        // The cast relies on the view coming from newView, which stored the holder as its tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Only a show value of 1 displays the line; 2, the unset 0 and any other value hide it.
        if(tipsMessageContent.getShow1()==1){
            holder.tip1.setVisibility(View.VISIBLE);
        }else {
            holder.tip1.setVisibility(View.GONE);
        }
        if(tipsMessageContent.getShow2()==1){
            holder.tip2.setVisibility(View.VISIBLE);
        }else {
            holder.tip2.setVisibility(View.GONE);
        }
        // A color of 0 means use the default color from the layout.
        if(tipsMessageContent.getColor1()!=0){
            holder.tip1.setTextColor(tipsMessageContent.getColor1());
        }else {
            holder.tip1.setTextColor(holder.defaultColor1);
        }
        if(tipsMessageContent.getColor2()!=0){
            holder.tip2.setTextColor(tipsMessageContent.getColor2());
        }else {
            holder.tip2.setTextColor(holder.defaultColor2);
        }
        holder.tip1.setText(tipsMessageContent.getStr1());
        holder.tip2.setText(tipsMessageContent.getStr2());



    }

    @Override
    public Spannable getContentSummary(TipsMessageContent tipsMessageContent) {
        // Every tip message gets the same fixed summary text, whatever its lines say.
        return new SpannableString("(提示消息)点击查看");
    }

    @Override
    public void onItemClick(View view, int i, TipsMessageContent tipsMessageContent, UIMessage uiMessage) {
        // Taps on any other content type do nothing.
        if(tipsMessageContent.getContentype()==1212){
            EventBusUtils.post(new NotifyEvent(1212, null));
        }
    }

    class ViewHolder {
        TextView tip1;
        TextView tip2;
        ColorStateList defaultColor1;
        ColorStateList defaultColor2;
    }
}
