/*
 * Binds each doctor entry of a WdInfo list to one row of the i_wd_studio layout, with
 * BaseQuickAdapter calling convert for every row it shows. The head image loads through GlideUtils
 * from a URL, and the name, position, hospital and department text is copied straight from the
 * bean.
 */
package com.ixrarel.user.business.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.WdInfo;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

public class WdStudioAdapter extends BaseQuickAdapter<WdInfo.DoctorDtosBean, BaseViewHolder> {

    public WdStudioAdapter(List<WdInfo.DoctorDtosBean> data) {
        super(R.layout.i_wd_studio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WdInfo.DoctorDtosBean item) {
        CircleImageView view= helper.getView(R.id.iv_head_one);
        // Both branches set an image, so a recycled row never keeps the previous doctor's picture;
        // a null URL gets the bundled placeholder instead.
        if (item.headImageUrl!=null) {
            GlideUtils.shoImage(view.getContext(),view,item.headImageUrl);
        }else{
            view.setImageResource(R.mipmap.mo_header_image);
        }
        helper.setText(R.id.tv_name_one,item.nickName);
        helper.setText(R.id.tv_title_one,item.positionName);
        helper.setText(R.id.tv_hospital_name_one,item.hospitalName);
        helper.setText(R.id.tv_section_name_one,item.departmentName);
        // The expert badge is only set when isExpert is 1; other values clear it.
        ImageView iv_expert_one=helper.getView(R.id.iv_expert_one);
        if (item.isExpert==1){
            iv_expert_one.setImageResource(R.mipmap.ic_follow_up_expert);
        }else{
            iv_expert_one.setImageDrawable(null);
        }

    }
}
