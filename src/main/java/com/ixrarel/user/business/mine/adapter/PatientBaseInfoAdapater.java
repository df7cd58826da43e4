/*
 * Binds patient records into rows with the doctor's name, avatar, hospital and department plus
 * advice text, and reports row taps to an optional infoCall.
 */
package com.ixrarel.user.business.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.PatientBean;

import java.util.List;

public class PatientBaseInfoAdapater extends BaseQuickAdapter<PatientBean, BaseViewHolder> {
    /**
     * May stay null, in which case taps are ignored because the click handler checks it.
     */
    private infoCall call;

    public PatientBaseInfoAdapater(List<PatientBean> data) {
        super(R.layout.i_patient_info, data);
    }

    public void setCall(infoCall call) {
        this.call = call;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientBean item) {
        // getDoctorDto and, further down, its hospital and department objects are read with no
        // null check, so each record needs them.
        helper.setText(R.id.recordName,item.getDoctorDto().getNickName());
        CircleImageView BcirdImage = helper.getView(R.id.recordImage);
        // A null avatar URL falls back to the bundled placeholder. Setting the image in both
        // branches keeps a recycled row from showing the previous avatar.
        if (item.getDoctorDto().getHeadImageUrl()!=null){
            GlideUtilsLx.setImgeView(BcirdImage,item.getDoctorDto().getHeadImageUrl());
        }else {
            BcirdImage.setImageResource(R.mipmap.mo_header_image);
        }
        helper.itemView.setOnClickListener(v -> {
          if (call!=null){
              call.infoDetalis(item);
          }
        });
        // When getAdviceCheck is null, both advice fields show " 暂无" instead.
        if (item.getAdviceCheck()!=null){
            helper.setText(R.id.Testproposal,""+item.getAdvice());
            helper.setText(R.id.tv_testproposal,""+item.getAdviceCheck());
        }else {
            helper.setText(R.id.Testproposal," 暂无");
            helper.setText(R.id.tv_testproposal," 暂无");
        }

        helper.setText(R.id.hospitalName,"问诊医院:"+item.getDoctorDto().getHospitalDto().getName());
        helper.setText(R.id.title,"就诊科室:"+item.getDoctorDto().getDepartmentDto().getName());

        helper.setText(R.id.tv_testproposal,"");
    }
    public interface infoCall {
        void infoDetalis(PatientBean patientBean);
    }
}
