/*
 * Binds doctor results into rows with name, title, a shortened hospital name, avatar, specialty
 * text, department and price. The isfree flag is shared by every row and switches the price to the
 * free label. A change to that flag appears only in rows bound after it.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;

import java.util.List;

public class HospitalDoctorAdapter extends BaseQuickAdapter<SelectDoctorInfo, BaseViewHolder> {
    private List<SelectDoctorInfo> list;
    /**
     * The default false shows each doctor's configured service price.
     */
    private boolean isfree = false;
    private Context context;

    public HospitalDoctorAdapter(Context context, List<SelectDoctorInfo> list) {
        super(R.layout.item_hospital_doctor, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }
    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SelectDoctorInfo item) {
        ImageView headImg = helper.getView(R.id.iv_head);

        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_title, item.getPositionName());
        // Names longer than 14 characters are cut to the first 12 plus "...", so a 20-character
        // name shows as 15 characters and a 14-character name is unchanged. The hospital name must
        // be non-null.
        helper.setText(R.id.tv_hospital, item.getHospitalName().length() > 14 ? String.format("%s...",
                item.getHospitalName().substring(0, 12)) : item.getHospitalName());
        GlideUtilsLx.setDoctorHeadImage(headImg, item.getHeadImageUrl());
        helper.setText(R.id.tv_js, "擅长领域:" + (item.getIntroduce()==null?"":item.getIntroduce()));
        helper.setText(R.id.tv_ks, item.getDepartmentName());
        // tv_sj is visible only when getIsExpert returns 1.
        if (item.getIsExpert() == 1) {
            helper.setGone(R.id.tv_sj, true);
        } else {
            helper.setGone(R.id.tv_sj, false);
        }
        if (isfree) {
            helper.setText(R.id.tv_price, "免费");
        } else {
            // This paid branch reads getServConfig, so it must be present whenever isfree is
            // false.
            helper.setText(R.id.tv_price, item.getServConfig().getPrice() + "元");
        }
    }
}
