/*
 * Binds follow-up consultation beans to rows with the doctor's name, title, hospital, department
 * and avatar. Status 8 replaces the call area with a success label. A tap on the detail area goes
 * to toDetalis. A tap on the call area goes to callListener when effectiveCount is non-zero,
 * carrying the consultation id as a string, the doctor's ryUserId, nickname and id, and the item.
 * Both callbacks are optional, and taps are ignored until setCallBack is called.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.FollowUpBean;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class InterroagtionAdapter extends BaseQuickAdapter<FollowUpBean, BaseViewHolder> {
    private TuCallBack callBack;
    private Activity activity;
    public InterroagtionAdapter(Activity activity, List<FollowUpBean> data) {
        super(R.layout.i_interroagtion_layout2, data);
        this.activity = activity;
    }

    public interface TuCallBack {
        public void callListener(String inquiryId,String ryToken,String doctorName, long id, FollowUpBean item);
        public void toDetalis(FollowUpBean item);
    }

    public void setCallBack(TuCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpBean item) {

        // In this holder setGone's boolean means visible: status 8 shows tv_success and hides
        // tulayout, and every other status does the reverse.
        if (item.getOrderStatus() == 8) {
            helper.setGone(R.id.tv_success, true);
            helper.setGone(R.id.tulayout, false);
        } else {
            helper.setGone(R.id.tv_success, false);
            helper.setGone(R.id.tulayout, true);
        }

        // Reads nested doctor, title, hospital and department objects from the bean without
        // checks, so all of them must be present.
        helper.setText(R.id.doctorName,item.getDoctorDto().getNickName());
        helper.setText(R.id.doctorTitle,item.getDoctorDto().getDoctorTitleDto().getName());
        helper.setText(R.id.hospitalName,item.getHospitalDto().getName()+ "  " + item.getDoctorDto().getDepartmentDto().getName());
        CircleImageView doctorImage = helper.getView(R.id.doctorImage);
        // With no avatar URL the default image is set directly, which also replaces an avatar left
        // on a recycled row.
        if(item.getDoctorDto().getHeadImageUrl() != null){
            GlideUtils.shoImage(doctorImage.getContext(), doctorImage, item.getDoctorDto().getHeadImageUrl());
        }else {
            doctorImage.setImageResource(R.mipmap.mo_header_image);
        }
        helper.getView(R.id.ll_todetail).setOnClickListener(v->{
            if(callBack != null){
                callBack.toDetalis(item);
            }
        });
        // The call area is clickable only while effectiveCount is non-zero. Otherwise any older
        // listener on a recycled row is cleared.
        if(item.getEffectiveCount() != 0){
            helper.getView(R.id.tulayout).setOnClickListener(v->{
                if(callBack != null){
                    // The consultation id is turned into a string by concatenation with "", and
                    // the doctor id is passed as a long.
                    callBack.callListener(item.getId()+"",item.doctorDto.ryUserId,item.doctorDto.getNickName(),item.doctorDto.getId(), item);
                }
            });
        } else {
            helper.getView(R.id.tulayout).setOnClickListener(null);
        }
    }

}
