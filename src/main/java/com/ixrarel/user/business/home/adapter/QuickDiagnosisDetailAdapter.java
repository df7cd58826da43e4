/*
 * Lists doctors for a quick consultation, with each QdDoctorBean's nested
 * QuickConsultationDoctorDto supplying the avatar, name, title, hospital, department, fee and
 * specialty text. The action label tv_todo follows schedulingNum. A positive count gives a filled
 * rounded "去预约" (book) button that passes the bean to the toAppointListener set by setListener;
 * otherwise the label is a plain grey "无号源" (no slots).
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorBean;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class QuickDiagnosisDetailAdapter extends BaseQuickAdapter<QdDoctorBean, BaseViewHolder> {
    public toAppointListener listener;

    public QuickDiagnosisDetailAdapter(List<QdDoctorBean> list) {
        super(R.layout.item_quick_diagnosis_detail, list);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setListener(toAppointListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, QdDoctorBean item) {
        TextView tvTodo = helper.getView(R.id.tv_todo);
        ImageView ivHead = helper.getView(R.id.iv_head);
        // When the nested DTO is null, nothing in the row is set during this bind.
        if (item.getQuickConsultationDoctorDto() != null) {
            if (item.getQuickConsultationDoctorDto().getSchedulingNum() > 0) {
                tvTodo.setBackground(DrawableUtils.createRoundedDrawable(0xFF14AF9C, 200));
                tvTodo.setTextColor(Color.WHITE);
                tvTodo.setText("去预约");
                tvTodo.setClickable(true);
                tvTodo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check lets the adapter run without a listener; the tap then
                        // does nothing.
                        if (listener != null) {
                            listener.toAppoint(item);
                        }

                    }
                });
            } else {
                // Turning clickable off means touches on this view no longer trigger a click, so a
                // listener left from an earlier bind of this recycled view does not fire.
                tvTodo.setClickable(false);
                tvTodo.setBackground(null);
                tvTodo.setTextColor(0xFF999999);
                tvTodo.setText("无号源");
            }
            GlideUtilsLx.setImgeView(ivHead, item.getQuickConsultationDoctorDto().getHeadImageUrl());
            // setGone with false hides tv_sj for every doctor in this list.
            helper.setGone(R.id.tv_sj, false);
            helper.setText(R.id.tv_name, item.getQuickConsultationDoctorDto().getName());
            helper.setText(R.id.tv_title, item.getQuickConsultationDoctorDto().getTitleName());
            helper.setText(R.id.tv_hospital, item.getQuickConsultationDoctorDto().getHospitalName());
            helper.setText(R.id.tv_ks, item.getQuickConsultationDoctorDto().getDeptName());
            // The fee is appended as returned after "挂号费  ¥" (registration fee), with no decimal
            // formatting.
            helper.setText(R.id.tv_price, "挂号费  ¥" + item.getQuickConsultationDoctorDto().getPrice());
            helper.setText(R.id.tv_js, "擅长领域:" + item.getQuickConsultationDoctorDto().getRemark());
        }
    }

    public interface toAppointListener {
        public void toAppoint(QdDoctorBean bean);
    }
}
