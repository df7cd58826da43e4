/*
 * Shows family members as rows with an avatar, a check mark on the row at selectIndex, and a name.
 * The low view is shown only on the row whose id equals the logged-in member's id.
 */
package com.ixrarel.user.business.synwingecg.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import java.util.List;

public class EcgFamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {
    /**
     * A layout position. setSelectIndex only stores it, so the caller must notify the adapter to
     * redraw the check marks.
     */
    private int selectIndex = 0;

    public EcgFamilyAdapter(List<FamilyBean> data) {
        super(R.layout.item_ecg_family, data);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        CircleImageView icon = helper.getView(R.id.head_image);
        // Only a null URL falls back to the default image; any other string, even an empty one,
        // goes to GlideUtilsLx.
        if (item.headImageUrl != null) {
            GlideUtilsLx.setImgeView(icon, item.headImageUrl);
        } else {
            icon.setImageResource(R.mipmap.mo_header_image);
        }

        if (selectIndex == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.isChecked, R.mipmap.ic_qd_sex_sel);
        } else {
            helper.setImageResource(R.id.isChecked, R.mipmap.wxz);
        }
        // A null name shows the logged-in user's login name instead.
        helper.setText(R.id.familyName, item.name == null ? UserInfoConfig.instance().getUserInfo().getLoginName() : item.name);
        long id = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
        TextView tvLow = helper.getView(R.id.low);
        // item.id is turned to text and parsed as a long, so it must print as a plain integer or
        // parseLong throws NumberFormatException.
        if (id == Long.parseLong(item.id + "")){
            tvLow.setVisibility(View.VISIBLE);
        }else {
            tvLow.setVisibility(View.GONE);
        }
    }
}
