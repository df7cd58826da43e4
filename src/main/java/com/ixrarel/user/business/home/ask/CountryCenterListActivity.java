/*
 * Shows a pull-to-refresh list of hospitals with one header row, using a multitype adapter with a
 * binder for the header entity and one for HospitalBean. A LoaderMoreObserver subscribes to the
 * list request and fills the adapter, adding the header through its hook. Because the activity
 * implements LoaderMore, the observer can also reach the request through getDataLoader. A result
 * returned to this screen puts its "data" text on the right of the navigation bar.
 */
package com.ixrarel.user.business.home.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseMultiTypeAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.entity.HospitalBean;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.ask.countrycenter.HospitalEntityViewBinder;
import com.ixrarel.user.business.home.ask.countrycenter.HospitalHeaderViewBinder;

import io.reactivex.Observable;

@Route(path = "/user/home/center_list")
public class CountryCenterListActivity extends BaseTitlebarActivity implements LoaderMoreObserver.LoaderMore<HospitalBean>{
    PullRefreshRecyclerView mPullRefreshRecyclerView;

    private LoaderMoreObserver<HospitalBean> observer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any request that returns RESULT_OK sets the right
        // text from the "data" extra.
        if (resultCode == Activity.RESULT_OK) {
            mNavigationBar.setRightText(data.getStringExtra("data"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        mPullRefreshRecyclerView = findViewById(R.id.refresh);
        setTitle(R.string.hospital_title_);
        // The registrations map each item class to its binder, so rows can only be built for the
        // header entity and HospitalBean.
        BaseMultiTypeAdapter hospitalAdapter = new BaseMultiTypeAdapter(this) {
            @Override
            protected void doRegisterViewBinder() {
                register(HospitalHeaderViewBinder.HospitalHeaderEntity.class, new HospitalHeaderViewBinder());
                register(HospitalBean.class, new HospitalEntityViewBinder());
            }
        };

        // The observer is assigned before getDataLoader is first called, which matters because the
        // request receives the observer as an argument.
        observer = new LoaderMoreObserver<HospitalBean>(mPullRefreshRecyclerView, hospitalAdapter, this) {
            @Override
            protected void addHeaderData() {
                // The observer calls this hook to put the single header entity into the adapter.
                hospitalAdapter.add(new HospitalHeaderViewBinder.HospitalHeaderEntity());
            }
        };
        // The loading view shows before the first subscribe and stays until the observer receives
        // a result.
        mPullRefreshRecyclerView.showLoading();
        getDataLoader().subscribe(observer);
    }

    @Override
    public Observable<BaseListEntity<HospitalBean>> getDataLoader() {
        return HomeApiHelper.INSTANCE.getHospitalList(observer, false);
    }
}
