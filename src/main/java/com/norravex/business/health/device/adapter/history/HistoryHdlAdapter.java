/*
 * Binds one combined-box record to a history row that shows its cholesterol value, state text,
 * date and recorder name. Unlike the electrolyte rows, the label text comes from the record's own
 * state string. The label color comes from the record's flag, not from a range check done here.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.BBoxDataBean;
import com.norravex.kits.utils.DigitalUtils;

import java.util.List;

public class HistoryHdlAdapter extends BbAdapter<BBoxDataBean> {
    public HistoryHdlAdapter(Context cxt, List<BBoxDataBean> datas) {
        super(cxt, datas, new int[]{R.layout.list_item_history_hdl});
    }

    @Override
    public void convert(ViewHolder holder, BBoxDataBean bean) {
        holder.setText(R.id.state, bean.getState_());
        holder.setText(R.id.date, BaseReportHolder.getDate(bean.lastUpdateTime));
        BBoxDataBean.UserDto userDto = bean.getUserDto();
        // The name is filled only when exactly one of the user and doctor objects exists;
        // otherwise it is blank.
        if (userDto != null && bean.getDoctorDto() == null) { // 家属
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getUserDto().getNickName()) ? bean.getUserDto().getNickName() : "");
        } else if (bean.getDoctorDto() != null && bean.getUserDto() == null) {  // 医生
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getDoctorDto().getNickName()) ? bean.getDoctorDto().getNickName() : "");
        } else {
            holder.setText(R.id.tv_name, "");
        }
        // chol is text and is parsed to a float before being passed to DigitalUtils.format with 1.
        // Text that is not a number makes parseFloat throw while the row is bound.
        holder.setText(R.id.value, DigitalUtils.format(Float.parseFloat(bean.chol), 1));
        TextView state = (TextView) holder.getView(R.id.state);
        // Flag 0 gives green, flag 1 gives the theme color, and any other flag value, negative
        // ones included, gives red.
        if (bean.getFlag() == 0) {
            state.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else if (bean.getFlag() == 1) {
            state.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            state.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }
    }
}
