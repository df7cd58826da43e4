/*
 * Lists the doctors of the hospital behind an order so the user can pick one for a face
 * consultation. The order bean and order id come from the launching Intent; the bean supplies the
 * hospital id for each list request, and the order id is passed on with the chosen doctor's id to
 * DoctorDetailHhcAty. The first load and pull-to-refresh replace the list, while reaching the end
 * of the list requests another load whose result is appended.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.HhcDoctorAdapter;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HhcDoctorAty extends BaseActivity {

    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;
    private HhcDoctorAdapter adapter;
    private List<Hhc100DoctorBean> listDoctor = new ArrayList<>();
    /**
     * A response holding exactly this many items is what sets canLoadMore to true.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    private boolean canLoadMore = false;
    Hhc100OrderBean bean;
    /**
     * Falls back to 0 when the extra is missing, the default given to getLongExtra.
     */
    private long orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_hhc_doctor);
        ButterKnife.bind(this);
        initView();
        // The dialog is shown only for the first load; pull-to-refresh uses the swipe spinner
        // instead, and both callbacks close the dialog either way.
        ProgressDialogUtil.showProgressDialog(getActivity());
        loadData(true);
    }

    private void initView() {
        orderId = getIntent().getLongExtra("orderId",0);
        // The bean must carry a non-null hospital DTO, since loadData reads its hospital id
        // without a check.
        bean = (Hhc100OrderBean) getIntent().getSerializableExtra("bean");
        titleName.setText("面诊预约");
        adapter = new HhcDoctorAdapter(listDoctor);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });
        //上拉加载
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData(false);
        }, recycler);

        adapter.setListener(new HhcDoctorAdapter.toAppointListener() {
            @Override
            public void toAppoint(Hhc100DoctorBean bean) {
                // The doctor id comes from the tapped row, while orderId is the one this screen
                // received.
                Intent intent = new Intent(getActivity(), DoctorDetailHhcAty.class);
                intent.putExtra("doctorId",bean.getId());
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        });
    }


    private void loadData(boolean isRefresh) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHospitalServiceDoctorList(bean.getPhysicalExaminationBusinessHospitalDto().getHospitalId(), pageIndex + 1, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errCode, String errString) {
                ProgressDialogUtil.closeProgressDialog();
                swipe.setRefreshing(false);
            }

            @Override
            public void OnResponse(BaseHttpBean msg, String originalData) {
                ProgressDialogUtil.closeProgressDialog();
                List<Hhc100DoctorBean> array = msg.getList(Hhc100DoctorBean.class);
                // Example: with pageSize 10, a response of 10 doctors sets canLoadMore true and
                // one of 7 sets it false; the list returned must be non-null for size().
                canLoadMore = array.size() == pageSize;
                if (isRefresh) {  //下拉刷新
                    // The list reference is replaced rather than cleared, so the adapter is handed
                    // the new list as a whole.
                    listDoctor = array;
                    if (listDoctor == null || listDoctor.size() == 0) {
                        // The empty view is installed only when the refreshed response has no
                        // doctors.
                        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                    }
                    adapter.setNewData(listDoctor);
                    swipe.setRefreshing(false);
                } else { //上拉加载
                    adapter.addData(array);
                    if (canLoadMore) {
                        adapter.loadMoreComplete();
                    } else {
                        // Called once a load-more response holds fewer than pageSize items.
                        adapter.loadMoreEnd(); //完成
                    }
                }
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
