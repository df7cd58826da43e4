/*
 * Binds StudioBean rows for a follow-up service list, showing the doctor head image, up to three
 * label tags, an expert badge, a shortened hospital name and a department line. The buy button
 * opens the package page; it and row clicks pass the row's ids and bean to an optional CallBack
 * set by the host.
 */
package com.ixrarel.user.business.servicepacket;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;

import java.util.List;

public class ServerPacketAdapter extends BaseQuickAdapter<StudioBean, BaseViewHolder> {

    /**
     * Optional; every click checks it for null, so rows work without a host listener.
     */
    private CallBack callBack;
    public ServerPacketAdapter(@Nullable List<StudioBean> data) {
        super(R.layout.app2_item_followup_view, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioBean item) {
        GlideUtilsLx.setDoctorHeadImage((ImageView) helper.getView(R.id.iv_head_one), item.getImageUrl());
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Caps the tags at three to match the tag views in the layout, so five labels show the
        // first three.
        int length = item.getStudioLables().size()>3?3:item.getStudioLables().size();
        if(length>0){
            ll_tags.setVisibility(View.VISIBLE);
        }else {
            ll_tags.setVisibility(View.GONE);
        }
        for(int i=0;i<length;i++){
            ll_tags.getChildAt(i).setVisibility(View.VISIBLE);
            TextView textView= (TextView) ll_tags.getChildAt(i);
            textView.setText(item.getStudioLables().get(i));
        }
        for(int i=length;i<ll_tags.getChildCount();i++){
            ll_tags.getChildAt(i).setVisibility(View.GONE);
        }
        // isExpert 1 and 2 show two different badge images; any other value hides the badge.
        if (item.getIsExpert() == 1) {
            helper.setVisible(R.id.iv_expert_one, true);
            helper.setImageResource(R.id.iv_expert_one, R.mipmap.ic_follow_up_expert);
        } else if (item.getIsExpert() == 2) {
            helper.setVisible(R.id.iv_expert_one, true);
            helper.setImageResource(R.id.iv_expert_one, R.mipmap.ic_follow_up_expert_less);
        } else {
            helper.setVisible(R.id.iv_expert_one, false);
        }
        // A name longer than 14 characters shows its first 12 plus "...", so a 15-character name
        // becomes 12 characters and the ellipsis.
        if(item.getHospitalName().length()>14){
            helper.setText(R.id.tv_hospital_name_one,item.getHospitalName().substring(0,12)+"...");
        }else {
            helper.setText(R.id.tv_hospital_name_one,item.getHospitalName());
        }
        helper.itemView.setOnClickListener(v -> {
            if(callBack!=null)
                callBack.mOnItemClick(item.getHospitalId(),item.getStudioId(),item.getDoctorId(),item.getDiseaseId(),item);
        });
        helper.setText(R.id.tv_service_name,item.getDiseaseName())
                .setText(R.id.tv_name_one, item.getDoctorName())
                .setText(R.id.tv_title_one, item.getDoctorTitle())
                .setOnClickListener(R.id.tv_to_buy, v -> {
                    // diseaseId 22 picks the family-doctor title, and any other id picks the
                    // follow-up title for the web page opened through ARouter.
                    String title = item.getDiseaseId() == 22 ? "『家庭医生签约』服务包" : "『疾病复诊』服务包";
                    ARouter.getInstance().build("/user/link")
                            .withString("url", item.getServpUrl())
                            .withString("title", title)
                            .navigation();
                    if(callBack!=null)
                        callBack.mOnItemClick(item.getHospitalId(),item.getStudioId(),item.getDoctorId(),item.getDiseaseId(),item);
                });
        // diseaseId 22 gets the DTFD suffix on the department name, and every other id gets iDT.
        if (item.getDiseaseId() == 22) {
            helper.setText(R.id.tv_section_name_one, item.getDepartmentName() + "DTFD中心");
        } else {
            helper.setText(R.id.tv_section_name_one, item.getDepartmentName() + "iDT中心");
        }
    }

    /**
     * Gives the host the hospital, studio, doctor and disease ids of the clicked row, together
     * with the row bean itself.
     */
    public interface CallBack{
        void mOnItemClick(int hospitalId, int studioId, int doctorId, int diseaseId, StudioBean item);
    }
}
