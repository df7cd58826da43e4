/*
 * Lists follow-up registration entries for the member given by the "id" extra, fetched in pages
 * through HomeApiHelper.getOutQuestions. getData creates the adapter on the first result and then
 * wires load-more, whose listener advances the shared page field. Pull to refresh resets page to 0
 * and replaces the list. Tapping an entry opens a WebActivity on the H5 base URL plus the entry's
 * url, with the user's token appended.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.adapter.RegistrationAdapter;
import com.ixrarel.user.view.EmptyData;

public class RegistrationActivity extends BaseActivity {
    ImageView callBack;

    SwipeRefreshLayout lnquirySwipe;
    RecyclerView lnquiryRecycler;

    private RegistrationAdapter adapter;
    /**
     * Next page to request. It is shared by the initial load, load-more and refresh, and only
     * refresh resets it to 0.
     */
    private int page;
    private long memberId;

    private void getData(int page) {
        HomeApiHelper.INSTANCE.getOutQuestions(memberId, page).subscribe(registrationBeans -> {
            if (adapter == null) {
                adapter = new RegistrationAdapter(registrationBeans);
                lnquiryRecycler.setLayoutManager(new LinearLayoutManager(this));
                lnquiryRecycler.setAdapter(adapter);
            } else {
                adapter.setNewData(registrationBeans);
            }
            // An empty first page shows an EmptyData view instead of a blank list.
            if (registrationBeans.isEmpty()) {
                adapter.setEmptyView(new EmptyData(this));
            }
            adapter.setClick(bean -> {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title","随访登记");
                // The token is appended with "&", so this relies on the entry's url already
                // containing a query string.
                intent.putExtra("url", RetrofitManager.getH5Url() + bean.getUrl() + "&token=" + UserInfoConfig.instance().getUserInfo().token);
                startActivity(intent);
            });
            // Load-more is wired only after the first successful load, because its listener uses
            // the adapter created above.
            loadMoreData();
        }, throwable -> {
            ToastUtil.showMessage(throwable.getMessage());
        });
    }

    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> HomeApiHelper.INSTANCE.getOutQuestions(memberId, page).subscribe(registrationBeans -> {
            // While page is still 0, the response is not appended: page moves to 1 and loading is
            // marked complete, so the next trigger requests page 1. After that, a null or empty
            // result ends paging, and a non-empty one is appended and advances page, for example
            // from 1 to 2.
            if (page == 0) {
                page++;
                adapter.loadMoreComplete();
            } else if (registrationBeans == null || registrationBeans.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                page++;
                adapter.addData(registrationBeans);
                adapter.loadMoreComplete();
            }
        }, throwable -> {
            adapter.loadMoreFail();
            ToastUtil.showMessage(throwable.getMessage());
        }), lnquiryRecycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        callBack = findViewById(R.id.callback);
        lnquirySwipe = findViewById(R.id.lnquirySwipe);
        lnquiryRecycler = findViewById(R.id.lnquiryRecycler);

        callBack.setOnClickListener(v -> finish());
        memberId = getIntent().getLongExtra("id", 0);
        getData(page);
        lnquirySwipe.setOnRefreshListener(() -> {
            page = 0;
            if (adapter == null) {
                lnquirySwipe.setRefreshing(false);
                getData(page);
                return;
            }
            lnquirySwipe.setRefreshing(true);
            HomeApiHelper.INSTANCE.getOutQuestions(memberId, page).subscribe(registrationBeans -> {
                lnquirySwipe.setRefreshing(false);
                adapter.setNewData(registrationBeans);
            }, throwable -> {
                lnquirySwipe.setRefreshing(false);
                ToastUtil.showMessage(throwable.getMessage());
            });
        });

    }
}
