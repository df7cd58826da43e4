/*
 * Builds a full-width bottom sheet that lists priced ECG service options horizontally and reports
 * the chosen one through CallBack. show builds the CustomDialog and looks up its views in
 * initView, then initData fills them from the list, so initData must run after initView.
 * currentBean starts at the first entry, each adapter item tap replaces it, and the buy button
 * hands the current value to the callback.
 */
package com.ixrarel.user.business.synwingecg.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.business.synwingecg.adpter.ECGTimeAdapter;
import com.ixrarel.user.business.synwingecg.bean.ECGPriceListBean;
import com.ixrarel.user.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class ECGTimeSelectBottomDialog {

    public Context context;
    private CustomDialog shopDialog;
    private TextView tv_price, tv_content;
    RecyclerView rv_service_time;
    private List<ECGPriceListBean> ecgPriceList = new ArrayList<>();
    private ECGTimeAdapter adapter;

    private ECGPriceListBean currentBean;
    private CallBack callBack;

    public ECGTimeSelectBottomDialog(Context context, List<ECGPriceListBean> list) {
        this.context = context;
        ecgPriceList = list;

    }

    private void initView() {
        // The context is cast to Activity, so this dialog can only be created from an Activity
        // context.
        shopDialog = CustomDialog.with((Activity) context)
                .setLayoutId(R.layout.dia_ecg_select)
                .setCancelStrategy(true, true)
                .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        tv_price = shopDialog.findViewById(R.id.tv_price);
        tv_content = shopDialog.findViewById(R.id.tv_content);
        rv_service_time = shopDialog.findViewById(R.id.rv_service_time);
        rv_service_time.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        shopDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            shopDialog.dismiss();
        });
        shopDialog.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            // When MyUtil.isFastClick returns true the tap is dropped without calling the callback
            // or dismissing.
            if (MyUtil.isFastClick()) {
                return;
            }
            if (callBack != null) {
                callBack.ToBuy(currentBean);
            }
            shopDialog.dismiss();
        });
    }

    public void initData() {
        // The list must hold at least one entry, because get(0) throws on an empty list; the first
        // entry is shown as selected before any tap.
        currentBean = ecgPriceList.get(0);
        tv_content.setText(currentBean.getName());
        tv_price.setText("￥" + currentBean.getPrice());
        adapter = new ECGTimeAdapter(context, ecgPriceList);
        rv_service_time.setAdapter(adapter);
        // The tapped position indexes the same list handed to the adapter, and the name and price
        // labels are rewritten to match the new selection.
        adapter.setOnItem(position -> {
            currentBean = ecgPriceList.get(position);
            tv_content.setText(currentBean.getName());
            tv_price.setText("￥" + currentBean.getPrice());
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        initView();
        initData();
    }

    public interface CallBack {
        void ToBuy(ECGPriceListBean bean);
    }
}
