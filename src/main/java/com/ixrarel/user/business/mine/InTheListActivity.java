/*
 * Shows places near the user's location for the company passed in the intent, and offers map
 * navigation to a tapped entry. onCreate binds the views, builds the adapter and refresh header,
 * then asks for coarse location. Only a successful fix stores latitude and longitude as strings
 * and starts the first loadData. The page field is shared by the refresh callbacks and loadData:
 * refresh sets it to 0 and load-more increments it before calling loadData. loadData uses page
 * only to choose between replacing and appending, since page is not part of the request.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.LocationHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.RiskPharmacyAdapter;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.NavigateUtils;
import com.ixrarel.user.utils.PackageUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;
import com.ixrarel.user.view.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

public class InTheListActivity extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    TwinklingRefreshLayout pullToRefresh;
    YesNoDialog yesNoDialog;
    RiskPharmacyAdapter adapter;
    /**
     * Coordinates are kept as strings built from the location's doubles and stay null until the
     * first successful fix.
     */
    String latitude;
    String longitude;
    /**
     * Zero means the next response replaces the list; any higher value makes it append.
     */
    int page = 0;

    @SuppressLint("CheckResult")
    private void initLocation() {
        RxPermissions rxPermissions2 = new RxPermissions(this);
        rxPermissions2
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        LocationHelper.init(this, aMapLocation -> {
                            // A non-zero error code means there is no fix: only a toast and logs
                            // follow, and the list stays empty.
                            if (aMapLocation.getErrorCode() == 0) {
                                latitude = aMapLocation.getLatitude() + "";
                                longitude = aMapLocation.getLongitude() + "";
                                loadData();
                                Log.e("定位成功", aMapLocation.getLatitude() + "");
                            } else {
                                Log.d("CityActivity", "accept() called with: aBoolean = [" + aMapLocation + "]");
                                Log.e("定位失败", "kk");
                                ToastUtil.showMessage("该用户未打开app定位权限，暂无法 开具处方");
                            }
                        });

                    }
                }, throwable -> {
                    Log.e("定位失败22", "kk");
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_the_list);
        ButterKnife.bind(this);
        initView();
        setOnRefresh();
        initLocation();
        Log.e("附近药店界面","附近药店界面");
    }

    /**
     * Bound to the left icon's click by the generated binding class; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        yesNoDialog = new YesNoDialog(getActivity());
        titleName.setText("附近药店");
        // Starts with an empty list so the RecyclerView has an adapter before the first response.
        adapter = new RiskPharmacyAdapter(new ArrayList<RiskNearHospitalBean>(), this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation is offered only when that map app's package is installed; otherwise a
                // toast asks the user to install it.
                if (PackageUtils.isAvilible(getActivity(), "com.autonavi.minimap")) {
                    yesNoDialog.show("是否跳转高德地图导航？", new YesNoDialog.OnDialogListener() {
                        @Override
                        public void Sure() {
                            RiskNearHospitalBean bean = (RiskNearHospitalBean) adapter.getData().get(position);
                            // The destination label joins province, city, district and street
                            // address with no separators.
                            NavigateUtils.Navigate(getActivity(), bean.getLatitude(), bean.getLongitude(), bean.getProvinceName() + bean.getCityName() + bean.getDistrictName() + bean.getAddress());
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                } else {
                    ToastUtil.showMessage("请安装高德地图。。。");
                }
            }
        });
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The company id comes from the "companyId" intent extra; the page counter is not sent.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getINTheList(getIntent().getStringExtra("companyId"), latitude, longitude), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                Log.e("数据", new Gson().toJson(bean));
                ProgressDialogUtil.closeProgressDialog();
                List<RiskNearHospitalBean> data = bean.getList(RiskNearHospitalBean.class);
                // A null or empty result shows the empty view and returns, so rows already on
                // screen stay as they are, even when appending.
                if (null == data || data.size() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                    return;
                } else if (page == 0) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
            }
        });
    }

    /**
     * Both callbacks defer their work through a main-thread Handler: 400 ms for load-more and 100
     * ms for refresh.
     */
    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(this);
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadData();
                        // finishLoadmore is called right after loadData starts, not when the
                        // response arrives; any exception it throws is ignored.
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        if (latitude != null && longitude != null) {
                            loadData();
                        }
                        // The refresh spinner is likewise closed before the response returns; the
                        // progress dialog shown by loadData covers the wait.
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }
        });
    }
}
