/*
 * Lists nearby service points for a project and an order, and opens a map for the tapped one.
 * onCreate binds views with ButterKnife, builds an empty adapter in initView and reads orderId. It
 * loads data only when the "id" extra is non-empty, parsing that string as the project id.
 * loadData posts healthNearByHospital with both ids and then shows either the list or an empty
 * view.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.RiskPharmacyAdapter;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.MapChoseUtils;
import com.ixrarel.user.view.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

public class RiskNearByNetPointAty extends BaseActivity{
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    RiskPharmacyAdapter adapter;
    YesNoDialog yesNoDialog;
    /**
     * Order id from the "orderId" extra, 0 when absent. It is read after initView but before
     * loadData, which sends it.
     */
    long orderId;

    private void initView() {
        yesNoDialog = new YesNoDialog(getActivity());
        titleName.setText("服务网点");
        adapter = new RiskPharmacyAdapter(new ArrayList<>(), this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // A tapped row opens a map at its coordinates. If any of province, city or district is
        // empty, only the street address is used as the label. Otherwise province, city, district
        // and address are concatenated without separators.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RiskNearHospitalBean bean=(RiskNearHospitalBean) adapter.getData().get(position);
                if (EmptyUtils.isEmpty(bean.getProvinceName())||EmptyUtils.isEmpty(bean.getCityName())||EmptyUtils.isEmpty(bean.getDistrictName())){
                    MapChoseUtils.getInstance().showMap(getActivity(),bean.getLatitude(),bean.getLongitude(),bean.getAddress());
                }else {
                    MapChoseUtils.getInstance().showMap(getActivity(),bean.getLatitude(), bean.getLongitude(),
                            bean.getProvinceName()+bean.getCityName()+bean.getDistrictName()+bean.getAddress());
                }
            }
        });

    }

    /**
     * The progress dialog is closed in both callbacks. A null or empty list only sets the empty
     * view and leaves the adapter's data untouched, which here is still the empty list from
     * initView.
     */
    private void loadData(int projectId){
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.healthNearByHospital(projectId,orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String call) {
                ProgressDialogUtil.closeProgressDialog();
                List<RiskNearHospitalBean> list=bean.getList(RiskNearHospitalBean.class);
                if (list==null||list.size()==0){
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null));
                }else {
                    adapter.setNewData(list);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pharmacy);
        ButterKnife.bind(this);
        initView();
        orderId=getIntent().getLongExtra("orderId",0);
        // Integer.parseInt throws NumberFormatException when the extra is non-empty but not a
        // number, so the extra is expected to be numeric.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))){
            loadData(Integer.parseInt(getIntent().getStringExtra("id")));
        }
        Log.e("更多服务网点界面","更多服务网点界面");
    }

    /**
     * The back icon closes the screen. The binding class routes its debounced click here.
     */
    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }

}
