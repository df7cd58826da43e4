/*
 * Binds one urine value record, a BBoxDataBean, to a history row: state text, date, owner name,
 * the formatted urine value, and a state color chosen from the record's flag.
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

public class HistoryUaAdapter extends BbAdapter<BBoxDataBean> {

    public HistoryUaAdapter( Context context, List<BBoxDataBean> data) {
        super( context, data, new int[]{R.layout.list_item_history_ua} );
    }

    @Override
    public void convert(ViewHolder holder, final BBoxDataBean dto) {
        holder.setText( R.id.state, dto.getState_());
        holder.setText( R.id.date, BaseReportHolder.getDate( dto.lastUpdateTime ));
        // A name is shown only when exactly one of the user and doctor records is present;
        // otherwise the name is empty.
        if (dto.getUserDto() != null && dto.getDoctorDto() == null){
            holder.setText( R.id.tv_name, TextUtils.isEmpty(dto.getUserDto().getNickName())?"":dto.getUserDto().getNickName() );
        } else if(dto.getDoctorDto() != null && dto.getUserDto() == null){
            holder.setText(R.id.tv_name, TextUtils.isEmpty(dto.getDoctorDto().getNickName())?"":dto.getDoctorDto().getNickName());
        }else {
            holder.setText( R.id.tv_name, "");
        }
        // urine is a String parsed with Float.parseFloat, so it must hold a number. A null throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        holder.setText( R.id.value, DigitalUtils.format(Float.parseFloat(dto.urine), 1));
        TextView view = holder.getView(R.id.state);
        // Flag 0 gives green, flag 1 the theme color, and every other value, negatives included,
        // red.
        if(dto.getFlag() == 0) {
            view.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else if(dto.getFlag()== 1) {
            view.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        }

    }
}
