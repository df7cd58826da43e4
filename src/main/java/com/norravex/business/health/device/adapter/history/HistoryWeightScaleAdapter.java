/*
 * Binds one weight record to a history row. It colors the state text by the record's flag and
 * fills in the owner name, the state, the formatted weight and the date.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.WeightBean;
import com.norravex.kits.utils.DigitalUtils;

import java.util.List;

public class HistoryWeightScaleAdapter extends BbAdapter<WeightBean> {

    public HistoryWeightScaleAdapter( Context context, List<WeightBean> data) {
        super( context, data, new int[]{R.layout.list_item_history_weight_scale} );
    }

    @Override
    public void convert(ViewHolder holder, WeightBean dto) {
        TextView view = holder.getView(R.id.state);
        // Uses the same mapping as the urine value rows: flag 0 is green, flag 1 the theme color,
        // anything else red. Setting the color before the text works because the color stays on
        // the view.
        if(dto.getFlag() == 0) {
            view.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else if(dto.getFlag()== 1) {
            view.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }
        // The name appears only when exactly one of the user and doctor records exists; otherwise
        // it is empty.
        if (dto.getUserDto() != null && dto.getDoctorDto() == null){
            holder.setText( R.id.tv_name, TextUtils.isEmpty(dto.getUserDto().getNickName())?"":dto.getUserDto().getNickName() );
        } else if(dto.getDoctorDto() != null && dto.getUserDto() == null){
            holder.setText(R.id.tv_name, TextUtils.isEmpty(dto.getDoctorDto().getNickName())?"":dto.getDoctorDto().getNickName());
        }else {
            holder.setText( R.id.tv_name, "");
        }
        holder.setText( R.id.state, dto.getState_() );
        // wValue is a String and must parse as a float. Null or non-numeric text throws here,
        // after the color, name and state are already set, so the date is not written.
        holder.setText( R.id.scale, DigitalUtils.format( Float.parseFloat(dto.wValue), 1));
        holder.setText( R.id.date, BaseReportHolder.getDate( dto.createTimeStamp ));
    }
}
