/*
 * Binds each store-test appointment to a row and lets the user cancel an appointment that is in
 * progress. convert fills a text only when its nested DTO or time is present and shows the cancel
 * button only when status is 1. Tapping the button chains three steps: a confirm dialog, a POST of
 * cancelAppoint with the item's id, and a toast. After a successful cancel, the owner is told
 * through OnCancelListener. The adapter does not change the item's status itself.
 */
package com.ixrarel.user.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.AppointBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

/**
 * 到店检测预约列表，进行中的预约可取消
 */
public class AppointAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {

    /**
     * Optional; when null, the success toast still shows but nothing is notified.
     */
    private OnCancelListener onCancelListener;

    public AppointAdapter(int layoutResId, @Nullable List<AppointBean> data) {
        super(layoutResId, data);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * The texts are set only for parts that are present, so a recycled row whose new item lacks
     * one of them can keep that text from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppointBean item) {
        if (item.getActivityDto() != null) {
            helper.setText(R.id.tvActivityName, item.getActivityDto().getName());
        }
        if (item.getCompanyHospitalDto() != null) {
            helper.setText(R.id.tvReservationStore, "服务网点：" + item.getCompanyHospitalDto().getHospitalName());
        }
        if (item.getMemberDto() != null) {
            helper.setText(R.id.tvCheckName, "到店检测人：" + item.getMemberDto().getName());
        }
        if (item.getDetectTime() != null) {
            helper.setText(R.id.tvCheckNum, "到店检测时间：" + MyUtil.timeStamp2Date(item.getDetectTime(), null));
        }
        // status -1 已取消，1 进行中
        helper.setGone(R.id.tvCancel, item.getStatus() == 1);
        // The listener is set on every bind and captures the current item, so a reused row cancels
        // the appointment it shows now.
        helper.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.show(mContext, "您是否要取消当前预约？", "是", "否", new TipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // mContext is cast to Activity, so the adapter must be built with an
                        // Activity context. Faill shows the server's message, and OnResponse
                        // ignores the returned data.
                        HttpConnection.getInstance().Post((Activity) mContext, NetAdapter.NEW.cancelAppoint(item.getId()), new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String msg, String code) {
                                ToastUtil.showMessage(msg);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean data, String info) {
                                ToastUtil.showMessage("取消成功");
                                // Runs only after the server accepts the cancel, not on failure
                                // and not when the dialog is declined.
                                if (onCancelListener != null) {
                                    onCancelListener.onCancel();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Carries no data, so the receiver must reload or update the list itself to reflect the
     * cancelled state.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
