/*
 * Binds consultation doctor entries into i_interrogation_layout rows: head image, price, name,
 * expert badge, title, hospital, department and a specialty line. Each field the code null-checks
 * either fills its view or sets a fallback. Because of this, each bind overwrites what a recycled
 * row last showed.
 */
package com.ixrarel.user.business.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.interr.bean.InterrBean;

import java.util.List;

public class InterrogationAdapter extends BaseQuickAdapter<InterrBean, BaseViewHolder> {
    public InterrogationAdapter(@Nullable List<InterrBean> data) {
        super(R.layout.i_interrogation_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterrBean item) {
        CircleImageView oneImage = (CircleImageView) helper.getView(R.id.iv_head_one);
        // A null URL falls back to the bundled default header image instead of loading through
        // GlideUtilsLx.
        if (item.headImageUrl != null) {
            GlideUtilsLx.setImgeView(oneImage, item.headImageUrl);
        } else {
            oneImage.setImageResource(R.mipmap.mo_header_image);
        }

        // The price is read from servConfig without a null check, so every bound item needs a
        // service config.
        helper.setText(R.id.onePrice, "\uffe5" + item.servConfig.price);

        helper.setText(R.id.doctorName, item.nickName);
        ImageView oneSj = (ImageView) helper.getView(R.id.iv_expert_one);

        // isExpert values 1 and 2 each pick a different badge image, and any other value hides the
        // badge.
        if (item.isExpert == 1) {
            oneSj.setVisibility(View.VISIBLE);
            oneSj.setImageResource(R.mipmap.ic_follow_up_expert);
        } else if (item.isExpert == 2) {
            oneSj.setVisibility(View.VISIBLE);
            oneSj.setImageResource(R.mipmap.ic_follow_up_expert_less);
        } else {
            oneSj.setVisibility(View.GONE);
        }

        // Without a title the ape field is cleared, so a recycled row never keeps the previous
        // doctor's title.
        if (item.doctorTitleDto != null) {
            helper.setText(R.id.ape, item.doctorTitleDto.name);
        } else {
            helper.setText(R.id.ape, "");
        }

        // When no hospital is attached, the row shows a fixed placeholder text rather than an
        // empty field.
        if (item.hospitalDto != null) {
            helper.setText(R.id.hospitalName, item.hospitalDto.name);
        } else {
            helper.setText(R.id.hospitalName, "暂无");
        }

        // A null department clears the text, so a recycled row never keeps the previous one.
        if (item.departmentDto != null) {
            helper.setText(R.id.studioName, item.departmentDto.name);
        } else {
            helper.setText(R.id.studioName, "");
        }

        // The specialty label prefix is kept either way. Only the part after it switches to the
        // placeholder when remark is null.
        if (item.remark != null) {
            helper.setText(R.id.like_tv, "擅长:" + item.remark);
        } else {
            helper.setText(R.id.like_tv, "擅长:暂无");
        }

    }
}
