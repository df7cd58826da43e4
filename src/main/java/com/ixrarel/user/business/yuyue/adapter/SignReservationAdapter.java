/*
 * Binds each sign-in record into the same card layout used for pre-appointments, filling in
 * activity, outlet, member and detection time from optional nested objects. Status drives the
 * card: -1 shows a cancelled badge, 1 shows the change-time and cancel buttons, and any other
 * value shows an expired badge. The benefits link appears only when the record has a positive
 * benefit count and status 1. Changing the time opens AppointDetailActivity with a detail bean
 * built from the record. Cancelling asks for confirmation through TipDialog, posts cancelAppoint,
 * and on success marks the item -1 locally and refreshes.
 */
package com.ixrarel.user.business.yuyue.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.AppointBean;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.business.mine.AppointDetailActivity;
import com.ixrarel.user.business.yuyue.InStoreBenefitsActivity;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class SignReservationAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {
    private Activity activity;
    public SignReservationAdapter(Activity activity,@Nullable List<AppointBean> data) {
        // Each nested part is null-checked before use, and a row missing it has those fields cleared.
        super(R.layout.item_already_reservation_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointBean item) {
        helper.setText(R.id.tvSignInfo,"签到信息");
        if (item.getActivityDto() != null) {
            helper.setText(R.id.tvActivityName, item.getActivityDto().getName());
            String sb1 = MyUtil.timeStamp2Date(item.getActivityDto().getBeginTime(), null);
            String sb2 = MyUtil.timeStamp2Date(item.getActivityDto().getFinishTime(), null);
            String sb = sb1 + "-" + sb2;
            helper.setText(R.id.tvReservationTime, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "活动时间：", sb)));
        } else {
            helper.setText(R.id.tvActivityName, "");
            helper.setText(R.id.tvReservationTime, "");
        }
        if (item.getCompanyHospitalDto() != null) {
            helper.setText(R.id.tvReservationStore, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "服务网点：", item.getCompanyHospitalDto().getHospitalName())));
            helper.setText(R.id.tvAddress, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "联系电话：", item.getCompanyHospitalDto().getPhone())));
        } else {
            helper.setText(R.id.tvReservationStore, "");
            helper.setText(R.id.tvAddress, "");
        }
        if (item.getMemberDto() != null) {
            helper.setText(R.id.tvCheckName, "到店检测人：" + item.getMemberDto().getName());
        } else {
            helper.setText(R.id.tvCheckName, "");
        }
        // The detection time is always set, since it is a field of the record itself and not of a
        // nested object.
        helper.setText(R.id.tvCheckNum,"到店检测时间："+MyUtil.timeStamp2Date(item.getDetectTime(), null));

        LinearLayout llButton = helper.getView(R.id.llButton);
        ImageView ivSignStatus = helper.getView(R.id.tvSignStatus);
        // The field names are crossed with the view ids: tvModify holds the tvCancel view and
        // tvCancel holds the tvModify view. So the change-time label and teal style land in the
        // tvCancel slot, and the cancel label lands in the tvModify slot.
        TextView tvModify = helper.getView(R.id.tvCancel);
        TextView tvCancel = helper.getView(R.id.tvModify);
        TextView tvEnjoyRights = helper.getView(R.id.tvEnjoyRights);
        // Visibility is set in both branches because holders are recycled. The -1 and expired
        // branches below hide the link again.
        if (item.getUserInviolableCount() > 0) {
            tvEnjoyRights.setVisibility(View.VISIBLE);
            tvEnjoyRights.setOnClickListener(v -> {
                InStoreBenefitsActivity.start(mContext,String.valueOf(item.getActivityId()));
            });
        }else  tvEnjoyRights.setVisibility(View.GONE);
        // Colours, backgrounds and labels are set in code on every bind, overriding whatever the
        // shared item_already_reservation_list layout defines.
        tvModify.setTextColor(ContextCompat.getColor(mContext, R.color.color_14af9c));
        tvModify.setBackgroundResource(R.drawable.bg_hollow_14af9c_15dp);
        tvModify.setText("修改时间");
        tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvCancel.setBackgroundResource(R.drawable.bg_hollow_999999_15dp);
        tvCancel.setText("取消签到");
        if (item.getStatus() == -1){
            ivSignStatus.setImageResource(R.mipmap.ic_sign_cancel);
            ivSignStatus.setVisibility(View.VISIBLE);
            tvEnjoyRights.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
        }else if (item.getStatus() == 1){
            llButton.setVisibility(View.VISIBLE);
            ivSignStatus.setVisibility(View.GONE);
            // Click handlers are attached only in the active branch. The other branches hide
            // llButton instead of clearing them.
            tvModify.setOnClickListener(v -> {
                //修改时间 跳转到预约详情
                if (item.getActivityHospitalFreeReadDto() == null) {
                    ToastUtil.showMessage("没有活动数据");
                    return;
                }
                AppointDetailBean detailBean = new AppointDetailBean();
                detailBean.setId(item.getActivityHospitalFreeReadDto().getId());
                detailBean.setReturnTime(0L);
                // The activity and outlet objects are passed on unchanged, so either may be null
                // if the record lacked it.
                detailBean.setActivityDto(item.getActivityDto());
                detailBean.setCompanyHospitalDto(item.getCompanyHospitalDto());
                // When the record has no member, the tap does nothing and shows no message.
                if (item.getMemberDto() != null) {
                    AppointDetailActivity.start(activity, detailBean, true, String.valueOf(item.getId()),
                            item.getMemberDto().getId(), item.getMemberDto().getName());
                }
            });
            tvCancel.setOnClickListener(v -> {
                TipDialog.show(mContext, "您是否要取消当前检测签到？", "是", "否", () -> {
                    // Casting mContext requires the list to be hosted in an Activity.
                    HttpConnection.getInstance().Post((Activity) mContext, NetAdapter.NEW.cancelAppoint(item.getId()), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String msg, String code) {
                            ToastUtil.showMessage(msg);
                        }

                        @Override
                        public void OnResponse(BaseHttpBean data, String info) {
                            ToastUtil.showMessage("取消成功");
                            // Changing the status locally and calling notifyDataSetChanged reruns
                            // convert through the -1 branch. That hides the buttons and the
                            // benefits link and shows the cancelled badge.
                            item.setStatus(-1);
                            notifyDataSetChanged();
                        }
                    });
                });
            });
        }else {
            ivSignStatus.setVisibility(View.VISIBLE);
            ivSignStatus.setImageResource(R.mipmap.ic_sign_expiration);
            tvEnjoyRights.setVisibility(View.GONE);
            llButton.setVisibility(View.GONE);
        }
    }
}
