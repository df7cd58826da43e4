/*
 * Binds DeviceOrderListBean orders into rows showing the first order item's image, name and count,
 * plus the price and order number. It then switches between an action line and a logistics block
 * by order status. The free, bound and invitation-code flags further toggle the refund button, the
 * QR icon and the code link. Row, nearby, use and refund taps go to the OnItemListener set through
 * setListener, each filtered by MyUtil.isFastClick; refund first asks for confirmation in a dialog
 * built on the constructor's Activity.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qzc.customdialog.CustomDialog;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.PharmacyAty;
import com.ixrarel.user.business.mine.bean.DeviceOrderListBean;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.List;

public class DeviceOrderListAdapter extends BaseQuickAdapter<DeviceOrderListBean, BaseViewHolder> {

    /**
     * Receives the order actions; while it is null, every guarded tap does nothing.
     */
    OnItemListener listener;
    /**
     * Used only to host the refund confirmation dialog.
     */
    private Activity activity;
    private boolean isMix = false;

    public DeviceOrderListAdapter(List<DeviceOrderListBean> data, Activity activity) {
        super(R.layout.item_device_order_list, data);
        this.activity = activity;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {

        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Actions raised by a row: toDetail fires on a tap of the whole row, and onRefund only after
     * the dialog's confirm button.
     */
    public interface OnItemListener {
        void toDetail(DeviceOrderListBean bean);

        void onLookNearby(DeviceOrderListBean bean);

        void onRefund(DeviceOrderListBean bean);

        void gotoUse(DeviceOrderListBean bean);
    }
    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void convert(BaseViewHolder helper, DeviceOrderListBean item) {
        TextView tipsOrAddress = helper.getView(R.id.tipsOrAddress);
        TextView reportStatus = helper.getView(R.id.report_status);

        RelativeLayout rl_lastLine = helper.getView(R.id.rl_lastLine);
        TextView gotoUse = helper.getView(R.id.tv_gotoUse);
        TextView tv_nearby = helper.getView(R.id.tv_nearby);
        TextView refund = helper.getView(R.id.tv_refund);
        ImageView iv_ewm = helper.getView(R.id.iv_ewm);
        TextView tv_jiGou = helper.getView(R.id.tv_jiGou);

        // Only goods id 25 shows the institution link, which opens PharmacyAty; its listener is
        // attached whether or not it is visible.
        if ( item.getGoodsId() ==25){
            tv_jiGou.setVisibility(View.VISIBLE);
        }else {
            tv_jiGou.setVisibility(View.GONE);
        }
        tv_jiGou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PharmacyAty.class).putExtra("type", "附近机构"));
            }
        });
        // An empty QR code makes the tap a no-op instead of opening a dialog.
        iv_ewm.setOnClickListener(v -> {
            if (MyUtil.isEmpty(item.getQrCode())) return;
            new EwmDialog(mContext).show("订单二维码", item.getQrCode(), true);
        });
        LinearLayout ll_baseInfo = helper.getView(R.id.ll_base_info);
        TextView tv_wlgs = helper.getView(R.id.tv_wlgs);
        TextView tv_wlbh = helper.getView(R.id.tv_wlbh);
        ImageView iv_order = helper.getView(R.id.iv_order);

        // The goods fields are read only from index 0, so orderItemList must hold at least one
        // entry. Without an image URL the drawable is cleared, so a recycled row does not keep
        // another order's picture.
        if (!EmptyUtils.isEmpty(item.getOrderItemList().get(0).getGoodsItem())&&!EmptyUtils.isEmpty(item.getOrderItemList().get(0).getGoodsItem().getImageUrl())){
            GlideUtilsLx.setCornersImage(helper.getView(R.id.iv_order),item.getOrderItemList().get(0).getGoodsItem().getImageUrl(),10,180,136);
        } else {
            iv_order.setImageDrawable(null);
        }
        // The name is written only when a goods item exists.
        if (!EmptyUtils.isEmpty(item.getOrderItemList().get(0).getGoodsItem()))
        helper.setText(R.id.tv_name, String.format(" %s", item.getOrderItemList().get(0).getGoodsItem().getName()));

        helper.setText(R.id.tv_count, String.format("共%s件商品",item.getOrderItemList().get(0).getNum()));
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));
        helper.setText(R.id.tv_order_number, "订单编号     " + item.getNumber());

        // Cleared on every bind, because the branches below set it only when the order is bound.
        tipsOrAddress.setText("");
        // Status 1 shows the bottom action line with nearby and use hidden, plus the refund button
        // unless the order is bound. Any other status hides that line and shows the logistics name
        // and number instead.
        if (item.getOrderStatus() == 1) {
            ll_baseInfo.setVisibility(View.GONE);
            rl_lastLine.setVisibility(View.VISIBLE);
            if (!item.isBind()){
                //显示退款按钮
                refund.setVisibility(View.VISIBLE);

            }else {
                tipsOrAddress.setText("订单已绑定！");
                refund.setVisibility(View.GONE);
            }
            reportStatus.setVisibility(View.GONE);
            gotoUse.setVisibility(View.GONE);
            tv_nearby.setVisibility(View.GONE);

        } else {
            rl_lastLine.setVisibility(View.GONE);
            ll_baseInfo.setVisibility(View.VISIBLE);
            tv_wlgs.setText(item.getLogisticsName() + "");
            tv_wlbh.setText(item.getLogisticsNumber() + "");
            if (item.isBind()) {
                tipsOrAddress.setText("订单已绑定！");
            }
        }
        // Each handler checks the listener first, then drops taps that MyUtil.isFastClick flags.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (!MyUtil.isFastClick()) {
                    listener.toDetail(item);
                }
            }
        });
        tv_nearby.setOnClickListener(v -> {
            if (listener != null) {
                if (!MyUtil.isFastClick()) {
                    listener.onLookNearby(item);
                }
            }
        });
        gotoUse.setOnClickListener(v -> {
            if (listener != null) {
                if (!MyUtil.isFastClick()) {
                    listener.gotoUse(item);
                }
            }
        });
        refund.setOnClickListener(v -> {
            if (listener != null) {
                if (!MyUtil.isFastClick()) {
                    // Refund takes two steps: the dialog's cancel only dismisses it, while sure
                    // calls onRefund and then dismisses.
                    CustomDialog dialog = CustomDialog.with(activity)
                            .setLayoutId(R.layout.dialog_warm_tip)
                            .setCancelStrategy(false, false)
                            .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    dialog.setText(io.rong.pushperm.R.id.content,"申请退款后，订单支付金额将原路退回支付账户，请注意查收！");
                    dialog.setCustomClicks((v1, nameInput, customDialog1) -> {
                        switch (v1.getId()) {
                            case R.id.cancel:
                                dialog.dismiss();
                                break;
                            case R.id.sure:
                                listener.onRefund(item);
                                dialog.dismiss();
                                break;
                        }
                    });

                }
            }
        });

        // Runs after the status block and overrides its refund visibility. A free order (isFree 1)
        // hides both refund and the QR icon. Any other order shows the QR icon, and shows refund
        // whenever it is unbound, whatever its status.
        if (item.isFree() == 1) {
            refund.setVisibility(View.GONE);
            iv_ewm.setVisibility(View.GONE);
        } else {
            if (!item.isBind()) {
                refund.setVisibility(View.VISIBLE);
            }
            iv_ewm.setVisibility(View.VISIBLE);
        }

        TextView codeStatus = helper.getView(R.id.code_status);
        // Invitation-code value 2 shows an underlined link; the underline flag is OR-ed in so the
        // paint's existing flags are kept.
        if (item.getIsInvitationCode() == 2) {
            codeStatus.setVisibility(View.VISIBLE);
            codeStatus.getPaint().setFlags(codeStatus.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            codeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtil.isFastClick()) return;
                    // The cast requires the adapter's context to be an Activity; the dialog
                    // receives the order id and number.
                    CodeDialogUtil.popDialog((Activity) mContext, item.getId(), item.getNumber());
                }
            });

        } else {
            codeStatus.setVisibility(View.GONE);
        }
    }

}
