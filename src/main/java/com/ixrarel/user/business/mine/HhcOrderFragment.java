/*
 * Lists a user's health-check orders for one status, given as the "orderStatus" argument, in pages
 * fetched from getPhysicalExaminationPage. loadData either replaces the list or appends the next
 * page. It replaces the list on first load, pull to refresh, timeouts and pay or refresh events,
 * and in both cases gives each order an absolute end time from its remaining pay time. For status
 * 1 the list is fetched as one page of 100 with load-more off, and a SecondReadingUtils timer
 * re-renders the rows while couldRead shows that no request is running. Row callbacks open the
 * order detail or InterrPayActivity, and the empty view links to HospitalHealthCheckAty.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Unbinder;

import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.SecondReadingUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.HhcMixMatchOrderDetail2Aty;
import com.ixrarel.user.business.home.HospitalHealthCheckAty;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.adapter.HhcOrderAdapter;
import com.ixrarel.user.business.mine.bean.HhcOrderBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HhcOrderFragment extends BaseFragment {

    RecyclerView recycler;
    Unbinder unbinder;
    MySwipeRefreshLayout swipe;
    private HhcOrderAdapter adapter;
    /**
     * Page length sent to the server; raised to 100 for status 1.
     */
    private int pageSize = 10;
    /**
     * Zero-based page number; every full reload resets it to 0 before calling loadData(true).
     */
    private int pageIndex = 0;
    View emptView;
    /**
     * Status filter sent with every page request; 1 is only the default until injectFragment reads
     * the argument.
     */
    int orderStatus=1;

    private List<HhcOrderBean> list = new ArrayList<>();

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_follow_up;
    }

    /**
     * The status goes into the arguments bundle, so it survives the fragment being recreated.
     */
    public static HhcOrderFragment newInstance(int orderStatus) {
        HhcOrderFragment fragment = new HhcOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View root) {
        orderStatus = getArguments().getInt("orderStatus");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        initView();
        // Only status 1 shows the blocking dialog on first load; both callbacks close it
        // regardless.
        if(orderStatus==1){
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        loadData(true);
    }

    private void initView() {
        // With 100 per page and load-more off, status 1 relies on a single request for its whole
        // list.
        if(orderStatus==1){
            pageSize=100;
        }
        secondReadingUtils = new SecondReadingUtils();
        secondReadingUtils.setListener(secondReadingListener);
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f,null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(toSee);
        adapter = new HhcOrderAdapter(list);
        adapter.setListener(onItemListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Pull to refresh restarts from page 0 and replaces the list.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex=0;
            loadData(true);
        });
        // Load more advances the page before requesting it, then appends the result.
        adapter.setOnLoadMoreListener(()->{
            pageIndex++;
            loadData(false);
        },recycler);
        if(orderStatus==1){
            pageSize=100;
            adapter.setEnableLoadMore(false);
        }
        if(orderStatus==1){
            // Only the status 1 list starts the timer, so only it re-renders on a schedule.
            secondReadingUtils.start(99999);
        }
    }
    private HhcOrderAdapter.OnItemListener onItemListener= new HhcOrderAdapter.OnItemListener() {
        @Override
        public void toDetail(HhcOrderBean bean) {
            Log.e("点击11","点击11");
            if (bean.getPhysicalExaminationOrderDtos()!= null){
                for (int i = 0; i < bean.getPhysicalExaminationOrderDtos().size(); i++) {
                    HhcOrderBean.PhysicalExaminationOrderDtos dtos1 = bean.getPhysicalExaminationOrderDtos().get(i);
                    if (dtos1.getType()==1) {
                        if (dtos1.getPhysicalExaminationContent()!=null&&dtos1.getPhysicalExaminationContent().getPhysicalExaminationBusinessId()!=0){
                            break;
                        }
                    }
                }
            }

            Intent intent = new Intent(getActivity(), HhcMixMatchOrderDetail2Aty.class);
            intent.putExtra("item", bean);
            startActivity(intent);
        }

        // Reloads from page 0 and replaces the list.
        @Override
        public void onTimeout() {
            pageIndex=0;
            loadData(true);
        }

        @Override
        public void onPay(HhcOrderBean bean) {
            Intent intent = new Intent(getActivity(), InterrPayActivity.class);
            intent.putExtra("purchaseType", 3);
            intent.putExtra("orderId", bean.getId());
            intent.putExtra("price", bean.getMoney());
            intent.putExtra("pricefinal", bean.getMoney());
            intent.putExtra("title", bean.getTradeName() == null ? "健康体检包" : bean.getTradeName());
            startActivity(intent);
        }
    };
    /**
     * False while a request is in flight, so timer ticks do not redraw the list while it is being
     * replaced; both callbacks set it back to true.
     */
    boolean couldRead = false;
    SecondReadingUtils.OnSecondReadingListener secondReadingListener = new SecondReadingUtils.OnSecondReadingListener() {
        @Override
        public void start() {
        }

        @Override
        public void reading(int seconds) {
            // refresh the countdowns shown in the list once data has loaded
            if (couldRead){
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void end() {
        }
    };

    private void loadData(boolean refresh) {
        couldRead=false;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPhysicalExaminationPage(orderStatus,pageIndex,pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String responsecode) {
                ProgressDialogUtil.closeProgressDialog();
                // The spinner is stopped only when the failed request was for page 0.
                if(pageIndex==0){
                    swipe.setRefreshing(false);
                } else if (!refresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                ToastUtil.showMessage(msg);
                couldRead = true;
            }

            @Override
            public void OnResponse(BaseHttpBean res, String url) {
                ProgressDialogUtil.closeProgressDialog();
                if (refresh){
                    List<HhcOrderBean> models = res.getList(HhcOrderBean.class);
                    if(models !=null && models.size() > 0){
                        for (HhcOrderBean item :
                                models) {
                            // Opens the code dialog for the first order with isInvitationCode 1
                            // and then stops, so one response shows at most one dialog.
                            if(item.getIsInvitationCode()==1){
                                CodeDialogUtil.popDialog(getActivity(),item.getId());
                                break;
                            }
                        }
                    }
                    for (int i = 0; models != null && i < models.size(); i++) {
                        // Turns the remaining pay time from seconds into an absolute millisecond
                        // end time, e.g. 900 left at a clock of 1,000,000 ms gives 1,900,000.
                        models.get(i).setEndTime(models.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }
                    // The field is replaced by the new list, so it stays the same object the
                    // adapter now shows.
                    list = models;
                    adapter.setNewData(list);
                    // The empty view is set only when a replacing load comes back empty.
                    if(models==null||models.size()==0){
                        adapter.setEmptyView(emptView);
                    }
                    swipe.setRefreshing(false);
                }else {
                    List<HhcOrderBean> models = res.getList(HhcOrderBean.class);
                    if(models !=null && models.size() > 0){
                        for (HhcOrderBean item :
                                models) {
                            if(item.getIsInvitationCode()==1){
                                CodeDialogUtil.popDialog(getActivity(),item.getId());
                                break;
                            }
                        }
                    }
                    for (int i = 0; models != null && i < models.size(); i++) {
                        models.get(i).setEndTime(models.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }
                    // Non-empty pages are appended to the adapter, whose data is list.
                    if (models != null && models.size() != 0) {
                        adapter.addData(models);
                    }
                    // A short page ends load-more; a full page lets the next page load.
                    if (models == null || models.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                couldRead = true;
            }
        });
    }

    
    View.OnClickListener toSee = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), HospitalHealthCheckAty.class));
        }
    };



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ticker serves the cached view, which comes back after onDestroyView, so it
        // stops only with the fragment.
        if (secondReadingUtils != null)
            secondReadingUtils.endRead();
    }

    /**
     * Pay success and the explicit refresh event both reload the first page, so the list reflects
     * a finished payment.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case PAY_SUCESS:
                pageIndex=0;
                loadData(true);
                break;
            case HHC_ORDER_REFRESH:
                pageIndex=0;
                loadData(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case UPDATE_STATUS:
                pageIndex=0;
                loadData(true);
                break;
        }
    }


    /**
     * Created in initView, where secondReadingListener is attached to it.
     */
    SecondReadingUtils secondReadingUtils;
}
