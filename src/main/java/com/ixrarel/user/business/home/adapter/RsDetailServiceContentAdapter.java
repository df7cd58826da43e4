/*
 * Lists the service-content rows of a screening detail: each DoctorServiceList item shows its name
 * as the title and, in tv_content, getContent2() when non-empty or else getContent(), and both
 * values go to the error log on every bind.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.List;

/**
 * 服务内容
 */
public class RsDetailServiceContentAdapter extends BaseQuickAdapter<RsDetailBean.DoctorServiceList, BaseViewHolder> {
    public RsDetailServiceContentAdapter(List<RsDetailBean.DoctorServiceList> list) {
        super(R.layout.item_rs_detail_service_content, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, RsDetailBean.DoctorServiceList item) {
        helper.setText(R.id.tv_title, item.getName());
        TextView tv = helper.getView(R.id.tv_content);
        // With content "A" and content2 "B" the row shows "B"; with an empty content2 it shows
        // "A".
        if (!EmptyUtils.isEmpty(item.getContent2())) {
            tv.setText(item.getContent2());
        } else {
            tv.setText(item.getContent());
        }

        Log.e("适配器数据A",item.getContent()+"  "+item.getContent2());
    }
}
