/*
 * Shows service packages (HotRandPacEntity) with doctor avatar, name, title and disease name; a
 * text falls back to empty when TextUtil reports it empty. A tap, when user info is present, posts
 * NetAdapter.DATA.getRandomDoctors(item) through HttpConnection. On failure it closes the progress
 * dialog and toasts the error message. On success it parses a StudioBean, closes the dialog and
 * opens the select_content page.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.entity.StudioBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.List;

public class ServicePackageAdapter extends BaseQuickAdapter<HotRandPacEntity, BaseViewHolder> {

    public ServicePackageAdapter(@Nullable List<HotRandPacEntity> data) {
        super(R.layout.item_random_pack_layout, data);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HotRandPacEntity item) {

        CircleImageView img = helper.getView(R.id.iv_head_one);
        Glide.with(img.getContext())
                .load(item.getImageUrl())
                .into(img);

        helper.setText(R.id.tv_name_one, TextUtil.isEmpty(item.getDoctorName()) ? "" : item.getDoctorName());

        helper.setText(R.id.tv_doctor_one, TextUtil.isEmpty(item.getDoctorTitleName()) ? "" : item.getDoctorTitleName());

        helper.setText(R.id.tv_pack_name, !TextUtil.isEmpty(item.getDiseaseName()) ? item.getDiseaseName() : "");

        helper.itemView.setOnClickListener(v -> {
            // Without user info the tap does nothing. mContext is cast to Activity for the
            // request, so the list must sit inside an Activity.
            if (UserInfoConfig.instance().getUserInfo() != null) {
                HttpConnection.getInstance().Post((Activity) mContext, NetAdapter.DATA.getRandomDoctors(item),
                        new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String errorMsg, String errorCode) {
                                ProgressDialogUtil.closeProgressDialog();
                                ToastUtil.showMessage(errorMsg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean result, String statusCode) {
                                StudioBean bean = result.getModel(StudioBean.class);
                                ProgressDialogUtil.closeProgressDialog();
                                // Passes the parsed StudioBean, the item's doctor id, the studio
                                // id from the response and isUser true. isFamilySign is true only
                                // when the item's disease id equals 22.
                                ARouter.getInstance().build("/user/home/select_content").
                                        withParcelable("data", bean).
                                        withInt("DoctorId", item.getDoctorId()).
                                        withInt("StudioId", bean.getStudioId()).
                                        withBoolean("isUser", true).
                                        withBoolean("isFamilySign", item.getDiseaseId()==22).
                                        navigation();
                            }
                        });
            }
        });
    }
}
