/*
 * Shows the user's withdrawal accounts as a list that always starts with a WeChat entry and an
 * Alipay entry, and returns the one the user picks to the calling screen. onCreate reads the
 * launch extras and builds the adapter over the two default entries. Each onResume fetches the
 * bound accounts from the server, and filterOnlieList merges them into fresh defaults before it
 * replaces the adapter contents. A WeChat bind arrives as an event carrying the auth response;
 * bindBankCardInfo posts it and re-fetches the list on success. Choosing a row sets a result
 * intent and finishes.
 */
package com.ixrarel.user.business.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.base.activity.BaseActivity;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.ResponseCallback;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.AppConstant;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.wallet.adapter.TXAccountManagerAdapter;
import com.ixrarel.user.business.wallet.ben.TXAccountBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row choices come back from the adapter through OnChooseAccountListener, and event bus
 * registration lets onWechatLogin receive bind events.
 */
public class ChooseWithDrawTypeActivity  extends BaseActivity implements TXAccountManagerAdapter.OnChooseAccountListener {

    TextView title;
    RecyclerView recycler_view_account;

    /**
     * Account to show as selected: it comes from the launch intent only when fromAction is 1, and
     * it is overwritten with the user's choice before being returned.
     */
    private TXAccountBean selectedCountBean ;
    /**
     * Launch mode from the "fromAction" extra, 1 when absent; it is passed to the adapter, and
     * only mode 1 reads a preselected account.
     */
    private int fromAction = 1;
    /**
     * Used as the result code in setResult, so the caller sees this value as resultCode in
     * onActivityResult.
     */
    private static final int TX_ACTION_CODE = 187;//去选择的
    /**
     * Account-type filter from the "tx_type" extra; empty becomes "2", and only "2" lets accounts
     * other than WeChat and Alipay into the list.
     */
    private String tx_type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_withdraw_type);
        ButterKnife.bind(this);
        tx_type = getIntent().getStringExtra("tx_type");
        if( TextUtil.isEmpty(tx_type)){
            tx_type ="2";
        }
        // initViewStyle must run before initData, because the adapter is built with the fromAction
        // and selectedCountBean that it sets.
        initViewStyle();
        initData();
        // Relies on ButterKnife.bind above having filled title.
        title.setText("提现账户管理");

    }
    ArrayList<TXAccountBean> txAccountBeanArrayList;
    TXAccountManagerAdapter txAccountManagerAdapter;
    private void initData() {
        // Starts with only the two default entries; the server list replaces them later in
        // filterOnlieList, first reached from onResume.
        txAccountBeanArrayList =new ArrayList();
        txAccountBeanArrayList.addAll(getDefaultTXAccount());

        txAccountManagerAdapter = new TXAccountManagerAdapter(this,txAccountBeanArrayList,fromAction,tx_type);
        // Only mode 1 can leave a preselected account here; in other modes none is passed to the
        // adapter.
        if(selectedCountBean!=null) {
            txAccountManagerAdapter.setSelectedCountBean(selectedCountBean);
        }

        txAccountManagerAdapter.setOnChooseAccountListener(this::OnSelectedAccount);
        recycler_view_account.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_account.setAdapter(txAccountManagerAdapter);
    }
//初始化可用的两个账户
    private void filterOnlieList(List<TXAccountBean> all) {

        // Builds a fresh list from the defaults, so index 0 is WeChat and index 1 is Alipay, then
        // copies each server record's ids into the matching slot. For example, a server list with
        // one wxPay record with id 7 gives slot 0 that openId and id 7, while slot 1 stays
        // unbound. A second record of the same type overwrites the first. Other types are appended
        // only when tx_type is "2". The adapter contents are then replaced, not merged.
        ArrayList<TXAccountBean> tempList = new ArrayList<>();
        List<TXAccountBean> defaultTXAccount = getDefaultTXAccount();
        tempList.addAll(defaultTXAccount);
        for (TXAccountBean txAccountBean :all) {
            if(txAccountBean.getAccountType().equals("wxPay")){
                tempList.get(0).setAccountType(txAccountBean.getAccountType());
                tempList.get(0).setWxOpenId(txAccountBean.getWxOpenId());
                tempList.get(0).setId(txAccountBean.getId());
            }else if(txAccountBean.getAccountType().equals("aliPay")){
                tempList.get(1).setAccountType(txAccountBean.getAccountType());
                tempList.get(1).setAlipayAccountId(txAccountBean.getAlipayAccountId());
                tempList.get(1).setId(txAccountBean.getId());
            }else {
              if(tx_type.equals("2")){
                  tempList.add(txAccountBean);
              }
            }
        }
        txAccountManagerAdapter.clear();
        txAccountManagerAdapter.addAllNew(tempList);
    }
    /**
     * Creates new beans on every call, so filterOnlieList can mutate them without touching the
     * adapter's current list. Its fixed indexes rely on the order WeChat then Alipay.
     */
    public static ArrayList<TXAccountBean> getDefaultTXAccount(){
        ArrayList<TXAccountBean> arrayList = new ArrayList();
        TXAccountBean defaultWechat = new TXAccountBean();
        defaultWechat.setBankName("微信");
        defaultWechat.setAccountType("wxPay");
        defaultWechat.setTypeImg(R.mipmap.icon_tx_account_wechat);

        TXAccountBean defaultAlipay = new TXAccountBean();
        defaultAlipay.setBankName("支付宝");
        defaultAlipay.setAccountType("aliPay");
        defaultAlipay.setTypeImg(R.mipmap.icon_tx_account_alipay);

        arrayList.add(defaultWechat);
        arrayList.add(defaultAlipay);
        return arrayList;


    }

    private void initViewStyle() {
        fromAction = getIntent().getIntExtra("fromAction", 1);
        if(fromAction==1){
            // The input key is "selectedAccountBean", while OnSelectedAccount returns the choice
            // under "selectedCountBean".
            selectedCountBean = getIntent().getParcelableExtra("selectedAccountBean");
        }
    }

    @Override
    public void OnSelectedAccount(TXAccountBean txAccountBean) {
        selectedCountBean=txAccountBean;
        Intent intent = new Intent();
        // The cast to Parcelable throws at run time unless TXAccountBean implements it.
        intent.putExtra("selectedCountBean", (Parcelable) selectedCountBean);
        setResult(TX_ACTION_CODE, intent);
        finish();
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Registration is what lets onWechatLogin receive DoctorInfoEvent posts.
        return true;
    }

    /**
     * Only the back button is routed here, by the view binding class.
     */
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.returnBack:
                finish();
                break;
        }
    }


    /**
     * Posts one account binding with empty bank fields and the login name as realName. Only the id
     * that matches accountType is added, so for "wxPay" the alipayAccountId argument is not sent.
     * On success it reloads the list and shows a toast; otherwise it shows the server message. The
     * finally block closes the progress dialog on every path, including the early return.
     */
    public void bindBankCardInfo(String accountType, String wxOpenId, String alipayAccountId) {
        HashMap<String, Object> defaultMap = NetAdapter.getDefaultMap();
        defaultMap.put("realName", UserInfoConfig.instance().getUserInfo().getLoginName());
        defaultMap.put("accountType", accountType);
        defaultMap.put("bankName", "");
        defaultMap.put("bankNum", "");
        defaultMap.put("bankImg", "");
        if (accountType.equals("wxPay")) {
            defaultMap.put("wxOpenId",wxOpenId);
        }
        if (accountType.equals("aliPay")) {
            defaultMap.put("alipayAccountId", alipayAccountId);
        }

        ProgressDialogUtil.showProgressDialog(ChooseWithDrawTypeActivity.this,"请稍后");
        Handler_Http.enqueue(NetAdapter.TAX.bindBankCard(defaultMap), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    if (response.isSuccess()) {
                        getBindedBankCardList();
                        ToastUtil.showMessage("绑定成功!");
                        return;
                    }
                    ToastUtil.showMessage("" + response.message);
                } catch (Exception e) {
                    ToastUtil.showMessage("绑定失败!" + e.getMessage());
                } finally {
                    ProgressDialogUtil.closeProgressDialog();
                }
            }
        });
    }
    /**
     * Fetches the bound accounts with only the default parameters. A successful reply goes to
     * filterOnlieList; a failure or exception only shows a toast and leaves the current list as it
     * is.
     */
    public void getBindedBankCardList() {
        Handler_Http.enqueue(NetAdapter.TAX.getAccountList(NetAdapter.getDefaultMap()), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    Log.e("request",response.toString());
                    if (response.isSuccess()) {
                        List<TXAccountBean> all = response.getList(TXAccountBean.class);
                        filterOnlieList(all);
                    }else{
                        ToastUtil.showMessage("刷新失败!");
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage("刷新失败!" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared AppConstant.BIND_WXPAY value to 0 when this screen is destroyed.
        AppConstant.BIND_WXPAY = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show right after onCreate, so the server list replaces the two
        // defaults each time the screen comes to the front.
        getBindedBankCardList();
    }

    /**
     * Runs on the main thread and handles only BINDWXPAY events, whose data must be a
     * SendAuth.Resp. The auth code goes in as the WeChat id, and the app id goes in as the third
     * argument, which bindBankCardInfo does not send for "wxPay".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWechatLogin(DoctorInfoEvent event) {
        if (event.equals(DoctorInfoEvent.BINDWXPAY)) {
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            ProgressDialogUtil.showProgressDialog(ChooseWithDrawTypeActivity.this);
            bindBankCardInfo("wxPay",resp.code,WeiXinHelp.getAppId());
        }
    }
}
