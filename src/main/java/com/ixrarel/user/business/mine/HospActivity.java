/*
 * Lets the user search for hospitals and pick one, which is returned to the caller. onCreate wires
 * the views and sends the first request through getData. That response builds or refills the
 * adapter and then hands paging to loadMoreData. The page and searchName fields are shared by the
 * initial load, the search action, pull-to-refresh and load-more, so each path reads whatever
 * values the others last left. A tapped row is sent back with result code 100 under the "hospBean"
 * extra, and the screen closes.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.norravex.entity.HospitalBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.HospAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

public class HospActivity extends BaseActivity {
    SwipeRefreshLayout hosSwipe;
    RecyclerView hosView;
    EditText edit_search;
    ImageView callBack;
    HospAdapter adapter;
    /**
     * Null until a search is submitted, so the first request is sent with a null name.
     */
    private String searchName;
    int page;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp);
        callBack = findViewById(R.id.callBack);
        hosSwipe = findViewById(R.id.hosSwipe);
        hosView = findViewById(R.id.hosView);
        edit_search = findViewById(R.id.edit_search);
        callBack.setOnClickListener(view -> {
            finish();
        });

        // Runs before any listener is set; the adapter and RecyclerView are only wired once this
        // response arrives.
        getData(page, searchName);
        hosSwipe.setOnRefreshListener(() -> {

            // Refresh goes back to the first page and only swaps the list once a successful
            // getData response has created the adapter; before that it loads through getData.
            page = 0;
            hosSwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.searchHospital(page, 2, searchName), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String code, String msg) {
                    hosSwipe.setRefreshing(false);
                    // Shows the failure code rather than the message.
                    ToastUtil.showMessage(code);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String msg) {
                    List<HospitalBean> list = bean.getList(HospitalBean.class);
                    hosSwipe.setRefreshing(false);
                    if (adapter == null) {
                        getData(page, searchName);
                    } else {
                        adapter.setNewData(list);
                    }
                }
            });

        });
        edit_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                page = 0;
                // The new term stays in the field, so later refresh and load-more requests use it
                // too.
                searchName = edit_search.getText().toString();
                getData(page, searchName);

            }
            // Returning false leaves the default editor-action handling in place.
            return false;
        });
    }


    @SuppressLint("CheckResult")
    private void getData(int page, String searchName) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.searchHospital(page, 2, searchName), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                List<HospitalBean> list = bean.getList(HospitalBean.class);
                // The adapter is created on the first successful response only; later responses
                // just replace its data.
                if (adapter == null) {
                    adapter = new HospAdapter(list);
                    hosView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    hosView.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                if (list.isEmpty())
                {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
                // The load-more and item-click listeners are registered again on every response,
                // each replacing the one set before.
                loadMoreData();
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    HospitalBean itemBean = (HospitalBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("hospBean",itemBean);
                    setResult(100,intent);
                   finish();
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.searchHospital(page, 2, searchName), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String code, String msg) {
                    adapter.loadMoreFail();
                    ToastUtil.showMessage(code);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String msg) {
                    List<HospitalBean> list = bean.getList(HospitalBean.class);
                    // page is still 0 after the initial load, so the first load-more asks for page
                    // 0 again, drops that result because it is already shown, and moves page to 1.
                    // From then on each non-empty page is appended and page grows by one; for
                    // example, page 1 is appended and page becomes 2. An empty page marks the end
                    // of the list.
                    if (page != 0) {
                        if (list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(list);
                            page++;
                            adapter.loadMoreComplete();
                        }
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            });

        }, hosView);
    }


}
