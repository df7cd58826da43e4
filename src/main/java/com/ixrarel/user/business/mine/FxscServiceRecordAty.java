/*
 * Shows the detection record of one order. onCreate reads the order id from the intent and sets up
 * two lists, then loadData posts the id to the server. On success the response model is stored in
 * recordBean and updateUI fills in member info, buying account, purchase date and both lists; on
 * failure only an error toast is shown. The device list keeps one adapter over deviceList, while
 * the detect list gets a new adapter each time data arrives.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.FxscRecordDetectListAdapter;
import com.ixrarel.user.business.mine.adapter.FxscRecordDeviceListAdapter;
import com.ixrarel.user.business.mine.bean.FxscServiceRecordBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务记录
 */
public class FxscServiceRecordAty extends BaseActivity {

    TextView titleName;
    TextView tvBaseInfo;
    TextView tvBuyAccount;
    TextView tvBuyTime;
    RecyclerView rvProjectList;
    RecyclerView rvTestRecordList;
    /**
     * Holds 0 when the intent has no "healthCheckPackageOrderId" extra, and that value is still
     * sent to the server.
     */
    private long healthCheckPackageOrderId;
    private FxscServiceRecordBean recordBean;
    /**
     * Owned by the activity and shared with recordListAdapter, which is built over this same list.
     * updateUI refills it in place.
     */
    private List<FxscServiceRecordBean.DeviceListBean> deviceList = new ArrayList<>();
    private List<FxscServiceRecordBean.DetectDataListBean> detectDataList = new ArrayList<>();
    private FxscRecordDeviceListAdapter recordListAdapter;
    private FxscRecordDetectListAdapter detectListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fxsc_service_record);
        ButterKnife.bind(this);
        healthCheckPackageOrderId = getIntent().getLongExtra("healthCheckPackageOrderId", 0);
        initView();
        loadData();
    }

    private void initView() {
        titleName.setText("检测记录");
        rvProjectList.setLayoutManager(new LinearLayoutManager(this));
        recordListAdapter = new FxscRecordDeviceListAdapter(deviceList);
        rvProjectList.setAdapter(recordListAdapter);
        // No adapter is set here; updateUI attaches one only when detection data comes back
        // non-empty.
        rvTestRecordList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadData() {
        // The dialog is closed in both callbacks, so every request path ends with it dismissed.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getJkfxcOrderRecord(healthCheckPackageOrderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String resultStr) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean rootBean, String resultStr) {
                ProgressDialogUtil.closeProgressDialog();
                // If the model comes back null, updateUI returns at once and the views keep their
                // initial state.
                recordBean = rootBean.getModel(FxscServiceRecordBean.class);
                updateUI();
            }
        });

    }

    private void updateUI() {
        if (recordBean == null) return;
        FxscServiceRecordBean.MemberBean memberBean = recordBean.getMember();
        if (memberBean != null) {
            // Sex 0 shows 女 and any other value shows 男. The age field goes through MyUtil.getAge
            // before formatting, and the fields are separated by four spaces.
            String infoStr = String.format("%s    %s    %s岁",
                    memberBean.getName(),
                    memberBean.getSex() == 0 ? "女" : "男", MyUtil.getAge(memberBean.getAge()));
            tvBaseInfo.setText(infoStr);
        }

        FxscServiceRecordBean.UserBean userBean = recordBean.getUser();
        if (userBean != null) {
            tvBuyAccount.setText(MyUtil.formatPhone(userBean.getLoginName()));
        }
        tvBuyTime.setText(DateUtil.dateLong2Str(recordBean.getCreateTime(),"yyyy-MM-dd"));
        // Cleared first so results never pile up across loads. setNewData runs only when the new
        // device list has items.
        deviceList.clear();
        if (!MyUtil.isEmpty(recordBean.getDeviceList())) {
            deviceList.addAll(recordBean.getDeviceList());
            recordListAdapter.setNewData(deviceList);
        }
        detectDataList.clear();
        if (!MyUtil.isEmpty(recordBean.getDetectDataList())) {
            detectDataList.addAll(recordBean.getDetectDataList());
             // A new adapter is built and attached on each load, and only when there are detection
             // items.
             detectListAdapter = new FxscRecordDetectListAdapter(detectDataList);
            rvTestRecordList.setAdapter(detectListAdapter);
        }
    }

    /**
     * Called from the binding's back-click listener; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
