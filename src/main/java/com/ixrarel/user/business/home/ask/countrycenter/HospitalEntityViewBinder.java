/*
 * Binds a HospitalBean to one row of a multi-type list. onCreateViewHolder inflates the row layout
 * without attaching it, and onBindViewHolder fills the name and center texts, loads the round icon
 * and makes the whole row open the hospital detail route with the bean attached.
 */
package com.ixrarel.user.business.home.ask.countrycenter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.HospitalBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class HospitalEntityViewBinder extends ItemViewBinder<HospitalBean, ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HospitalBean hospitalBean) {
        // Each bind builds a fresh ViewHelper over the recycled item view and sets every text, the
        // icon and the root click listener again, so nothing from the row's previous bean
        // survives; the tag view gets the center name too.
        new ViewHelper(viewHolder.itemView).setText(R.id.tv_hospital_name,hospitalBean.getName())
                .setText(R.id.tv_hospital_center,hospitalBean.getHospitalCenterName())
                .setText(R.id.tv_hospital_tag,hospitalBean.getHospitalCenterName())
                .setRootOnClickListener(view -> {
                    // greenChannel skips ARouter interceptors for this jump, and the bean travels
                    // whole as the Parcelable extra "bean", so HospitalBean has to stay
                    // Parcelable.
                    ARouter.getInstance().build("/user/home/hospital_detail").greenChannel()
                            .withParcelable("bean",hospitalBean)
                            .navigation();
                })
                .performViewGetter(R.id.iv_hospital_icon,(CircleImageView e, ViewHelper helper) -> {
                    // The icon view is looked up by id and handed to the lambda typed as
                    // CircleImageView, so the layout's view with that id must be one.
                    GlideUtilsLx.setHospitalImage(e,hospitalBean.getImageUrl());
                });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View v = layoutInflater.inflate(R.layout.app2_item_hospital_view, viewGroup, false);
        return new ViewHolder(v);
    }
}
