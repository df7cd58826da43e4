/*
 * Binds one electrolyte history record to a list row: its date, four serum values each with a
 * normal or unusual label, and the name of whoever recorded it. A value of 0 is shown as "--".
 * Each label gets the theme color and the normal text when its value lies inside a fixed inclusive
 * range, and the red color and the unusual text otherwise. convert fills the holder for the single
 * layout given to the BbAdapter constructor.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceElectrolyteBean;

import java.util.List;

public class HistoryElectrolyteAdapter extends BbAdapter<DeviceElectrolyteBean> {
    public HistoryElectrolyteAdapter(Context cxt, List<DeviceElectrolyteBean> datas) {
        super(cxt, datas, new int[]{R.layout.list_item_history_electrolyte});
    }

    @Override
    public void convert(ViewHolder holder, DeviceElectrolyteBean bean) {
        holder.setText(R.id.date, BaseReportHolder.getDate(bean.getCreateTime()));
        holder.setText(R.id.value1, bean.getSerum_sodium() == 0 ? "--" : String.valueOf(bean.getSerum_sodium()));
        TextView state1 = (TextView) holder.getView(R.id.state1);
        // The sodium bounds are inclusive, so 135 and 145 count as normal while 145.5 counts as
        // unusual.
        if (bean.getSerum_sodium() >= 135 && bean.getSerum_sodium() <= 145) {
            state1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state1.setText(R.string.history_alt_normal);
        } else {
            state1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state1.setText(R.string.history_alt_unusual);
        }

        DeviceElectrolyteBean.UserDto userDto = bean.getUserDto();
        // A name appears only when exactly one of the user and doctor objects is present. When
        // both or neither exist, or when the chosen nickname is empty, the name field is set
        // blank.
        if (userDto != null && bean.getDoctorDto() == null) { // 家属
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getUserDto().getNickName()) ? bean.getUserDto().getNickName() : "");
        } else if (bean.getDoctorDto() != null && bean.getUserDto() == null) {  // 医生
            holder.setText(R.id.tv_name, !TextUtils.isEmpty(bean.getDoctorDto().getNickName()) ? bean.getDoctorDto().getNickName() : "");
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // Potassium follows the same "--" rule as sodium and is set before its label.
        holder.setText(R.id.value2, bean.getSerum_potassium() == 0 ? "--" : String.valueOf(bean.getSerum_potassium()));
        TextView state2 = (TextView) holder.getView(R.id.state2);
        // The potassium range is 4.1 to 5.6 inclusive, so 5.6 is normal and 5.7 is unusual.
        if (bean.getSerum_potassium() >= 4.1 && bean.getSerum_potassium() <= 5.6) {
            state2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state2.setText(R.string.history_alt_normal);
        } else {
            state2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state2.setText(R.string.history_alt_unusual);
        }

        holder.setText(R.id.value3, bean.getSerum_chlorine() == 0 ? "--" : String.valueOf(bean.getSerum_chlorine()));
        TextView state3 = (TextView) holder.getView(R.id.state3);
        // The chlorine range is 96 to 106 inclusive; for example, 100 is normal and 107 is
        // unusual.
        if (bean.getSerum_chlorine() >= 96 && bean.getSerum_chlorine() <= 106) {
            state3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state3.setText(R.string.history_alt_normal);
        } else {
            state3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state3.setText(R.string.history_alt_unusual);
        }

        holder.setText(R.id.value4, bean.getSerum_calcium() != 0.0 ? String.valueOf(bean.getSerum_calcium()) : "--");
        TextView state4 = (TextView) holder.getView(R.id.state4);
        // The calcium range is 2.10 to 2.55 inclusive, so 2.3 is normal and 2.6 is unusual.
        if (bean.getSerum_calcium() >= 2.10 && bean.getSerum_calcium() <= 2.55) {
            state4.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            state4.setText(R.string.history_alt_normal);
        } else {
            state4.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            state4.setText(R.string.history_alt_unusual);
        }
    }
}
