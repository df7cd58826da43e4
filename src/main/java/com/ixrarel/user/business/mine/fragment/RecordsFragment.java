/*
 * Shows a paged list of prescription records for an id, member and doctor passed to newInstance,
 * in a ListView inside a TwinklingRefreshLayout. onCreateView binds the views, reads the
 * arguments, installs an empty view, requests page 0 and registers the pull handlers.
 * Pull-to-refresh resets page to 0 and load-more increments it, each after a short delay. getData
 * converts each response into ShopBean and then either rebuilds the adapter over a cleared list
 * for page 0 or appends to the list for later pages, rolling page back when a later page fails.
 */
package com.ixrarel.user.business.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.ShopBean;
import com.ixrarel.user.business.mine.adapter.AuditRecordsAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RecordsFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    AuditRecordsAdapter auditRecordsAdapter;
    @BindView(R.id.pullToRefresh)
    TwinklingRefreshLayout pullToRefresh;
    /**
     * Record id read from the arguments. It is sent both to the server and to the adapter as a
     * string.
     */
    Long id;
    /**
     * Backing list shared with the adapter. It is cleared and refilled on page 0 and appended to
     * on later pages.
     */
    List<ShopBean.ObjectBean> AllList1 = new ArrayList<>();
    /**
     * Zero-based page of the next request. Load-more raises it before fetching.
     */
    int page = 0;
    Unbinder unbinder;
    String memberId;
    long doctorId;

    /**
     * The int id is widened to long here, which matches the getLong read in onCreateView.
     */
    public static RecordsFragment newInstance(int id, String memberId, long doctorId) {

        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("memberId", memberId);
        args.putLong("doctorId", doctorId);
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getData(){
        // Records which page this request is for, so a failure only undoes the increment if page
        // has not moved since. For example, if load-more raises page to 3 and fails while page is
        // still 3, page drops back to 2. If a refresh has set page to 0 in the meantime, it stays
        // 0.
        final int requestedPage = page;
        // memberId must parse as an int, or Integer.valueOf throws before the request is sent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserPrescriptionPage(page,id+"",Integer.valueOf(memberId),doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                if(requestedPage > 0 && page == requestedPage){
                    page--;
                }
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String object) {

                Log.e("数据",new Gson().toJson(response));
                // Round-trips the response through JSON so it can be read as ShopBean.
                ShopBean bean=new Gson().fromJson(new Gson().toJson(response),ShopBean.class);
                List<ShopBean.ObjectBean> objectBeans=bean.getObject();

                // Branches on page as it stands when the reply arrives.
                if(page == 0){
                    AllList1.clear();
                    AllList1.addAll(objectBeans);
                    // Each page-0 reply builds a new adapter over the same AllList1.
                    auditRecordsAdapter=new AuditRecordsAdapter(getActivity(),AllList1,id+"");
                    listView.setAdapter(auditRecordsAdapter);
                    auditRecordsAdapter.notifyDataSetChanged();
                }else {
                    AllList1.addAll(objectBeans);
                    auditRecordsAdapter.notifyDataSetChanged();
                    // An empty later page only shows a toast, and page stays at the advanced
                    // value.
                    if(objectBeans.size()==0){
                        ToastUtils.showShortToast(getActivity(),"已全部加载完毕");
                    }
                }
            }
        });


    }
    void getThisData(){
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        id = getArguments().getLong("id");
        memberId = getArguments().getString("memberId");
        // doctorId falls back to 0 when the argument is absent.
        doctorId=getArguments().getLong("doctorId",0);
        View emtpyview = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emtpyview);
        getThisData();
        setOnRefresh();
        Log.e("状态", id + "kk");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void setOnRefresh() {
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());

        pullToRefresh.setHeaderView(sinaRefreshView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more waits 400 ms, then advances page and requests it. finishLoadmore runs
                // right after the request is posted, not when the reply comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getThisData();
                        try {
                            pullToRefresh.finishLoadmore();
                        }catch (Exception e){

                        }

                    }
                }, 400);

            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh waits 100 ms, resets page to 0, and ends the refresh indicator as soon
                // as the request is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getThisData();
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }
        });
    }


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_records;
    }

    @Override
    protected void injectFragment(View view) {

    }

}
