/*
 * Renders a user's face-consultation appointment history. Each row shows the doctor, hospital,
 * department, branch, request time and booked slot, plus a colored status label. Only rows still
 * being booked by the system (status 1) get a cancel button. That button hands the record to the
 * listener registered through setListener, and the adapter itself cancels nothing. Because the
 * click calls the listener directly, the host is expected to set it before a cancellable row is
 * tapped.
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
import com.ixrarel.user.business.mine.bean.FaceAppointRecordBean;
import com.ixrarel.user.utils.DateUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class Hhc100AppointHistoryAdapter extends BaseQuickAdapter<FaceAppointRecordBean, BaseViewHolder> {

    public Hhc100AppointHistoryAdapter(List<FaceAppointRecordBean> datas) {
        super(R.layout.item_hhc_100_appoint_history, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Receives cancel requests from status-1 rows. It is public and can also be set through
     * setListener.
     */
    public toCancelListener listener;

    public void setListener(toCancelListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, FaceAppointRecordBean item) {
        TextView state = helper.getView(R.id.tv_state);
        TextView todo = helper.getView(R.id.tv_todo);

        GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_head), item.getHeadImageUrl());

        helper.setText(R.id.tv_name,item.getDoctorName());
        helper.setText(R.id.tv_title,item.getDoctorTitleName());
        helper.setText(R.id.tv_hospital,item.getHospitalName());
        helper.setText(R.id.tv_ks,item.getDepartmentName());
        helper.setText(R.id.tv_face_area,"面诊院区：" + item.getBranchName());
        // The creation time is a long formatted by DateUtil with the given pattern, which puts two
        // spaces between date and time.
        helper.setText(R.id.tv_request_time,"申请时间：" + DateUtil.dateLong2Str(item.getCreateTime(),"yyyy-MM-dd  HH:mm:ss"));
        // A reserve time of 1 shows the morning label, and any other value shows the afternoon
        // label; for example, 2 gives 下午.
        helper.setText(R.id.tv_appoint_time,"预约时间：" + item.getReserveDate() + "  " + (item.getReserveTime() == 1 ? "上午" : "下午"));
        // setGone(id, visible) leaves tv_sj visible only for level 1 and removes it from the
        // layout for any other level.
        helper.setGone(R.id.tv_sj,item.getLevel() == 1);



        // Statuses 1 to 4 each set the label text, its color and the action button's visibility.
        // Any other status leaves both views untouched.
        if (item.getReserveStatus() == 1){  // 系统预约中
            state.setText("系统预约中");
            state.setTextColor(0xFFF79335);
            todo.setVisibility(View.VISIBLE);
            // The button background is rebuilt on every bind, with a 200f corner radius, in the
            // same color the success label uses.
            todo.setBackground(DrawableUtils.createRoundedDrawable(0xFF14AF9C,200f));
            todo.setText("取消预约");
            // The click captures this row's item, so the listener receives the record that was
            // shown when the row was bound.
            todo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.toCancel(item);
                }
            });
        }else if (item.getReserveStatus() == 2){  // 预约成功
            state.setText("预约成功");
            state.setTextColor(0xFF14AF9C);
            todo.setVisibility(View.GONE);
        }else if (item.getReserveStatus() == 3){  // 预约失败
            state.setText("预约失败");
            state.setTextColor(0xFFFF3366);
            todo.setVisibility(View.GONE);
        }else if (item.getReserveStatus() == 4){  // 已取消
            state.setText("已取消");
            state.setTextColor(0xFF999999);
            todo.setVisibility(View.GONE);
        }
    }

    /**
     * The host implements this to carry out the actual cancellation of a record.
     */
    public interface toCancelListener{
        void toCancel(FaceAppointRecordBean bean);
    }
}
