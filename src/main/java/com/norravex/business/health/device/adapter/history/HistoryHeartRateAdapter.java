/*
 * Binds one heart-rate record to a history row that shows the raw hRValue text, its state string,
 * the date taken from createTimeStamp, and the recorder name. Only the label color is decided
 * here, and it comes from the record's flag.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.HeartRateBean;

import java.util.List;

public class HistoryHeartRateAdapter extends BbAdapter<HeartRateBean> {
    public HistoryHeartRateAdapter(Context cxt, List<HeartRateBean> datas) {
        super(cxt, datas, new int[]{R.layout.list_item_history_heart_rate});
    }

    @Override
    public void convert(ViewHolder holder, HeartRateBean bean) {
        TextView state = (TextView) holder.getView(R.id.state);
        // Flags 0 and 1 share the green color. Every other flag gets the theme color, and this
        // adapter never uses red.
        if (bean.getFlag() == 0 || bean.getFlag() == 1) {
            state.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else {
            state.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        }
        HeartRateBean.UserDto userDto = bean.getUserDto();
        // The nickname of the single present user or doctor is shown; when both or neither exist,
        // the name is blank.
        if (userDto != null && bean.getDoctorDto() == null) { // 家属
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getUserDto().getNickName()) ? bean.getUserDto().getNickName() : "");
        } else if (bean.getDoctorDto() != null && bean.getUserDto() == null) {  // 医生
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getDoctorDto().getNickName()) ? bean.getDoctorDto().getNickName() : "");
        } else {
            holder.setText(R.id.tv_name, "");
        }
        holder.setText(R.id.state, bean.getState_());
        holder.setText(R.id.date, BaseReportHolder.getDate(bean.createTimeStamp));
        // hRValue is shown as stored, with no parsing or formatting.
        holder.setText(R.id.heart_rate, bean.hRValue);
    }
}
