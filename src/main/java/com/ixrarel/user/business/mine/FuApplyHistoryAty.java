/*
 * Shows a paged list of apply records for the detailBeanId and itemType passed in the intent,
 * fetched over HTTP ten rows per page. Swipe-to-refresh resets pageIndex to 0 and replaces the
 * adapter's rows, while load-more increments pageIndex and appends. Both paths share pageIndex and
 * the list field. Adapter item callbacks either confirm a date and then reload page 0, or
 * re-request a service, which opens a request screen chosen by item type, posts ASK_REQUEST_SUC
 * and closes this screen. An ASK_REQUEST_SUC event delivered to this instance also reloads page 0.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FuApplyHistoryAty extends BaseActivity {

    /**
     * These view fields are assigned directly by FuApplyHistoryAty_ViewBinding, so they must stay
     * visible to that class in the same package; making them private would break the binding.
     */
    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;

    /**
     * detailBeanId and itemType come from the intent in initView, default to 0 when the extra is
     * absent, and are sent with every list request.
     */
    private long detailBeanId;
    private long itemType;
    private long hospitalId;
    private long itemId;


    /**
     * Holds the loaded rows. It is reassigned to the server's list on a fresh load and to the
     * adapter's rows on load-more.
     */
    List<ApplyHistoryBean> list = new ArrayList<>();
    FuApplyHistoryAdapter adapter;

    /**
     * pageIndex is zero-based: after a refresh and two load-more scrolls it is 2, so the third
     * request asks for page 2 with size 10.
     */
    private int pageSize = 10;
    private int pageIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fu_apply_history);
        // Binding must run before initView, which calls setText on titleName and configures
        // recycler and swipe; unbound fields would be null there.
        ButterKnife.bind(this);

        initView();

        // The progress dialog is shown only for the first load; both loadData callbacks close it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        loadData(true);
    }

    private void initView() {

        detailBeanId = getIntent().getLongExtra("detailBeanId", 0);
        itemType = getIntent().getLongExtra("itemType", 0);

        titleName.setText("申请记录");

        // The adapter starts with an empty list so the empty view set below is shown until the
        // first response replaces the data.
        adapter = new FuApplyHistoryAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // pageIndex is reset before loadData because loadData reads the field when building the
        // request, so a refresh always asks for page 0.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });

        // The increment happens before the request, so load-more after page 0 requests page 1.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData(false);
        }, recycler);

        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));

        adapter.setOnItemListener(onItemListener);
    }

    /**
     * isFresh chooses between replacing the adapter data and stopping the refresh spinner, or
     * appending rows and ending load-more after a short page; pageIndex must already be set by
     * the caller.
     */
    private void loadData(boolean isFresh) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getApplyRecordList(detailBeanId, itemType, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
                // The swipe spinner is only stopped when the failed request was for the first
                // page.
                if (pageIndex == 0)
                    swipe.setRefreshing(false);
                if (!isFresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String s) {
                Log.w("tagtestbbb", new Gson().toJson(bean));
                ProgressDialogUtil.closeProgressDialog();

                // This local list shadows the field, which both paths reassign.
                List<ApplyHistoryBean> list = bean.getList(ApplyHistoryBean.class);
                if (isFresh) {
                    adapter.setNewData(list);
                    FuApplyHistoryAty.this.list = list;
                    swipe.setRefreshing(false);
                } else {
                    adapter.addData(list);
                    FuApplyHistoryAty.this.list = adapter.getData();
                    if (list.size() < pageSize)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Registered on the adapter in initView; routes row actions to the two network calls below.
     */
    FuApplyHistoryAdapter.OnItemListener onItemListener = new FuApplyHistoryAdapter.OnItemListener() {
        @Override
        public void OnRequestAgain(ApplyHistoryBean bean) {

            expiredService(bean);
        }

        @Override
        public void onConfirmDate(ApplyHistoryBean bean, ApplyHistoryBean.DateTimeBean dateTimeBean) {
            sethospitalPkgOrderConfirmDate(bean, dateTimeBean);
        }


    };

    /**
     * Sends the row id and chosen date; on success it shows a toast and reloads page 0, so the
     * list reflects the server state after the change.
     */
    private void sethospitalPkgOrderConfirmDate(ApplyHistoryBean bean, ApplyHistoryBean.DateTimeBean dateTimeBean) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderConfirmDate(bean.getId(), dateTimeBean), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String s) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("设置面诊时间成功！");

                pageIndex = 0;
                loadData(true);
            }
        });
    }

    /**
     * On success, type 1 opens FaceAskRequestAty, type 2 opens NetAskRequestAty and type 7 opens
     * AppiontCheckRequestAty, each given detailBeanId and the row itself. Any other type starts
     * nothing but still posts the event and finishes. Passing the row through putExtra requires
     * ApplyHistoryBean to be Serializable or Parcelable.
     */
    public void expiredService(ApplyHistoryBean item) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderExpiredService(item.getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String s) {
                ProgressDialogUtil.closeProgressDialog();

                Intent intent = null;
                if (item.getType() == 1)
                    intent = new Intent(getActivity(), FaceAskRequestAty.class);
                else if (item.getType() == 2)
                    intent = new Intent(getActivity(), NetAskRequestAty.class);
                else if (item.getType() == 7)
                    intent = new Intent(getActivity(), AppiontCheckRequestAty.class);

                if (intent != null) {
                    intent.putExtra("detailBeanId", detailBeanId);
                    intent.putExtra("historyBean", item);
                    startActivity(intent);
                }

                // The event is posted before finish so subscribers can reload their own data.
                EventBusUtils.post(UserInfoEvent.ASK_REQUEST_SUC);
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread because loadData's response path updates the adapter and swipe
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case ASK_REQUEST_SUC:
                pageIndex = 0;
                loadData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the left title icon's click by the view binding class; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
