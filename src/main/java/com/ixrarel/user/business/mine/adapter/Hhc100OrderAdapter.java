/*
 * Binds one health-check package order to each row: status label and QR icon, purchase date,
 * price, package name, validity in months and image. It then sets up a bottom action line and an
 * optional invitation-code link. Status 3 orders let the user open a QR code dialog, and expired
 * status 8 orders hide the bottom line entirely. For every other order, the bottom line shows
 * either a bound marker or a refund button that forwards the order to the RefundCallBack set by
 * the host. Invitation-code orders open a code dialog keyed by the order id.
 */
package com.ixrarel.user.business.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.glide.GlideUtilsLx;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.List;

public class Hhc100OrderAdapter extends BaseQuickAdapter<Hhc100OrderBean, BaseViewHolder> {

    public Hhc100OrderAdapter(List<Hhc100OrderBean> datas) {
        super(R.layout.item_hhc_100_order, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public Hhc100OrderAdapter.RefundCallBack getRefundCallBack() {
        return refundCallBack;
    }

    public void setRefundCallBack(RefundCallBack refundCallBack) {
        this.refundCallBack = refundCallBack;
    }

    /**
     * Optional host hook for refund taps. While it is null, refund clicks are ignored.
     */
    private RefundCallBack refundCallBack;



    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, Hhc100OrderBean item) {
        TextView state = helper.getView(R.id.tv_state);
        ImageView iv_ewm = helper.getView(R.id.iv_ewm);
        ImageView iv_order = helper.getView(R.id.iv_order);


        // Only statuses 3 and 8 show a label; other statuses clear the label and hide the QR icon.
        if (item.getOrderStatus() == 3){  // 可使用
            state.setTextColor(0xFF617FF6);
            state.setText("可使用");
            iv_ewm.setVisibility(View.VISIBLE);
        }else if (item.getOrderStatus() == 8){  // 已过期
            state.setTextColor(0xFF999999);
            state.setText("已过期");
            iv_ewm.setVisibility(View.GONE);
        }else {
            state.setText("");
            iv_ewm.setVisibility(View.GONE);
        }

        // Shows the purchase date as year-month-day only. The business-data branch below sets the
        // same value again.
        helper.setText(R.id.tv_gmrq, DateUtil.dateLong2Str(item.getCreateTime(),"yyyy-MM-dd"));
        helper.setText(R.id.tv_price, DoubleUtils.toTwoDouble(item.getPrice()));

        // Without the nested business data, name, validity and image are cleared.
        if (item.getPhysicalExaminationBusinessHospitalDto() != null
                && item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto() != null){

            helper.setText(R.id.tv_name, item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getName());
            helper.setText(R.id.tv_gmrq, DateUtil.dateLong2Str(item.getCreateTime(),"yyyy-MM-dd"));
            helper.setText(R.id.tv_yxq, item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getValidPeriod() + "个月");
            GlideUtilsLx.setCornersImage(iv_order, item.getPhysicalExaminationBusinessHospitalDto().getPhysicalExaminationBusinessDto().getImageUrl(),10,180,136);

        }else {
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_yxq, "");
            iv_order.setImageDrawable(null);
        }

        // The QR listener is attached on every bind, but it only matters while the icon is
        // visible, and the status block above shows the icon only for status 3.
        iv_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 点击二维码显示订单二维码
                new EwmDialog(iv_ewm.getContext()).show("订单二维码",item.getQrCode());
            }
        });

        // Expired orders drop the whole bottom line. Every other status shows it, including
        // statuses that get no label.
        if (item.getOrderStatus() == 8){    // 已过期
            helper.setGone(R.id.rl_lastLine,false);
        }else { // 可以使用状态
            helper.setVisible(R.id.rl_lastLine,true);
            // The bound marker and the refund button exclude each other: isBind shows the marker
            // and removes the button, and an unbound order gets the reverse.
            if (item.isBind()){ // 绑定关系
                helper.setVisible(R.id.tv_binded,true);
                helper.setGone(R.id.tv_refund,false);
            }else { // 未绑定关系
                helper.setVisible(R.id.tv_refund,true);
                helper.setGone(R.id.tv_binded,false);
                helper.setOnClickListener(R.id.tv_refund, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This guard lets the adapter work with no host hook; the tap then does
                        // nothing.
                        if (refundCallBack == null)
                            return;
                        refundCallBack.onRefundClick(item);
                    }
                });
            }
        }

        TextView codeStatus = helper.getView(R.id.code_status);
        // Only the value 2 shows the invitation-code link, and any other value hides it.
        if(item.getIsInvitationCode() == 2) {
            codeStatus.setVisibility(View.VISIBLE);
            // OR-ing the flag keeps the paint's existing flags and adds underline, so binding the
            // same view again leaves it unchanged.
            codeStatus.getPaint().setFlags(codeStatus.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            codeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that MyUtil.isFastClick flags return before the dialog is opened.
                    if(MyUtil.isFastClick()) return;
                    // mContext is cast to Activity, so the list has to be hosted in an Activity
                    // for this tap to work.
                    CodeDialogUtil.popDialog((Activity) mContext, item.getOrderId());
                }
            });
        }else {
            codeStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The host implementation receives the tapped unbound order so it can start a refund.
     */
    public interface RefundCallBack{
        void onRefundClick(Hhc100OrderBean data);
    }
}
