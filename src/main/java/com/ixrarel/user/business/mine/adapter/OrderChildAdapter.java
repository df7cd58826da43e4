/*
 * Binds FollowUpBean service packages into rows of a BaseQuickAdapter. Each row shows the package
 * name, a refund button or a bound label, a QR code button, a remaining-service summary chosen by
 * order status, and one inflated child view per order item with the doctor, appointment time and
 * monthly remaining count. Status 8 is treated as finished and -2 as expired; -1 shows a delay
 * notice. User actions leave through callbacks stored by the setters: ChildViewCall for details,
 * refund and asking a doctor, and PhoneCall for starting a consultation. Listeners are read at
 * click time, so they may be set after binding. As a side effect, binding writes appointStatus on
 * order items from the current time.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.FollowUpBean;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.EwmDialog;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class OrderChildAdapter extends BaseQuickAdapter<FollowUpBean, BaseViewHolder> {
    /**
     * Receives detail, refund and ask-doctor clicks; each use is null-checked, so leaving it unset
     * just makes those clicks do nothing.
     */
    private ChildViewCall viewCall;
    /**
     * Receives the consultation start from the child's tulayout; null-checked at click time.
     */
    private PhoneCall call;
    private IsCanEndCall isCanEndCall;
    public appoint appoint;

    public OrderChildAdapter(List<FollowUpBean> data) {
        super(R.layout.i_order_header_child2, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }
    public void setAppoint(OrderChildAdapter.appoint appoint) {
        this.appoint = appoint;
    }

    public void setCall(PhoneCall call) {
        this.call = call;
    }

    public void setIsCanEndCall(IsCanEndCall isCanEndCall) {
        this.isCanEndCall = isCanEndCall;
    }


    public void setViewCall(ChildViewCall viewCall) {
        this.viewCall = viewCall;
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, FollowUpBean item) {
        // Only convert reads these views, and the rest of this method rebuilds every per-row view
        // state, because recycled holders keep whatever the previous item set.
        helper.setText(R.id.serviceName, item.getRemark());//服务包名称
        RelativeLayout detalisLayout = helper.getView(R.id.detalisLayout);
        detalisLayout.setOnClickListener(view -> {
            if (viewCall != null) {
                viewCall.toDetalis(item);
            }
        });
        // Child views are added on every bind, so the container must be emptied first or a
        // recycled row would stack the previous item's doctors under the new ones.
        LinearLayout orderLayout = helper.getView(R.id.orderLayout);
        // 添加前先清空
        orderLayout.removeAllViews();
        // Remaining services across all order items is the sum of count minus servCount. For items
        // (count 4, served 1) and (count 2, served 2) that gives 3 + 0 = 3.
        int count = 0;
        for (int j = 0; j < item.getOrderItems().size(); j++) {
            count += item.getOrderItems().get(j).getCount() - item.getOrderItems().get(j).getServCount();
        }
        // 退款操作
        if (!item.isBind) {
            // An unbound package hides the bound label and offers a rounded refund button that
            // forwards the bean to viewCall.reBackMoney. Later steps in this method may hide the
            // button again.
            helper.getView(R.id.tv_binded).setVisibility(View.GONE);
            helper.getView(R.id.tv_apply_reback_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_apply_reback_money).setBackgroundDrawable(DrawableUtils.createRoundDrawable(1, mContext.getResources().getColor(R.color.theme),
                    new float[]{30, 30, 30, 30, 30, 30, 30, 30}, mContext.getResources().getColor(R.color.white)));
            helper.setOnClickListener(R.id.tv_apply_reback_money, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewCall != null) {
                        viewCall.reBackMoney(item);
                    }
                }
            });
        } else {
            helper.getView(R.id.tv_binded).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_apply_reback_money).setVisibility(View.GONE);
        }
        // A click on the QR icon does nothing when qrCode is empty; otherwise it opens a dialog
        // with the code.
        helper.getView(R.id.iv_ewm).setOnClickListener(view -> {
            if (MyUtil.isEmpty(item.qrCode)) {
                return;
            }
            new EwmDialog(mContext, true).show("订单二维码", item.qrCode);
        });

        //完成的不显示
        if (item.getOrderStatus() == 8) {
            // In BaseQuickAdapter, setGone's flag means visible, so false hides the
            // remaining-count strip for finished packages and true shows it.
            helper.setGone(R.id.ll_surplus, false);
        } else {
            helper.setGone(R.id.ll_surplus, true);//是否显示剩余次数
            // Expired packages show only the expired text; the count and day fields are hidden.
            if (item.getOrderStatus() == -2) {
                helper.setText(R.id.tv_desc1, "服务包已过期");
                helper.setVisible(R.id.tv_desc1, true);
                helper.setVisible(R.id.tv_desc2, false);
                helper.setVisible(R.id.tv_service_time, false);
                helper.setVisible(R.id.tv_desc3, false);
                helper.setVisible(R.id.tv_service_day, false);
            } else if (item.getOrderStatus() == -1) {
                // Delayed packages show the remaining count from the sum above, followed by the
                // delay notice, with no day count.
                helper.setText(R.id.tv_desc1, "还剩");
                helper.setText(R.id.tv_service_time, count + "");
                helper.setText(R.id.tv_desc2, "次服务   服务包延期");
                helper.setVisible(R.id.tv_desc1, true);
                helper.setVisible(R.id.tv_desc2, true);
                helper.setVisible(R.id.tv_service_time, true);
                helper.setVisible(R.id.tv_desc3, false);
                helper.setVisible(R.id.tv_service_day, false);
            } else {
                // Any other unfinished status shows the remaining count, then effectiveDay with
                // the days-until-expiry suffix, all five fields visible.
                helper.setText(R.id.tv_desc1, "还剩");
                helper.setText(R.id.tv_service_time, count + "");
                helper.setText(R.id.tv_desc2, "次服务   服务包");
                helper.setText(R.id.tv_service_day, item.effectiveDay + "");
                helper.setText(R.id.tv_desc3, "天后到期");
                helper.setVisible(R.id.tv_desc1, true);
                helper.setVisible(R.id.tv_desc2, true);
                helper.setVisible(R.id.tv_service_time, true);
                helper.setVisible(R.id.tv_desc3, true);
                helper.setVisible(R.id.tv_service_day, true);
            }
        }

        if (item.getOrderItems() != null) {
            for (int i = 0; i < item.getOrderItems().size(); i++) {
                View view = LayoutInflater.from(orderLayout.getContext()).inflate(R.layout.i_order_header_content2, null);

                CircleImageView doctorImage = view.findViewById(R.id.doctorImage);
                TextView interTime = view.findViewById(R.id.interTime);
                // The appointment line appears only when the item has a reservation; without one
                // it is hidden.
                if (item.getOrderItems().get(i).orderReserveDto != null) {
                    interTime.setVisibility(View.VISIBLE);
                    interTime.setText("预约时间:" + item.getOrderItems().get(i).orderReserveDto.getDay() + " " + item.getOrderItems().get(i).orderReserveDto.getTimeRange());
                    // timeRange is split on "-" and each half is joined to the day, then parsed
                    // with "yyyy-MM-dd HH:mm". For "09:00-10:00" the start is day + " 09:00" and
                    // the end is day + " 10:00". A range without "-" leaves no split[1], and
                    // reading it throws.
                    String[] split = item.getOrderItems().get(i).getOrderReserveDto().getTimeRange().split("-");
                    String startTime = item.getOrderItems().get(i).getOrderReserveDto().getDay() + " " + split[0];
                    String endTime = item.getOrderItems().get(i).getOrderReserveDto().getDay() + " " + split[1];
                    long startTimeLong = MyUtil.getTimeLong(startTime, "yyyy-MM-dd HH:mm");
                    long endTimeLong = MyUtil.getTimeLong(endTime, "yyyy-MM-dd HH:mm");
                    // Both values are milliseconds from now: topTime until the start and downTime
                    // until the end, negative once that moment has passed.
                    long topTime = startTimeLong - MyUtil.getCurrentTime();
                    long downTime = endTimeLong - MyUtil.getCurrentTime();
                    // Finished packages hide the appointment line even though it was just made
                    // visible above.
                    if (item.getOrderStatus() == 8) {
                        interTime.setVisibility(View.GONE);
                    } else {
                        interTime.setVisibility(View.VISIBLE);
                        // Start passed and end ahead means in service (0). Both ahead means
                        // waiting (1). Anything else, including an end already passed or exactly
                        // now, counts as done (2) and turns the text red. For example, start 10
                        // minutes ago and end in 50 minutes gives status 0.
                        if (topTime < 0 && downTime > 0) {//服务中
                            item.getOrderItems().get(i).appointStatus = 0;
                            interTime.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
                        } else if (topTime > 0 && downTime > 0) {//待服务
                            item.getOrderItems().get(i).appointStatus = 1;
                            interTime.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
                        } else {//已完成
                            item.getOrderItems().get(i).appointStatus = 2;
                            interTime.setTextColor(mContext.getResources().getColor(R.color.color_FF3D3D));
                        }
                    }

                } else {
                    interTime.setVisibility(View.GONE);
                }
                GlideUtils.shoImage(doctorImage.getContext(), doctorImage, item.getOrderItems().get(i).getDoctorDto().getHeadImageUrl());
                LinearLayout tuLayout = view.findViewById(R.id.tulayout);
                TextView tvSuccess = view.findViewById(R.id.tv_success);
                LinearLayout llDysy = view.findViewById(R.id.ll_dysy);
                llDysy.setBackground(DrawableUtils.createRoundDrawable(1, 0xFF14AF9C, new float[]{50, 50, 50, 50, 50, 50, 50, 50}));
                //服务包已完成
                if (item.getOrderStatus() == 8 || item.getOrderStatus() == -2) {
                    // Finished or expired packages swap the consult controls for the success label
                    // and always hide the refund button. This runs after the refund block, so it
                    // overrides the unbound case.
                    llDysy.setVisibility(View.GONE);
                    tvSuccess.setVisibility(View.VISIBLE);
                    tuLayout.setVisibility(View.GONE);
                    helper.getView(R.id.tv_apply_reback_money).setVisibility(View.GONE);
                } else {
                    tvSuccess.setVisibility(View.GONE);
                    tuLayout.setVisibility(View.VISIBLE);
                }
                // The consult area is dimmed to 0.3 when the item has no remaining count, or when
                // the package is finished or expired.
                if (item.getOrderItems().get(i).getRemainingCount() != 0) {
                    tuLayout.setAlpha(1);
                    if (item.getOrderStatus() == 8 || item.getOrderStatus() == -2) {
                        tuLayout.setAlpha((float) 0.3);
                    }
                } else {
                    tuLayout.setAlpha((float) 0.3);
                }
                // Any order item with a nonzero monthly service count hides the refund button for
                // the whole package.
                if (item.getOrderItems().get(i).getMonthServCount() != 0) {
                    helper.getView(R.id.tv_apply_reback_money).setVisibility(View.GONE);
                }
                // A copy of the loop index is needed because the lambda can only capture an
                // effectively final variable.
                int finalI = i;
                // Consultation clicks are ignored for finished or expired packages. With a
                // remaining count, callTu gets the package id as a string, the doctor's ry user
                // id, the nickname, the doctor id and the bean. With no remaining count, a toast
                // asks the user to buy more.
                tuLayout.setOnClickListener(v -> {
                    if (item.getOrderStatus() == 8 || item.getOrderStatus() == -2) {
                        return;
                    }
                    if (item.getOrderItems().get(finalI).getRemainingCount() != 0) {
                        if (call != null) {
                            call.callTu(item.getId() + "", item.getOrderItems().get(finalI).getDoctorDto().getRyUserId(), item.getOrderItems().get(finalI).getDoctorDto().getNickName(), item.getOrderItems().get(finalI).getDoctorDto().getId(), item);
                        }
                    } else {
                        ToastUtil.showMessage("次数已用完，请购买");
                    }
                });
                TextView doctorName = view.findViewById(R.id.doctorName);
                TextView hospitalName = view.findViewById(R.id.hospitalName);
                TextView doctorTitle = view.findViewById(R.id.doctorTitle);
                TextView remainingCount = view.findViewById(R.id.remainingCount);
                TextView tv_d1 = view.findViewById(R.id.tv_d1);
                TextView tv_d2 = view.findViewById(R.id.tv_d2);
                // Expired and finished rows replace the count with a status text and leave tv_d1
                // and tv_d2 as the freshly inflated layout sets them.
                if (item.getOrderStatus() == -2) {
                    remainingCount.setText("服务已过期");
                } else if (item.getOrderStatus() == 8) {
                    remainingCount.setText("服务已结束");
                } else {
                    tv_d1.setText("当月剩余");
                    remainingCount.setText(item.getOrderItems().get(i).getRemainingCount() + "");
                    tv_d2.setText("次");
                }
                doctorTitle.setText(item.getOrderItems().get(i).getDoctor_title());
                doctorName.setText(item.getOrderItems().get(i).getDoctorDto().getNickName());
                hospitalName.setText(item.getOrderItems().get(i).getHospital_name() + "   " + item.getOrderItems().get(i).getDepartment_name());
                orderLayout.addView(view);
                int finalI1 = i;
                // Tapping elsewhere on the child row asks for that doctor only while the item has
                // a remaining count; package status is not checked here.
                view.setOnClickListener(v -> {

                    if (item.getOrderItems().get(finalI1).getRemainingCount() != 0) {
                        if (viewCall != null) {
                            viewCall.toAskDoctor(item.getOrderItems().get(finalI1).getDoctorDto().getId());
                        }
                    }
                });
            }
        }
        //邀请码部分
        TextView codeStatus = helper.getView(R.id.code_status);
        // Invitation code state 2 shows an underlined link, and every other value hides it.
        if (item.getIsInvitationCode() == 2) {
            codeStatus.setVisibility(View.VISIBLE);
            codeStatus.getPaint().setFlags(codeStatus.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            codeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped by isFastClick. The cast requires that the
                    // adapter's context be an Activity.
                    if (MyUtil.isFastClick()) return;
                    CodeDialogUtil.popDialog(((Activity) mContext), item.getId());
                }
            });
        } else {
            codeStatus.setVisibility(View.GONE);
        }
    }

    public interface IsCanEndCall {
        void isCanEnd(long serviceid, String serviceName);
    }

    public interface PhoneCall {
        /**
         * convert calls callTu, passing the package id as text, the doctor's ry id, nickname and
         * id, and the bean.
         */
        void callTu(String prductid, String ryid, String name, long id, FollowUpBean data);

        void videoCall(String prductid, String ryid, FollowUpBean data, String ladyName, long id);

        void audiodeoCall(String prductid, String ryid, FollowUpBean data, String ladyName, long id);
    }


    public interface ChildViewCall {
        /**
         * toDetalis fires from the detail layout, reBackMoney from the refund button, and
         * toAskDoctor from a child row with a remaining count.
         */
        void toDetalis(FollowUpBean data);

        void reBackMoney(FollowUpBean data);

        void toAskDoctor(long doctorId);
    }

    public interface appoint {
        void appointCall(FollowUpBean data, DoctorEntity item);
    }
}
