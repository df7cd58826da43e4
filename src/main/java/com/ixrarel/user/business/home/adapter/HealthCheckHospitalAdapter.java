/*
 * Lists hospitals for health checks, each row showing the hospital's name and an image that Glide
 * loads from the item's URL.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.HospitalBean;
import com.ixrarel.user.R;

import java.util.List;

public class HealthCheckHospitalAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {
    private Context context;

    public HealthCheckHospitalAdapter(Context context, List<HospitalBean> list) {
        super(R.layout.item_helth_check_hospital, list);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HospitalBean item) {
        ImageView imageView = helper.getView(R.id.iv);

        helper.setText(R.id.tv_name, item.getName());

        // Glide is tied to the image view's context, so the load follows that screen's lifecycle.
        Glide.with(imageView.getContext())
                .load(item.getImageUrl())
                .into(imageView);
    }
}
