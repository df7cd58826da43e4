/*
 * Renders the home conversation list and decides which conversations belong in it.
 * add(conversation, index) sends conversations matching the system id marker to UserInfoConfig as
 * the system conversation, and those matching the customer-service id as the service conversation,
 * posting a refresh event for each. Other conversations go into the list. Rows use their own
 * layout and holder. Taps and long presses are forwarded to the listener set through
 * setOnPortraitItemClick.
 */
package com.ixrarel.user.business.rong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.CustomerServuceConfig;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class HomeUserConversationListAdapter extends ConversationListAdapter {

    /**
     * Kept so that newView inflates with the constructor's context rather than the one passed per
     * call.
     */
    public Context mycontext;
    public HomeUserConversationListAdapter(Context context) {
        super(context);
        mycontext = context;
    }
    @Override
    protected View newView(Context context, int position, ViewGroup group) {

        View view = LayoutInflater.from(mycontext).inflate(R.layout.item_conversation, null);
        ViewHolder holder = new ViewHolder();
        holder.ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        holder.tvJzr = (TextView) view.findViewById(R.id.tv_jzr);
        holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
        holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
        holder.view =  view.findViewById(R.id.view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void remove(int index) {
        super.remove(index);
    }

    protected class ViewHolder  {
        TextView tvTime;
        TextView tvName;
        TextView tvMsg;
        TextView tvJzr;
        CircleImageView ivHead;
        TextView tvCount;
        View view;
    }

    /**
     * Null until setOnPortraitItemClick runs, so clicks before then do nothing.
     */
    OnPortraitItemClick monPortraitItemClick;



    @Override
    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        monPortraitItemClick = listener;
    }

    @Override
    protected void bindView(View itemView, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) itemView.getTag();
        // Reset on every bind because rows are recycled.
        itemView.setVisibility(View.VISIBLE);
        holder.tvTime.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), itemView.getContext()));
        holder.tvName.setText(data.getUIConversationTitle());
        holder.tvMsg.setText(data.getConversationContent());
        holder.tvJzr.setVisibility(View.GONE);
        // For example, 3 unread shows "3". With none the badge is INVISIBLE, so it still keeps its
        // space in the row.
        if (data.getUnReadMessageCount() > 0){
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(""+data.getUnReadMessageCount());
        }else {
            holder.tvCount.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on each bind so they carry the current row's data. Returning true
        // consumes the long press, so no normal click follows it.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (monPortraitItemClick != null){
                    monPortraitItemClick.onPortraitItemLongClick(itemView,data);
                }
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monPortraitItemClick != null){
                    monPortraitItemClick.onPortraitItemClick(itemView,data);
                }
            }
        });
        // Without an icon URL the default head image is used.
        if (data.getIconUrl() != null) GlideUtilsLx.setImgeView(holder.ivHead,data.getIconUrl().toString());
        else holder.ivHead.setImageResource(R.mipmap.icon_default_patient_head);
        // The separator view is hidden only on the first row.
        if (position == 0){
            holder.view.setVisibility(View.INVISIBLE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void add(UIConversation conversation, int index) {
        // A null conversation, or one with a null sender id, is not added anywhere.
        if (conversation != null && conversation.getConversationSenderId() != null){
            // A match on either id replaces the stored system conversation instead of adding a
            // row, and the event tells listeners to refresh it.
            if (conversation.getConversationSenderId().contains("_88888888") || conversation.getConversationTargetId().contains("_88888888")){
                UserInfoConfig.instance().setSysUIConversation(conversation);
                EventBusUtils.post(UserInfoEvent.REFRESH_SYSTEM_MSG);
            }else {
                // The service-id check runs only when the service user list is non-empty and an id
                // is set; otherwise every remaining conversation goes into the list.
                if (CustomerServuceConfig.userInfoBeans != null && CustomerServuceConfig.userInfoBeans.size() != 0 && CustomerServuceConfig.getKfId() != null){
                    if (CustomerServuceConfig.getKfId().equals(conversation.getConversationSenderId()) || CustomerServuceConfig.getKfId().equals(conversation.getConversationTargetId())){
                        UserInfoConfig.instance().setKfUIConversation(conversation);
                        EventBusUtils.post(UserInfoEvent.REFRESH_KF_MSG);
                    }else {
                        super.add(conversation, index);
                    }
                }else {
                    super.add(conversation, index);
                }
            }
        }
    }

    /**
     * This overload adds directly, without the routing applied by add(conversation, index).
     */
    @Override
    public void add(UIConversation conversation) {
        super.add(conversation);
    }
}
