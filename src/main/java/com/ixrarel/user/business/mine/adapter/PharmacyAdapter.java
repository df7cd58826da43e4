/*
 * Formats and binds nearby pharmacy entries (NearHospitalBean) into item_pharmacy rows of a
 * BaseQuickAdapter list, showing image, name, a distance string and the concatenated province,
 * city, district and street address.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.NearHospitalBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.List;

public class PharmacyAdapter extends BaseQuickAdapter<NearHospitalBean, BaseViewHolder> {
    public PharmacyAdapter(List<NearHospitalBean> result) {
        super(R.layout.item_pharmacy,result);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binds ButterKnife to this adapter against each newly created row view before the library
        // builds the holder.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Values above 1000 are divided by 1000, passed through DoubleUtils.toTwoDouble and suffixed
     * "km", e.g. 1500 gives toTwoDouble(1.5)+"km"; anything else keeps the float's own text plus
     * "m", so exactly 1000 gives "1000.0m".
     */
    public String getDistance(float distance){
        String d="";
        if (distance>1000){
            d= DoubleUtils.toTwoDouble((double) distance/1000)+"km";
        }else {
            d= distance+"m";
        }

        return d;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, NearHospitalBean item) {
        GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv),item.getImageUrl());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_far,getDistance(item.getDistance()));
        helper.setText(R.id.tv_addr,item.getProvinceName()+item.getCityName()+item.getDistrictName()+item.getAddress());
    }
}
