/*
 * Outer list of a service's detection records, one row per detection time. Each row nests a
 * RecyclerView backed by FxscRecordDetectOfDateAdapter, which in turn nests
 * FxscRecordDetectChildAdapter, so data flows from time to device to indicator.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FxscServiceRecordBean;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class FxscRecordDetectListAdapter extends BaseQuickAdapter<FxscServiceRecordBean.DetectDataListBean, BaseViewHolder> {
    public FxscRecordDetectListAdapter(List<FxscServiceRecordBean.DetectDataListBean> data) {
        super(R.layout.item_fxsc_record_detect_list, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscServiceRecordBean.DetectDataListBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        RecyclerView rvDetectOfDate = helper.getView(R.id.rv_detect_of_date);
        // For example, a time value of 2 PM renders as 检测时间：2 PM, after the fixed label.
        tvDate.setText(String.format("检测时间：%s", item.getTime()));
        // Each DataBean in this list is one device row for the nested adapter.
        List<FxscServiceRecordBean.DetectDataListBean.DataBean> detectData = item.getData();
        // A new layout manager and adapter are made on every bind. When the data is empty the
        // adapter is cleared, so a recycled view shows no devices.
        rvDetectOfDate.setLayoutManager(new LinearLayoutManager(mContext));
        if (!MyUtil.isEmpty(detectData))
            rvDetectOfDate.setAdapter(new FxscRecordDetectOfDateAdapter(detectData));
        else
            rvDetectOfDate.setAdapter(null);
    }
}
