/*
 * Lists the user's family members from the server, lets one be chosen, and turns that choice into
 * a paid ECG order. The shared dataList feeds the adapter, and currentPerson holds the member that
 * an order will use. Tapping buy first fetches the price options, then shows a bottom dialog to
 * pick one, then posts the order with the member id and price id, then opens the payment screen
 * with the returned order. Bus events, and returning from the add-member screen, trigger a silent
 * reload through getData(true). The bus registration made in initView is released in onDestroy.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.event.familyEvent;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.synwingecg.adpter.EcgFamilyAdapter;
import com.ixrarel.user.business.synwingecg.bean.ECGOrderBean;
import com.ixrarel.user.business.synwingecg.bean.ECGPriceListBean;
import com.ixrarel.user.business.synwingecg.dialog.ECGTimeSelectBottomDialog;
import com.ixrarel.user.event.FamilyEvent;
import com.ixrarel.user.event.UserInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the back, add-member and buy clicks itself, through onClick.
 */
public class ECGSelectPersonActivity extends BaseActivity implements View.OnClickListener{

    ImageView callBack;
    TextView addFamily;
    RecyclerView familyRecycler;
    /**
     * The one backing list handed to the adapter; getData clears and refills it in place rather
     * than replacing it.
     */
    private List<FamilyBean> dataList = new ArrayList<>();
    private EcgFamilyAdapter adapter;
    TextView buy;
    TextView tv_step5;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_select);
        // initView must run first, because initData writes to tv_step5 and familyRecycler, which
        // only initView assigns.
        initView();
        initData();
    }

    private void initData() {
        // Builds the fifth instruction step, with its parenthetical note drawn in a red color
        // taken from resources.
        StyledText styledText = new StyledText();
        styledText.append("5.到领取设备药店领取解读报告(")
                .appendForeground("专家将在数据提交成功后48小时内出具报告", ContextCompat.getColor(this, R.color.red_3366))
                .append(")。");
        tv_step5.setText(styledText);
        familyRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EcgFamilyAdapter(dataList);
        // The lambda parameter named adapter shadows the field, so the field is reached through
        // this.adapter; the tap moves the highlight, redraws every row and makes the tapped member
        // the order target.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setSelectIndex(position);
            this.adapter.notifyDataSetChanged();
            currentPerson=this.adapter.getItem(position);
        });
        familyRecycler.setAdapter(adapter);
        // Passing false makes the first load show the progress dialog.
        getData(false);
    }

    private void initView() {
        callBack = findViewById(R.id.callBack);
        callBack.setOnClickListener(this);
        addFamily = findViewById(R.id.add_family);
        addFamily.setOnClickListener(this);
        buy=findViewById(R.id.buy);
        buy.setOnClickListener(this);
        tv_step5=findViewById(R.id.tv_step5);
        familyRecycler=findViewById(R.id.family_recycler);
        // From here, bus events can call getData(true) until onDestroy unregisters this activity.
        EventBusUtils.register(this);
    }

    @SuppressLint("CheckResult")
    private void getData(boolean isRequestData) {
        if (!isRequestData) {
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String info) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                List<FamilyBean> list = bean.getList(FamilyBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // The list is cleared before the empty check, so an empty response wipes the rows
                // and clears currentPerson.
                dataList.clear();
                // Example: a refresh returns three members and the chosen id sits at index 2, so
                // selectIndex becomes 2; if the chosen id is gone, it stays 0.
                int selectIndex = 0;
                if (!MyUtil.isEmpty(list)) {
                    dataList.addAll(list);
                    // A silent refresh keeps the chosen member when it is still listed; otherwise
                    // the first member becomes the order target and the highlighted row.
                    if (isRequestData && currentPerson != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).id == currentPerson.id) {
                                selectIndex = i;
                                break;
                            }
                        }
                    }
                    currentPerson = dataList.get(selectIndex);
                } else {
                    currentPerson = null;
                }
                // Index 0 is also passed when the list is empty, with no rows to highlight.
                adapter.setSelectIndex(selectIndex);
                adapter.setNewData(dataList);
            }
        });
    }
    /**
     * Only index 1 reloads; other values of this event are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(familyEvent event) {
        if (event.getIndex() == 1)
            getData(true);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserInfo(UserInfo event) {
        // Only usIndex 1 triggers a reload.
        if (event.usIndex == 1) {
            getData(true);
        }
    }
    /**
     * Every FamilyEvent reloads, with no filtering.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(FamilyEvent event) {
        getData(true);
    }
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (MyUtil.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.callBack:
                // Posts FINISH_CHAT before closing, the same as the back key in onKeyDown.
                EventBusUtils.post(UserInfoEvent.FINISH_CHAT);
                finish();
                break;
            case R.id.add_family:
                Intent intent = new Intent(this, AddFamilyAty.class);
                // Request code 100 is the one onActivityResult treats as the add-member return.
                intent.putExtra("index",1);
                startActivityForResult(intent,100);
                break;
            case R.id.buy:
                getPriceList();
                break;
            default:
                break;
        }
    }

    /**
     * Stays null until the list loads with at least one member or a row is tapped; orderECG stops
     * while it is null.
     */
    private FamilyBean currentPerson;

    /**
     * First step of ordering: the member check only happens later in orderECG, so prices are
     * fetched and shown even when no member exists.
     */
    private void getPriceList() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.ecgGetPriceList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String info) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                List<ECGPriceListBean> list = bean.getList(ECGPriceListBean.class);
                if (!MyUtil.isEmpty(list)) {
                    ECGTimeSelectBottomDialog dialog = new ECGTimeSelectBottomDialog(ECGSelectPersonActivity.this, list);
                    dialog.setCallBack(selected -> {
                        orderECG(selected);
                    });
                    dialog.show();
                } else {
                    // An empty or missing price list ends the flow with a toast, with no dialog.
                    ToastUtil.showMessage("暂无报价！");
                }
            }
        });
    }

    /**
     * Sends the chosen member id and price id; a parsed order model opens the payment screen, and
     * a null model shows a failure toast.
     */
    private void orderECG(ECGPriceListBean selected) {
        if (currentPerson == null) {
            ToastUtil.showMessage("请先添加家庭成员！");
            return;
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.ecgGetOrder(currentPerson.id,selected.getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String info) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ECGOrderBean orderBean = bean.getModel(ECGOrderBean.class);
                if (orderBean!=null) {
                    Intent intent = new Intent(ECGSelectPersonActivity.this, InterrPayActivity.class);
                    // Both price and pricefinal carry the same order amount; the member id and
                    // detect time come from the response, not from the local selection.
                    intent.putExtra("purchaseType", 100);
                    intent.putExtra("orderId",orderBean.getId());
                    intent.putExtra("price",orderBean.getMoney());
                    intent.putExtra("pricefinal",orderBean.getMoney());
                    intent.putExtra("title",orderBean.getTradeName());
                    intent.putExtra("ecg_memberId",orderBean.getMemberId());
                    intent.putExtra("ecg_detectTime",orderBean.getDetectTime());
                    startActivity(intent);
                } else {
                    ToastUtil.showMessage("下单失败：服务器异常");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request code 100 reloads whatever the result code is; any other request
        // reloads only when the result code is 103.
        if (requestCode==100){
            getData(true);
        } else if (resultCode==103){
            getData(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the callBack click: posts FINISH_CHAT, finishes, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.post(UserInfoEvent.FINISH_CHAT);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no bus event reaches this activity once it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
