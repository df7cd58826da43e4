/*
 * Binds one blood-routine history record to each row: white cell count, haemoglobin and platelet
 * count. Each has a value view and a state view labelled mild, normal or serious in a matching
 * colour, and a reading of 0 shows "--" with an empty state. The haemoglobin thresholds depend on
 * the sex of the current member, read from the HealthDataInjector singleton during each bind. The
 * same record can therefore be labelled differently depending on which member is current.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceBloodRoutineBean;

import java.util.List;

/**
 * 历史记录的数据Adapter
 */

public class HistoryBloodRoutineAdapter extends BbAdapter<DeviceBloodRoutineBean> {

    public HistoryBloodRoutineAdapter(Context context, List<DeviceBloodRoutineBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_blood_routine});
    }

    @Override
    public void convert(ViewHolder holder, DeviceBloodRoutineBean item) {
        holder.setText(R.id.date,BaseReportHolder.getDate(item.getCreateTime()));
        holder.setText(R.id.value1, item.getWbc() == 0 ? "--" : String.valueOf(item.getWbc()));
        // For a non-zero WBC, up to 4 is mild in green, above 4 up to 10 is normal in the theme
        // colour, and above 10 is serious in red, so 3.5 gives mild and 12 gives serious.
        TextView mTvState1 = (TextView) holder.getView(R.id.state1);
        // A 0 WBC shows "--" and gets no state label.
        if (item.getWbc() == 0) {
            mTvState1.setText("");
        } else if (item.getWbc() <= 4) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
            mTvState1.setText(R.string.ch_mild);
        } else if (item.getWbc() > 4 && item.getWbc() <= 10) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState1.setText(R.string.ch_normal);
        } else {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState1.setText(R.string.ch_serious);
        }

        DeviceBloodRoutineBean.UserDto userDto = item.getUserDto();
        // A name is shown only when exactly one of user and doctor is present. Otherwise it is set
        // to an empty string.
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }

        holder.setText(R.id.value2, item.getHgb() == 0 ? "--" : String.valueOf(item.getHgb()));
        TextView mTvState2 = (TextView) holder.getView(R.id.state2);
        // Because && binds tighter than ||, the mild branch is taken when HGB is at most 120 for a
        // member with sex 1, or at most 110 for any member. The serious branch covers above 160
        // for sex 1 and above 150 otherwise. For example, 115 is mild for sex 1 but normal
        // otherwise, 105 is mild for all, and 155 is serious unless sex is 1.
        if (item.getHgb() == 0) {
            mTvState2.setText("");
        } else if (item.getHgb() <= 120 && (HealthDataInjector.getInstance().getCurrentMember().getSex() == 1) || item.getHgb() <= 110) {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
            mTvState2.setText(R.string.ch_mild);
        } else if ((item.getHgb() > 160 && HealthDataInjector.getInstance().getCurrentMember().getSex() == 1) || (item.getHgb() > 150 && HealthDataInjector.getInstance().getCurrentMember().getSex() != 1)) {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState2.setText(R.string.ch_serious);
        } else {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState2.setText(R.string.ch_normal);
        }

        holder.setText(R.id.value3, item.getPlt() == 0 ? "--" : String.valueOf(item.getPlt()));
        TextView mTvState3 = (TextView) holder.getView(R.id.state3);
        // A 0 PLT gets no state label; above 0 to 100 is mild, above 100 to 300 is normal,
        // above 300 is serious.
        if (item.getPlt() == 0) {
            mTvState3.setText("");
        } else if (item.getPlt() <= 100) {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
            mTvState3.setText(R.string.ch_mild);
        } else if (item.getPlt() > 100 && item.getPlt() <= 300) {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState3.setText(R.string.ch_normal);
        } else {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState3.setText(R.string.ch_serious);
        }
    }

}
