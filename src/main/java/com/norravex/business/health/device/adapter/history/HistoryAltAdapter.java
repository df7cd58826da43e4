/*
 * Binds one liver-function history record to each list row: the record date, the measuring user's
 * or doctor's nickname, and five readings (GPT, AST, serum albumin, serum prealbumin and total
 * serum bilirubin). Each reading is written to its value view. Its state view is then labelled
 * normal in the theme colour when the reading lies inside a fixed inclusive range, or unusual in
 * red otherwise. All ranges are checked inline in convert, and nothing is kept between rows.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceAltBean;

import java.util.List;

/**
 * 历史记录的数据Adapter
 * 肝功能
 */

public class HistoryAltAdapter extends BbAdapter<DeviceAltBean> {

    /**
     * Every row uses the single list_item_history_alt layout.
     */
    public HistoryAltAdapter(Context context, List<DeviceAltBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_alt});
    }

    @Override
    public void convert(ViewHolder holder, DeviceAltBean item) {
        // The create time goes to BaseReportHolder.getDate unscaled, whereas the blood pressure
        // and blood sugar adapters multiply their time by 1000 first.
        holder.setText(R.id.date, BaseReportHolder.getDate(item.getCreateTime()));

        // A reading of 0 is shown as "--", but the range check below still runs, so 0 falls
        // outside 5 to 40 and the state reads unusual.
        holder.setText(R.id.value1,item.getGpt()==0?"--":String.valueOf(item.getGpt()));
        TextView mTvState1 = (TextView) holder.getView(R.id.state1);
        // Both bounds are inclusive: 5 and 40 count as normal, while 4 or 41 count as unusual.
        if ((item.getGpt() >= 5 && item.getGpt() <= 40)) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState1.setText(R.string.history_alt_normal);
        } else {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState1.setText(R.string.history_alt_unusual);
        }
        DeviceAltBean.UserDto userDto = item.getUserDto();
        // A nickname is shown only when exactly one of user and doctor is set, and an empty
        // nickname shows as an empty string. When both or neither are set, the name view is set to
        // an empty string, so this view is written on every bind.
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }

        holder.setText(R.id.value2,item.getAst()==0?"--":String.valueOf(item.getAst()));
        TextView mTvState2 = (TextView) holder.getView(R.id.state2);
        if ((item.getAst() >= 5 && item.getAst() <= 40)) {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState2.setText(R.string.history_alt_normal);
        } else {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState2.setText(R.string.history_alt_unusual);
        }

        holder.setText(R.id.value3, item.getSerum_albumin()==0?"--":String.valueOf(item.getSerum_albumin()));
        TextView mTvState3 = (TextView) holder.getView(R.id.state3);
        // Serum albumin uses a 40 to 55 inclusive range, so 39 gives unusual and 55 gives normal.
        if ((item.getSerum_albumin() >= 40 && item.getSerum_albumin() <= 55)) {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState3.setText(R.string.history_alt_normal);
        } else {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState3.setText(R.string.history_alt_unusual);
        }

        holder.setText(R.id.value4, item.getSerum_prealbumin()==0?"--":String.valueOf(item.getSerum_prealbumin()));
        TextView mTvState4 = (TextView) holder.getView(R.id.state4);
        // Prealbumin is normal from 200 to 400 inclusive, so 150 gives unusual and 400 gives
        // normal.
        if (item.getSerum_prealbumin()>=200 && item.getSerum_prealbumin()<=400){
            mTvState4.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState4.setText(R.string.history_alt_normal);
        }else {
            mTvState4.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState4.setText(R.string.history_alt_unusual);
        }

        //血清（总）胆红素
        holder.setText(R.id.value5,item.getSerum_bilirubin()==0?"--":String.valueOf(item.getSerum_bilirubin()));
        TextView mTvState5 = (TextView) holder.getView(R.id.state5);
        // The bilirubin bounds are decimal, so 1.71 and 17.1 are normal while 17.2 is unusual.
        if (item.getSerum_bilirubin()>=1.71 && item.getSerum_bilirubin()<=17.1){
            mTvState5.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
            mTvState5.setText(R.string.history_alt_normal);
        }else {
            mTvState5.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
            mTvState5.setText(R.string.history_alt_unusual);
        }

    }

}
