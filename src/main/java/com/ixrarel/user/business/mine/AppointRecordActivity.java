/*
 * Shows an order's reservation records grouped by doctor. onCreate reads "orderId" from the intent
 * and requests the order detail at once. The response's reserve list is first bucketed by doctor
 * id in a HashMap, then turned into one AppointRecordBean per doctor holding that doctor's time
 * slots and statuses. The result is handed to a new AppointRecordAdapter on the RecyclerView.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.OrderDetalisInfo;
import com.ixrarel.user.business.mine.adapter.AppointRecordAdapter;
import com.ixrarel.user.business.mine.bean.AppointItemBean;
import com.ixrarel.user.business.mine.bean.AppointRecordBean;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppointRecordActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_record);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // If the extra is missing, orderId is null and is still passed to getOrderDetail.
        orderId = getIntent().getStringExtra("orderId");
        requestData();
    }

    @SuppressLint("CheckResult")
    private void requestData() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderDetail(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String issue, String Message) {
                ToastUtil.showMessage(issue);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean basHttptBean, String ch) {
                OrderDetalisInfo orderDetalisInfo = basHttptBean.getModel(OrderDetalisInfo.class);
                // The progress dialog is closed on both the failure and the response path, so
                // neither leaves it showing.
                ProgressDialogUtil.closeProgressDialog();
                List<OrderDetalisInfo.OrderReserveListBean> lists = orderDetalisInfo.getOrderReserveList();
                // 按医生分组预约记录
                Map<String, List<OrderDetalisInfo.OrderReserveListBean>> doctorIdRecordMap = new HashMap<>();
                for (int i = 0; i < lists.size(); i++) {
                    // Get-or-create: the first record for a doctor id creates and stores its list,
                    // and later records with the same id are appended to it. Every stored list
                    // therefore has at least one element.
                    List<OrderDetalisInfo.OrderReserveListBean> list = doctorIdRecordMap.get(lists.get(i).getDoctorId());
                    if (list == null){
                        list = new ArrayList<>();
                        doctorIdRecordMap.put(lists.get(i).getDoctorId(), list);
                    }
                    list.add(lists.get(i));
                }
                Set<Map.Entry<String, List<OrderDetalisInfo.OrderReserveListBean>>> entries = doctorIdRecordMap.entrySet();
                List<AppointRecordBean> records = new ArrayList<>();
                // HashMap iteration order is not the server's order, so doctor sections may appear
                // in any order, while records inside a section keep their list order. Example:
                // records A(d1), B(d2), C(d1) become two sections, d1 with [A, C] and d2 with [B].
                for (Map.Entry<String, List<OrderDetalisInfo.OrderReserveListBean>> remind : entries) {
                    List<AppointItemBean> itemBeans = new ArrayList<>();
                    AppointRecordBean record = new AppointRecordBean();
                    // The doctor name comes from the first record of the group; the group is never
                    // empty, because a list is created only when a record is added.
                    record.setDoctorName(remind.getValue().get(0).getDoctor().getNickName());
                    for (int i = 0; i < remind.getValue().size(); i++) {
                        AppointItemBean itemBean = new AppointItemBean();
                        // Each row label is the record's day and time range joined by one space,
                        // and the row carries that record's status unchanged.
                        itemBean.setTime(remind.getValue().get(i).getDay() + " " + remind.getValue().get(i).getTimeRange());
                        itemBean.setStatus(remind.getValue().get(i).getStatus());
                        itemBeans.add(itemBean);
                    }
                    record.setItemList(itemBeans);
                    records.add(record);
                }
                AppointRecordAdapter adapter = new AppointRecordAdapter(records);
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
