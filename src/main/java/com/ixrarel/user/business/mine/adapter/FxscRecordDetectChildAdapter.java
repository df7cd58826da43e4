/*
 * Innermost of three nested detection-record lists. Each row shows one measured indicator's name
 * and value for a device at a given detection time.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FxscServiceRecordBean;

import java.util.List;

public class FxscRecordDetectChildAdapter extends BaseQuickAdapter<FxscServiceRecordBean.DetectDataListBean.DataBean.DetectDataBean, BaseViewHolder> {
    public FxscRecordDetectChildAdapter(List<FxscServiceRecordBean.DetectDataListBean.DataBean.DetectDataBean> data) {
        super(R.layout.item_fxsc_record_detect_child, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscServiceRecordBean.DetectDataListBean.DataBean.DetectDataBean item) {
        TextView tvIndicatorName = helper.getView(R.id.tv_indicatorName);
        TextView tvResult = helper.getView(R.id.tv_result);
        // Name and value are copied as given, with no unit or formatting added here.
        tvIndicatorName.setText(item.getIndicatorName());
        tvResult.setText(item.getValue());
    }
}
