/*
 * Binds one renal-function record to a history row with creatinine, urea nitrogen and uric acid
 * values, each with a normal or unusual label, plus the date and recorder name. A value of 0 shows
 * as "--". The creatinine and uric-acid ranges come from the member currently held by the
 * HealthDataInjector singleton, which is read on each bind, rather than from any field of the
 * record.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceRenalFunctionBean;

import java.util.List;

public class HistoryRenalFunctionAdapter extends BbAdapter<DeviceRenalFunctionBean> {
    public HistoryRenalFunctionAdapter(Context cxt, List<DeviceRenalFunctionBean> datas) {
        super(cxt, datas, new int[]{R.layout.list_item_history_renal_function});
    }

    @Override
    public void convert(ViewHolder holder, DeviceRenalFunctionBean bean) {
        holder.setText(R.id.date, BaseReportHolder.getDate(bean.getCreateTime()));


        // The text for a zero value is "--", while any other value is shown through
        // String.valueOf.
        holder.setText(R.id.value1, bean.getCreatinine() == 0 ? "--" : String.valueOf(bean.getCreatinine()));
        // The member's sex picks the range: sex 1 uses 79.6 to 132.6 and every other value uses
        // 70.7 to 106.1. A reading of 120 is therefore normal for sex 1 and unusual otherwise.
        TextView state1 = (TextView) holder.getView(R.id.state1);
        // 男性与女性的正常范围不同
        if (HealthDataInjector.getInstance().getCurrentMember().getSex() == 1
                ? bean.getCreatinine() >= 79.6 && bean.getCreatinine() <= 132.6
                : bean.getCreatinine() >= 70.7 && bean.getCreatinine() <= 106.1) {
            state1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state1.setText(R.string.history_alt_normal);
        } else {
            state1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state1.setText(R.string.history_alt_unusual);
        }

        DeviceRenalFunctionBean.UserDto userDto = bean.getUserDto();
        // The name shows only when exactly one of the user and doctor objects exists; otherwise it
        // is blank.
        if (userDto != null && bean.getDoctorDto() == null) { // 家属
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getUserDto().getNickName()) ? bean.getUserDto().getNickName() : "");
        } else if (bean.getDoctorDto() != null && bean.getUserDto() == null) {  // 医生
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getDoctorDto().getNickName()) ? bean.getDoctorDto().getNickName() : "");
        } else {
            holder.setText(R.id.tv_name, "");
        }

        holder.setText(R.id.value2, bean.getUrea_nitrogen() == 0 ? "--" : String.valueOf(bean.getUrea_nitrogen()));
        TextView state2 = (TextView) holder.getView(R.id.state2);
        // The urea nitrogen range is 1.80 to 6.80 inclusive for everyone; for example, 7.0 is
        // unusual.
        if (bean.getUrea_nitrogen() >= 1.80 && bean.getUrea_nitrogen() <= 6.80) {
            state2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state2.setText(R.string.history_alt_normal);
        } else {
            state2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state2.setText(R.string.history_alt_unusual);
        }

        // Uric acid follows the same "--" display rule as the other values.
        holder.setText(R.id.value3, bean.getUric_acid() != 0.0 ? String.valueOf(bean.getUric_acid()) : "--");
        // Age 60 and above takes the second pair of ranges. For sex 1, uric acid of 450 is normal
        // at age 65 (250 to 476) but unusual at age 40 (149 to 417).
        TextView state3 = (TextView) holder.getView(R.id.state3);
        // 正常范围按年龄(60岁)和性别区分
        if (HealthDataInjector.getInstance().getCurrentMember().getAgeInteger() < 60
                ? (HealthDataInjector.getInstance().getCurrentMember().getSex() == 1
                        ? bean.getUric_acid() >= 149.00 && bean.getUric_acid() <= 417.00
                        : bean.getUric_acid() >= 89.00 && bean.getUric_acid() <= 357.00)
                : (HealthDataInjector.getInstance().getCurrentMember().getSex() == 1
                        ? bean.getUric_acid() >= 250.00 && bean.getUric_acid() <= 476.00
                        : bean.getUric_acid() >= 190.00 && bean.getUric_acid() <= 434.00)) {
            state3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state3.setText(R.string.history_alt_normal);
        } else {
            state3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state3.setText(R.string.history_alt_unusual);
        }
    }
}
