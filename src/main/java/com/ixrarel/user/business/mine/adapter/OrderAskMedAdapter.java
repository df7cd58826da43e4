/*
 * Binds each FollowUpBean to an item_order_ask_med row through one chained ViewHelper call. The
 * row shows the member's display text, a status label, the service name, the remaining count and
 * the amount (both highlighted), the purchase time and the order number. Tapping the row opens the
 * service ask detail route and passes the bean along.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.FollowUpBean;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

public class OrderAskMedAdapter extends BaseListAdapter<FollowUpBean> {

    public OrderAskMedAdapter(Context context) {
        super(context, R.layout.item_order_ask_med);
    }

    @Override
    public void convert(ViewHolder holder, int position, FollowUpBean item) {
        // Only the first row (position 0) shows view_top. Order status 8 maps to the completed
        // label and health_self_test_light. Any other status maps to the not-completed label and
        // color_fb6767.
        new ViewHelper(holder.itemView)
                .setText(R.id.tv_name,item.getMember().getDisplayDec())
                .setVisibility(R.id.view_top,position==0)
                .setText(R.id.tv_status,item.getOrderStatus()==8?"已完成":"未完成")
                .setTextColor(R.id.tv_status,getContext().getResources().getColor(item.getOrderStatus()==8?R.color.health_self_test_light:R.color.color_fb6767))
                .setText(R.id.tv_service,"服务："+item.getTradeName())
                .performViewGetter(R.id.tv_effect, (TextView view, ViewHelper helper) -> {
                    // The remaining count is appended as text in #efa73b between a fixed prefix
                    // and a unit suffix. A count of 3, for example, renders as the prefix, then an
                    // orange 3, then 次.
                    StyledText content = new StyledText();
                    content.append("剩余次数:  ")
                            .appendForeground(item.getEffectiveCount()+"", Color.parseColor("#efa73b"))
                            .append("次");
                    view.setText(content);
                })
                .performViewGetter(R.id.tv_money, (TextView view, ViewHelper helper) -> {
                    StyledText content = new StyledText();
                    content.append("金额：")
                            .appendForeground(item.getMoney(), Color.parseColor("#efa73b"))
                            .append("元");
                    view.setText(content);
                })
                .setRootOnClickListener(view -> {
                    // The bean goes into the route under the key "data" through withParcelable, so
                    // FollowUpBean must be Parcelable for this navigation to compile and carry it.
                    ARouter.getInstance().build("/user/service/service_ask_detail")
                            .withParcelable("data",item)
                            .navigation();
                })
                .setText(R.id.tv_time,"购买时间："+item.getFormatTime())
                .setText(R.id.tv_number,"订单号："+item.getOrderNumber());
    }
}
