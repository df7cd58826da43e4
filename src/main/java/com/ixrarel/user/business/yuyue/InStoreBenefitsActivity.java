/*
 * Lists the benefits tied to one activity id. start stores the id as an extra. onCreate colours
 * the status bar, builds an empty adapter, wires the back button, then fetches the list for that
 * id. The fetched list replaces the adapter data and decides whether the empty-state label shows.
 * initView must run before getNetData, because the observer writes to mAdapter and tvNoData.
 */
package com.ixrarel.user.business.yuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.yuyue.adapter.InStoreBenefitsAdapter;
import com.ixrarel.user.business.yuyue.bean.InStoreBenefitsBean;
import com.ixrarel.user.utils.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class InStoreBenefitsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ImageView ivBack;
    private InStoreBenefitsAdapter mAdapter;
    private TextView tvNoData;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Sends one request per call. onNext replaces the whole list rather than appending, so a
     * second call swaps out the rows. A failure only shows the exception message as a toast and
     * leaves the current rows in place.
     */
    private void getNetData(String id) {
        mDisposables.add(ReservationApiHelper.INSTANCE.getUserInviolableRightList(id)
                .subscribeWith(new DisposableObserver<ArrayList<InStoreBenefitsBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<InStoreBenefitsBean> inStoreBenefitsBeans) {
                        mAdapter.setNewData(inStoreBenefitsBeans);
                        // An empty list shows the no-data label and a non-empty one hides it; for
                        // example, three beans set it to GONE.
                        tvNoData.setVisibility(inStoreBenefitsBeans.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        ivBack = findViewById(R.id.ivBack);
        tvNoData = findViewById(R.id.tvNoData);

        // Starts empty so the RecyclerView already has an adapter before any data arrives.
        mAdapter = new InStoreBenefitsAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, InStoreBenefitsActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_benefits);

        StatusBarUtils.setStatusColor(getWindow(), ContextCompat.getColor(this, R.color.color_14af9c));
        initView();
        setListener();
        // Reads the id that start wrote under the same key; a launch without that extra passes
        // null on to the request.
        getNetData(getIntent().getStringExtra("activityId"));
    }
}
