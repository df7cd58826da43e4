/*
 * Shows a disease tag as a one-line text row in a multi-type list. Tapping the row navigates to
 * the private doctor route and passes the whole tag as a parcelable under "disease".
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchDiseaseViewBinder extends ItemViewBinder<DiseaseTagBean, SearchDiseaseViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiseaseTagBean item) {
        // Each bind wraps the row in a new helper and sets both the text and the click listener,
        // so a recycled row never keeps the previous tag's name or target.
        new ViewHelper(holder.itemView)
                .setText(R.id.tv_name, item.getName())
                .setRootOnClickListener(v -> ARouter.getInstance().build("/user/home/private_doctor")
                        .withParcelable("disease", item)
                        .navigation());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        View view = layoutInflater.inflate(R.layout.item_simple_textview, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
