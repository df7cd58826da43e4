/*
 * Binds a HospitalBean to one hospital row, showing its image, name and the name of its hospital
 * center. Tapping anywhere on the row opens the hospital detail route and passes the whole bean as
 * a parcelable, so the detail screen gets it without fetching it again.
 */
package com.ixrarel.user.business.home.ask;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.HospitalBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class AskHospitalViewBinder extends ItemViewBinder<HospitalBean, AskHospitalViewBinder.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_home_hospital, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull HospitalBean data) {
        ViewHelper helper = new ViewHelper(vh.itemView);
        GlideUtilsLx.setHospitalImage(helper.getView(R.id.image), data.getImageUrl());
        helper.setText(R.id.name, data.getName());
        helper.setText(R.id.hint, data.getHospitalCenterName());
        // greenChannel makes ARouter skip its interceptors for this navigation. The bean travels
        // under the key "bean".
        helper.setRootOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/hospital_detail")
                    .greenChannel().withParcelable("bean", data)
                    .navigation();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
