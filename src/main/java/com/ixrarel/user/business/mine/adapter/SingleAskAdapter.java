/*
 * Binds each FollowUpBean into the f_single_ask2 row layout, showing the doctor's name, title,
 * hospital, department and avatar, plus the reserved time slot. The slot is colored by where the
 * current time falls against its start and end. Binding also writes appointStatus and isRefund
 * back onto the bean, so those fields hold whatever the latest bind computed. A status label, a
 * usage-time label or the chat area is then chosen from the order status, the effective count and
 * the enable window. Detail and chat clicks go to the PhoneCall listener when one is set.
 */
package com.ixrarel.user.business.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.norravex.entity.FollowUpBean;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class SingleAskAdapter extends BaseQuickAdapter<FollowUpBean, BaseViewHolder> {
    public SingleAskAdapter(List<FollowUpBean> datas) {
        super(R.layout.f_single_ask2, datas);
    }

    private appointDoctorCall appointDoctorCall;

    public void setAppointDoctorCall(SingleAskAdapter.appointDoctorCall appointDoctorCall) {
        this.appointDoctorCall = appointDoctorCall;
    }

    public interface appointDoctorCall {
        void refund(long orderId);

        void appoint(FollowUpBean followUpBean);
    }

    /**
     * Gets this row's detail and chat clicks; while null, those clicks do nothing.
     */
    private PhoneCall call;

    public void setCall(PhoneCall call) {
        this.call = call;
    }

    public interface PhoneCall {

        void phoneCall(String phone, int type, long member, int doctor, FollowUpBean followUpBean);

        void toDetalis(FollowUpBean followUpBean);

        void toChat(FollowUpBean followUpBean);
    }

    private IsCanEndCall isCanEndCall;

    public void setIsCanEndCall(IsCanEndCall isCanEndCall) {
        this.isCanEndCall = isCanEndCall;
    }

    public interface IsCanEndCall {
        void isCanEnd(long id, String type, FollowUpBean followUpBean);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowUpBean t) {
        holder.setText(R.id.doctorName,t.getDoctorDto().getNickName());

        CircleImageView display = holder.getView(R.id.doctorImage);
        TextView success = holder.getView(R.id.tv_success);
        ShapeTextView tvUseTime = holder.getView(R.id.tvUseTime);
        // Rows are recycled, so the usage-time label is hidden on every bind; only the
        // enableStatus 1 branch below can show it again.
        tvUseTime.setVisibility(View.GONE);
        TextView interTime = holder.getView(R.id.interTime);
        LinearLayout tulayout = holder.getView(R.id.tulayout);
        // appointStatus: 0 reservation running, 1 not started yet, 2 over, 3 no reservation
        if(t.getOrderReserveDto()!=null) {
            interTime.setVisibility(View.VISIBLE);

            interTime.setText("预约时间:" + t.getOrderReserveDto().getDay() + " " + t.getOrderReserveDto().getTimeRange());

            // timeRange must contain a dash, or split[1] throws; for example "09:00-09:30" gives
            // time1 "<day> 09:00" and time2 "<day> 09:30", parsed with the pattern yyyy-MM-dd
            // HH:mm.
            String[] split = t.getOrderReserveDto().getTimeRange().split("-");
            String time1 = t.getOrderReserveDto().getDay() + " " + split[0];
            String time2 = t.getOrderReserveDto().getDay() + " " + split[1];
            Long aLong = MyUtil.getTimeLong(time1, "yyyy-MM-dd HH:mm");
            long second = aLong - MyUtil.getCurrentTime();
            Long aLong1 = MyUtil.getTimeLong(time2, "yyyy-MM-dd HH:mm");
            long second2 = aLong1 - MyUtil.getCurrentTime();

            // Start passed and end ahead gives 0; both ahead gives 1; anything else, including a
            // difference of exactly zero or an end already passed, gives 2 in red.
            if (second < 0 && second2 > 0) {
                t.appointStatus = 0;
                interTime.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
            } else if (second > 0 && second2 > 0) {
                t.appointStatus = 1;
                interTime.setTextColor(mContext.getResources().getColor(R.color.color_f5a623));
            } else {
                t.appointStatus = 2;
                interTime.setTextColor(mContext.getResources().getColor(R.color.color_FF3D3D));
            }
        }else {
            t.appointStatus = 3;
            interTime.setVisibility(View.GONE);
        }

        // isRefund is true only when all five remaining counts sum to zero and the reservation is
        // over (2) or absent (3); for example, zero counts with appointStatus 1 still give false.
        if (t.graphicCount + t.voiceCount + t.videoCount + t.phoneCount+t.mediaCount == 0L) {
            if (t.appointStatus == 2 || t.appointStatus == 3)  {
                t.isRefund = true;
            } else t.isRefund = false;
        } else {
            t.isRefund = false;

        }

        // Statuses 6, 7 and 8 show the refunding, refund-succeeded and completed labels and hide
        // the chat area; any other status shows the chat area first.
        if (t.getOrderStatus() == 6) {
            success.setVisibility(View.VISIBLE);
            tulayout.setVisibility(View.GONE);
            success.setText("退款中");
        } else if (t.getOrderStatus() == 7) {
            success.setVisibility(View.VISIBLE);
            tulayout.setVisibility(View.GONE);
            success.setText("退款成功");
        } else if (t.getOrderStatus() == 8) {
            success.setVisibility(View.VISIBLE);
            tulayout.setVisibility(View.GONE);
            success.setText("已完成");
        } else {
            success.setVisibility(View.GONE);
            tulayout.setVisibility(View.VISIBLE);

            // With no effective count left, the status label is shown as completed.
            if (t.getEffectiveCount() == 0) {
                success.setVisibility(View.VISIBLE);
                tulayout.setVisibility(View.GONE);
                success.setText("已完成");
            }
            // With enableStatus 1, the usage window text is always set, but the label stays hidden
            // when both times are zero or the current time is inside the window. Otherwise it
            // replaces both the status label and the chat area.
            if (t.getEnableStatus() == 1) {
                long second = t.getEnableTime() - MyUtil.getCurrentTime();
                long second2 = t.getExpireTime() - MyUtil.getCurrentTime();
                tvUseTime.setText("使用时间：" + MyUtil.timeStamp2Date(t.getEnableTime(), null) +
                        "-" + MyUtil.timeStamp2Date(t.getExpireTime(), null));
                if ((t.getEnableTime() == 0 && t.getExpireTime() == 0) || (second < 0 && second2 > 0)) {
                    tvUseTime.setVisibility(View.GONE);
                } else {
                    success.setVisibility(View.GONE);
                    tulayout.setVisibility(View.GONE);
                    tvUseTime.setVisibility(View.VISIBLE);
                }

            } else {
                tvUseTime.setVisibility(View.GONE);
            }
        }

        // The doctor's title DTO, department DTO and the hospital DTO are dereferenced directly,
        // so each must be non-null.
        holder.setText(R.id.doctorTitle,t.getDoctorDto().getDoctorTitleDto().getName());
        holder.setText(R.id.hospitalName,t.getHospitalDto().getName()+"  " +t.getDoctorDto().getDepartmentDto().getName());

        // A null avatar URL falls back to the bundled placeholder image.
        if(t.getDoctorDto().getHeadImageUrl()!=null) {
            GlideUtils.shoImage(display.getContext(), display, t.getDoctorDto().getHeadImageUrl());
        }else {
            display.setImageResource(R.mipmap.mo_header_image);
        }

        holder.getView(R.id.ll_todetail).setOnClickListener(v -> {
            if (call != null) {
                call.toDetalis(t);
            }
        });

        // The status is checked again at click time on the captured bean, so refunding, refunded
        // and completed rows never open the chat.
        holder.getView(R.id.tulayout).setOnClickListener(v -> {
            if (t.getOrderStatus() != 6 &&
                    t.getOrderStatus() != 7 &&
                    t.getOrderStatus() != 8) {
                if (call != null) {
                    call.toChat(t);
                }
            }
        });
    }


}
