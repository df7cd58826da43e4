/*
 * Fills one row per CaiChaoBean. The member name and doctor nickname fall back to an empty string
 * when their DTO is null, and the intelligent result is set as is. When a picture URL exists, only
 * its first comma-separated entry is loaded through GlideUtils.
 */
package com.ixrarel.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.CaiChaoBean;
import com.ixrarel.user.utils.GlideUtils;

import java.util.List;

/**
 * 彩超报告列表：检测人、医生、智能结论和第一张图片
 */
public class ColorReportAdapter extends BaseQuickAdapter<CaiChaoBean, BaseViewHolder> {

    public ColorReportAdapter(int layoutResId, @Nullable List<CaiChaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaiChaoBean item) {
        helper.setText(R.id.tv_member_name, item.getMemberDto() == null ? "" : item.getMemberDto().getName());
        helper.setText(R.id.tv_doctor_name, item.getDoctorDto() == null ? "" : item.getDoctorDto().getNickName());
        helper.setText(R.id.tv_result, item.getIntelligentResult());
        // When pictureUrl is null, no image call is made for this row.
        if (item.getPictureUrl() != null) {
            // 多张图片以逗号分隔，列表只显示第一张
            GlideUtils.displayImage(mContext, item.getPictureUrl().split(",")[0], (ImageView) helper.getView(R.id.iv_picture));
        }
    }
}
