/*
 * Binds one breathing-test history record to each row in three groups: PEF, FEV1 and the FEV1/FVC
 * ratio. Each group shows the raw value, a number formatted through breathe_format, and a state
 * label chosen by thresholds. That label is then coloured using a separate set of thresholds. The
 * FEV1/FVC label is based on both the ratio and the FEV1 percentage.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.BreatheHomeBean;

import java.util.List;

/**
 * 历史纪录的Adapter
 */
public class HistoryBreatheAdapter extends BbAdapter<BreatheHomeBean> {

    public HistoryBreatheAdapter(Context context, List<BreatheHomeBean> dataList) {
        super(context, dataList, new int[]{R.layout.list_item_history_breathe});
    }

    @Override
    public void convert(ViewHolder holder, BreatheHomeBean item) {
        //设置时间
        holder.setText(R.id.date, BaseReportHolder.getDate(item.createTime));

        //pef的记录
        float pefP = item.getPefP();
        // A PEF percentage below 60 is danger, 60 up to but not including 80 is warm, and 80 or
        // more is normal, so 75 gives warm.
        holder.setText(R.id.state1, pefP < 60 ? R.string.breathe_danger : (pefP < 80 ? R.string.breathe_warm : R.string.breathe_normal));

        //pef
        holder.setText(R.id.pef1, item.pef);
        holder.setText(R.id.pef2, R.string.breathe_format, pefP);
        BreatheHomeBean.UserDto userDto = item.getUserDto();
        if (userDto!=null && item.getDoctorDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            holder.setText(R.id.tv_name,TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            holder.setText(R.id.tv_name,"");
        }

        //pef1着色
        TextView mTvState1 = (TextView) holder.getView(R.id.state1);
        // The colour bands match the label bands: red below 60, green from 60 to below 80, and the
        // theme colour otherwise.
        if (pefP < 60) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        } else if (pefP < 80) {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else {
            mTvState1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        }


        //Fev1的记录
        float fev1P = item.getFev1P();
        // There are four bands: below 30 serious, 30 to below 50 mezzo, 50 to below 80 mild, and
        // 80 or more normal.
        holder.setText(R.id.state2, fev1P < 30 ? R.string.breathe_serious : (fev1P < 50 ? R.string.breathe_mezzo : (fev1P < 80 ? R.string.breathe_mild : R.string.breathe_normal)));

        //Fev1
        holder.setText(R.id.fev1, item.fev1);
        holder.setText(R.id.fev2, R.string.breathe_format, fev1P);
        // Colouring uses only two cut points, so both the serious and the mezzo bands (below 50)
        // are red, and only the mild band is green.
        TextView mTvState2 = (TextView) holder.getView(R.id.state2);
        //Fev1着色
        if (fev1P < 50) {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        } else if (fev1P < 80) {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else {
            mTvState2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        }

        // A ratio of 70 or more is normal whatever the FEV1. Below 70, the FEV1 percentage picks
        // severity, serious, mezzo or mild, so a ratio of 65 with FEV1 at 45 gives serious.
        double fev1Fvc = item.getFev1_fvc();
        //Fev1/FVC的记录
        int fev1FvcRes = fev1Fvc < 70 && fev1P < 30 ? R.string.breathe_severity : (fev1Fvc < 70 && fev1P < 50 ? R.string.breathe_serious : (fev1Fvc < 70 && fev1P < 80 ? R.string.breathe_mezzo : (fev1Fvc < 70 && fev1P >= 80 ? R.string.breathe_mild : R.string.breathe_normal)));
        holder.setText(R.id.state3, fev1FvcRes);

        //FVC
        holder.setText(R.id.fvc1, item.fvc);
        holder.setText(R.id.fvc2, R.string.breathe_format, fev1Fvc);
        // Below a ratio of 70, FEV1 under 80 is red and 80 or more is green. A ratio of 70 or more
        // uses the theme colour.
        TextView mTvState3 = (TextView) holder.getView(R.id.state3);
        //Fev1/FVC着色
        if (fev1Fvc < 70 && fev1P < 80) {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
        } else if (fev1Fvc < 70 && fev1P >= 80) {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_green_font));
        } else {
            mTvState3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
        }

    }

}
