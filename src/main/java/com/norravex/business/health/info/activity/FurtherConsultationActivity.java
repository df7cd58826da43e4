/*
 * Lists a member's drug records in a pull-refresh recycler view. Paging state lives in a
 * LoaderMoreObserver, which calls back into getDataLoader for each page. An OK result from a child
 * screen resets that state and reloads from the first page.
 */
package com.norravex.business.health.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.business.health.info.adapter.FurtherConsultationAdapter;
import com.norravex.entity.FurtherConsultationBean;
import com.norravex.entity.MemberBean;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;

import io.reactivex.Observable;

@Route(path = "/common/prescription_order")
public class FurtherConsultationActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<FurtherConsultationBean> {

    private MemberBean memberBean;
    private String orderId;
    private LoaderMoreObserver<FurtherConsultationBean> loaderMoreObserver;

    @Override
    public Observable<BaseListEntity<FurtherConsultationBean>> getDataLoader() {
        return TextUtils.isEmpty(orderId) ? CommonApiHelper.getAllDrugRecords((memberBean != null ? memberBean.getId() + "" : ""), orderId, loaderMoreObserver) : CommonApiHelper.getUserDrugRecords(loaderMoreObserver, (memberBean != null ? memberBean.getId() + "" : ""), orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Passes the OK result on to this screen's own caller before reloading.
            setResult(RESULT_OK);
            // Resets paging to the first page in refresh mode, so the resubscribed load replaces
            // the list instead of appending.
            loaderMoreObserver.pageIndex = 0;
            loaderMoreObserver.hasMore = true;
            loaderMoreObserver.isRefresh = true;
            getDataLoader()
                    .subscribe(loaderMoreObserver);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PullRefreshRecyclerView mRecyclerView = new PullRefreshRecyclerView(mContext);
        setContentView(mRecyclerView);
        memberBean = getIntent().getParcelableExtra("member");
        orderId = getIntent().getStringExtra("orderId");
        mNavigationBar.setTitle(R.string.further_consultation_total_title);

        FurtherConsultationAdapter adapter = new FurtherConsultationAdapter(mContext);
        // Must be built before the first getDataLoader call, because the observer is passed into
        // the API helper.
        loaderMoreObserver = new LoaderMoreObserver<>(mRecyclerView, adapter, this);

        // The loading state stays until the observer receives the first response.
        mRecyclerView.showLoading();

        getDataLoader()
                .subscribe(loaderMoreObserver);
    }
}
