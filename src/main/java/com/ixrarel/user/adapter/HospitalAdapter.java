/*
 * Lists hospital branches by showing each branch's name in the tv_name view; the caller supplies
 * the row layout, which must contain that view.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HhcDetailBean;

import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter <HhcDetailBean.HospitalBranchDto,BaseViewHolder>{
    public HospitalAdapter(int layoutResId, @Nullable List<HhcDetailBean.HospitalBranchDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HhcDetailBean.HospitalBranchDto item) {
        helper.setText(R.id.tv_name,item.getBranchName());
    }
}
