/*
 * Lists health follow-up packages for one hospital, with pull-to-refresh and paging. onCreate
 * reads the department id extra and the user's stored hospital id. loadHospital then asks the
 * server for the matching hospital, shows its image, name and address, stores its id, and only
 * after that loads page 0 of the list. Refresh resets pageIndex to 0 and load-more increments it,
 * and loadData's callback uses pageIndex 0 to decide between replacing and appending. Choosing
 * another hospital through request code 101 restarts the whole chain.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.entity.DictionaryEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.HealthFollowUpAdapter;
import com.ixrarel.user.business.home.bean.HfuListBean;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthFollowUpAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;
    ImageView ivHospital;
    TextView tvName;
    TextView tvHospitalLeval;
    RelativeLayout rlHospital;

    /**
     * 0 means no hospital; seeded from the stored user info, then replaced by the id the server
     * returns in loadHospital.
     */
    private long currentHospitalId = 0l;
    private HealthFollowUpAdapter adapter;
    private int pageSize = 10;
    /**
     * Zero-based page number sent to the server; 0 also marks a fresh load in loadData's
     * callbacks.
     */
    private int pageIndex = 0;
    private List<HfuListBean> list = new ArrayList<>();
    /**
     * 0 when the "id" extra is absent, which is the only case that shows the hospital header and
     * the search icon.
     */
    private long departmentId; //所属科


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_quick_diagnosis);
        ButterKnife.bind(this);
        initView();
        // initInfo must run before loadHospital, which sends currentHospitalId in its request.
        initInfo();
        loadHospital();
    }

    private void initInfo() {
        // A null hospital id in the user info is mapped to 0, which loadHospital sends as-is.
        currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() == null ? 0l : UserInfoConfig.instance().getUserInfo().getHospitalId();
    }

    private void initView() {

        departmentId = getIntent().getLongExtra("id", 0);
        rlHospital.setVisibility(departmentId == 0 ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(R.mipmap.ic_home_find);
        ivRight.setColorFilter(0xff333333);
        ivRight.setVisibility(departmentId == 0 ? View.VISIBLE : View.GONE);
        titleName.setText("健康随访");
        recycler.setBackgroundColor(0xfff7f8fa);
        adapter = new HealthFollowUpAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Refresh restarts at page 0, so the reply replaces the list rather than appending.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });
        // Each load-more asks for the next page; with pageSize 10, the second page is pageIndex 1
        // and holds items 11 to 20.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData(false);
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent(getActivity(), FollowUpDetailAty.class);
                // Reads the item from the adapter's data, so the id belongs to the row actually on
                // screen.
                data.putExtra("id", ((HfuListBean) adapter.getData().get(position)).getId());
                startActivity(data);
            }
        });
    }

    private void loadData(boolean isLoading) {
        // The callback uses the page this request was sent for, and drops a later-page reply once
        // a refresh has moved pageIndex elsewhere.
        final int requestPage = pageIndex;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHospitalPackageList(currentHospitalId, pageSize, pageIndex, departmentId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String message) {
                // Also closes the dialog opened by loadHospital, because the first page load ends
                // that chain.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
                // Only a page-0 load was started by refresh or by loadHospital, so only then is
                // the refresh spinner stopped.
                if (requestPage == 0) swipe.setRefreshing(false);
                else if (requestPage == pageIndex) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String message) {
                ProgressDialogUtil.closeProgressDialog();
                if (requestPage != 0 && requestPage != pageIndex) return;
                List<HfuListBean> hfuListBeans = baseHttpBean.getList(HfuListBean.class);
                // Page 0 replaces the data and shows the empty view when the reply is null or
                // empty; later pages append to both the adapter and list.
                if (requestPage == 0) {
                    adapter.setNewData(hfuListBeans);
                    list = hfuListBeans == null ? new ArrayList<>() : new ArrayList<>(hfuListBeans);
                    if (hfuListBeans == null || hfuListBeans.size() == 0)
                        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                    swipe.setRefreshing(false);
                } else {
                    adapter.addData(hfuListBeans);
                    list.addAll(hfuListBeans);
                    // Completes the adapter's load-more state once the appended page is in place,
                    // and ends it when the page is shorter than pageSize.
                    if (hfuListBeans.size() < pageSize) adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                }
            }
        });
    }


    private void loadHospital() {
        // The dialog stays open across this request and the loadData that follows, and closes on
        // failure, on an empty reply, or when loadData replies.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgGetMyHospital(currentHospitalId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String message) {
                List<DictionaryEntity> dictionaryEntities = baseHttpBean.getList(DictionaryEntity.class);
                // With no hospital returned, the chain stops here and the list is not loaded.
                if (dictionaryEntities == null || dictionaryEntities.size() == 0) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("没有查询到医院信息！");
                    return;
                }
                // The first returned hospital becomes current before loadData, so the list request
                // uses the server's id.
                currentHospitalId = dictionaryEntities.get(0).id;
                loadHospitalEvent(dictionaryEntities.get(0));
                loadData(true);
            }
        });

    }

    private void loadHospitalEvent(DictionaryEntity h) {
        GlideUtilsLx.setImgeView(ivHospital, h.imageUrl);
        tvName.setText(h.name);
        // The address line joins province, city, district and street with no separator.
        tvHospitalLeval.setText(h.provinceName + h.cityName + h.districtName + h.address);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(getActivity(), SearchFollowUpAty.class));
                break;
            case R.id.rl_hospital:
                // Opens the hospital picker with serviceType 5, type 0 and couldAll false; its
                // choice returns under request code 101.
                Intent hIntent = new Intent(getActivity(), HosipitalActivity.class);
                hIntent.putExtra("serviceType", 5);
                hIntent.putExtra("type", 0);
                hIntent.putExtra("couldAll", false);
                startActivityForResult(hIntent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                // The picker returns the id as a string extra, where null or "" maps to 0 and "12"
                // becomes 12L. loadHospital then reloads the header and page 0.
                pageIndex = 0;
                String value = data.getStringExtra("value");
                currentHospitalId = value == null || value.equals("") ? 0l : Long.parseLong(value);
                loadHospital();
                break;

        }
    }

}
