/*
 * Binds OrderFollowUpBean rows: leader image and title, package name, validity in months, price
 * with two decimals, member name and sex, purchase date, and a status block for order status 1
 * (pending payment with countdown), 3 (in use, with QR code) or 8 (expired). Item clicks, pay
 * clicks and payment timeouts are reported through OnItemListener. timedOut records which bean
 * instances have already reported a timeout, so onTimeout fires once per instance however often
 * the row rebinds.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ecg.core.ByteUtils2;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.OrderFollowUpBean;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.EwmDialog;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class OrderFollowUpAdapter extends BaseQuickAdapter<OrderFollowUpBean, BaseViewHolder> {
    /**
     * Called without a null check when a row is tapped, when pay is tapped, and when a
     * pending-payment countdown has run out at bind time, so it must be set before such rows are
     * bound.
     */
    OnItemListener listener;
    /**
     * The set is built on an IdentityHashMap, so membership is by reference, not equals. Two equal
     * but distinct beans each report their own timeout. Only add is called on it, so an instance
     * that has timed out never reports again while this adapter lives.
     */
    private final Set<OrderFollowUpBean> timedOut = Collections.newSetFromMap(new IdentityHashMap<OrderFollowUpBean, Boolean>());

    public OrderFollowUpAdapter(List<OrderFollowUpBean> data) {
        super(R.layout.item_order_follow_up, data);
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
    protected void convert(BaseViewHolder helper, OrderFollowUpBean item) {
        TextView tv_state = helper.getView(R.id.tv_state);
        RelativeLayout rl_pay = helper.getView(R.id.rl_pay);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        ImageView iv_ewm = helper.getView(R.id.iv_ewm);
        LinearLayout ll_gmsj = helper.getView(R.id.ll_gmsj);
        LinearLayout ll_syr = helper.getView(R.id.ll_syr);
        ImageView iv_order = helper.getView(R.id.iv_order);


        // The QR icon starts hidden on every bind so that only status 3 turns it back on in a
        // recycled holder.
        iv_ewm.setVisibility(View.GONE);
        //图片
        if (item.getLeader() != null) {
            GlideUtilsLx.setCornersImage(iv_order, item.getLeader().getHeadImageUrl(), 10, 180, 136);
            helper.setText(R.id.tv_fwys, item.getLeader().getNickName() + "      " + item.getLeader().getDoctorTitleName());
        }
        helper.setText(R.id.tv_name, item.getName());
        if (item.getOrder() != null) {
            helper.setText(R.id.tv_yxq, item.getOrder().getTotalMonth() + "个月");

            // The order's money is rendered through DoubleUtils.toTwoDouble, giving two decimal
            // places.
            helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getOrder().getMoney()));
        }

        if (item.getMember() != null) {
            // Sex 0 shows the female label, and any other value shows male.
            helper.setText(R.id.tv_syr, item.getMember().getName() + "      " + (item.getMember().getSex() == 0 ? "女" : "男"));
        }
        helper.setText(R.id.tv_gmsj, DateUtil.dateLong2Str(item.getCreateTime(), "yyyy-MM-dd"));


        if (item.getOrder() != null) {
            if (item.getOrder().getOrderStatus() == 1) {//待支付
                // Pending payment hides the purchase-time and user rows.
                ll_gmsj.setVisibility(View.GONE);
                ll_syr.setVisibility(View.GONE);
                iv_ewm.setVisibility(View.GONE);
                // The countdown is shown as total minutes and seconds, independent of the time zone.
                // This is only correct on a bind, so the list has to be refreshed for the
                // countdown to move; once it reaches zero onTimeout is called once per item.
                long countdown = item.getEndTime() - System.currentTimeMillis();
                // With endTime 90,000 ms ahead, the button shows the pay text plus the formatted
                // remaining time. At zero or below it shows only the pay text, and add returns
                // true only the first time for this instance, so onTimeout runs once.
                if (countdown > 0) {
                    tv_pay.setText("立即支付" + " " + ByteUtils2.formatTime(countdown));
                } else {
                    tv_pay.setText("立即支付");
                    if (timedOut.add(item)) {
                        listener.onTimeout();
                    }
                }
                tv_state.setText("待支付");
                tv_state.setTextColor(0xFFF79335);
                rl_pay.setVisibility(View.VISIBLE);
                tv_pay.setTextColor(0xFFFFFFFF);
                // Orange-red rounded background with a 200f radius.
                tv_pay.setBackground(DrawableUtils.createRoundedDrawable(0xFFFF7962,200f));
                tv_pay.setVisibility(View.VISIBLE);
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPay(item);
                    }
                });
            } else if (item.getOrder().getOrderStatus() == 3) {//使用中
                // In use shows the QR icon, blue state text and the purchase rows, and hides the
                // pay button.
                iv_ewm.setVisibility(View.VISIBLE);
                tv_state.setText("使用中");
                tv_state.setTextColor(0xFF617FF6);
                rl_pay.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
                ll_gmsj.setVisibility(View.VISIBLE);
                ll_syr.setVisibility(View.VISIBLE);
            } else if (item.getOrder().getOrderStatus() == 8) {//已到期
                // Expired shows grey state text and the purchase rows, and hides both the QR icon
                // and the pay button. Statuses other than 1, 3 and 8 change none of these views.
                iv_ewm.setVisibility(View.GONE);
                ll_gmsj.setVisibility(View.VISIBLE);
                ll_syr.setVisibility(View.VISIBLE);
                tv_state.setText("已到期");
                tv_state.setTextColor(0xFFB1B1B1);
                rl_pay.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.GONE);
            }
        }


        //整个条目的点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDetail(item);
            }
        });

        // The QR code is read from the order at click time; the icon is only visible, and so only
        // clickable, for status 3.
        iv_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EwmDialog(iv_ewm.getContext()).show("订单二维码", item.getOrder().getQrCode());
            }
        });

    }

    public interface OnItemListener {
        void onPay(OrderFollowUpBean item);
        void toDetail(OrderFollowUpBean item);
        void onTimeout();
    }
}
