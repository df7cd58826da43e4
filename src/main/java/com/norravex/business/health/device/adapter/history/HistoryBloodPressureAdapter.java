/*
 * Binds one blood-pressure history record to each row. It shows the state text coloured by flag
 * and the measuring user's or doctor's nickname. It also shows the date, systolic and diastolic
 * pressure, and heart rate. The colour and the text are set on the same state view in separate
 * calls, so each call leaves the other's result in place.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceBloodPressureDataBean;

import java.util.List;

/**
 * 历史记录的数据Adapter
 */

public class HistoryBloodPressureAdapter extends BbAdapter<DeviceBloodPressureDataBean> {

    public HistoryBloodPressureAdapter(Context context, List<DeviceBloodPressureDataBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_blood_pressure});
    }

    @Override
    public void convert(ViewHolder holder, DeviceBloodPressureDataBean item) {
        TextView mTvState = (TextView) holder.getView(R.id.state);
        // Flag 0 is green and flags 1 and 2 use the theme colour. Any other value, such as 3 or a
        // negative flag, is red.
        if (item.getFlag() == 0) {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else if (item.getFlag() == 1 || item.getFlag() == 2) {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }

        DeviceBloodPressureDataBean.UserDto userDto = item.getUserDto();
        // The nickname comes from whichever of user or doctor is the only one present. When both
        // or neither are present, the name is set to an empty string.
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }
        holder.setText(R.id.state, item.getState_());
        // The stored time is multiplied by 1000L before formatting. The long literal makes the
        // product a long, so a large int time cannot overflow in this step.
        holder.setText(R.id.date, BaseReportHolder.getDate(item.getTime()*1000L));
        holder.setText(R.id.sbp, String.valueOf(item.getSystolicPressure()));
        holder.setText(R.id.dbp, String.valueOf(item.getDiastolicPressure()));
        holder.setText(R.id.heart_rate, String.valueOf(item.getHeartRate()));
    }

}
