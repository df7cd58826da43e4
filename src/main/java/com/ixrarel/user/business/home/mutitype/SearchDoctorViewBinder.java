/*
 * Binds a doctor search result into a team-member style row with a badge, name, title, hospital,
 * department and head image, and opens doctor detail by id on tap. Every bind sets each of these
 * views, because RecyclerView hands back rows that still show an earlier doctor.
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideApp;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class SearchDoctorViewBinder extends ItemViewBinder<DoctorEntity, SearchDoctorViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DoctorEntity item) {
        ViewHelper helper = new ViewHelper(holder.itemView);
        // isExpert picks the badge: 1 and 2 show two different icons, and any other value hides
        // it. The else branch lets a recycled row that showed a badge lose it.
        if(item.getIsExpert()==1){
            helper.setVisibility(R.id.iv_expert, View.VISIBLE);
            helper.setImageResource(R.id.iv_expert, R.mipmap.ic_follow_up_expert);
        }else if(item.getIsExpert()==2){
            helper.setVisibility(R.id.iv_expert, View.VISIBLE);
            helper.setImageResource(R.id.iv_expert, R.mipmap.ic_follow_up_expert_less);
        }else {
            helper.setVisibility(R.id.iv_expert, View.GONE);
        }
        // The studio label is hidden in every search row, and a trailing space is appended to the
        // hospital name before it is shown.
        helper.setVisibility(R.id.tv_work_studio, false)
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_title, item.getPositionName())
                .setText(R.id.tv_hospital_name, item.getHospitalName() + " ")
                .setText(R.id.tv_depart, item.getDepartmentName())
                .performViewGetter(R.id.iv_head, (ImageView imageView, ViewHelper helper1) -> {
                    // Glide loads the head image asynchronously into the iv_head view, using that
                    // view's own context.
                    GlideApp.with(imageView.getContext()).load(item.getHeadImageUrl()).into(imageView);
                })
                .setRootOnClickListener(v -> {
                    ARouter.getInstance().build("/user/home/doctor_detail")
                            .withLong("doctorId", item.getId())
                            .navigation();
                });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.app2_item_search_team_member, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
