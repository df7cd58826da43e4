/*
 * Renders service order rows and sends their button clicks to an OnItemListener supplied by the
 * host screen. The type string fixed at construction decides which blocks appear. Type 1 shows
 * member details, the testing site and the nearby button. Type 3 shows report status and the
 * go-to-use button. Only types 1, 2 and 3 may open the after-sale QR dialog. Order status 3 shows
 * the bottom action line with the binding tip. Click handlers drop rapid repeats through
 * MyUtil.isFastClick. A refund reaches the listener only after the user confirms it in a dialog
 * built on the activity.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qzc.customdialog.CustomDialog;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.uitls.LogUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.PharmacyAty;
import com.ixrarel.user.business.mine.bean.FxscOrderListBean;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.List;

public class FxscOrderListAdapter extends BaseQuickAdapter<FxscOrderListBean, BaseViewHolder> {

    /**
     * Receives row, nearby, go-to-use and refund clicks. It may stay null, and then those clicks
     * do nothing.
     */
    OnItemListener listener;
    private boolean isMix = false;
    /**
     * Used to build the invitation-code dialog and the refund confirmation dialog.
     */
    private Activity activity;
    /**
     * Expected to be "1", "2" or "3". It must not be null, because later checks call type.equals
     * on it.
     */
    private String type;

    public FxscOrderListAdapter(List<FxscOrderListBean> data, Activity activity, String type) {
        super(R.layout.item_fxsc_order_list, data);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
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
    protected void convert(BaseViewHolder helper, FxscOrderListBean item) {
        TextView tipsOrder = helper.getView(R.id.tipsOrAddress);
        TextView reportStatus = helper.getView(R.id.report_status);
        TextView tvTest = helper.getView(R.id.tv_test);
        RelativeLayout rlLastLine = helper.getView(R.id.rl_lastLine);
        LinearLayout llBaseInfo = helper.getView(R.id.ll_base_info);
        TextView tvGotoUse = helper.getView(R.id.tv_gotoUse);
        TextView tvNearby = helper.getView(R.id.tv_nearby);
        TextView tvRefund = helper.getView(R.id.tv_refund);
        TextView tvJigou = helper.getView(R.id.tv_jiGou);

        LinearLayout ll_wuliu = helper.getView(R.id.ll_wuliu);
        TextView wuliu_name = helper.getView(R.id.tv_wuliu_name);
        TextView wuliu_code = helper.getView(R.id.tv_wuliu_code);


        TextView codeStatus = (TextView) helper.getView(R.id.code_status);
        // Only an invitation-code value of 2 shows the underlined code link. A tap opens the code
        // dialog for this order's id, and taps that come too fast are ignored.
        if (item.getIsInvitationCode() == 2) {
            codeStatus.setVisibility(View.VISIBLE);
            codeStatus.getPaint().setFlags(codeStatus.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            codeStatus.setOnClickListener(v -> {
                if (MyUtil.isFastClick()) {
                    return;
                }
                CodeDialogUtil.popDialog(activity, item.getOrderId());
            });
        } else {
            codeStatus.setVisibility(View.GONE);
        }
        // The logistics block appears only when a logistics name is present. The tracking number
        // is then shown beside it.
        if (!EmptyUtils.isEmpty(item.getLogisticsName())){
            ll_wuliu.setVisibility(View.VISIBLE);
            wuliu_name.setText(item.getLogisticsName());
            wuliu_code.setText(item.getLogisticsNumber());
        }else {
            ll_wuliu.setVisibility(View.GONE);
        }
        // Only goods id 25 shows the institution button. Its click opens PharmacyAty with the
        // nearby-institutions label as the type extra.
        if (item.getGoodsId() == 25) {
            tvJigou.setVisibility(View.VISIBLE);
        } else {
            tvJigou.setVisibility(View.GONE);
        }
        tvJigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PharmacyAty.class).putExtra("type", "附近机构"));
            }
        });
        // The item's own image is preferred, and the order image is used when it is empty. Both
        // paths pass the same corner and size arguments. getItem() must not be null here.
        if (!EmptyUtils.isEmpty(item.getItem().getImageUrl()))
            GlideUtilsLx.setCornersImage((ImageView) helper.getView(R.id.iv_order), item.getItem().getImageUrl(), 10, 180, 136);
        else GlideUtilsLx.setCornersImage((ImageView) helper.getView(R.id.iv_order), item.getImageUrl(), 10, 180, 136);
        // A tap on the QR icon is ignored when the order has no QR code. Otherwise, types 1 to 3
        // open the after-sale QR dialog.
        helper.getView(R.id.iv_ewm).setOnClickListener(v -> {
            if (MyUtil.isEmpty(item.getQrCode())) {
                return;
            }
            if (type.equals("1") || type.equals("2") || type.equals("3")) {
                LogUtils.e("QrCode" + item.getQrCode());
                new EwmDialog(mContext, true).show("售后二维码", item.getQrCode());
            }
        });
        helper.setText(R.id.tv_name, String.format("%s", item.getName()));

        // For type 1, a non-null member fills the name with sex, the phone and the ID card. Sex 0
        // shows 女 and any other value shows 男.
        if ("1".equals(type)) {
            llBaseInfo.setVisibility(View.VISIBLE);
            if (item.getMember() != null) {
                helper.setText(R.id.tv_scr, item.getMember().getName() + "      " + (item.getMember().getSex()==0?"女":"男"));
                helper.setText(R.id.tv_lxdh, item.getMember().getPhone());
                helper.setText(R.id.tv_sfzh, item.getMember().getIdCard());
            }
        } else {
            llBaseInfo.setVisibility(View.GONE);
        }
        if (!type.equals("1")) {
            if (type.equals("2")) {
                helper.setText(R.id.tv_goods_price, DoubleUtils.toTwoDouble(item.getMoney()) + "元");
            } else {
                helper.setText(R.id.tv_goods_price, DoubleUtils.toTwoDouble(item.getMoney()) + "元/" + item.getItem().getNum() + "条");
            }
        }

        helper.setText(R.id.tv_goods_price, item.getItem().getContent());
        tvTest.setVisibility(View.GONE);
        // For example, a count of 3 reads 共3件商品.
        helper.setText(R.id.tv_count, String.format("共%s件商品", item.getCount()));
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getMoney()));
        helper.setText(R.id.tv_order_number, "订单编号     " + item.getOrderNumber());

        // In status 3, a null pharmacy staff performance order id means the order is not yet
        // bound. The tip then warns that binding blocks refunds, and the refund button shows. A
        // bound order says so and hides the refund button.
        if (item.getOrderStatus() == 3) {
            rlLastLine.setVisibility(View.VISIBLE);
            if (item.getPharmacyStaffPerformanceOrderId() == null) {
                tipsOrder.setText("订单绑定后将无法申请退款！");
                tipsOrder.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tipsOrder.setText("订单已绑定！");
                tipsOrder.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.GONE);
            }
            reportStatus.setVisibility(View.GONE);
            tvGotoUse.setVisibility(type.equals("3") ? View.VISIBLE : View.GONE);
            tvNearby.setVisibility(type.equals("1") ? View.VISIBLE : View.GONE);
            Log.e("这里1","这里1");
        } else {
            rlLastLine.setVisibility(View.GONE);
            // Outside status 3, tipsOrder shows the testing site for type 1 and is hidden for
            // other types.
            if (type.equals("1")) {
                tipsOrder.setVisibility(View.VISIBLE);
                tipsOrder.setText(String.format("检测网点：%s", item.getHospitalName()));
            } else {
                tipsOrder.setVisibility(View.GONE);
            }
            if (type.equals("3")) {
                reportStatus.setVisibility(View.VISIBLE);
                // Status 2 says the report is ready in the personal center, 1 says it is being
                // analysed, and any other value says it has not been analysed.
                reportStatus.setText(item.getStatus() == 2 ? "报告已生成，请到个人中心解读报告中查看！" : item.getStatus() == 1 ? "报告分析中" : "报告未分析");
            } else {
                reportStatus.setVisibility(View.GONE);
            }
            Log.e("这里2","这里2");
        }
        // All four handlers are set again on every bind so that they carry this row's item. Each
        // one checks for a listener and a fast click first.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null && !MyUtil.isFastClick())
                listener.toDetail(item);
        });
        tvNearby.setOnClickListener(v -> {
            if (listener != null && !MyUtil.isFastClick())
                listener.onLookNearby(item);
        });
        tvGotoUse.setOnClickListener(v -> {
            if (listener != null && !MyUtil.isFastClick())
                listener.gotoUse(item);
        });
        // The refund button first opens a confirmation dialog. Only the sure button calls onRefund
        // and then dismisses. Cancel just dismisses.
        tvRefund.setOnClickListener(v -> {
            if (listener != null && !MyUtil.isFastClick()){
                CustomDialog dialog = CustomDialog.with(activity).setLayoutId(R.layout.dialog_warm_tip).setCancelStrategy(false, false).setWidthHeight(-2, -2).create();
                dialog.setText(R.id.content,"申请退款后，订单支付金额将原路退回支付账户，请注意查收！");
                dialog.setCustomClicks((v1, v2, dialog1) -> {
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
        });
    }

    /**
     * Callbacks for a row's actions. Each one is called from a click handler set in convert, with
     * the bound order item.
     */
    public interface OnItemListener {
        void toDetail(FxscOrderListBean item);

        void onLookNearby(FxscOrderListBean item);

        void gotoUse(FxscOrderListBean item);

        void onRefund(FxscOrderListBean item);

    }
}
