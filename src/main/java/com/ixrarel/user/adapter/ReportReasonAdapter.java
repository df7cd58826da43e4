/*
 * Lists report reasons by putting each bean's content into the tv_reason view of the
 * caller-supplied row layout, with no click handling of its own.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.ReportReasonBean;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {
    public ReportReasonAdapter(int layoutResId, @Nullable List<ReportReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportReasonBean item) {
        helper.setText(R.id.tv_reason, item.getContent());
    }
}
