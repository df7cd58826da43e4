/*
 * Binds a list of doctor entries, each showing a head image, a name and a title. An entry may
 * carry this data in a nested doctor object or directly on itself, and convert picks the source
 * for each row.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import java.util.List;

public class FuDetailDoctorAdapter extends BaseQuickAdapter<HfuDetailBean.DoctorList, BaseViewHolder> {
    public FuDetailDoctorAdapter(List<HfuDetailBean.DoctorList> list) {
        super(R.layout.item_fu_detail_doctor, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HfuDetailBean.DoctorList item) {
        // When the nested doctor is present, all three values come from it; otherwise the entry's
        // own head image, nickname and title are used, so a row never mixes the two sources.
        if (item.getDoctor() != null) {
            GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_head), item.getDoctor().getHeadImageUrl());
            helper.setText(R.id.tv_name, item.getDoctor().getNickName());
            helper.setText(R.id.tv_title_name, item.getDoctor().getDoctorTitleName());
        } else {
            GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_head), item.getHeadImageUrl());
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_title_name, item.getDoctorTitleName());

        }
    }
}
