/*
 * Lists the doctors of one follow-up order and turns taps on the picture, phone and video buttons
 * into consultations. The constructor derives one enable flag from the order status, type and
 * check status. Each bound row combines that flag with the doctor's remaining count to enable or
 * disable the three buttons. A tap goes through showDialogIfNeeded, which may first show an
 * advisory dialog based on the day within the service period and the row position. doClick then
 * registers the current order with the server and opens chat, a phone call or a video call.
 */
package com.ixrarel.user.business.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.adapter.BBRecylerAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.OrderItemsBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.CommUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.rongyun.RongForwordHelper;
import com.ixrarel.user.http.NetAdapter;

import io.rong.calllib.RongCallCommon;

import java.util.List;

public class FollowUpOrderDoctorAdapter2 extends BBRecylerAdapter<OrderItemsBean> {
    /**
     * Shared by all rows of this order; set once in the constructor.
     */
    private boolean enable;

    private FollowUpBean followUpBean;

    FollowUpOrderDoctorAdapter2(Context context, List<OrderItemsBean> data, FollowUpBean followUpBean, int orderStatus, int orderType, int checkStatus) {
        super(context, data, new int[]{R.layout.list_item_followup_order_doctor});
        this.followUpBean = followUpBean;
        // False for order status 8 or 1, or for order type 3 with check status 0; for example
        // status 2, type 3, check 1 gives true.
        this.enable = !(orderStatus == 8 || (orderType == 3 && checkStatus == 0) ||orderStatus == 1);
    }

    @Override
    public void convert(final ViewHolder holder, OrderItemsBean item) {
        GlideUtilsLx.setDoctorHeadImage((ImageView) holder.getView(R.id.image), item.getDoctorDto().getHeadImageUrl());
        // The type codes 1, 2 and 3 select picture chat, phone and video in doClick.
        holder.setOnClickListener(R.id.pic, v -> showDialogIfNeeded(holder, item, 1));
        holder.setOnClickListener(R.id.phone, v -> showDialogIfNeeded(holder, item, 2));
        holder.setOnClickListener(R.id.video, v -> showDialogIfNeeded(holder, item, 3));
        holder.setText(R.id.name, item.getDoctor_name());//1.1专属医生名字
        holder.setText(R.id.hospital, item.getHospital_name());//1.2专属医生所属医院
        holder.setText(R.id.department, item.getDepartment_name());//1.3专属医生所属科室
        holder.setText(R.id.position, item.getDoctor_title());//1.4专属医生职务

        TextView finishTv = (TextView) holder.getView(R.id.finish);
        TextView numberTv = (TextView) holder.getView(R.id.number);
        int remain = item.getRemainingCount();
        int used = item.getUsedMonth();
        // With no remaining count, the finished text replaces the counter and gets used + 1 as its
        // argument, so used 2 shows 3.
        if (remain==0){
            finishTv.setText(mContext.getString(R.string.service_finished, used+1));
            finishTv.setVisibility(View.VISIBLE);
            numberTv.setVisibility(View.GONE);
        }else{
            finishTv.setVisibility(View.GONE);
            numberTv.setVisibility(View.VISIBLE);
            String s = holder.getString(R.string.follow_up_list_number2,used+1, remain);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            //更改某一部分字体颜色

            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.follow_up_add_doctor_orange));
            // Colours the text from just after the first "余" up to, but not including, the last
            // "次" in the formatted string.
            spannableStringBuilder.setSpan(orangeSpan, s.indexOf("余")+1, s.lastIndexOf("次"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // AbsoluteSizeSpan with one argument treats 40 as pixels, not dp, over the same range.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(40);
            spannableStringBuilder.setSpan(ass, s.indexOf("余")+1, s.lastIndexOf("次"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.setText(R.id.number, spannableStringBuilder);
        }


        View view1 = holder.getView(R.id.pic);
        View view2 = holder.getView(R.id.phone);
        View view3 = holder.getView(R.id.video);

        // A button works only when the order-level flag is true and this doctor has a nonzero
        // remaining count.
        view1.setEnabled(enable && item.getRemainingCount() != 0);
        view2.setEnabled(enable && item.getRemainingCount() != 0);
        view3.setEnabled(enable && item.getRemainingCount() != 0);

        // The tag shows for any nonzero isExpert; value 1 picks the expert image and any other
        // nonzero value the other image.
        holder.setVisibility(R.id.tag, item.getDoctorDto().getIsExpert() != 0 ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.tag, item.getDoctorDto().getIsExpert() == 1
                ? R.mipmap.ic_follow_up_expert
                : R.mipmap.ic_follow_up_expert_less
        );
        // Hides the divider on the last row; with 3 items, positions 0 and 1 show it and position
        // 2 hides it.
        holder.setVisibility(R.id.divider, holder.getPosition() != getCount() - 1 ? View.VISIBLE : View.GONE);

        // The container and view_line both open the same doctor detail page. Each has its own
        // repeat-click guard: preventRepeatedClick here, isFastClick below.
        CommUtils.preventRepeatedClick((LinearLayout) holder.getView(R.id.ll_container), view -> {
            ARouter.getInstance().build("/user/home/doctor_detail")
                    .withLong("doctorId",item.getDoctorDto().getId())
                    .navigation();
        });

        holder.setOnClickListener(R.id.view_line, view -> {
            if (!CommUtils.isFastClick()) {
                ARouter.getInstance().build("/user/home/doctor_detail")
                        .withLong("doctorId",item.getDoctorDto().getId())
                        .navigation();
            }
        });
    }

    // Depending on the day within the service cycle and the doctor's row, suggest consulting others first
    private void showDialogIfNeeded(ViewHolder helper, OrderItemsBean item, int type) {
        // m is the day within a 30-day block and r is the number of days left in the whole period.
        int m = followUpBean.getEffective_day() % 30;
        int r = followUpBean.getTotalDay() - followUpBean.getEffective_day();
        int position = helper.getLayoutPosition();
        // Example: effective day 55 of 90 gives m 25 and r 35. Row 0 then gets the expert advice,
        // row 1 the doctor advice, and later rows skip the dialog.
        if ((m < 30 && m > 20) || r < 10){
            if (position == 0){
                DialogUtil.showChooseDialog(mContext, "咨询专家前，建议您先咨询护士、医生，在健康档案上传相关就医资料，方便医生快速了解您的病情",
                        "已咨询", "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener passed to the dialog continues to the chosen
                                // action; the other listener argument is null.
                                doClick(type, helper, item);
                            }
                        }, null);
                return;
            }else if(position == 1){
                DialogUtil.showChooseDialog(mContext, "咨询医生前，建议您先咨询护士，在健康档案上传相关就医资料，方便医生快速了解您的病情",
                        "已咨询", "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doClick(type, helper, item);
                            }
                        }, null);
                return;
            }
        }else if ((m < 20 && m > 10) || r <= 20){
            if (position == 0){
                DialogUtil.showChooseDialog(mContext, "咨询专家前，建议您先咨询护士、医生，在健康档案上传相关就医资料，方便医生快速了解您的病情",
                        "已咨询", "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doClick(type, helper, item);
                            }
                        }, null);
                return;
            }
        }
        // Reached when no dialog was shown, so the action runs at once. When a dialog is shown,
        // the earlier return leaves the action to the dialog listener.
        doClick(type, helper, item);
    }

    private void doClick(int type, ViewHolder holder, OrderItemsBean item) {
        // The order registration is enqueued asynchronously, so the chat, phone or video screen
        // opens without waiting for the response.
        setCurrentOrder(item.getDoctorDto().getId()+"", followUpBean.getId()+"");

        // Any type other than 1 or 2 falls through to a video call.
        if (type == 1) {
            openPic(holder, item);
        } else if (type == 2) {
            openPhone(holder, item);
        } else {
            openVideo(item);
        }
    }


    private void openPhone(ViewHolder helper, OrderItemsBean item) {
        ProgressDialogUtil.showProgressDialog((Activity) mContext );
        // Checks the doctor's service time with code 9 before anything else. A failed response
        // only shows its info message as a toast.
        Handler_Http.enqueue(NetAdapter.NEW.isDoctorServiceTime(9, item.getDoctorDto().getRyUserId()),
                new ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ProgressDialogUtil.closeProgressDialog();
                        if (response.isSuccess() ){
                            // Opens the chat screen first, then asks the server to bind a number
                            // for the doctor under a second progress dialog.
                            openPic(helper, item);

                            ProgressDialogUtil.showProgressDialog((Activity) mContext );
                            Handler_Http.enqueue(
                                    NetAdapter.SYSTEM.bindNumber(item.getDoctorDto().getRyUserId()),
                                    new ResponseCallback() {

                                        @Override
                                        public void onResponse(HttpResponse response) {
                                            super.onResponse(response);
                                            ProgressDialogUtil.closeProgressDialog();
                                            if (response.isSuccess()) {
                                                // ACTION_DIAL opens the dialer with the number from
                                                // response.remark but does not place the call
                                                // itself.
                                                final Intent intent = new Intent(Intent.ACTION_DIAL,
                                                        Uri.parse("tel:" + response.remark));
                                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work
                                                // even when mContext is not an Activity.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(intent);
                                            } else {
                                                ToastUtil.showMessage(response.getInfo());
                                            }
                                        }
                                    });

                        }else {
                            ToastUtil.showMessage(response.getInfo());
                        }
                    }
                });

    }

    private void openPic(ViewHolder helper, OrderItemsBean item) {
        // Opens the chat with the doctor's Rong user id and name, passing the follow-up order
        // along.
        RongForwordHelper.toWordChatAcitivty(helper.getContext(),item.getDoctorDto().getRyUserId(), item.getDoctor_name(), followUpBean);

    }

    private void openVideo(OrderItemsBean item) {
        // Casts mContext to Activity, so this adapter must be created with an Activity context for
        // video calls.
        RongForwordHelper.videoCall((Activity) mContext, RongCallCommon.CallMediaType.VIDEO,item.getDoctorDto(), followUpBean);

    }

    /**
     * Closes the progress dialog in both onFinish and onResponse. This covers a progress dialog
     * that openPhone may have opened.
     */
    private void setCurrentOrder(String userId, String orderId){
        Handler_Http.enqueue(NetAdapter.DATA.setCurrentOrder(userId,orderId),new ResponseCallback(){

            @Override
            public void onFinish() {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                response.isSuccess();
            }
        });
    }

}
