/*
 * Binds one body-fat history record to each row through MyBaseAdapter's bindData hook rather than
 * BbAdapter's convert. It labels and colours the state from the fat index string, formats the
 * record time and shows the measuring user's or doctor's nickname. It also fills in shape, fat
 * content, BMI and basal metabolism, using "0" or an empty string when a field is empty.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.adapters.MyBaseAdapter;
import com.norravex.entity.BodyFatBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryBodyFatAdapter extends MyBaseAdapter<BodyFatBean> {

    /**
     * The layout ids come from the caller and are passed straight to MyBaseAdapter.
     */
    public HistoryBodyFatAdapter(Context context, List<BodyFatBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }


    @Override
    public void bindData(MyBaseAdapter<BodyFatBean>.ViewHolder holder, BodyFatBean item, int position) {
        // A null item returns before any view is set, so the row's views keep whatever they last
        // showed.
        if (item == null) {
            return;
        }
        BodyFatBean dataBean = item;
        TextView mTvState = (TextView) holder.getView(R.id.tv_state);
        // Only the strings "1" and "2" get their own label; any other value is shown as high,
        // including a null fat index.
        if ("1".equals(dataBean.getFatIndex())) {
            mTvState.setTextColor(Color.parseColor("#6EBF7C"));
            mTvState.setText("偏低");
        } else if ("2".equals(dataBean.getFatIndex())) {
            mTvState.setTextColor(Color.parseColor("#49C1BF"));
            mTvState.setText("正常");
        } else {
            mTvState.setTextColor(Color.parseColor("#F98887"));
            mTvState.setText("偏高");
        }
        // Date reads the time as epoch milliseconds. A new SimpleDateFormat is built for each row
        // and uses the default locale and time zone.
        String str = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(dataBean.getTime()));
        TextView tvBodyShape = (TextView) holder.getView(R.id.tv_body_shape);
        TextView tvFatContent = (TextView) holder.getView(R.id.tv_fat_content);
        TextView tvFatIndex = (TextView) holder.getView(R.id.tv_fat_index);
        TextView tvBasemo = (TextView) holder.getView(R.id.tv_fat_basemo);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvTime.setText(str);
        BodyFatBean.UserDto userDto = item.getUserDto();
        // The nickname comes from whichever of user or doctor is the only one present. Otherwise
        // the name is set to an empty string.
        if (userDto!=null && item.getDoctorDto()==null){
            tvName.setText(TextUtils.isEmpty(item.getUserDto().getNickName()) ? "" : item.getUserDto().getNickName());
        }else if (item.getDoctorDto()!=null && item.getUserDto()==null){
            tvName.setText(TextUtils.isEmpty(item.getDoctorDto().getNickName()) ? "" : item.getDoctorDto().getNickName());
        }else {
            tvName.setText("");
        }
        // Shape falls back to an empty string, while the numeric fields below fall back to "0", so
        // a missing value reads as zero.
        tvBodyShape.setText(TextUtils.isEmpty(dataBean.getShapeJudge()) ? "" : dataBean.getShapeJudge());
        tvFatContent.setText(TextUtils.isEmpty(dataBean.getFatContent()) ? "0" : dataBean.getFatContent());
        // The BMI is displayed in the fat index view.
        tvFatIndex.setText(TextUtils.isEmpty(dataBean.getBmi()) ? "0" : dataBean.getBmi());
        tvBasemo.setText(TextUtils.isEmpty(dataBean.getBasalMetabolism()) ? "0" : dataBean.getBasalMetabolism());
    }
}
