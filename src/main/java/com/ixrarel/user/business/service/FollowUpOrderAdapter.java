/*
 * Binds each follow-up order to one list row. The time label comes from either the creation date
 * or the effective day, depending on the addtion field. The row also shows the formatted creation
 * time, patient name, remark and delay text, and a tap opens the order detail route. Each row also
 * contains a nested list of the order's doctors, filled by FollowUpOrderDoctorAdapter2 with the
 * order's status, type and check status.
 */
package com.ixrarel.user.business.service;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.FollowUpBean;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.ixrarel.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FollowUpOrderAdapter extends BaseListAdapter<FollowUpBean> {

    public FollowUpOrderAdapter(Context context) {
        super(context, R.layout.list_item_followup_order);
    }


    /**
     * Formats epoch milliseconds in the default time zone as year.month.day hour:minute with a
     * 24-hour clock, for example four-digit year, two-digit month and day, then HH:mm.
     */
    private String getFormatTime(long millis){
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return format.format(date);
    }


    @Override
    public void convert(ViewHolder holder, int position, FollowUpBean bean) {
        // A blank addtion, or one without a comma, shows the creation date from CustomTimeUtils;
        // otherwise the string resource is filled with effective_day.
        if (CustomTextUtils.isBlank(bean.addtion) || !bean.addtion.contains(",")) {
            holder.setText(R.id.time, CustomTimeUtils.getInstance(bean.getCreateTime()).getYYYYMMDD());
        } else {
            holder.setText(R.id.time, holder.itemView.getResources().getString(R.string.follow_up_list_time, bean.effective_day));

        }
        // The view shows delay content when it exists and is cleared otherwise, so a recycled
        // row does not keep the previous text.
        if (!TextUtils.isEmpty(bean.getDelayContent())){
            holder.setText(R.id.tv_delay_content, bean.getDelayContent());
        } else {
            holder.setText(R.id.tv_delay_content, "");
        }
        // Only the first row shows the top spacer; other rows hide it.
        holder.setVisible(R.id.view_top, position == 0);

        holder.setText(R.id.date, getFormatTime(bean.getCreateTime()));

        holder.setText(R.id.tv_askman, "问诊人："+bean.getMember().getName());


        holder.setText(R.id.remark, bean.getRemark());

        // Passes the whole bean as a Parcelable under the key "data" to the detail route.
        holder.itemView.setOnClickListener(v ->
                ARouter.getInstance().build("/user/service/service_ask_detail")
                        .withParcelable("data", bean)
                        .navigation()
        );
        // Each bind sets a fresh layout manager and adapter, so a recycled row never keeps the
        // previous order's doctors or button states.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        recyclerView.setAdapter(new FollowUpOrderDoctorAdapter2(mContext, bean.getOrderItems(), bean, bean.getOrderStatus(), bean.getOrderType(), bean.getCheckStatus()));
    }

}
