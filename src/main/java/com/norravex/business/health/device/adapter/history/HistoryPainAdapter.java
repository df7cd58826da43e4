/*
 * Binds one pain record to a history row that shows its pain level as the label, the date, and the
 * recorder name. The label color depends on whether the level text equals the app's "no pain"
 * string resource.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DevicePainBean;

import java.util.List;

public class HistoryPainAdapter extends BbAdapter<DevicePainBean> {
    public HistoryPainAdapter(Context cxt, List<DevicePainBean> datas) {
        super(cxt, datas, new int[]{R.layout.list_item_history_pain});
    }

    @Override
    public void convert(ViewHolder holder, DevicePainBean bean) {
        TextView state = (TextView) holder.getView(R.id.state);
        // The match is exact text against the string resource in the current app language, so a
        // level stored in another wording or language falls to red.
        if (bean.getPain_level().equals(holder.getString(R.string.main_detect_pain_no))) {
            state.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            state.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }
        DevicePainBean.UserDto userDto = bean.getUserDto();
        // A name appears only when exactly one of the user and doctor objects is present;
        // otherwise the field is cleared.
        if (userDto != null && bean.getDoctorDto() == null) { // 家属
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getUserDto().getNickName()) ? bean.getUserDto().getNickName() : "");
        } else if (bean.getDoctorDto() != null && bean.getUserDto() == null) {  // 医生
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getDoctorDto().getNickName()) ? bean.getDoctorDto().getNickName() : "");
        } else {
            holder.setText(R.id.tv_name, "");
        }
        holder.setText(R.id.state, bean.getPain_level());
        holder.setText(R.id.date, BaseReportHolder.getDate(bean.getCreateTime()));
    }
}
