/*
 * List item binder for the doctors of a studio, reading role and membership state from the owning
 * StudioInfoActivity when a row is tapped. Each row shows avatar, name, position, hospital and
 * department, an expert tag and a for-you marker. Taps are ignored when other operations are
 * disabled. A user opens the doctor's detail page. A doctor may open the studio doctor page only
 * as the first-listed doctor viewing someone else, or as a joined member viewing that first-listed
 * doctor.
 */
package com.norravex.business.studio;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.entity.DoctorEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.viewhelper.ViewHelper;

import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;

public class StudioBeanDoctorViewBinder extends ItemViewBinder<DoctorEntity, StudioBeanDoctorViewBinder.ViewHolder> {

    /**
     * When false, rows still display but every tap is ignored.
     */
    private final boolean mCanOtherOperator;
    StudioInfoActivity mActivity;

    public StudioBeanDoctorViewBinder(StudioInfoActivity activity, boolean canOtherOperator) {
        this.mActivity = activity;
        this.mCanOtherOperator = canOtherOperator;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DoctorEntity item) {
        ViewHelper viewHelper = new ViewHelper(holder.itemView);
        // A value of 1 sets the tag's background and 2 sets its image resource instead; any other
        // value hides the tag.
        if (item.getIsExpert() == 1) {
            viewHelper.setBackgroundRes(R.id.tag2, R.drawable.bg_raduis_yellow);
            viewHelper.setVisibility(R.id.tag2, View.VISIBLE);
        } else if (item.getIsExpert() == 2) {
            viewHelper.setBackgroundRes(R.id.tag2, 0);
            viewHelper.setVisibility(R.id.tag2, View.VISIBLE);
            viewHelper.setImageResource(R.id.tag2, R.drawable.bg_raduis_blue);
        } else {
            viewHelper.setVisibility(R.id.tag2, View.GONE);
        }
        GlideUtilsLx.setUserHeadImage((ImageView) viewHelper.getView(R.id.image), item.getHeadImageUrl());
        viewHelper.setText(R.id.name, item.getNickName());
        viewHelper.setText(R.id.position, item.getPositionName());
        viewHelper.setVisibility(R.id.iv_foryou, item.isForYou ? View.VISIBLE : View.GONE);
        // Joins the hospital and department names with two spaces, so both nested objects must be
        // present.
        viewHelper.setText(R.id.about, item.getHospitalDto().getName() + "  " + item.getDepartmentDto().getName());
        viewHelper.setRootOnClickListener(v -> {
            //不可操作时点击不跳转

            if (!mCanOtherOperator) {
                return;
            }

            if (mActivity.isUser) {
                ARouter.getInstance().build("/user/home/doctor_detail")
                        .withLong("doctorId", item.getId())
                        .navigation();
            } else {
                // Stays false unless one of the two checks below grants access; if both apply, the
                // result is the same.
                boolean canFriend = false;

                //管理员点击跳转
                if (Objects.equals(mActivity.mDoctorBean.getId(), mActivity.mStudioBean.getDoctorDtos().get(0).getId())) {
                    //点击的不是自己  ---->>> 可跳转
                    if (!Objects.equals(mActivity.mDoctorBean.getId(), item.getId())) {
                        canFriend = true;
                    }
                }//管理员身份验证结束

                //非管理员点击跳转
                if (mActivity.mStudioBean.getHasJoin() == 1 &&
                        !Objects.equals(mActivity.mDoctorBean.getId(), item.getId()) &&
                        Objects.equals(item.getId(), mActivity.mStudioBean.getDoctorDtos().get(0).getId())) {
                    //点击的是管理员 && 已加入  ---->>> 可跳转
                    canFriend = true;
                }//非管理员身份验证结束

                if (!canFriend) {
                    return;
                }


                // Started for a result with request code 10 on StudioInfoActivity. isOwner tells
                // the next page whether the viewer is the first-listed doctor, the same test the
                // first check uses.
                ARouter.getInstance().build("/doctor/studio_doctor_info")
                        .withParcelable("doctor", item)
                        .withInt("workshopId", mActivity.mStudioBean.getId())
                        .withBoolean("isOwner", Objects.equals(mActivity.mDoctorBean.getId(), mActivity.mStudioBean.getDoctorDtos().get(0).getId()))
                        .navigation(mActivity, 10);
            }
        });
    }

    @NonNull
    @Override
    protected StudioBeanDoctorViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                       @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_item_studio_info_doctor, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
