/*
 * Shows a list of long-term monitoring orders, one row per item of the list passed in, and handles
 * the actions on each row. getView reuses a recycled row through its tagged ViewHolder and stores
 * that holder in a shared field. setData then fills the row from the item, and it depends on that
 * order because it writes through the field. The adapter-wide status decides whether the refund,
 * go-to-look and QR icon controls appear, and each item's refund, QR status and invitation-code
 * flags refine that. Clicks open a details or monitoring screen, show a QR dialog, or confirm and
 * send a refund through showPop and getRefundData.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.squareup.picasso.Picasso;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.LongMonitoringOrderBean;
import com.ixrarel.user.business.home.fetalheartrate.FarHeartDetailsActivity;
import com.ixrarel.user.business.home.fetalheartrate.FetalHeartRateActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.ArrayList;
import java.util.List;

public class LongMonitoringOrderAdapter extends BaseAdapter {
    private int ChangeIndex;
    private Context context;
    /**
     * Set once in the constructor and applied to every row: 0 shows the row actions and any other
     * value hides them. It is also passed on to the details screen.
     */
    private int status;
    private boolean Change;
    /**
     * Holder of the row currently being bound. getView assigns it and setData reads it, so setData
     * is only correct right after getView has set it.
     */
    ViewHolder viewHolder = null;
    /**
     * Replaced by the list given to the constructor, which is kept by reference. The count and the
     * rows therefore follow whatever that list holds when the list view asks for them.
     */
    List<LongMonitoringOrderBean.ObjectBean> chekedList = new ArrayList<LongMonitoringOrderBean.ObjectBean>();

    public LongMonitoringOrderAdapter(Context context, List<LongMonitoringOrderBean.ObjectBean> chekedList, int status) {
        this.context = context;
        this.chekedList = chekedList;
        this.status = status;
    }

    public int getChangeIndex() {
        return this.ChangeIndex;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Posts a refund for the given order id with an empty second argument; on success it posts
     * NotifyEvent.REFRESH_ORDER so listeners can reload the list.
     */
    public void getRefundData(long id) {
        // The context is cast to Activity here, in showPop and for the code dialog, so the adapter
        // must be built with an Activity. The progress dialog opened here is closed in both
        // callbacks, on failure and on success.
        ProgressDialogUtil.showProgressDialog((Activity) context);
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.orderTradeRefund(id, ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String info) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                ToastUtil.showMessage("退款成功");
            }
        });
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A null view means there is no row to recycle, so one is inflated and its holder kept as
        // the tag. Otherwise the tagged holder is reused, so the views are looked up by id only
        // once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_long_monitoring_order, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LongMonitoringOrderBean.ObjectBean objectBean = chekedList.get(position);
        setData(chekedList.get(position));

        // Listeners are set again on each bind because a recycled row would otherwise still act on
        // the position it showed before.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, FarHeartDetailsActivity.class);
                // The ids are narrowed to int so they can be stored with putInt. Unlike the
                // go-to-look click below, this path also passes the adapter's status.
                bundle.putInt("fetalHeartRateId", (int) chekedList.get(position).getHeartRateId());
                bundle.putInt("heartRateProductRecordId", (int) chekedList.get(position).getHeartRateProductRecordId());
                bundle.putInt("memberId", (int) chekedList.get(position).getMemberId());
                bundle.putInt("status", status);
                bundle.putInt("orderId",(int) chekedList.get(position).getOrderId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.imgEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the item has no QR code, the click does nothing. Otherwise the logo bitmap is
                // passed to createQRImage at 200 by 200. If creation throws, the trace is printed
                // and the dialog still opens with a null bitmap.
                if (MyUtil.isEmpty(objectBean.getQrCode()))
                    return;
                Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                Bitmap qrBitmap = null;
                try {
                    qrBitmap = QRUtils.getInstance().createQRImage(200, 200, objectBean.getQrCode(), mBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EwmDialog ewm = new EwmDialog(context, true);
                ewm.show("售后二维码", objectBean.getQrCode(),qrBitmap);
            }
        });

        viewHolder.tvGotoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, FetalHeartRateActivity.class);
                bundle.putInt("fetalHeartRateId", (int) chekedList.get(position).getHeartRateId());
                bundle.putInt("heartRateProductRecordId", (int) chekedList.get(position).getHeartRateProductRecordId());
                bundle.putInt("memberId", (int) chekedList.get(position).getMemberId());
                bundle.putInt("orderId",(int) chekedList.get(position).getOrderId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund goes through only after confirming in the popup, using the order id
                // of the item bound at this position.
                showPop(objectBean.getOrderId());
            }
        });
        return view;
    }

    public boolean isChange() {
        return this.Change;
    }

    public void setChange(boolean change) {
        this.Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        this.ChangeIndex = changeIndex;
    }

    /**
     * Fills every text and image of the current holder from one item, then sets visibility in
     * steps where later steps override earlier ones.
     */
    void setData(LongMonitoringOrderBean.ObjectBean bean) {
        viewHolder.tvName.setText(bean.getHeartRateName());
        Picasso.with(context).load(bean.getUrl()).into(viewHolder.img);
        // Used and total counts are truncated to int, so 3 used of 10 total reads 已测数据条数：3/10条.
        viewHolder.tvGoodsPrice.setText("已测数据条数：" + (int) bean.getUsedNum() + "/" + (int) bean.getTotalNum() + "条");
        // Sex 1 gets the 男 suffix, and any other value, including 0, gets 女.
        if (bean.getSex() == 1)
            viewHolder.tvScr.setText(bean.getMemberName() + "   男");
        else
            viewHolder.tvScr.setText(bean.getMemberName() + "   女");
        viewHolder.tvPhone.setText(bean.getMemberPhone());
        viewHolder.tvEndTime.setText(DateUtilsLx.getDateToString((long) bean.getExpireDate()));
        viewHolder.tvPrice.setText("" + bean.getPrice());
        viewHolder.tvOrderNumber.setText("订单编号 " + bean.getOrderNumber());
        viewHolder.tvCount.setText("共" + (int) bean.getProductNum() + "件商品");

        // First pass by adapter status only. The refund button is decided again just below from
        // the item's refund flag.
        if (status == 0) {
            viewHolder.tvRefund.setVisibility(View.VISIBLE);
            viewHolder.tvGotoLook.setVisibility(View.VISIBLE);
            viewHolder.imgEwm.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRefund.setVisibility(View.GONE);
            viewHolder.tvGotoLook.setVisibility(View.GONE);
            viewHolder.imgEwm.setVisibility(View.GONE);
        }
        //refund == 0 且 status == 0 才显示退款按钮和绑定提示
        //qrStatus(0:未绑定，1:已绑定)
        if(bean.getRefund()==0&&status == 0){
            viewHolder.tvRefund.setVisibility(View.VISIBLE);
            viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvRefund.setVisibility(View.GONE);
        }

        // When bound and status is 0 the tip reads "订单已绑定"; otherwise the tip is hidden when
        // refund is non-zero or status is non-zero, leaving earlier visibility otherwise.
        if(bean.getQRStatus()==1&&status == 0){
            viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
            viewHolder.tipsOrAddress.setText("订单已绑定");
        }else {
            if(bean.getRefund()!=0 || status != 0)
                viewHolder.tipsOrAddress.setVisibility(View.GONE);
        }
        // Runs after the blocks above, so for an unbound item it only replaces the text and keeps
        // whatever visibility they chose, for example hidden when status is not 0.
        if(bean.getQRStatus()==0)
            viewHolder.tipsOrAddress.setText("订单绑定后将无法申请退款！");

        //isInvitationCode == 2 时显示带下划线的验证码入口
        if (bean.getIsInvitationCode() == 2) {
            viewHolder.tvCode.setVisibility(View.VISIBLE);
            // Underline is added to the existing paint flags.
            viewHolder.tvCode.getPaint().setFlags(viewHolder.tvCode.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The listener is set on each bind, so bean is the item just bound. isFastClick drops
            // rapid repeat taps before the code dialog opens.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyUtil.isFastClick())
                        return;
                    CodeDialogUtil.popDialog((Activity) context, bean.getOrderId());
                }
            });
        } else
            viewHolder.tvCode.setVisibility(View.GONE);
    }

    void showPop(long orderId) {
        // Shows a centered confirmation popup. Cancel only dismisses it, while OK starts the
        // refund request and then dismisses, so the request keeps running after the popup is gone.
        PopupWindow popWindow = PopWindowUtils.showCENTERNotDismiss((Activity) context, R.layout.pop_warm_tip2);
        TextView tvcancel = (TextView) popWindow.getContentView().findViewById(R.id.tv_cancel);
        TextView tvok = (TextView) popWindow.getContentView().findViewById(R.id.tv_ok);
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefundData(orderId);
                popWindow.dismiss();
            }
        });

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the binding class, which
     * finds each one by id in the row view.
     */
    class ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvGoodsPrice;
        ImageView imgEwm;
        TextView tvScr;
        TextView tvPhone;
        TextView tvEndTime;
        LinearLayout llBaseInfo;
        TextView tvWuliuName;
        TextView tvWuliuCode;
        LinearLayout llWuliu;
        TextView tvCount;
        TextView tvPrice;
        TextView tvOrderNumber;
        TextView tipsOrAddress;
        TextView tvGotoLook;
        TextView tvRefund;
        RelativeLayout rlLastLine;
        LinearLayout lin;
        TextView tvCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
