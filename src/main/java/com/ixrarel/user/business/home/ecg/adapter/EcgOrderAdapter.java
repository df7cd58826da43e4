/*
 * Feeds a list widget with ECG order rows: getView inflates or reuses a row, fetches its holder,
 * fills it through setData and wires its click handlers. The status given at construction applies
 * to every row, and together with each order's refund and qrstatus values it decides which
 * controls and tips are shown. Tapping the row opens the details screen, and tapping the QR icon
 * shows a dialog with a QR image. Tapping refund opens a confirmation popup whose OK button calls
 * getRefundData to post the refund request. The context must be an Activity, since the refund and
 * popup code cast it.
 */
package com.ixrarel.user.business.home.ecg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.ixrarel.user.business.home.ecg.ECGDetailsActivity;
import com.ixrarel.user.business.home.ecg.bean.EcgOrderListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.ArrayList;
import java.util.List;

public class EcgOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Status shared by the whole list. A value of 0 shows the refund, QR and look controls on
     * every row, and any other value hides them.
     */
    private int status;

    public EcgOrderAdapter(Context mcontext, List<EcgOrderListBean.ObjectBean> CarBeans, int status){
        context=mcontext;
        // The list is kept by reference, not copied, so changes the caller makes later show up
        // when the widget next asks for counts and rows.
        this.chekedList=CarBeans;
        this.status=status;
    }


    /**
     * Holder of the row being bound. getView sets it before calling setData, and setData reads
     * this field instead of taking a parameter, so setData must only run right after that
     * assignment.
     */
    EcgOrderAdapter.ViewHolder viewHolder = null;
    List<EcgOrderListBean.ObjectBean> chekedList = new ArrayList<>();
    private boolean Change;
    private int ChangeIndex;

    public int getChangeIndex() {
        return ChangeIndex;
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

    public void getRefundData(long orderId){
        // The cast needs an Activity context. The progress dialog opened here is closed in both
        // the success and the failure callback.
        ProgressDialogUtil.showProgressDialog(((Activity) context));
        HttpConnection.getInstance().Post(((Activity) context), NetAdapter.DATA.orderTradeRefund(orderId,""), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean GsonObject, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                // On success, NotifyEvent.REFRESH_ORDER is posted so listeners can reload the order list.
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                ToastUtil.showMessage("退款成功");

            }

            @Override
            public void Faill(String exceptionCode, String exceptionMsg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(exceptionCode);
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {

            // A new row is inflated only when there is no view to reuse. Its holder is stored as
            // the tag so that later reuse skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_long_monitoring_order, null);
            viewHolder = new EcgOrderAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EcgOrderAdapter.ViewHolder) convertView.getTag();
        }
        // The order is captured in o, so the QR and refund handlers act on the order this row
        // showed when it was bound.
        EcgOrderListBean.ObjectBean o=chekedList.get(position);
        setData(chekedList.get(position));


        // Listeners are set on every call because a reused row still carries the handlers of the
        // order it showed before.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is read from the list when the tap happens, and its id is sent as a
                // string extra named id.
                context.startActivity(new Intent(context, ECGDetailsActivity.class).putExtra("id",""+chekedList.get(position).getId()));
            }
        });

        viewHolder.imgEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order with empty QR code text opens no dialog.
                if(MyUtil.isEmpty(o.getQrCode())){
                    return;
                }
                Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.logo);
                Bitmap qrCode = null;
                try {
                    // Builds a 200 by 200 QR image of the code, using the logo decoded above as an
                    // overlay. If this throws, qrCode stays null and the dialog below is still
                    // shown with that null image.
                    qrCode = QRUtils.getInstance().createQRImage(200,200,o.getQrCode(),mBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new EwmDialog(context, true).show("售后二维码",o.getQrCode(), qrCode);
            }
        });

        viewHolder.tvGotoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showPop(o.getOrderId());
            }
        });
        return convertView;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    void setData(EcgOrderListBean.ObjectBean s){
        viewHolder.tvName.setText(s.getRemoteName());
        Picasso.with( context ).load(s.getUrl() ).into(viewHolder.img);
        // Sex 1 appends one label after the member name. Every other value, 0 included, appends
        // the other label.
        if(s.getSex()==1){
            viewHolder.tvScr.setText(s.getMemberName()+"   男");
        }else {
            viewHolder.tvScr.setText(s.getMemberName()+"   女");
        }
        viewHolder.tvPhone.setText(s.getMemberPhone());
        viewHolder.tvEndTime.setText(DateUtilsLx.getDateToString(s.getExpireDate()));
        viewHolder.tvPrice.setText(s.getPrice()+"");
        viewHolder.tvOrderNumber.setText("订单编号 "+s.getOrderNumber());
        viewHolder.tvCount.setText("共"+s.getProductNum()+"件商品");

       // First pass: status alone shows or hides the three controls.
       if(status==0){
           viewHolder.tvRefund.setVisibility(View.VISIBLE);
           viewHolder.tvGotoLook.setVisibility(View.VISIBLE);
           viewHolder.imgEwm.setVisibility(View.VISIBLE);
       }else {
           viewHolder.tvRefund.setVisibility(View.GONE);
           viewHolder.tvGotoLook.setVisibility(View.GONE);
           viewHolder.imgEwm.setVisibility(View.GONE);
       }
       // Second pass decides tvRefund's final state. It is shown only when both status and the
       // order's refund are 0, so refund 1 on status 0 hides the button that was made visible just
       // above.
       if(s.getRefund()==0&&status==0){
           viewHolder.tvRefund.setVisibility(View.VISIBLE);
           viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
       }else {
           viewHolder.tvRefund.setVisibility(View.GONE);
       }

       // A bound order (qrstatus 1) on status 0 shows the bound text. A refunded row hides the
       // tip, as does every row of a list whose status is not 0. Else the tip stays visible as
       // set above.
       if(s.getQrstatus()==1&&status==0){
           viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
           viewHolder.tipsOrAddress.setText("订单已绑定");
       }else if(s.getRefund()!=0 || status!=0){
           viewHolder.tipsOrAddress.setVisibility(View.GONE);
       }
       // Tip text is set only for qrstatus 0 or 1, and a reused row with any other value keeps the
       // text it last showed. For example, status 0, refund 0 and qrstatus 0 leaves the tip
       // visible with the warning text.
       if(s.getQrstatus()==0){
           viewHolder.tipsOrAddress.setText("订单绑定后将无法申请退款！");
       }

    }

    void showPop(long orderId){
        // The popup stays open until a button is tapped. Cancel only closes it, while OK starts
        // the refund for orderId and then closes it.
        PopupWindow popupWindow= PopWindowUtils.showCENTERNotDismiss(((Activity) context),R.layout.pop_warm_tip2);
        TextView cancelView=popupWindow.getContentView().findViewById(R.id.tv_cancel);
        TextView okView=popupWindow.getContentView().findViewById(R.id.tv_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefundData(orderId);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Holds the views of one row. The constructor binds every field through ButterKnife, so a
     * missing id fails when the holder is created, not at first use.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
