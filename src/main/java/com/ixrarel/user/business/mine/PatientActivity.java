/*
 * Lists a member's check items, fetched page by page with ten items per request, for the member id
 * passed in the intent extra "id". The first load creates the adapter and registers the load-more
 * listener only when that page has items. Pull to refresh resets the page to 0 and replaces the
 * list. All three paths call the same API and share the page counter.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.mine.adapter.PatientBaseInfoAdapater;
import com.ixrarel.user.view.EmptyData;

public class PatientActivity extends BaseActivity {

    /**
     * Zero-based page sent to the API; it starts at 0 and moves up only in the load-more callback.
     */
    private int page;
    private PatientBaseInfoAdapater adpater;
    private long memberId;
    ImageView callBack;
    SwipeRefreshLayout PatientSwipe;
    RecyclerView PatientRecycler;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient);
        callBack = (ImageView) findViewById(R.id.callBack);
        PatientSwipe = (SwipeRefreshLayout) findViewById(R.id.PatientSwipe);
        PatientRecycler = findViewById(R.id.PatientRecycler);
        // Falls back to 0 when the extra is missing.
        memberId = getIntent().getLongExtra("id",0);
        getData(page);
        callBack.setOnClickListener(v -> finish());
        PatientSwipe.setOnRefreshListener(() -> {
            // Resetting to 0 means the next load-more request asks for page 0 again and takes the
            // page==0 branch in loadMoreData.
            page = 0;
            if (adpater == null) {
                PatientSwipe.setRefreshing(false);
                getData(page);
                return;
            }
            PatientSwipe.setRefreshing(true);
            HomeApiHelper.INSTANCE.getMemberCheckIteml(page,10,memberId)
                    .subscribe(list->{
                        adpater.setNewData(list);
                        PatientSwipe.setRefreshing(false);
                    }, err->{
                        PatientSwipe.setRefreshing(false);
                        ToastUtil.showMessage(err.getMessage());
                    });
        });
    }

    private void loadMoreData() {
        adpater.setOnLoadMoreListener(() -> {
            HomeApiHelper.INSTANCE.getMemberCheckIteml(page,10,memberId).subscribe(list->{
                // When page is 0, the returned list is not added and page just moves to 1. For
                // example, after the first load of page 0, the first load-more call fetches page 0
                // again and sets page to 1; the second call then appends page 1's items.
                if (page!=0){
                    // A null or empty page ends paging, so the adapter stops asking for more.
                    if(list==null||list.size()==0){
                        adpater.loadMoreEnd();
                    }else{
                        page++;
                        adpater.addData(list);
                        adpater.loadMoreComplete();
                    }
                }else {
                    page++;
                    adpater.loadMoreComplete();
                }}, err->{
                // A failure leaves page unchanged, so a retry requests the same page.
                adpater.loadMoreFail();
                ToastUtil.showMessage(err.getMessage());
            });
        },PatientRecycler);
    }

    @SuppressLint("CheckResult")
    private void getData(int startPage) {
        HomeApiHelper.INSTANCE.getMemberCheckIteml(startPage, 10,memberId).subscribe(list->{
            if (adpater == null) {
                adpater = new PatientBaseInfoAdapater(list);
                PatientRecycler.setLayoutManager(new LinearLayoutManager(this));
                PatientRecycler.setAdapter(adpater);
            } else {
                adpater.setNewData(list);
            }
            // An empty first page shows the placeholder instead, and load-more is never
            // registered.
            if (list.isEmpty()) {
                adpater.setEmptyView(new EmptyData(this));
            } else {
                loadMoreData();
            }
        }, err-> ToastUtil.showMessage(err.getMessage()));
    }
}
