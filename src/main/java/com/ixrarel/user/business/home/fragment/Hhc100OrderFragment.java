/*
 * Lists paged health check orders of one status with pull-to-refresh and load-more, and lets the
 * user ask for a refund on an order. injectFragment reads orderStatus from the arguments, finds
 * the views, wires the listeners in initView and loads page 0. Refresh, the UPDATE_STATUS event
 * and a successful refund all reset pageIndex to 0 and reload, while load-more raises it.
 * loadData's callbacks use pageIndex to tell a first page, which replaces the rows, from a later
 * one, which appends them. The fragment is registered as the adapter's refund callback, and
 * onRefundClick runs two dialogs before refund sends the request.
 */
package com.ixrarel.user.business.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.HospitalHealthCheckAty;
import com.ixrarel.user.business.mine.Hhc100OrderDetailAty;
import com.ixrarel.user.business.mine.PharmacyAty;
import com.ixrarel.user.business.mine.adapter.Hhc100OrderAdapter;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.ixrarel.user.view.UsuallTipsDialog;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class Hhc100OrderFragment extends BaseFragment implements Hhc100OrderAdapter.RefundCallBack {


    Unbinder unbinder;
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;
    private Hhc100OrderAdapter adapter;
    private int pageSize = 10;
    /**
     * Zero-based page number; the callbacks read its current value, not the value the request was
     * sent with, to decide between replacing and appending.
     */
    private int pageIndex = 0;
    /**
     * Default that injectFragment overwrites from the "orderStatus" argument before the first
     * request.
     */
    int orderStatus = 3;
    private List<Hhc100OrderBean> list = new ArrayList<>();
    View emptView;
    private CustomDialog customDialog;
    private String tips = "首次使用本服务前，请务必先到您所在地区的以下网点完成登记，方可有效使用！";
    private UsuallTipsDialog tipsDialog;

    private void initView() {
        tipsDialog = new UsuallTipsDialog(getActivity());
        // Empty-state view shown when page 0 returns no rows; its link opens
        // HospitalHealthCheckAty through toSee.
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(toSee);
        adapter = new Hhc100OrderAdapter(list);
        adapter.setRefundCallBack(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Pull-to-refresh restarts from page 0, so the response replaces the rows instead of
        // appending them.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // pageIndex is raised before the request and lowered again on failure, so a retry asks
            // for the failed page.
            pageIndex++;
            loadData();
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hhc100OrderBean item = (Hhc100OrderBean) adapter.getData().get(position);
                // An order whose activeStatus is 0 opens the tips dialog instead of the detail
                // screen; the dialog's button leads to PharmacyAty.
                if (item.getActiveStatus() == 0) {
                    tipsDialog.show(tips, "查看网点", usuaOnClickListener);
                    return;
                }
                Intent intent = new Intent(getActivity(), Hhc100OrderDetailAty.class);
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
    }

    UsuallTipsDialog.OnClickListener usuaOnClickListener = new UsuallTipsDialog.OnClickListener() {
        @Override
        public void onClick() {
            // Handler for the tips dialog's button; it opens PharmacyAty.
            startActivity(new Intent(getActivity(), PharmacyAty.class));
        }
    };


    private void loadData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthOrderPage(orderStatus, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String flag) {
                // A failed page 0 only stops the spinner and keeps the rows already shown; a
                // failed later page steps pageIndex back, for example from 3 to 2, and marks
                // load-more as failed.
                if (pageIndex == 0) {
                    swipe.setRefreshing(false);
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String flag) {
                // Page 0 comes from the first load, a refresh, the UPDATE_STATUS event or a
                // refund, so its rows replace whatever was listed.
                if (pageIndex == 0) {
                    List<Hhc100OrderBean> lists = data.getList(Hhc100OrderBean.class);

                    if (lists != null && lists.size()>0) {
                        // At most one invitation code dialog is opened per page: the loop stops at
                        // the first order with isInvitationCode 1 and passes that order's id.
                        for (Hhc100OrderBean bean:lists) {
                            if (bean.getIsInvitationCode() == 1) {
                                CodeDialogUtil.popDialog(getActivity(),bean.getOrderId());
                                break;
                            }
                        }
                    }

                    // list now refers to the response's list, which is also handed to the adapter;
                    // an empty or missing result then shows emptView.
                    list = lists;
                    adapter.setNewData(list);
                    if (lists == null || lists.size() == 0) {
                        adapter.setEmptyView(emptView);
                    }
                    swipe.setRefreshing(false);
                } else {
                    // The same invitation code check as for page 0, applied only to the newly
                    // loaded rows.
                    List<Hhc100OrderBean> lists = data.getList(Hhc100OrderBean.class);

                    if (lists != null && lists.size()>0) {
                        for (Hhc100OrderBean bean:lists) {
                            if (bean.getIsInvitationCode() == 1) {
                                CodeDialogUtil.popDialog(getActivity(),bean.getOrderId());
                                break;
                            }
                        }
                    }

                    // Rows are added to the adapter and list is pointed at the adapter's data so
                    // the two stay the same.
                    if (lists != null && lists.size() != 0) {
                        adapter.addData(lists);
                        list = adapter.getData();
                    }
                    // Load-more is ended only after a short page; a full page allows the next one.
                    if (lists == null || lists.size() < pageSize) {
                        // With pageSize 10, a page of 7 rows or none ends load-more, while a page
                        // of 10 rows leaves it open for the next pageIndex.
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    public Hhc100OrderFragment() {
    }

    public static Hhc100OrderFragment newInstance(int orderStatus) {
        Hhc100OrderFragment fragment = new Hhc100OrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_hhc_100_order;
    }

    @Override
    protected void injectFragment(View view) {
        // The argument is read before loadData, which sends orderStatus with the request; getInt
        // yields 0 if the key is missing.
        orderStatus = getArguments().getInt("orderStatus");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        // initView needs recycler and swipe to be set, and loadData's callbacks use adapter and
        // swipe, so this order matters.
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case UPDATE_STATUS:
                // Reloads from the first page so the listed orders reflect the changed status; the
                // callback replaces the rows.
                pageIndex = 0;
                loadData();
                break;
        }
    }

    /*******************************************退款开始***************************************/

    @Override
    public void onRefundClick(Hhc100OrderBean bean) {
        // First step of the refund is a confirmation dialog with cancel and sure buttons. Sure
        // builds a second dialog with a reason field and dismisses this one; only a non-empty
        // reason from that second dialog reaches refund.
        CustomDialog customDialog = CustomDialog.with(getActivity())
                .setLayoutId(R.layout.dialog_warm_tip)
                .setCancelStrategy(false, false)
                .setWidthHeight(WRAP_CONTENT, WRAP_CONTENT)
                .create();
        customDialog.setText(R.id.content, "申请退款后，订单支付金额将原路退回支付账户，请注意查收！");
        customDialog.setCustomClicks((v, currentLayout, di) -> {
            switch (v.getId()) {
                case R.id.cancel:
                    customDialog.dismiss();
                    break;
                case R.id.sure:
                    CustomDialog dialog = CustomDialog.with(getActivity())
                            .setLayoutId(R.layout.d_refund_layout)
                            .setCancelStrategy(true, true)
                            .setWidthHeight(MATCH_PARENT, WRAP_CONTENT)
                            .create();
                    // The reason field is looked up once here and read when refundSure is pressed.
                    EditText text = (EditText) dialog.findViewById(R.id.refoundContent);
                    dialog.setCustomClicks(new CustomDialog.CustomClicksListener() {
                        @Override
                        public void onCustomClicks(View v, View currentLayout, DialogInterface di) {
                            switch (v.getId()) {
                                case R.id.refundCancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.refundSure:
                                    // An empty reason shows a toast and returns without
                                    // dismissing, so the user can type one and press again.
                                    if (TextUtil.isEmpty(text.getText().toString())) {
                                        ToastUtil.showMessage("请输入退款原因");
                                        return;
                                    }
                                    // The request is sent before the dialog closes; refund's own
                                    // progress dialog and callbacks handle the outcome.
                                    refund(bean, text.getText().toString());
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    customDialog.dismiss();
                    break;
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks close; on success posts NotifyEvent.REFRESH_ORDER and
     * reloads from page 0 so the refunded order's state is shown.
     */
    final void refund(Hhc100OrderBean vo, String reason) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(vo.getOrderId(), reason), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String flag) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String flag) {
                ProgressDialogUtil.closeProgressDialog();
                // The event is posted for other listeners before this fragment reloads its own
                // page 0.
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                pageIndex = 0;
                loadData();
            }
        });
    }
    /********************************************退款结束***********************************/

    View.OnClickListener toSee = new View.OnClickListener() {
        // Opens the health check screen from the empty view's link.
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), HospitalHealthCheckAty.class));
        }
    };
}
