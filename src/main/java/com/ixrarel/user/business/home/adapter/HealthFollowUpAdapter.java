/*
 * Binds follow-up service packages. Each row shows the service name and the lead doctor's head
 * image, name, title, department and hospital, plus a hospital-grade tag and up to nine team
 * avatars. It also shows an optional team introduction and a price formatted by DoubleUtils.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.HfuListBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthFollowUpAdapter extends BaseQuickAdapter<HfuListBean, BaseViewHolder> {
    private PrivateDoctorListAdapter.OnItem onItem;

    public HealthFollowUpAdapter(List<HfuListBean> list) {
        super(R.layout.item_health_follow_up, list);
    }

    private int type = 1;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setType(int type) {
        this.type = type;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HfuListBean item) {
        helper.setText(R.id.tv_service_name, item.getName());
        GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_head), item.getHeadImageUrl());
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_title, item.getDoctorTitleName());
        helper.setText(R.id.tv_ks, item.getDepartmentName());
        helper.setText(R.id.tv_hospital, item.getHospitalName());
        // isExpert 1 shows the 三甲 tag, and any other value shows 专科.
        helper.setText(R.id.tv_sj, (item.getIsExpert() == 1 ? "三甲" : "专科"));
        // The nine avatar slots are gathered in layout order, so team members map to slots by
        // index.
        List<ImageView> imageList = new ArrayList<>();
        imageList.add(helper.getView(R.id.iv_head1));
        imageList.add(helper.getView(R.id.iv_head2));
        imageList.add(helper.getView(R.id.iv_head3));
        imageList.add(helper.getView(R.id.iv_head4));
        imageList.add(helper.getView(R.id.iv_head5));
        imageList.add(helper.getView(R.id.iv_head6));
        imageList.add(helper.getView(R.id.iv_head7));
        imageList.add(helper.getView(R.id.iv_head8));
        imageList.add(helper.getView(R.id.iv_head9));
        if (item.getDoctorDtoList() != null && item.getDoctorDtoList().size() != 0) {
            for (int i = 0; i < imageList.size(); i++) {
                // Slot i shows an avatar while i is below the team size; with 4 doctors, slots 0
                // to 3 show and slots 4 to 8 are hidden. Doctors past the ninth are not shown.
                if (i <= item.getDoctorDtoList().size() - 1) {
                    imageList.get(i).setVisibility(View.VISIBLE);
                    GlideUtilsLx.setDoctorHeadImage(imageList.get(i), item.getDoctorDtoList().get(i).getHeadImageUrl());
                } else {
                    imageList.get(i).setVisibility(View.GONE);

                }

            }
        } else {
            // A null or empty team hides all nine slots, clearing avatars left over from a
            // recycled row.
            for (int i = 0; i < imageList.size(); i++) {
                imageList.get(i).setVisibility(View.GONE);


            }

        }

        // The introduction line is hidden when there is no studio or its introduction is null;
        // otherwise it shows the introduction after a fixed label.
        if (item.getStudio() != null) {
            helper.setGone(R.id.tv_js, item.getStudio().getIntroduce() == null ? false : true);
            helper.setText(R.id.tv_js, "团队介绍：" + item.getStudio().getIntroduce());
        } else
            helper.setGone(R.id.tv_js, false);
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));

    }
}
