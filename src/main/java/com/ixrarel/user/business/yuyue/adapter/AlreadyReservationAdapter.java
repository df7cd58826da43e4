/*
 * Binds each pre-appointment record into a reservation card showing the activity name, expiry
 * date, service outlet, phone, the person attending, and the inviter's code when there is one. The
 * record's status chooses between a cancelled badge, the action buttons, or an expired badge.
 * Cancelling asks for confirmation, then sends a POST request. On success it sets the bean's
 * status to -1 locally and refreshes the list instead of reloading it. Modifying opens
 * YuyueActivity with the record's ids and member.
 */
package com.ixrarel.user.business.yuyue.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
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
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.yuyue.YuyueActivity;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class AlreadyReservationAdapter extends BaseQuickAdapter<AlreadyReservationBean, BaseViewHolder> {
    private int type;
    /**
     * Used only to launch YuyueActivity. The cancel request casts the adapter's own mContext to
     * Activity instead, so the list must be hosted in an Activity.
     */
    private Activity activity;
    public AlreadyReservationAdapter(Activity activity,@Nullable List<AlreadyReservationBean> data, int type) {
        super(R.layout.item_already_reservation_list, data);
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlreadyReservationBean item) {
        helper.setText(R.id.tvActivityName, item.getActivityBeforeAppointmentDto().getName());
        // MyUtil turns the expiration timestamp into text, and that text is shown as the activity
        // time.
        String sb = MyUtil.timeStamp2Date(item.getActivityBeforeAppointmentDto().getExpirationDate(), null);
        // Each info line formats a Chinese label and its value through the
        // reservation_list_info_msg resource and renders the result as HTML, so any markup in that
        // resource is applied.
        helper.setText(R.id.tvReservationTime, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "活动时间：", sb)));
        helper.setText(R.id.tvReservationStore, Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "服务网点：", item.getCompanyHospitalDto().getHospitalName())));
        helper.setText(R.id.tvAddress,Html.fromHtml(mContext.getString(R.string.reservation_list_info_msg, "联系电话：", item.getCompanyHospitalDto().getPhone())));
        helper.setText(R.id.tvCheckName,"到店检测人："+item.getMemberDto().getName());
        // Visibility is set in both branches because recycled holders keep the previous row's
        // state. Without the else branch, a row with no inviter could show another row's code.
        if (item.getDoctorDto()!= null && !TextUtils.isEmpty(item.getDoctorDto().getInviteCode())) {
            helper.setText(R.id.tvCheckNum,"邀约人健康服务号："+item.getDoctorDto().getInviteCode());
            helper.setGone(R.id.tvCheckNum,true);
        }else
            helper.setGone(R.id.tvCheckNum,false);

        LinearLayout llButton = helper.getView(R.id.llButton);
        ImageView ivSignStatus = helper.getView(R.id.tvSignStatus);
        TextView tvCancel = helper.getView(R.id.tvCancel);
        TextView tvModify = helper.getView(R.id.tvModify);
        tvModify.setText("预约修改");
        // Status -1 means cancelled and 1 means active. Any other value is shown as expired.
        if (item.getStatus() == -1){
            ivSignStatus.setImageResource(R.mipmap.ic_sign_cancel);
            llButton.setVisibility(View.GONE);
            ivSignStatus.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == 1) {
            // An active record that already has a linked appointment keeps the modify button but
            // hides cancel. Without one, both buttons show.
            if (item.getActivityAppointmentDto() != null) {
                ivSignStatus.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);
                ivSignStatus.setVisibility(View.GONE);
            }
        }else {
            ivSignStatus.setImageResource(R.mipmap.ic_sign_expiration);
            llButton.setVisibility(View.GONE);
            ivSignStatus.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind so they capture the current item rather than
        // whatever the recycled holder last showed.
        tvCancel.setOnClickListener(v -> TipDialog.show(mContext,"您是否要取消当前检测预约？","是","否",()->{
            HttpConnection.getInstance().Post((Activity) mContext, NetAdapter.NEW.cancelBeforeAppointment(item.getId()), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean data, String info) {
                    ToastUtil.showMessage("取消成功");
                    // Setting status -1 locally and calling notifyDataSetChanged rebinds the row
                    // through the -1 branch, which swaps the buttons for the cancelled badge
                    // without refetching the list.
                    item.setStatus(-1);
                    notifyDataSetChanged();
                }
            });
        }));
        tvModify.setOnClickListener(v -> {
            YaoYueBean yaoYueBean = new YaoYueBean();
            // The invite code is carried over only when it is non-empty. Otherwise YuyueActivity
            // gets a YaoYueBean with no code set.
            if (item.getDoctorDto()!= null && !TextUtils.isEmpty(item.getDoctorDto().getInviteCode()))
                yaoYueBean.setInviteCode(item.getDoctorDto().getInviteCode());
            YuyueActivity.start(activity,String.valueOf(item.getAppointmentId()),String.valueOf(item.getHospitalId()),
                    String.valueOf(item.getId()),yaoYueBean,2,item.getMemberDto());
        });
    }

}
