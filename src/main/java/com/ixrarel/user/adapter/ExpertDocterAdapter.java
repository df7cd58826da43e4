/*
 * Binds doctor entries in a BaseQuickAdapter with the same row content as the plain doctor list:
 * head image, names, remark, expert tag, prices and hospital name. A tap opens the doctor detail
 * route with the doctor's id. The type passed to the constructor decides, for the whole adapter,
 * whether the price row is shown.
 */
package com.ixrarel.user.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

import java.util.List;

public class ExpertDocterAdapter extends BaseQuickAdapter<DoctorEntity, BaseViewHolder> {

    /**
     * Used only to read the string resource for the remark line.
     */
    private final Context context;
    /**
     * A value of 1 hides the price container on every row; any other value shows it.
     */
    private int mType;

    public ExpertDocterAdapter(int layoutResId, @Nullable List<DoctorEntity> data, Context context,int type) {
        super(layoutResId, data);
        this.context = context;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorEntity item) {
        LinearLayout priceContainer = holder.getView(R.id.price_container);
        // Visibility is set in both branches on each bind because row views are recycled.
        if (mType == 1) {
            priceContainer.setVisibility(View.GONE);

        } else {
            priceContainer.setVisibility(View.VISIBLE);
        }


        GlideUtilsLx.setDoctorHeadImage((ImageView) holder.getView(R.id.image), item.getHeadImageUrl());

        // A null name or position shows as empty text; otherwise whitespace is trimmed.
        holder.setText(R.id.name, item.getNickName() == null ? "" : item.getNickName().trim());
        holder.setText(R.id.title, item.getPositionName() != null ? item.getPositionName().trim() : "");
        // An empty or null remark falls back to 暂无.
        holder.setText(R.id.presentations, context.getResources().getString
                (R.string.doctor_item_presentations,(TextUtils.isEmpty(item.getRemark())? "暂无":item.getRemark())));

        // isExpert values 1 and 2 choose different tag icons; other values hide the tag.
        if (item.getIsExpert() == 1) {
            holder.setVisible(R.id.tag,true);
            holder.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert);
        } else if (item.getIsExpert() == 2) {
            holder.setVisible(R.id.tag,true);
            holder.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert_less);
        } else {
            holder.setVisible(R.id.tag,false);
        }

        holder.setText(R.id.tv_word_price, item.getText().getPrice() + "元")
                .setText(R.id.tv_voice_price, item.getVoice().getPrice() + "元")
                .setText(R.id.tv_video_price, item.getVideo().getPrice() + "元");

        // Trimmed names over 14 characters show the first 11 characters of the untrimmed name
        // followed by "...".
        if (item.getHospitalDto().getName().trim().length() > 14) {
            holder.setText(R.id.tv_hospital_name, item.getHospitalDto().getName().substring(0, 11) + "...");
        } else {
            holder.setText(R.id.tv_hospital_name, item.getHospitalDto().getName());
        }

        holder.setText(R.id.tv_section_name_one, item.getDepartmentName());
        holder.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/doctor_detail").withLong("doctorId", item.getId()).navigation();
        });
    }
}
