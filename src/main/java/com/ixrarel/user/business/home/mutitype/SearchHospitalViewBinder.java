/*
 * Binds a hospital search result into a row with its image, its name and a label shown only for
 * community hospitals. A tap opens hospital detail with the whole bean passed as a parcelable.
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.HospitalBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchHospitalViewBinder extends ItemViewBinder<HospitalBean, SearchHospitalViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, final @NonNull HospitalBean item) {
        new ViewHelper(holder.itemView)
                .performViewGetter(R.id.iv_avatar, (ImageView imageView, ViewHelper helper) -> {
                    // Image loading goes to the shared helper, which receives the row's avatar
                    // view and the bean's image URL.
                    GlideUtilsLx.setHospitalImage(imageView, item.getImageUrl());
                })
                .setText(R.id.tv_name, item.getName())
                .setVisibility(R.id.img_label,item.getIsCommunity()==1? View.VISIBLE:View.GONE)
                .setRootOnClickListener(v -> {
                    ARouter.getInstance().build("/user/home/hospital_detail")
                            .greenChannel()
                            .withParcelable("bean",item)
                            .navigation();
                });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.app2_item_search_hospital, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
