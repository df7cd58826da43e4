/*
 * Shows one member's interrogation records as a paged list in a RecyclerView, fetched over HTTP
 * and shown through RecordAdapter. onCreate reads the member id, calls getData with the shared
 * page field and wires pull-to-refresh. Refresh reloads page 0 and replaces the shown rows. Each
 * getData response creates or refills the adapter and only then calls loadMore, because loadMore
 * registers its listener on that adapter. All three request paths read the same page counter, but
 * only the load-more callback advances it.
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
import com.ixrarel.user.business.mine.adapter.RecordAdapter;
import com.ixrarel.user.business.mine.bean.RecordInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

public class LnquiryActivity extends BaseActivity {
    ImageView callBack;
    SwipeRefreshLayout lnquirySwipe;
    RecyclerView lnquiryRecycler;
    /**
     * Read from the "id" intent extra, 0 when absent, and sent with every record request.
     */
    private long memberId;
    RecordAdapter adapter;
    /**
     * Starts at 0 as an int field; refresh resets it to 0 and the load-more success path
     * increments it.
     */
    int page;

    private void getData(int page) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getInterrogationRecord(page, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detailError) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                List<RecordInfo> dataBeans = bean.getList(RecordInfo.class);


                // The adapter and layout manager are built only on the first response; later
                // responses reuse the adapter and swap the list in with setNewData.
                if (adapter == null) {
                    adapter = new RecordAdapter(dataBeans);
                    lnquiryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    lnquiryRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(dataBeans);
                }
                // An empty response installs the EmptyData placeholder as the adapter's empty
                // view.
                if (dataBeans.isEmpty())
                    adapter.setEmptyView(new EmptyData(getActivity()));
                // Runs after the adapter exists, and each getData response registers the listener
                // on the same adapter again.
                loadMore();

            }
        });
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getInterrogationRecord(page, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detailError) {
                adapter.loadMoreFail();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                List<RecordInfo> dataBeans = bean.getList(RecordInfo.class);
                // Traced from the start: the page 0 rows are already shown, so the first load-more
                // fetches page 0 again, adds nothing and moves page to 1. The next call fetches
                // page 1, appends it and moves to 2. An empty page calls loadMoreEnd and keeps the
                // counter.
                if (page != 0) {
                    if (dataBeans == null || dataBeans.size() == 0) {
                        adapter.loadMoreEnd();//加载不到更多
                    } else {
                        page++;
                        adapter.addData(dataBeans);
                        adapter.loadMoreComplete();
                    }
                } else {
                    // 第一页已由 getData 或下拉刷新加载，这里只推进页码
                    page++;
                    adapter.loadMoreComplete();
                }
            }
        }), lnquiryRecycler);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lnquiry);
        callBack = (ImageView) findViewById(R.id.callBack);
        lnquirySwipe = (SwipeRefreshLayout) findViewById(R.id.lnquirySwipe);
        lnquiryRecycler = (RecyclerView) findViewById(R.id.lnquiryRecycler);

        callBack.setOnClickListener(v -> finish());

        memberId = getIntent().getLongExtra("id", 0);

        getData(page);

        lnquirySwipe.setOnRefreshListener(() -> {
            // After a refresh, the next load-more again fetches page 0, skips it and advances to
            // 1, the same as after the first load.
            page=0;
            lnquirySwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getInterrogationRecord(page, memberId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String detailError) {
                    lnquirySwipe.setRefreshing(false);
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String message) {
                    List<RecordInfo> dataBeans = bean.getList(RecordInfo.class);
                    lnquirySwipe.setRefreshing(false);
                    // Uses the adapter created in getData's response, or creates it when that
                    // request failed, and replaces every shown row with the fresh page 0.
                    if (adapter == null) {
                        adapter = new RecordAdapter(dataBeans);
                        lnquiryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        lnquiryRecycler.setAdapter(adapter);
                        loadMore();
                    } else {
                        adapter.setNewData(dataBeans);
                    }
                }
            });
        });
    }
}
