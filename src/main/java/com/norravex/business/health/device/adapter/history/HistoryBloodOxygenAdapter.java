/*
 * Binds one blood-oxygen history record to each row. It colours the state view by the record's
 * flag and fills in the measuring user's or doctor's nickname. It then writes the state text, the
 * formatted date and the oxygen value.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.OxygenBean;

import java.util.List;

/**
 * 历史记录的数据Adapter
 */

public class HistoryBloodOxygenAdapter extends BbAdapter<OxygenBean> {

    public HistoryBloodOxygenAdapter(Context context, List<OxygenBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_blood_oxygen});
    }

    @Override
    public void convert(ViewHolder holder, OxygenBean item) {
        TextView mTvState = (TextView) holder.getView(R.id.state);
        // Flags 0 and 1 share the green colour, and every other flag uses the theme colour, so no
        // flag gives red here.
        if (item.getFlag() == 0 ||item.getFlag()==1) {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else {
            mTvState.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        }

        OxygenBean.UserDto userDto = item.getUserDto();
        // A name appears only when exactly one of user and doctor is present. Otherwise the view
        // is set to an empty string.
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }

        holder.setText(R.id.state, item.getState_());
        // The timestamp field is passed to getDate as stored, with no multiplication by 1000.
        holder.setText(R.id.date, BaseReportHolder.getDate(item.createTimeStamp));
        holder.setText(R.id.oxygen, item.bOValue);
    }

}
