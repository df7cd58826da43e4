/*
 * Lists a member's self-test records page by page, ten per request, from getSelfTestForDoc.
 * onCreate reads the member id and loads page 0. getData creates the adapter on the first response
 * and then installs the load-more listener. Load-more and pull-to-refresh share the page field
 * with getData, and refresh resets it to 0.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.HealthyAdapter;
import com.ixrarel.user.business.mine.bean.HealthyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

public class HealthyActivity extends BaseActivity {
    ImageView callBack;
    SwipeRefreshLayout lnquirySwipe;
    RecyclerView lnquiryRecycler;
    HealthyAdapter adapter;
    /**
     * Index of the next page load-more asks for; starts at 0 by Java default.
     */
    int page;
    private long memberId;

    /**
     * Registers the load-more listener, which requests the current page. While page is 0 the
     * response is discarded, page becomes 1 and load-more is marked ended. From page 1 on, an
     * empty list ends paging; a non-empty one is appended and page advances.
     */
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSelfTestForDoc(page, 10, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String msg) {
                ToastUtil.showMessage(errorCode);
                adapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                List<HealthyBean> list = response.getList(HealthyBean.class);
                if (page != 0) {
                    if (list.isEmpty()) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                } else {
                    page++;
                    adapter.loadMoreEnd();
                }
            }
        }), lnquiryRecycler);

    }

    /**
     * The parameter shadows the page field; only onCreate calls this, passing the field's value.
     */
    private void getData(int page) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSelfTestForDoc(page, 10, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String msg) {
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                List<HealthyBean> list = response.getList(HealthyBean.class);
                // The adapter is built on the first response only, so the layout manager is set
                // once; later calls just replace the data.
                if (adapter == null) {
                    adapter = new HealthyAdapter(list);
                    lnquiryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    lnquiryRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                HealthyActivity.this.page = page + 1;
                // The empty view is attached only when the list comes back empty.
                if (list.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
                // Called after every response, so the load-more listener is re-registered each
                // time.
                loadMoreData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
        callBack = findViewById(R.id.callBack);
        lnquirySwipe = findViewById(R.id.lnquirySwipe);
        lnquiryRecycler = findViewById(R.id.lnquiryRecycler);
        callBack.setOnClickListener(view -> {
            finish();
        });
        // The "id" extra is read as an int and widened to long; it defaults to 0 when absent.
        memberId = getIntent().getIntExtra("id",0);

        getData(page);

        // Pull-to-refresh resets page to 0 and replaces the data. A failure only stops the spinner
        // and shows no message.
        lnquirySwipe.setOnRefreshListener(() -> {
            page = 0;
            if (adapter == null) {
                lnquirySwipe.setRefreshing(false);
                getData(page);
                return;
            }
            lnquirySwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSelfTestForDoc(page, 10, memberId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String errorCode, String msg) {
                    lnquirySwipe.setRefreshing(false);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String message) {
                    List<HealthyBean> list = response.getList(HealthyBean.class);
                    adapter.setNewData(list);
                    page = 1;
                    lnquirySwipe.setRefreshing(false);
                }
            });
        });
    }
}
