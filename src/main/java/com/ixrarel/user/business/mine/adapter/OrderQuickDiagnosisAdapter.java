/*
 * Binds quick-diagnosis orders into list rows. The order status picks the label, colours and which
 * of the pay area, QR icon and action button appear. The shared part fills in name, department,
 * total price, booking member, image and doctor details. Actions go out through OnItemListener:
 * pay while pending, cancel at status 3, a timeout notice when a pending order's deadline has
 * passed at bind time, and detail on any row tap.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ecg.core.ByteUtils2;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.OrderQdBean;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.EwmDialog;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class OrderQuickDiagnosisAdapter extends BaseQuickAdapter<OrderQdBean, BaseViewHolder> {
    OnItemListener listener;

    public OrderQuickDiagnosisAdapter(List<OrderQdBean> data) {
        super(R.layout.item_qd_order, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, OrderQdBean item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        RelativeLayout rl_pay = helper.getView(R.id.rl_pay);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        TextView tvPay = helper.getView(R.id.tv_pay);
        ImageView iv_ewm = helper.getView(R.id.iv_ewm);
        ImageView iv_order = helper.getView(R.id.iv_order);
        // Only statuses 1, 3, 7 and 8 have branches. The pending branch is the only one that hides
        // tv_tips, and the status 3 branch is the only one that shows the QR icon.
        if (item.getOrderStatus() == 1) {//待支付
            // The remaining time is formatted as total minutes and seconds, so 125000 ms shows
            // "02:05".
            // The countdown is only as fresh as the last bind; the caller has to rebind the list
            // to move it.
            long remainMs = item.getEndTime()-System.currentTimeMillis();
            if(remainMs>0) {
                tvPay.setText("立即支付 " + ByteUtils2.formatTime(remainMs));
            }else {
                // Once the deadline has passed the caller is told, and the button shows the pay
                // label without a countdown. listener must be set beforehand because it is not null-checked.
                tvPay.setText("立即支付");
                listener.onTimeout();
            }

            tv_state.setText("待支付");
            tv_state.setTextColor(0xFFF79335);
            rl_pay.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            tv_tips.setTextColor(0xFFFF3366);
            tvPay.setTextColor(0xFFFFFFFF);
            // Pending orders get a filled rounded button, while the status 3 cancel button below
            // uses an outlined style.
            tvPay.setBackground(DrawableUtils.createRoundedDrawable(0xFFFF7962, 200.0F));
            tvPay.setVisibility(View.VISIBLE);
            // The pay handler is attached whether or not the countdown has run out.
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPay(item);
                }
            });
            iv_ewm.setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 3) {
            tv_state.setText("待确认");
            tv_state.setTextColor(0xFF617FF6);
            tv_tips.setTextColor(0xFFFF3366);
            rl_pay.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            iv_ewm.setVisibility(View.VISIBLE);
            tvPay.setText("取消订单");
            tvPay.setTextColor(0xFF14AF9C);
            tvPay.setBackground(DrawableUtils.createRoundDrawable(1, 0xFF14AF9C, new float[]{50, 50, 50, 50, 50, 50, 50, 50}));
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel(item);
                }
            });
            // The QR dialog opens only when the order info is present; otherwise the tap does
            // nothing.
            iv_ewm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getOrderInfoDto() != null)
                        new EwmDialog(iv_ewm.getContext()).show("订单二维码", item.getOrderInfoDto().getQrCode());
                }
            });
        } else if (item.getOrderStatus() == 7) {//已取消
            tv_state.setText("已取消");
            tv_state.setTextColor(0xFFB1B1B1);
            rl_pay.setVisibility(View.GONE);
            iv_ewm.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }else if(item.getOrderStatus()==8){
            tv_state.setText("已预约");
            tv_state.setTextColor(0xFF14AF9C);
            rl_pay.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            iv_ewm.setVisibility(View.GONE);
            tv_tips.setTextColor(0xFF464C66);
            // Status 8 rows need getOrderInfoDto to be non-null, since the order number is read
            // from it directly.
            tv_tips.setText("订单编号  "+item.getOrderInfoDto().getOrderNumber());
            tvPay.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getName());
        // The department is appended after the fixed item count only when a service doctor exists;
        // otherwise the label ends after the count.
        helper.setText(R.id.tv_count, "共1件商品    " + (item.getServiceDoctor() != null ? item.getServiceDoctor().getDeptName() : ""));
        // Price and register price are added before formatting, so 50 and 10 pass 60 to
        // DoubleUtils.toTwoDouble.
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice() + item.getRegisterPrice()));
        // Both branches set all three fields so a recycled row never keeps the previous member.
        // Sex 0 reads "女" and any other value reads "男".
        if(item.getMember()!=null) {
            helper.setText(R.id.tv_yyr, item.getMember().getName() + "      " + (item.getMember().getSex() == 0 ? "女" : "男"));
            helper.setText(R.id.tv_phone, item.getMember().getPhone());
            helper.setText(R.id.tv_idcard, item.getMember().getIdCard());
        } else {
            helper.setText(R.id.tv_yyr, "");
            helper.setText(R.id.tv_phone, "");
            helper.setText(R.id.tv_idcard, "");
        }
        // The image URL comes from the item and is loaded whether or not a service doctor exists.
        GlideUtilsLx.setCornersImage(iv_order, item.getImageUrl(),10,180,136);
        if(item.getServiceDoctor()!=null){
            // A reserveTime of 1 reads "上午" and any other value reads "下午", appended after the
            // reserve date. The else branch blanks these fields for the same recycling reason as
            // the member block.
            helper.setText(R.id.tv_time, item.getReserveDate() + "  " + (item.getReserveTime() == 1 ? "上午" : "下午"));
            helper.setText(R.id.tv_hospitalName, item.getServiceDoctor().getHospitalName());
            helper.setText(R.id.tv_doctor, item.getServiceDoctor().getName());
        } else {
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_hospitalName, "");
            helper.setText(R.id.tv_doctor, "");
        }
        // The whole row forwards to toDetail for every status, separately from the status buttons.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDetail(item);
            }
        });
    }

    public interface OnItemListener {
        void onPay(OrderQdBean item);

        void onCancel(OrderQdBean item);

        void onTimeout();

        void toDetail(OrderQdBean item);
    }
}
