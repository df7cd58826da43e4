/*
 * Binds a list of InterrBean doctors to item_oneyuan_ask rows. Each row shows name, position, a
 * shortened hospital name, head image, speciality text and department, plus a tag that appears
 * only for experts.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.interr.bean.InterrBean;

import java.util.List;

public class OneyuanAskAdapter extends BaseQuickAdapter<InterrBean, BaseViewHolder> {
    private Context context;
    private List<InterrBean> list;
    public OneyuanAskAdapter(Context context, List<InterrBean> data) {
        super(R.layout.item_oneyuan_ask,data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, InterrBean item) {

        ImageView iv_head = helper.getView(R.id.iv_head);

        helper.setText(R.id.tv_name,item.nickName);
        helper.setText(R.id.tv_title,item.positionName);
        // Names longer than 14 characters are cut to 12 and followed by "...", e.g. a 20-character
        // name displays as 15 characters; names of 13 or 14 characters stay whole.
        if(item.hospitalName.length() > 14){
            helper.setText(R.id.tv_hospital,String.format("%s...",item.hospitalName.substring(0,12)));
        }else {
            helper.setText(R.id.tv_hospital,item.hospitalName);
        }

        GlideUtilsLx.setDoctorHeadImage(iv_head,item.headImageUrl);
        // TextUtils.isEmpty treats null and "" alike, so either shows 擅长: 无 instead of a blank
        // after the label.
        if (!TextUtils.isEmpty(item.introduce)) {
            helper.setText(R.id.tv_js,"擅长: "+item.introduce);
        }else {
            helper.setText(R.id.tv_js,"擅长: 无");
        }

        helper.setText(R.id.tv_ks,item.departmentName);

        // setGone takes a visibility flag, so tv_sj is shown when isExpert is 1 and removed from
        // the layout otherwise. Because every bind sets it, recycled rows never keep an earlier
        // state.
        helper.setGone(R.id.tv_sj,item.isExpert == 1);

    }
}
