/*
 * Fills a doctor list row with the head image, trimmed name and title, a remark summary, an expert
 * tag, consult prices and a shortened hospital name. A tap on the row opens the doctor detail
 * route with the doctor's id. The price row is filled but then hidden.
 */
package com.ixrarel.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

public class DoctorAdapter extends BaseListAdapter<DoctorEntity> {

    public DoctorAdapter(Context context) {
        super(context, R.layout.list_item_doctor);
    }

    @Override
    public void convert(ViewHolder holder, int position, DoctorEntity item) {
        GlideUtilsLx.setDoctorHeadImage((ImageView) holder.getView(R.id.image), item.getHeadImageUrl());

        // A null name or position becomes an empty string; otherwise surrounding whitespace is
        // trimmed.
        holder.setText(R.id.name, item.getNickName() == null ? "" : item.getNickName().trim());
        holder.setText(R.id.title, item.getPositionName() != null ? item.getPositionName().trim() : "");
        // An empty or null remark is replaced by 暂无 before being formatted into the string
        // resource.
        holder.setText(R.id.presentations, getResouce().getString(R.string.doctor_item_presentations,(TextUtils.isEmpty(item.getRemark())? "暂无":item.getRemark())));

        // isExpert values 1 and 2 pick two different tag icons; any other value hides the tag.
        if (item.getIsExpert() == 1) {
            holder.setVisibility(R.id.tag, View.VISIBLE);
            holder.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert);
        } else if (item.getIsExpert() == 2) {
            holder.setVisibility(R.id.tag, View.VISIBLE);
            holder.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert_less);
        } else {
            holder.setVisibility(R.id.tag, View.GONE);
        }

        holder.setText(R.id.tv_word_price, item.getText().getPrice() + "元")
                .setText(R.id.tv_voice_price, item.getVoice().getPrice() + "元")
                .setText(R.id.tv_video_price, item.getVideo().getPrice() + "元");

        // Names longer than 14 characters after trimming are cut to their first 11 characters plus
        // an ellipsis, e.g. a 20-character name shows 11 characters and "...".
        if (item.getHospitalDto().getName().trim().length() > 14) {
            holder.setText(R.id.tv_hospital_name, item.getHospitalDto().getName().substring(0, 11) + "...");
        } else {
            holder.setText(R.id.tv_hospital_name, item.getHospitalDto().getName());
        }

        holder.setText(R.id.tv_section_name_one, item.getDepartmentName());



        holder.itemView.setOnClickListener(view -> {
            ARouter.getInstance().build("/user/home/doctor_detail").withLong("doctorId", item.getId()).navigation();
        });
        // The price container is hidden for every row in this adapter.
        holder.setVisibility(R.id.price_container,View.GONE);
    }

}
