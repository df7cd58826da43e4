/*
 * Fills each grid cell of a doctor list with a head image, the doctor's name and title, a monthly
 * service count and an expert badge. Taps on a cell are reported through an optional callback with
 * the doctor's id.
 */
package com.ixrarel.user.business.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.bean.MonthUserInfo;

import java.util.List;

public class MothUserItemAdapter extends BaseQuickAdapter<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX, BaseViewHolder> {
    private InCallBack mInCallBack;

    public MothUserItemAdapter(List<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> data) {
        super(R.layout.i_moth_user_grid, data);
    }

    /**
     * Can be called at any time; the click handler reads this field only when tapped, so a
     * callback set after binding still gets clicks, and a null one makes taps do nothing.
     */
    public void setmInCallBack(InCallBack mInCallBack) {
        this.mInCallBack = mInCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX item) {
        CircleImageView headView = helper.getView(R.id.itemimage1);
        GlideUtilsLx.setImgeView(headView, item.headImageUrl);
        // Name and title are joined with no separator, e.g. nickname "A" and title "B" display as
        // "AB".
        helper.setText(R.id.doctorName, item.getNickName()+item.doctorTitleDto.name);
        ImageView zhuanjia = helper.getView(R.id.zhuanjia);
        helper.setText(R.id.doctorContent, "每月服务" + item.getPreCount() + "次");
        // An isExpert value of 1 or 2 selects one of two badge images; any other value hides the
        // badge.
        zhuanjia.setVisibility(View.VISIBLE);
        if (item.getIsExpert() == 1) {
            zhuanjia.setImageResource(R.mipmap.ic_follow_up_expert);
        } else if (item.getIsExpert() == 2) {
            zhuanjia.setImageResource(R.mipmap.ic_follow_up_expert_less);
        } else {
            zhuanjia.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this recycled view.
        helper.itemView.setOnClickListener(v -> {
            if (mInCallBack != null) mInCallBack.callDoctorInfo(item.id);
        });

    }

    public interface InCallBack {
        void callDoctorInfo(int id);
    }
}
