/*
 * Shows a list of order rows, one per FourHighOrderListBean.ObjectBean, and handles each row's
 * actions. getView inflates or reuses a row, stores its holder in the shared viewHolder field and
 * calls setData to fill it. It then attaches click listeners: the row body and tvGotoLook open
 * detail screens with a FamilyBean built from the member fields, imgEwm shows a QR dialog, and
 * tvRefund leads through showPop's confirm popup to getRefundData. The status given to the
 * constructor decides which action views appear.
 */
package com.ixrarel.user.business.home.fourhigh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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
import com.ixrarel.user.business.home.ecg.bean.FourHighOrderListBean;
import com.ixrarel.user.business.home.fourhigh.FarFourHighActivity;
import com.ixrarel.user.business.home.fourhigh.FourHighDetailsActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.view.EwmDialog;

import java.util.ArrayList;
import java.util.List;

public class FourHighOrderListAdapter extends BaseAdapter {
    /**
     * Holder of the row that getView is filling right now; setData has no holder parameter and
     * writes through this field, so it must run right after getView assigns it.
     */
    ViewHolder viewHolder = null;
    /**
     * Replaced by the constructor's list. The adapter never adds or removes items and never calls
     * notifyDataSetChanged itself.
     */
    List<FourHighOrderListBean.ObjectBean> chekedList = new ArrayList<>();
    private Context context;
    private boolean Change;
    private int ChangeIndex;
    /**
     * List mode. 0 shows tvGotoLook and imgEwm and lets tvRefund appear; any other value hides all
     * three. It is also passed on to FourHighDetailsActivity.
     */
    private int status;

    public int getChangeIndex() {
        return ChangeIndex;
    }

    public FourHighOrderListAdapter(Context context, List<FourHighOrderListBean.ObjectBean> chekedList, int status) {
        this.context = context;
        this.chekedList = chekedList;
        this.status = status;
    }

    @Override
    public int getCount() {
        // The count follows the list size, so a null list passed to the constructor throws here.
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the order id, so it changes whenever items shift.
        return position;
    }

    /**
     * Sends a refund for the order; context must be an Activity or the cast throws. On success it
     * posts NotifyEvent.REFRESH_ORDER so listeners can reload the list, since this adapter does not change
     * its own data.
     */
    public void getRefundData(long orderId) {
        // Both callbacks close the progress dialog, so it is dismissed whether the request
        // succeeds or fails.
        ProgressDialogUtil.showProgressDialog((Activity) context);
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.orderTradeRefund(orderId, ""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String request) {
                ProgressDialogUtil.closeProgressDialog();
                // On failure only the message from Faill is shown; nothing is posted and the list
                // stays as it is.
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String request) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                ToastUtil.showMessage("退款成功");

            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No recycled row: inflate with a null parent, build the holder, whose constructor binds
        // the views with ButterKnife, and keep it as the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_long_monitoring_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row keeps whatever the previous item left in its views until setData sets
            // them again, which is why setData hides and clears tipsOrAddress first.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The QR and refund listeners capture objectBean, while the row and tvGotoLook listeners
        // read chekedList again at the captured position when clicked.
        FourHighOrderListBean.ObjectBean objectBean = chekedList.get(position);
        setData(chekedList.get(position));
        // Each getView call sets new listeners, replacing the ones a recycled row carried from its
        // previous item.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FamilyBean passes the member's sex, id, name, age and head image URL as the
                // "bean" extra; the order id is turned into a String by concatenation.
                FamilyBean bean = new FamilyBean();
                bean.sex = chekedList.get(position).getSex();
                bean.id = chekedList.get(position).getMemberId();
                bean.name = chekedList.get(position).getMemberName();
                bean.age = chekedList.get(position).getAge();
                bean.headImageUrl = chekedList.get(position).getHeadImgUrl();
                // The details screen receives orderId, this adapter's status and the bean.
                context.startActivity(new Intent(context, FourHighDetailsActivity.class)
                        .putExtra("orderId", chekedList.get(position).getOrderId() + "")
                        .putExtra("status", status)
                        .putExtra("bean", bean));
            }
        });

        //查看二维码
        viewHolder.imgEwm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the order has no QR code, as judged by MyUtil.isEmpty.
                if (MyUtil.isEmpty(objectBean.getQrCode()))
                    return;
                // The app logo is decoded on every click and placed into the QR image.
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                Bitmap bitmap = null;
                try {
                    // The QR image is 200 by 200. If creation throws, the trace is printed and the
                    // dialog still opens with bitmap null.
                    bitmap = QRUtils.getInstance().createQRImage(200, 200, objectBean.getQrCode(), logo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog shows the fixed title, the raw QR string and the image.
                EwmDialog ewmDialog = new EwmDialog(context, true);
                ewmDialog.show("售后二维码", objectBean.getQrCode(), bitmap);
            }
        });
        viewHolder.tvGotoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyBean bean = new FamilyBean();
                bean.sex = chekedList.get(position).getSex();
                bean.id = chekedList.get(position).getMemberId();
                bean.name = chekedList.get(position).getMemberName();
                bean.age = chekedList.get(position).getAge();
                bean.headImageUrl = chekedList.get(position).getHeadImgUrl();
                Intent intent = new Intent();
                intent.setClass(context, FarFourHighActivity.class);
                intent.putExtra("bean", bean);
                // Unlike the row click, this opens FarFourHighActivity and sends no status extra.
                intent.putExtra("orderId", chekedList.get(position).getOrderId() + "");
                context.startActivity(intent);
            }
        });
        viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund goes through the confirm popup instead of calling getRefundData directly.
                showPop(objectBean.getOrderId());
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


    /**
     * Fills text, image and visibility for one row; the later blocks depend on status and on the
     * bean's refund, qrstatus and isInvitationCode values.
     */
    void setData(FourHighOrderListBean.ObjectBean objectBean) {
        viewHolder.tvName.setText(objectBean.getRemoteName());
        // Picasso loads the product image into img asynchronously.
        Picasso.with(context).load(objectBean.getUrl()).into(viewHolder.img);
        // Shows the used count over the unscramble count: for example, usedNum 3 and unscrambleNum
        // 10 give 3/10 between the fixed label and the unit.
        viewHolder.tvGoodsPrice.setText("已测数据条数：" + objectBean.getUsedNum() + "/" + objectBean.getUnscrambleNum() + "条");
        // Sex 1 gets one fixed label, and any other value gets the other.
        if (objectBean.getSex() == 1)
            viewHolder.tvScr.setText(objectBean.getMemberName() + "   男");
        else
            viewHolder.tvScr.setText(objectBean.getMemberName() + "   女");
        viewHolder.tvPhone.setText(objectBean.getMemberPhone());
        viewHolder.tvEndTime.setText(DateUtilsLx.getDateToString(objectBean.getExpireDate()));
        // The price is shown in its plain string form, with no currency sign.
        viewHolder.tvPrice.setText(objectBean.getPrice() + "");
        viewHolder.tvOrderNumber.setText("订单编号 " + objectBean.getOrderNumber());
        viewHolder.tvCount.setText("共" + objectBean.getProductNum() + "件商品");
        // In mode 0 this branch does not make tvRefund visible; the refund block below decides
        // that.
        if (status == 0) {
            viewHolder.tvGotoLook.setVisibility(View.VISIBLE);
            viewHolder.imgEwm.setVisibility(View.VISIBLE);
        } else {
            // Outside mode 0 all three action views are hidden, and the refund block below cannot
            // show tvRefund again because it requires status 0.
            viewHolder.tvRefund.setVisibility(View.GONE);
            viewHolder.tvGotoLook.setVisibility(View.GONE);
            viewHolder.imgEwm.setVisibility(View.GONE);
        }
        viewHolder.tipsOrAddress.setVisibility(View.GONE);
        viewHolder.tipsOrAddress.setText("");
        // Refund 1 in mode 0 shows the refund button and the tip line; the qrstatus blocks below
        // supply the text. For example, qrstatus 1 ends with the binding status text, and qrstatus
        // 0 ends with the refund hint.
        if (objectBean.getRefund() == 1 && status == 0) {
            viewHolder.tvRefund.setVisibility(View.VISIBLE);
            viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
        } else if (objectBean.getRefund() == 0) {
            viewHolder.tvRefund.setVisibility(View.GONE);
        }

        // Binding status qrstatus 1 and refund hint qrstatus 0 with refund 1 both reuse
        // tipsOrAddress; it is hidden and cleared above, so other rows show no tip.
        if (objectBean.getQrstatus() == 1 && status == 0) {
            viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
            viewHolder.tipsOrAddress.setText("订单已绑定");
        }
        // For example, qrstatus 0, status 0 and refund 1 overwrite any earlier text with the
        // refund hint and keep the tip line visible.
        if (objectBean.getQrstatus() == 0 && status == 0 && objectBean.getRefund() == 1) {
            viewHolder.tipsOrAddress.setVisibility(View.VISIBLE);
            viewHolder.tipsOrAddress.setText("订单绑定后将无法申请退款！");
        } else if (status == 0 && objectBean.getRefund() == 0) {
        }
        // isInvitationCode 2 shows tvCode as an underlined, clickable text; any other value hides
        // it.
        if (objectBean.getIsInvitationCode() == 2) {
            viewHolder.tvCode.setVisibility(View.VISIBLE);
            // setFlags sets the paint flags to the underline flag alone.
            viewHolder.tvCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MyUtil.isFastClick filters out rapid repeat taps before the dialog opens.
                    if (MyUtil.isFastClick()){
                        return;
                    }
                    // The dialog gets the Activity and the order id of the bean this row was
                    // filled with.
                    CodeDialogUtil.popDialog((Activity) context, objectBean.getOrderId());
                }
            });
        } else {
            viewHolder.tvCode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a centred confirm popup from pop_warm_tip2: cancel only dismisses it, and OK starts
     * the refund and then dismisses it.
     */
    void showPop(long oderid) {
        // Needs context to be an Activity for the cast.
        PopupWindow mPopupWindow = PopWindowUtils.showCENTERNotDismiss((Activity) context, R.layout.pop_warm_tip2);
        TextView tv_cancel = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the popup closes, and its result arrives later
                // through the callbacks in getRefundData.
                getRefundData(oderid);
                mPopupWindow.dismiss();

            }
        });
    }


    /**
     * Holds one row's views. The fields are package-private so the binding class in this package
     * can assign them.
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
