/*
 * Shows the detail of one quick consultation item together with its doctors. The list item and the
 * hospital id arrive as intent extras. `initView` reads them, so it must run before the two
 * independent server requests that use the item's id. `loadData` fetches the full item into `bean`
 * and fills the header texts and image. `loadDoctor` fills a doctor list whose own vertical
 * scrolling is turned off. Choosing a doctor opens `DoctorDetailQdAty` with the doctor's ids and
 * the fetched `bean`.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorBean;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.home.adapter.QuickDiagnosisDetailAdapter;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊快诊详情
 */
public class QuickDiagnosisDetailAty extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_price_s)
    TextView tvPriceS;
    @BindView(R.id.tv_price_e)
    TextView tvPriceE;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;
    @BindView(R.id.tv_service_process)
    TextView tvServiceProcess;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_norange1)
    TextView tvNorange1;
    @BindView(R.id.iv_service)
    ImageView ivService;
    /**
     * Comes from the "hospitalId" extra, defaulting to 0, and is sent with the doctor list
     * request.
     */
    private long hospitalId;
    /**
     * `itemBean` is the item passed in from the list screen. `bean` is the server's detail for it
     * and stays null until `loadData` succeeds with a model.
     */
    private QuickConsultationBean bean,itemBean;
    /**
     * Starts as the adapter's backing list and is replaced by each successful doctor response.
     */
    private List<QdDoctorBean> listDoctor = new ArrayList<>();
    private int pushDoctorId;
    private QuickDiagnosisDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_quick_diagnosis_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
        loadDoctor();
        Log.e("门诊快诊详情","门诊快诊详情");
    }

    private void initView() {
        hospitalId = getIntent().getLongExtra("hospitalId",0);
         // The "bean" extra must be present. The title and both requests read it immediately, so a
         // missing extra throws a `NullPointerException`.
         itemBean = (QuickConsultationBean) getIntent().getSerializableExtra("bean");
        pushDoctorId = getIntent().getIntExtra("pushDoctorId",0);
        titleName.setText(itemBean.getName());
        ivRight.setImageResource(R.mipmap.ic_advertising_share);
        // The share icon is given an image but left hidden.
        ivRight.setVisibility(View.GONE);
        adapter = new QuickDiagnosisDetailAdapter(listDoctor);
        // `canScrollVertically` returning false turns off vertical scrolling of the doctor list
        // itself.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);

        adapter.setListener(new QuickDiagnosisDetailAdapter.toAppointListener() {
            @Override
            public void toAppoint(QdDoctorBean bean) {
                Intent    intent = new Intent(getActivity(), DoctorDetailQdAty.class);
                intent.putExtra("doctorId", bean.getId());
                intent.putExtra("pbId", bean.getQuickConsultationDoctorId());
                // Passes the server detail `bean`, not `itemBean`. It is still null if a doctor is
                // chosen before `loadData` has answered.
                intent.putExtra("QuickConsultationBean",QuickDiagnosisDetailAty.this.bean);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // This dialog is closed only by the callbacks of this request, not by the doctor request.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationDetail(itemBean.getId())
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Faill, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(Faill);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean hanDataEntity, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        // A response without a model leaves the header views untouched.
                        bean = hanDataEntity.getModel(QuickConsultationBean.class);
                        if (bean != null){
                            loadEvent();
                        }
                    }
                });
    }

    private void loadDoctor(){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationDoctorList(itemBean.getId(),hospitalId)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Faill, String msg) {
                        ToastUtil.showMessage(Faill);
                        // On failure the list is cleared with an empty list, after a toast showing
                        // the failure text.
                        adapter.setNewData(new ArrayList<>());
                    }

                    @Override
                    public void OnResponse(BaseHttpBean hanDataEntity, String msg) {
                        // The field now points at the returned list, which is also what the
                        // adapter shows.
                        listDoctor = hanDataEntity.getList(QdDoctorBean.class);
                        adapter.setNewData(listDoctor);
                    }
                });
    }

    private void loadEvent() {
        // Shows the purchase count followed by a fixed suffix. For example, a count of 12 is
        // displayed as "12" plus that suffix.
        tvBuyCount.setText(bean.getBuyNum() + "人已购买");
        tvName.setText(bean.getName());
        tvServiceContent.setText(bean.getContent());
        tvServiceProcess.setText(bean.getIntroduce());
        GlideUtilsLx.setImgeView(ivService,bean.getImageUrl());
        // `"" + price` turns the price into text. The separate `tvPriceE` view then shows " 起"
        // after it.
        tvPriceS.setText("" + bean.getPrice());
        tvPriceE.setVisibility(View.VISIBLE);
        tvPriceE.setText(" 起");
        tvNorange1.setVisibility(View.GONE);
    }

    @OnClick({R.id.leftIcon, R.id.iv_right})
    public void onViewClicked(View view) {
        // Only `leftIcon` is handled, so a click on `iv_right` reaches this method and does
        // nothing.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
        }
    }
}
