/*
 * Binds a doctor's service time slots as rows of weekday name and time text. workTime holds the
 * weekday as a digit string, which a fixed chain of comparisons turns into a weekday name.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;

import java.util.List;

public class OneYuanAskTimeAdapter extends BaseQuickAdapter<AskDoctorInfo.mServ, BaseViewHolder> {

    private Context context;

    public OneYuanAskTimeAdapter(Context context, List<AskDoctorInfo.mServ> list) {
        super(R.layout.item_oneyuan_ask_time, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, AskDoctorInfo.mServ item) {

        String week;
        // "1" through "7" map to Monday through Sunday. Any other value, for example "0" or "8",
        // falls back to Monday. workTime must be non-null because equals is called on it.
        if (item.workTime.equals("1")) {
            week = "星期一";
        } else if (item.workTime.equals("2")) {
            week = "星期二";
        } else if (item.workTime.equals("3")) {
            week = "星期三";
        } else if (item.workTime.equals("4")) {
            week = "星期四";
        } else if (item.workTime.equals("5")) {
            week = "星期五";
        } else if (item.workTime.equals("6")) {
            week = "星期六";
        } else if (item.workTime.equals("7")) {
            week = "星期日";
        } else {
            week = "星期一";
        }
        holder.setText(R.id.tv_xq, week);
        // servTimes is shown as received, with no formatting.
        holder.setText(R.id.tv_time, item.servTimes);
    }
}
