/*
 * Middle level of the detection-record lists: one row per device measured at a given time. Each
 * row nests a RecyclerView of that device's indicators, backed by FxscRecordDetectChildAdapter.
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

public class FxscRecordDetectOfDateAdapter extends BaseQuickAdapter<FxscServiceRecordBean.DetectDataListBean.DataBean, BaseViewHolder> {
    public FxscRecordDetectOfDateAdapter(List<FxscServiceRecordBean.DetectDataListBean.DataBean> data) {
        super(R.layout.item_fxsc_record_detect_of_date, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscServiceRecordBean.DetectDataListBean.DataBean item) {
        TextView tvDetectName = helper.getView(R.id.tv_detect_name);
        RecyclerView rvDetectChildren = helper.getView(R.id.rv_detect_children);
        // The device name heads the row, and its indicators are listed under it.
        tvDetectName.setText(item.getDeviceName());
        // An empty detectData clears the adapter, so a recycled row does not keep
        // stale children.
        rvDetectChildren.setLayoutManager(new LinearLayoutManager(mContext));
        // These indicator entries become the rows of the child adapter.
        List<FxscServiceRecordBean.DetectDataListBean.DataBean.DetectDataBean> detectData = item.getDetectData();
        if (!MyUtil.isEmpty(detectData))
            rvDetectChildren.setAdapter(new FxscRecordDetectChildAdapter(detectData));
        else
            rvDetectChildren.setAdapter(null);
    }
}
