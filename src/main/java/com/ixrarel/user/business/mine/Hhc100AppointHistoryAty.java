/*
 * Lists the face-consultation bookings for one order and lets the user cancel one of them.
 * onCreate reads orderId, initView builds the list with a confirmed cancel action on each row, and
 * loadData fetches the bookings for that order. A confirmed cancellation calls cancelReserve,
 * which on success posts FACE_REFUND_SUC on the event bus and reloads the list. Both requests show
 * a progress dialog and close it on success or failure.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.Hhc100AppointHistoryAdapter;
import com.ixrarel.user.business.mine.bean.FaceAppointRecordBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

public class Hhc100AppointHistoryAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    private Hhc100AppointHistoryAdapter adapter;
    /**
     * Holds the last loaded bookings. The adapter starts with its own empty list and receives this
     * one through setNewData.
     */
    private List<FaceAppointRecordBean> list = new ArrayList<>();
    private long orderId;
    private YesNoDialog yesNoDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_100_appoint_history);
        ButterKnife.bind(this);

        // orderId is still 0 when it is read as the default, so a missing extra queries the list
        // with 0. It must be set before loadData runs.
        orderId = getIntent().getLongExtra("orderId", orderId);
        initView();
        loadData();
    }

    private void initView() {
        titleName.setText("面诊预约记录");
        yesNoDialog = new YesNoDialog(getActivity());
        adapter = new Hhc100AppointHistoryAdapter(new ArrayList<>());


        // Each row's cancel action opens a yes/no dialog. Only confirming sends the cancellation,
        // using that row's id.
        adapter.setListener(new Hhc100AppointHistoryAdapter.toCancelListener() {
            @Override
            public void toCancel(FaceAppointRecordBean bean) {
                yesNoDialog.show("您是否要取消本次预约？取消后所支付挂号费用将原路返回！", new YesNoDialog.OnDialogListener() {
                    @Override
                    public void Sure() {
                        cancelReserve(bean.getId());
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    private void cancelReserve(long id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelReserve(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String from, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(from);
            }

            @Override
            public void OnResponse(BaseHttpBean model, String info) {
                ProgressDialogUtil.closeProgressDialog();
                // Announces the successful cancellation on the event bus, then fetches the
                // bookings again so the list reflects the server.
                EventBusUtils.post(UserInfoEvent.FACE_REFUND_SUC);
                loadData();
            }
        });

    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // On failure the progress dialog is closed and nothing else happens, so the current rows
        // stay unchanged.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFaceConsultationList(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String from, String msg) {
                ProgressDialogUtil.closeProgressDialog();

            }

            @Override
            public void OnResponse(BaseHttpBean model, String info) {
                ProgressDialogUtil.closeProgressDialog();
                list = model.getList(FaceAppointRecordBean.class);

                // A null or empty result sets the empty layout on the adapter and clears its rows.
                // A non-empty list is passed to setNewData.
                if (list == null || list.size() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                    adapter.setNewData(new ArrayList<>());
                } else {
                    adapter.setNewData(list);

                }


            }
        });
    }

    /**
     * Called when the back icon is clicked, and closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
