/*
 * Binds a DoctorEntity to one doctor row in a multitype list. It shows the head image, name,
 * title, remark, expert badge, shortened hospital name and department, plus one price label for
 * each consult channel that is open. Tapping the row opens the doctor detail route. The int given
 * to the constructor only decides whether the whole price block is shown, so the same binder
 * serves lists with and without prices.
 */
package com.ixrarel.user.business.home.ask;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;

import me.drakeet.multitype.ItemViewBinder;

public class AskDoctorViewBinder extends ItemViewBinder<DoctorEntity, AskDoctorViewBinder.ViewHolder> {
    /**
     * Only the value 1 shows price_container; any other value hides it for every row this binder
     * draws.
     */
    private int mType;

    public AskDoctorViewBinder(int type) {
        this.mType = type;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder vh, @NonNull DoctorEntity data) {
        ViewHelper helper = new ViewHelper(vh.itemView);
        GlideUtilsLx.setDoctorHeadImage(helper.getView(R.id.image), data.getHeadImageUrl());
        helper.setVisibility(R.id.price_container, mType == 1 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.name, data.getNickName().trim());
        helper.setText(R.id.title, data.getPositionName().trim());
        helper.setText(R.id.presentations, helper.getContext().getString(R.string.doctor_item_presentations, data.getRemark()));
        // The expert level picks the badge: 1 gives the expert icon, 2 gives the lesser icon, and
        // any other value hides the tag view.
        if (data.getIsExpert() == 1) {
            helper.setVisibility(R.id.tag, View.VISIBLE);
            helper.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert);
        } else if (data.getIsExpert() == 2) {
            helper.setVisibility(R.id.tag, View.VISIBLE);
            helper.setImageResource(R.id.tag, R.mipmap.ic_follow_up_expert_less);
        } else {
            helper.setVisibility(R.id.tag, View.GONE);
        }

        // A name longer than 14 characters after trimming is cut to its first 11 plus three dots,
        // so a 20-character name shows as 14 characters.
        if (data.getHospitalDto().getName().trim().length() > 14) {
            helper.setText(R.id.tv_hospital_name, data.getHospitalDto().getName().substring(0, 11) + "...");
        } else {
            helper.setText(R.id.tv_hospital_name, data.getHospitalDto().getName());
        }
        helper.setText(R.id.tv_section_name_one, data.getDepartmentName());

        //图文咨询
        if (data.getText().getIsOpen() == 0) {
            helper.setVisibility(R.id.tv_word_price, View.GONE);
            helper.setVisibility(R.id.view_text, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_word_price, View.VISIBLE);
            helper.setVisibility(R.id.view_text, View.VISIBLE);
            helper.setText(R.id.tv_word_price, data.getText().getPrice() + "元");
        }
        //语音
        if (data.getVoice().getIsOpen() == 0) {
            helper.setVisibility(R.id.tv_voice_price, View.GONE);
            helper.setVisibility(R.id.view_voice, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_voice_price, View.VISIBLE);
            helper.setVisibility(R.id.view_voice, View.VISIBLE);
            helper.setText(R.id.tv_voice_price, data.getVoice().getPrice() + "元");
        }

        //视频
        if (data.getVideo().getIsOpen() == 0) {
            helper.setVisibility(R.id.tv_video_price, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_video_price, View.VISIBLE);
            helper.setText(R.id.tv_video_price, data.getVideo().getPrice() + "元");
        }

        // The doctor's id goes to the detail route as a long extra under the key "doctorId".
        vh.itemView.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/doctor_detail")
                    .withLong("doctorId", data.getId())
                    .navigation();
        });
    }

    /**
     * The holder keeps no child views; each bind looks them up again through a new ViewHelper.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);

        }
    }

}
