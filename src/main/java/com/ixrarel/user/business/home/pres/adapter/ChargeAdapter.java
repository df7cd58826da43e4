/*
 * Binds each doctor entry to one list row, filling in the head image, the expert badge, a
 * shortened hospital name, the name, title and department, and a price whose colour depends on the
 * type passed in. Tapping a row hands that row's entry to the callback given at construction.
 */
package com.ixrarel.user.business.home.pres.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<SelectDoctorInfo, BaseViewHolder> {
    /**
     * Public, and read when the row is tapped rather than when it is bound, so replacing or
     * clearing it later changes what rows already on screen call.
     */
    public onItemClick click;
    /**
     * Compared only with 1: a value of 1 gives an orange price, and any other value gives the
     * app's main colour.
     */
    private int mType;

    public ChargeAdapter(List<SelectDoctorInfo> data, int type, onItemClick click) {
        super(R.layout.i_charge, data);
        this.mType = type;
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDoctorInfo item) {
        GlideUtilsLx.setDoctorHeadImage((ImageView) helper.getView(R.id.iv_head_one), item.getHeadImageUrl());
        // Values 1 and 2 choose different badge images, and any other value hides the badge, which
        // also hides a badge left over from a reused row.
        if (item.getIsExpert() == 1) {
            helper.setVisible(R.id.iv_expert_one, true);
            helper.setImageResource(R.id.iv_expert_one, R.mipmap.ic_follow_up_expert);
        } else if (item.getIsExpert() == 2) {
            helper.setVisible(R.id.iv_expert_one, true);
            helper.setImageResource(R.id.iv_expert_one, R.mipmap.ic_follow_up_expert_less);
        } else {
            helper.setVisible(R.id.iv_expert_one, false);
        }

        if (item.getHospitalName() != null) {
            // A name longer than 14 characters keeps its first 12 plus "...", so a 15-character
            // name shows as 15 characters, while 13 or 14 characters show in full. A null name
            // leaves the view's text as it was.
            if (item.getHospitalName().length() > 14) {
                helper.setText(R.id.tv_hospital_name_one, item.getHospitalName().substring(0, 12) + "...");
            } else {
                helper.setText(R.id.tv_hospital_name_one, item.getHospitalName());
            }
        }

        helper.setText(R.id.tv_name_one,item.getNickName());
        helper.setText(R.id.tv_title_one,item.getPositionName());
        helper.setText(R.id.tv_section_name_one,item.getDepartmentName());
        //添加价格
        if (mType == 1) {
            helper.setTextColor(R.id.price, ContextCompat.getColor(UserApp.getApp().getBaseContext(), android.R.color.holo_orange_light));
        } else {
            helper.setTextColor(R.id.price, ContextCompat.getColor(UserApp.getApp().getBaseContext(), R.color.color_app_main));
        }
        // The price is a double, so 30 prints as "30.0元", and zero shows the free label instead.
        if (item.getServConfig().getPrice() != 0) {
            helper.setText(R.id.price, item.getServConfig().getPrice() + "元");
        } else {
            helper.setText(R.id.price, "免费");
        }

        helper.itemView.setOnClickListener(v -> {
            if (click != null) {
                click.onClick(item);
            }
        });
    }

    public interface onItemClick {
        void onClick(SelectDoctorInfo item);
    }

}
