/*
 * Binds one blood-sugar history record to each row: a time label, the date and the measuring
 * user's or doctor's nickname. It then shows the blood sugar with its state text coloured by flag,
 * and a hemoglobin value whose label comes from a single threshold.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.kits.utils.DigitalUtils;

import java.util.List;

public class HistoryBloodSugarAdapter extends BbAdapter<DeviceBloodSugarDataBean> {

    public HistoryBloodSugarAdapter(Context context, List<DeviceBloodSugarDataBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_blood_glucose});
    }

    @Override
    public void convert(ViewHolder holder, DeviceBloodSugarDataBean item) {
        holder.setText(R.id.time, item.getTimeStr());
        // The stored time is multiplied by 1000L, so the product is computed as a long before it
        // reaches getDate.
        holder.setText(R.id.date, BaseReportHolder.getDate(item.getTime() * 1000L));
        DeviceBloodSugarDataBean.UserDto userDto = item.getUserDto();
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }
        // Both readings pass through DigitalUtils.format with 1 as the second argument.
        holder.setText(R.id.value1, DigitalUtils.format(Double.valueOf(item.getBloodSugar()), 1));
        holder.setText(R.id.state1, item.getState_());
        TextView mTvState = (TextView) holder.getView(R.id.state1);
        // Flag 0 is green, flag 1 uses the theme colour, and anything else is red. The text itself
        // comes from getState_ above.
        if (item.getFlag() == 0) {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else if (item.getFlag() == 1) {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }
        holder.setText(R.id.value2, DigitalUtils.format(Float.valueOf(item.hemoglobin), 1));
        TextView mTvState1 = (TextView) holder.getView(R.id.state2);
        // Hemoglobin at or below 7 is normal and anything above is serious, so 7 is normal, 7.1 is
        // serious, and 0 also counts as normal.
        if (item.hemoglobin <= 7) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState1.setText(R.string.ch_normal);
        } else {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState1.setText(R.string.ch_serious);
        }
    }

}
