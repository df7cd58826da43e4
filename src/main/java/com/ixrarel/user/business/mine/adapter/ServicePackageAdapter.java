/*
 * Binds studio entries (CollectBean.WdStudioDtoBean) into item_private_doctor rows: disease name,
 * lead doctor name and title, a shortened hospital name, the studio image, the introduction and a
 * department or disease label. Up to six member head images are shown from the entry's doctor
 * list. The loadMore view is hidden and studioList is emptied on each bind. Row and loadMore taps
 * go to the OnItem callback with the bean and the holder's layout position at tap time.
 */
package com.ixrarel.user.business.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageAdapter extends BaseQuickAdapter<CollectBean.WdStudioDtoBean, BaseViewHolder> {
    private OnItem onItem;
    /**
     * 1 selects the department label and 2 the disease label; it is only assigned here, so convert
     * takes the department branch.
     */
    private int type = 1;//1。科室 2。疾病

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    public ServicePackageAdapter(List<CollectBean.WdStudioDtoBean> result) {
        super(R.layout.item_private_doctor, result);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.WdStudioDtoBean item) {
        ImageView view = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_service_name, item.getDiseaseName());
        helper.setText(R.id.tv_name, item.getDoctorName());//团队主诊姓名
        helper.setText(R.id.tv_title, item.getDoctorTitle());//团队主治大夫职称
        // Names longer than 14 characters are cut to their first 12 plus "...", e.g. a
        // 20-character name shows 15 characters; a 14-character name is shown whole.
        helper.setText(R.id.tv_hospital, item.getHospitalName().length() > 14 ? String.format("%s...", item.getHospitalName().substring(0, 12)) : item.getHospitalName());//医院
        GlideUtils.shoImage(BaseApp.getContextObject(), view, item.getImageUrl());
        helper.setText(R.id.tv_js, "团队介绍:" + item.getIntroduce());
        if (type == 1) { //如果是科室
            helper.setText(R.id.tv_ks, item.getDepartmentName());
        } else if (type == 2) {
            helper.setText(R.id.tv_ks, item.getDiseaseName());
        }

        // Six fixed head views, in the same order as the doctor list indices they display.
        List<ImageView> views = new ArrayList<>();
        views.add(helper.getView(R.id.iv_head1));
        views.add(helper.getView(R.id.iv_head2));
        views.add(helper.getView(R.id.iv_head3));
        views.add(helper.getView(R.id.iv_head4));
        views.add(helper.getView(R.id.iv_head5));
        views.add(helper.getView(R.id.iv_head6));
        // The first min(size, 6) heads are shown and loaded, the rest hidden; e.g. 3 doctors show
        // heads 1 to 3 and hide 4 to 6, while 8 doctors fill all six. A null or empty list hides
        // all six.
        if (item.getDoctorList() != null && item.getDoctorList().size() != 0) {  //动态设置医生头像
            for (int i = 0; i < views.size(); i++) {
                if (i <= item.getDoctorList().size() - 1) {
                    views.get(i).setVisibility(View.VISIBLE);
                    GlideUtilsLx.setDoctorHeadImage(views.get(i), item.getDoctorList().get(i).getHeadImageUrl());
                } else {
                    views.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setVisibility(View.GONE);
            }
        }
        final TextView loadMore = helper.getView(R.id.loadMore);
        loadMore.setVisibility(View.GONE);
        LinearLayout studioList = helper.getView(R.id.studioList);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItem is called without a null check, so setOnItem must be called before any
                // row is tapped; isFunding is always passed as true.
                onItem.OnItemClick(item, true, helper.getLayoutPosition());
            }
        });
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem.loadMore(item, helper.getLayoutPosition());
            }
        });
        // studioList is emptied on every bind, so a recycled row never keeps child views from an
        // earlier item.
        studioList.removeAllViews();

    }


    /**
     * Implemented by the screen to handle a tap on a studio row and on its load-more control.
     */
    public interface OnItem {
        void OnItemClick(CollectBean.WdStudioDtoBean bean, boolean isFunding, int pos);

        void loadMore(CollectBean.WdStudioDtoBean bean, int pos);
    }
}
