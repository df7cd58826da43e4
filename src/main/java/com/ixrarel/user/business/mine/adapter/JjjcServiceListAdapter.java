/*
 * Fills one row of a BaseQuickAdapter list for each doctor service in an order detail, showing its
 * name and content on a white background. The separator view is hidden on the first row, so
 * separators appear only between rows.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FxscOrderDetailBean;

import java.util.List;

public class JjjcServiceListAdapter extends BaseQuickAdapter<FxscOrderDetailBean.DoctorServiceListBean, BaseViewHolder> {
    public JjjcServiceListAdapter(List<FxscOrderDetailBean.DoctorServiceListBean> data) {
        super(R.layout.item_jjjc_service_list, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // ButterKnife binding runs before the base class builds the holder.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FxscOrderDetailBean.DoctorServiceListBean doctorServiceListBean) {
        int position = helper.getLayoutPosition();
        View view_horizontal = helper.getView(R.id.view_horizontal);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);

        // Layout position 0 is the first row, which needs no separator above it. Visibility is set
        // both ways because holders are recycled.
        view_horizontal.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ll_bg.setBackgroundResource(R.drawable.s_c_white_down_10);

        tv_name.setText(doctorServiceListBean.getName());
        tv_content.setText(doctorServiceListBean.getContent());
    }
}
