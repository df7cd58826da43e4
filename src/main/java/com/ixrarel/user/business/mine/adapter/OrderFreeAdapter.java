/*
 * Binds free consultation orders into list rows showing member, status, description, purchase time
 * and order number, and opens a chat with the order's doctor when an unfinished row is tapped.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.FollowUpBean;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;
import com.ixrarel.user.business.rongyun.RongForwordHelper;

public class OrderFreeAdapter extends BaseListAdapter<FollowUpBean> {
    public OrderFreeAdapter(Context context) {
        super(context, R.layout.item_order_free);
    }

    @Override
    public void convert(ViewHolder holder, int position, FollowUpBean item) {
        // Status 8 is the only finished state: it picks "已完成" and its colour, and every other
        // value shows "未完成". view_top appears only above the first row, and an empty description
        // falls back to "暂无".
        new ViewHelper(holder.itemView)
                .setText(R.id.tv_name, item.getMember().getDisplayDec())
                .setVisibility(R.id.view_top, position == 0)
                .setText(R.id.tv_status, item.getOrderStatus()==8?"已完成":"未完成")
                .setTextColor(R.id.tv_status, getContext().getResources().getColor(item.getOrderStatus()==8? R.color.health_self_test_light: R.color.color_fb6767))
                .setText(R.id.tv_service, "服务：公益问诊")
                .setText(R.id.tv_disease_desc, "病情描述：" + (TextUtils.isEmpty(item.getDiseaseDesc())?"暂无":item.getDiseaseDesc()))
                .setText(R.id.tv_time, "购买时间：" + item.getFormatTime())
                .setRootOnClickListener(view -> {
                    // Finished orders ignore the tap. Otherwise the doctor's chat id, nickname and
                    // the whole order are handed to the chat screen.
                    if(item.getOrderStatus()!=8)
                    RongForwordHelper.toWordChatAcitivty(mContext, item.getDoctorDto().getRyUserId(),item.getDoctorDto().getNickName(),item);
                })
                .setText(R.id.tv_number, "订单号：" + item.getOrderNumber());

    }
}
