/*
 * Binds each health-check order bean to a row of item_hhc_order, filling the reserved exam's image
 * and date, item count, price, member details and branch name, then switching the status area by
 * orderStatus. Status 1 shows a pay button with a countdown, 3 shows a QR icon that opens a
 * dialog, and 8 hides the pay area; any other status leaves those views as the recycled row had
 * them. Row clicks go to toDetail, pay clicks to onPay, and an expired countdown calls onTimeout
 * during binding, so setListener must be called before rows are bound. Rows whose isInvitationCode
 * is 2 also get an underlined link that opens a code dialog for the order id.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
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
import com.ixrarel.user.business.mine.bean.HhcOrderBean;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.EwmDialog;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class HhcOrderAdapter extends BaseQuickAdapter<HhcOrderBean, BaseViewHolder> {

    /**
     * Receives row, pay and timeout events; it is called from convert itself as well as from click
     * handlers.
     */
    OnItemListener listener;
    private boolean isMix = false;

    public HhcOrderAdapter(List<HhcOrderBean> data) {
        super(R.layout.item_hhc_order, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Binds with the adapter as the target, then lets the base class build the holder as
        // usual.
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(final BaseViewHolder helper, final HhcOrderBean item) {
        //订单状态
        TextView tv_state = helper.getView(R.id.tv_state);
        //支付区域
        RelativeLayout rlPay = helper.getView(R.id.rl_pay);
        //立即支付
        TextView tv_pay = helper.getView(R.id.tv_pay);
        //订单编号
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        //商品名称
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_count = helper.getView(R.id.tv_count);
        //商品价格
        TextView tv_price = helper.getView(R.id.tv_price);
        //二维码
        ImageView iv_ewm = helper.getView(R.id.iv_ewm);

        ImageView iv_order = helper.getView(R.id.iv_order);
        // Cleared first because a recycled row would otherwise keep the previous order's date when
        // this order has no type 1 entry.
        helper.setText(R.id.tv_yysj, "");

        if (item.getPhysicalExaminationOrderDtos() != null) {
            for (int i = 0; i < item.getPhysicalExaminationOrderDtos().size(); i++) {
                // Only entries of type 1 supply the image and reservation date; if several have
                // type 1, each overwrites the last, so the final one wins.
                if (item.getPhysicalExaminationOrderDtos().get(i).getType() == 1) {
                    if (item.getPhysicalExaminationOrderDtos().get(i).getPhysicalExaminationContent() != null) {
                        GlideUtilsLx.setCornersImage(iv_order, item.getPhysicalExaminationOrderDtos().get(i).getPhysicalExaminationContent().getImageUrl(), 10, 180, 136);
                    }
                    helper.setText(R.id.tv_yysj, item.getPhysicalExaminationOrderDtos().get(i).getReserveDate());
                }
            }
            // Counts every entry regardless of type, e.g. three entries with one of type 1 gives
            // "共3件商品"; when the list is null the count text is not touched.
            tv_count.setText("共" + item.getPhysicalExaminationOrderDtos().size() + "件商品");
        }
        tv_price.setText(DoubleUtils.toTwoDouble(item.getMoney()));

        tv_name.setText(item.getTradeName());

        // A sex of 0 shows 女 and any other value shows 男, appended to the name after a run of
        // spaces.
        helper.setText(R.id.tv_tjr, item.getMember().getName() + "      " + ((item.getMember().getSex() == 0) ? "女" : "男"));
        helper.setText(R.id.tv_lxdh, item.getMember().getPhone());
        helper.setText(R.id.tv_sfzh, item.getMember().getIdCard());
        // Falls back to an empty string so a recycled row does not keep another order's branch
        // name.
        if (item.getHospitalBranchDto() != null) {
            helper.setText(R.id.tv_tjyy, item.getHospitalBranchDto().getBranchName());
        } else {
            helper.setText(R.id.tv_tjyy, "");
        }
        //待支付状态
        if (item.getOrderStatus() == 1) {
            tv_order_number.setVisibility(View.GONE);
            // Remaining time in milliseconds until endTime, shown as total minutes and seconds.
            long time = item.getEndTime() - System.currentTimeMillis();
            // The remaining time is computed only at bind time, so the label changes only when the
            // row is rebound; each bind of an expired row calls onTimeout again.
            if (time > 0) {
                tv_pay.setText("立即支付 " + ByteUtils2.formatTime(time));
            } else {
                tv_pay.setText("立即支付");
                listener.onTimeout();
            }

            tv_state.setText("待支付");
            tv_state.setTextColor(0xfff79335);
            rlPay.setVisibility(View.VISIBLE);
            // -1 is 0xFFFFFFFF, opaque white.
            tv_pay.setTextColor(-1);
            tv_pay.setBackground(DrawableUtils.createRoundedDrawable(0xffff7962, 200.0F));
            tv_pay.setVisibility(View.VISIBLE);
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before handing the item to onPay, the member name is rewritten without the
                    // sex suffix and the hospital name comes from getHospitalDto instead of the
                    // branch.
                    helper.setText(R.id.tv_tjr, item.getMember().getName());
                    helper.setText(R.id.tv_lxdh, item.getMember().getPhone());
                    helper.setText(R.id.tv_sfzh, item.getMember().getIdCard());
                    if (item.getHospitalDto() != null) {
                        helper.setText(R.id.tv_tjyy, item.getHospitalDto().getName());
                    }
                    listener.onPay(item);
                }
            });
            // The number is set even while hidden, so the text is already current when a later
            // bind makes it visible.
            tv_order_number.setText("订单编号：" + item.getOrderNumber());

            iv_ewm.setVisibility(View.GONE);
            //待体检
        } else if (item.getOrderStatus() == 3) {
            // Awaiting the exam: the order number and QR icon show, and the pay button is hidden
            // inside the visible pay area.
            tv_order_number.setVisibility(View.VISIBLE);
            tv_state.setText("待体检");
            tv_state.setTextColor(0xff617ff6);
            rlPay.setVisibility(View.VISIBLE);
            iv_ewm.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            tv_order_number.setText("订单编号：" + item.getOrderNumber());
            iv_ewm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a dialog with the order's qrCode value under the title 售后二维码.
                    new EwmDialog(iv_ewm.getContext(), true).show("售后二维码", item.getQrCode());
                }
            });
            //已体检
        } else if (item.getOrderStatus() == 8) {
            // Exam done: the whole pay area is gone, along with the QR icon and pay button.
            tv_state.setText("已体检");
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_number.setText("订单编号：" + item.getOrderNumber());
            tv_state.setTextColor(0xff14af9c);
            rlPay.setVisibility(View.GONE);
            iv_ewm.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
        }


        // Every row forwards taps to toDetail, whatever its status.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDetail(item);
            }
        });
        TextView tv = helper.getView(R.id.code_status);
        // The underline is added by OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags, so
        // other paint flags are kept.
        if (item.getIsInvitationCode() == 2) {
            tv.setVisibility(View.VISIBLE);
            tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns without opening a dialog when MyUtil.isFastClick returns true.
                    if (MyUtil.isFastClick()) {
                        return;
                    }
                    // mContext is cast to Activity, so the adapter must be attached within an
                    // Activity context.
                    CodeDialogUtil.popDialog((Activity) mContext, item.getId());
                }
            });
        } else {
            tv.setVisibility(View.GONE);
        }

    }


    /**
     * Implemented by the screen that hosts the list; all three methods are called directly, with
     * no null check.
     */
    public interface OnItemListener {
        void toDetail(HhcOrderBean item);

        void onPay(HhcOrderBean item);

        void onTimeout();
    }
}
