/*
 * Lists doctors available for a face-consultation booking. Each row shows the doctor's photo,
 * name, title, hospital, department, registration fee and specialty remark, plus a book button.
 * Tapping the button passes the row's doctor bean to the toAppointListener set through
 * setListener. When no listener is set, the tap does nothing.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class HhcDoctorAdapter extends BaseQuickAdapter<Hhc100DoctorBean, BaseViewHolder> {

    public HhcDoctorAdapter(List<Hhc100DoctorBean> datas) {
        super(R.layout.item_quick_diagnosis_detail, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * The host's booking hook. It is public and can also be set through setListener.
     */
    public toAppointListener listener;

    public void setListener(toAppointListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Hhc100DoctorBean item) {
        TextView todo = helper.getView(R.id.tv_todo);
        ImageView tv_head = helper.getView(R.id.iv_head);
        // Button background, text color, text and clickability are reset on every bind, so each
        // recycled row starts as an active book button.
        todo.setBackground(DrawableUtils.createRoundedDrawable(0xFF14AF9C,200f));
        todo.setTextColor(0xFFFFFFFF);
        todo.setText("去预约");
        todo.setClickable(true);
        GlideUtilsLx.setImgeView(tv_head,item.getHeadImageUrl());
        // This list always removes the tv_sj tag from the shared layout.
        helper.setGone(R.id.tv_sj, false);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_title,item.getTitleName());
        helper.setText(R.id.tv_hospital,item.getHospitalName());
        helper.setText(R.id.tv_ks,item.getDeptName());
        // The fee line joins a fixed label, a yuan sign and the price as formatted by
        // DoubleUtils.toTwoDouble.
        helper.setText(R.id.tv_price,"挂号费" + "  ¥" + DoubleUtils.toTwoDouble(item.getPrice()));
        helper.setText(R.id.tv_js,"擅长领域:" + item.getRemark());
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be bound before any host hook is set.
                if (listener != null)
                    listener.toAppoint(item);
            }
        });
    }

    public interface toAppointListener{
        void toAppoint(Hhc100DoctorBean bean);
    }
}
