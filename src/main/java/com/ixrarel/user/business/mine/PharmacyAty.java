/*
 * Shows a list of nearby pharmacies or institutions fetched from the server, with the title and a
 * banner line chosen by the intent's "type" extra. onCreate binds the views, sets up the list and
 * its click handler, then sends the request that fills the list. Tapping an entry opens a map
 * chooser at that entry's coordinates and full address.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.PharmacyAdapter;
import com.ixrarel.user.business.mine.bean.NearHospitalBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.MapChoseUtils;
import com.ixrarel.user.view.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

public class PharmacyAty extends BaseActivity {
    ImageView leftIcon;
    TextView titleName;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    TextView tvType;
    PharmacyAdapter adapter;
    /**
     * Stays null unless the intent carries a non-empty "type"; null selects the pharmacy mode.
     */
    String type;
    YesNoDialog yesNoDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pharmacy2);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        yesNoDialog = new YesNoDialog(getActivity());
        // Read only when non-empty, so an empty string is treated the same as a missing extra.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        // Both non-default types use the same title and show tvType; the second type also fills it
        // with the "code" extra.
        if (!EmptyUtils.isEmpty(type) && type.equals("附近机构")) {
            titleName.setText("附近机构");
            tvType.setVisibility(View.VISIBLE);
        } else if (!EmptyUtils.isEmpty(type) && type.equals("授权码")) {
            titleName.setText("附近机构");
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("您的解读报告授权码为：" + getIntent().getStringExtra("code"));
        } else {
            // The default mode hides the banner line entirely.
            tvType.setVisibility(View.GONE);
            titleName.setText("附近药店");
        }
        // Starts with an empty list; loadData later replaces the contents or sets the empty view.
        adapter = new PharmacyAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The unchecked cast relies on this adapter only ever being filled with
                // NearHospitalBean lists by loadData.
                NearHospitalBean nearHospitalBean = ((List<NearHospitalBean>) adapter.getData()).get(position);
                // The address passed to the map is province, city, district and street joined with
                // no separator.
                MapChoseUtils.getInstance().showMap(getActivity(), nearHospitalBean.getLatitude(), nearHospitalBean.getLongitude(), nearHospitalBean.getProvinceName() + nearHospitalBean.getCityName() + nearHospitalBean.getDistrictName() + nearHospitalBean.getAddress());
            }
        });
    }

    private void loadData() {
        // Shown before the request and closed in both the failure and the success callback.
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The request is the same whatever type was chosen; type only changes the labels.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNearPharmacyList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String response) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean httpBean, String response) {
                ProgressDialogUtil.closeProgressDialog();
                List<NearHospitalBean> nearHospitalBeans = httpBean.getList(NearHospitalBean.class);
                // Null or empty results show the empty-view layout and leave the adapter holding
                // the empty list set in initView.
                if (nearHospitalBeans == null || nearHospitalBeans.size() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                } else {
                    adapter.setNewData(nearHospitalBeans);
                }
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
