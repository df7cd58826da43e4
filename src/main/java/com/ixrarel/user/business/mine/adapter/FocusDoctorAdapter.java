/*
 * Shows followed doctors, one CollectBean.DoctorListBean per row of the i_focus_doctor layout:
 * head image, name, position, hospital with department, an expert icon and a title.
 */
package com.ixrarel.user.business.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.CollectBean;

import java.util.List;

public class FocusDoctorAdapter extends BaseQuickAdapter<CollectBean.DoctorListBean, BaseViewHolder> {
    public FocusDoctorAdapter(List<CollectBean.DoctorListBean> mData) {
        super(R.layout.i_focus_doctor, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DoctorListBean item) {
        GlideUtilsLx.setDoctorHeadImage((CircleImageView) helper.getView(R.id.iv_head),item.headImageUrl);
        helper.setText(R.id.doctorName, item.nickName);
        helper.setText(R.id.tv_title, item.positionName);
        // Hospital and department are joined by one space. Both hospitalDto and doctorTitleDto are
        // dereferenced here and two lines down, so neither may be null. In between, isExpert 2
        // picks the "less" expert icon and any other value picks the standard one.
        helper.setText(R.id.hospitalName,item.hospitalDto.name+" "+ item.departmentName);
        ((ImageView)helper.getView(R.id.iv_expert)).setImageResource(item.isExpert == 2?R.mipmap.ic_follow_up_expert_less:R.mipmap.ic_follow_up_expert);
        helper.setText(R.id.doctorTitle,item.doctorTitleDto.name);
    }
}
