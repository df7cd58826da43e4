/*
 * Lets the user pick WeChat Pay or Alipay and pay for a prepared order; the intent extra
 * purchaseType chooses which backend request is sent and where the app goes afterwards. onCreate
 * reads the intent extras, shows either a list of packaged items or a single title and price, and
 * wires the pay button. The button sends a request through HttpConnection and hands the signed
 * result to AlipayUitl or WeiXinHelp. paySuccess is public and does the success handling: it
 * closes earlier screens, opens the matching order screen and posts UserInfoEvent.PAY_SUCESS.
 * onDestroy also posts that event and opens some order screens, whichever way the activity is
 * closed.
 */
package com.ixrarel.user.business.home.interrogation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.WeiXinBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DoctorDetailQdAty;
import com.ixrarel.user.business.home.DoctorSchedulingMoreAty;
import com.ixrarel.user.business.home.InterrogationActivity;
import com.ixrarel.user.business.home.OrderQdDetailAty;
import com.ixrarel.user.business.home.QuickDiagnosisAty;
import com.ixrarel.user.business.home.QuickDiagnosisDetailAty;
import com.ixrarel.user.business.home.ServiceAppointAty;
import com.ixrarel.user.business.home.adapter.PayProjectAdapter;
import com.ixrarel.user.business.home.ask.bean.PayInfo;
import com.ixrarel.user.business.mine.DoctorDetailHhcAty;
import com.ixrarel.user.business.mine.Hhc100AppointAty;
import com.ixrarel.user.business.mine.Hhc100DoctorSchedulingMoreAty;
import com.ixrarel.user.business.mine.Hhc100OrderAty;
import com.ixrarel.user.business.mine.HhcDoctorAty;
import com.ixrarel.user.business.mine.HhcOrderAty;
import com.ixrarel.user.business.mine.OrderFollowUpAty;
import com.ixrarel.user.business.mine.OrderQdAty;
import com.ixrarel.user.business.shop.bean.WXPayBean;
import com.ixrarel.user.business.synwingecg.activity.ECGGuideActivity;
import com.ixrarel.user.business.synwingecg.activity.ECGSelectPersonActivity;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class InterrPayActivity extends BaseActivity {

    ImageView left_icon;
    RadioButton weixin;
    RadioButton alipay;
    TextView tvFollowMoney;
    /**
     * Base price from the "price" extra. It is 1.0 when the extra is missing and is only shown in
     * the single-item layout.
     */
    private double price;
    /**
     * Amount due from the "pricefinal" extra, with the same 1.0 default. It is shown as the pay
     * total but is never sent in any payment request here.
     */
    private double pricefinal;
    TextView tvPay;
    TextView tv_price_describe;
    LinearLayout ll_pay_project;
    RecyclerView rv_pay_project;

    /**
     * 支付类型
     */
    private int payTypes = 2;
    /**
     * Chooses the payment request on click and the follow-up in paySuccess and onDestroy. The
     * handled values are 0, 1, 2, 3, 4, 5 and 100; any other value makes the pay button do
     * nothing.
     */
    private int purchaseType = 0;
    /**
     * Server order id that most payment requests take. The one-yuan flow (purchaseType 0) sends
     * doctorId and a map list instead.
     */
    private long orderId = 0;
    RadioGroup payTypeRadio;
    TextView tv_follow_name,tv_pay_money;
    /**
     * Read with its own current value as the default, so it stays 0 when the intent has no
     * "doctorId".
     */
    public long doctorId;
    private String title;
    PayProjectAdapter adapter;
    /**
     * Replaced in onCreate by the intent's parcelable list, which can be null when the extra is
     * absent.
     */
    List<PayProjectAdapter.PayItem> payItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up after setContentView, or findViewById returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interr_pay);

        left_icon = findViewById(R.id.left_icon);
        left_icon.setOnClickListener((v)->finish());
        weixin = findViewById(R.id.weixin);
        alipay = findViewById(R.id.alipay);
        tvFollowMoney = findViewById(R.id.tvFollowMoney);
        tvPay = findViewById(R.id.tv_pay);
        tv_price_describe=findViewById(R.id.tv_price_describe);
        ll_pay_project=findViewById(R.id.ll_pay_project);
        rv_pay_project=findViewById(R.id.rv_pay_project);
        doctorId = getIntent().getLongExtra("doctorId",doctorId);
        // A null or empty list here chooses the single-item layout further down.
        payItems = getIntent().getParcelableArrayListExtra("payItems");
        orderId = getIntent().getLongExtra("orderId", 0L);
        purchaseType = getIntent().getIntExtra("purchaseType", 0);
        // Both price extras fall back to 1.0, so a caller that omits them shows 1.00 rather than
        // 0.
        price = getIntent().getDoubleExtra("price", 1.0);
        pricefinal = getIntent().getDoubleExtra("pricefinal", 1.0);
        title= getIntent().getStringExtra("title");
        // A missing or blank title falls back to the default label.
        if (title==null||title.equals(""))
            title="图文咨询";

        payTypeRadio = findViewById(R.id.payType);
        tv_follow_name=findViewById(R.id.tv_follow_name);
        tv_pay_money=findViewById(R.id.tv_pay_money);

        // Keeps payTypes in step with the radio group: 2 for the weixin button, 1 for alipay.
        // Because the field starts at 2, WeChat is used until Alipay is checked.
        payTypeRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.weixin) {
                payTypes = 2;
            } else if (checkedId == R.id.alipay) {
                payTypes = 1;
            }
        });

        // Both branches hide the description, so purchaseType has no visible effect on it.
        if (purchaseType == 1) {
            tv_price_describe.setVisibility(View.GONE);

        } else {
            tv_price_describe.setVisibility(View.GONE);

        }
        // Reads payTypes and purchaseType at click time, so changing the radio choice before
        // tapping changes the request.
        tvPay.setOnClickListener((v) -> {
            // With no logged-in user, opens the login route and starts no payment; the user must
            // tap again after logging in.
            if (UserInfoConfig.instance().getUserInfo() == null) {
                ARouter.getInstance().build("/user/login").navigation();
                return;
            }
            // Only 1 selects Alipay; any other value goes to the WeChat branch.
            if (payTypes == 1) {
                List<Map<String, Object>> list = new ArrayList<>();
                // Example: purchaseType 3 with Alipay sends physicalExamorderPaybyali(orderId),
                // while purchaseType 4 or 5 sends payByALi(orderId).
                switch (purchaseType) {
                    // 一元挂号
                    case 0:

                        // The one-yuan order is sent as a one-element list of field maps; payType
                        // in the map matches the chosen channel (1 here, 2 in the WeChat branch).
                        Map<String, Object> map = new HashMap<>();
                        map.put("payType", 1);

                        map.put("serviceType", 14);
                        map.put("orderInfo", 1);
                        map.put("count", 1);

                        map.put("orderType", 1);

                        map.put("money", 1);

                        map.put("time", System.currentTimeMillis());
                        list.add(map);
                        // The -1 goes to the request builder as the guahaId argument.
                        OneYuanAlipay(doctorId, list,-1);
                        break;
                    case 1:
                        QdAliPay();
                        break;

                    // Purchase types 2 and 3 share the physical-exam endpoint; 4, 5 and 100 share
                    // payByALi.
                    case 3:
                    case 2:
                        AliPay(NetAdapter.PAY.physicalExamorderPaybyali(orderId));

                        break;
                    case 5:
                    case 4:
                        AliPay(NetAdapter.PAY.payByALi(orderId));
                        break;
                    case 100:

                        AliPay(NetAdapter.PAY.payByALi(orderId));
                        break;
                }
            } else {
                // Mirrors the Alipay switch with the WeChat endpoints, case for case.
                switch (purchaseType) {
                    // 一元挂号
                    case 0:
                        List<Map<String, Object>> list = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("payType", 2);
                        map.put("serviceType", 14);
                        map.put("orderInfo", 1);
                        map.put("count", 1);

                        map.put("orderType", 1);

                        map.put("money", 1);

                        map.put("time", System.currentTimeMillis());
                        list.add(map);
                        // Builds its request with saveForwx instead of the orderInfoUploadInfo
                        // builder used for Alipay.
                        OneYuanwxPay(doctorId, list,-1);
                        break;
                    case 1:
                        QdWxPay();
                        break;

                    case 3:
                    case 2:
                        WxPay(NetAdapter.PAY.physicalExamorderPaybywx(orderId));

                        break;
                    case 100:
                        WxPay(NetAdapter.PAY.payByWx(orderId));

                        break;
                    case 5:
                    case 4:
                        WxPay(NetAdapter.PAY.payByWx(orderId));
                        break;
                }
            }
        });

        //处理打包项目
        if (payItems!=null&&payItems.size()!=0){
            // Packaged items replace the single title and price block, so only one of the two
            // views is visible at a time.
            ll_pay_project.setVisibility(View.GONE);
            rv_pay_project.setVisibility(View.VISIBLE);
            adapter=new PayProjectAdapter(payItems);
            rv_pay_project.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_pay_project.setAdapter(adapter);

        }else {
            // Single-item layout: the list price and the amount due are both formatted through
            // DoubleUtils.toTwoDouble.
            tv_follow_name.setText(title);
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(price));
            tv_pay_money.setText("¥ " + DoubleUtils.toTwoDouble(pricefinal));
            ll_pay_project.setVisibility(View.VISIBLE);
            rv_pay_project.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including when the user backs out without paying; paySuccess
        // posts the same event as well.
        EventBusUtils.post(UserInfoEvent.PAY_SUCESS);
        // Opens order screens for types 1, 3 and 5 whenever the activity is destroyed. After a
        // successful payment, paySuccess has already opened an order screen for these types.
        switch (purchaseType) {
            case 1:
                startActivity(new Intent(getActivity(), OrderQdAty.class));

                break;

            case 3:
                startActivity(new Intent(getActivity(), HhcOrderAty.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), OrderFollowUpAty.class));
                break;

        }
    }

    public void paySuccess() {
        // Set before finish so the flag is true by the time onDestroy runs.
        paySuccess = true;
        EventBusUtils.post(UserInfoEvent.PAY_SUCESS);
        // finish only schedules the close, so the switch below still runs and its startActivity
        // calls still work.
        finish();
        // Example: purchaseType 4 closes the four booking screens and posts
        // FACE_DIAGNOSIS_APPOINT_PAY_SUCCESS instead of opening an order list.
        switch (purchaseType) {
            // 一元挂号
            case 0:
                // Closes the doctor detail and consultation screens so that back from the order
                // list skips them.
                ActivityStashManager.getInstance().finishActivity(InterrogationDoctorDetalisActivity.class);
                ActivityStashManager.getInstance().finishActivity(InterrogationActivity.class);
                //打开 关注的订单
                ARouter.getInstance().build("/user/mine/follow_order")
                        .withInt("index", 3)
                        .navigation();

                break;
            case 1:
                // Closes every screen of the quick-diagnosis booking flow, including any
                // OrderQdAty already open, before opening a fresh OrderQdAty on page index 1.
                ActivityStashManager.getInstance().finishActivity(QuickDiagnosisAty.class);
                ActivityStashManager.getInstance().finishActivity(QuickDiagnosisDetailAty.class);
                ActivityStashManager.getInstance().finishActivity(DoctorDetailQdAty.class);
                ActivityStashManager.getInstance().finishActivity(DoctorSchedulingMoreAty.class);
                ActivityStashManager.getInstance().finishActivity(ServiceAppointAty.class);
                ActivityStashManager.getInstance().finishActivity(OrderQdAty.class);
                ActivityStashManager.getInstance().finishActivity(OrderQdDetailAty.class);
                Intent intent1 = new Intent(getActivity(), OrderQdAty.class);
                intent1.putExtra("pageIndext", 1);
                startActivity(intent1);
                break;
            case 3:
                // Types 3 and 2 open different order lists on different page indexes (1 and 0) and
                // close no earlier screens.
                Intent i1 = new Intent(getActivity(), HhcOrderAty.class);
                i1.putExtra("pageIndext",1);
                startActivity(i1);
                break;
            case 2:
                Intent i2 = new Intent(getActivity(), Hhc100OrderAty.class);
                i2.putExtra("pageIndext",0);
                startActivity(i2);
                break;
            case 4:
                // Closes the booking flow screens; nothing new is started for this type.
                ActivityStashManager.getInstance().finishActivity(HhcDoctorAty.class);
                ActivityStashManager.getInstance().finishActivity(DoctorDetailHhcAty.class);
                ActivityStashManager.getInstance().finishActivity(Hhc100AppointAty.class);
                ActivityStashManager.getInstance().finishActivity(Hhc100DoctorSchedulingMoreAty.class);
                EventBusUtils.post(UserInfoEvent.FACE_DIAGNOSIS_APPOINT_PAY_SUCCESS);

                break;
            case 5:
                Intent fintent = new Intent(getActivity(), OrderFollowUpAty.class);
                fintent.putExtra("pageIndext",1);
                startActivity(fintent);
                break;
            case 100:
                // ECG flow: the member id and detect time come from the launching intent (0 if
                // missing) and are saved with orderId before the guide opens.
                ActivityStashManager.getInstance().finishActivity(ECGSelectPersonActivity.class);
                long memberId = getIntent().getLongExtra("ecg_memberId",0);
                int detectTime = getIntent().getIntExtra("ecg_detectTime",0);
                ECGPreferences.saveECGUserId(memberId);
                ECGPreferences.saveECGOrderId(orderId);
                ECGPreferences.saveECGDetectTime(String.valueOf(detectTime));

                ECGGuideActivity.getNewInstance(getActivity(),memberId,detectTime,null);
                break;
        }
    }

    /**
     * Written only by paySuccess.
     */
    boolean paySuccess = false;



    /**
     * 支付宝支付
     */
    private void AliPay(Request data) {
        // The progress dialog is closed in both callbacks, so each request shows it until a reply
        // or failure arrives.
        ProgressDialogUtil.showProgressDialog(this);

        HttpConnection.getInstance().Post(getActivity(), data, new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String bodyStr) {
                ProgressDialogUtil.closeProgressDialog();
                // The reply's orderInfo is passed straight to AlipayUitl.pay; nothing here checks
                // it first.
                PayInfo model = data.getModel(PayInfo.class);
                AlipayUitl.pay(getActivity(), model.orderInfo, 3);
            }

        });
    }

    /**
     * 一元挂号
     */
    @SuppressLint("CheckResult")
    private void OneYuanAlipay(long doctorId, List<Map<String, Object>> list,long guahaId) {
        ProgressDialogUtil.showProgressDialog(this);

        // Same reply handling as AliPay, but the request is built from doctorId and the map list
        // rather than from a prepared Request.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.orderInfoUploadInfo(doctorId, list,guahaId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String bodyStr) {
                ProgressDialogUtil.closeProgressDialog();
                PayInfo model = data.getModel(PayInfo.class);
                AlipayUitl.pay(getActivity(), model.orderInfo, 3);
            }

        });
    }

    /**
     * 一元挂号
     */
    @SuppressLint("CheckResult")
    private void OneYuanwxPay(long doctorId, List<Map<String, Object>> list,long guahaId) {
        ProgressDialogUtil.showProgressDialog(this);

        // Same reply handling as WxPay; only the request builder differs.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.saveForwx(doctorId, list,guahaId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String bodyStr) {
                // Copies the signed fields of the server reply one by one into the WeiXinBean that
                // WeiXinHelp.pay takes.
                WXPayBean model = data.getModel(WXPayBean.class);
                ProgressDialogUtil.closeProgressDialog();
                WeiXinBean weiXinBean = new WeiXinBean();
                weiXinBean.appid = model.appid;
                weiXinBean.noncestr = model.noncestr;
                weiXinBean.packageX = model.packageX;
                weiXinBean.partnerid = model.partnerid;
                weiXinBean.prepayid = model.prepayid;
                weiXinBean.sign = model.sign;
                weiXinBean.timestamp = model.timestamp;
                WeiXinHelp.pay(weiXinBean);
            }

        });
    }

    /**
     * Quick-diagnosis payment: only the endpoint differs; the reply goes through the same Alipay
     * handling.
     */
    private void QdAliPay() {
        AliPay(NetAdapter.PAY.QdAliPay(orderId));
    }

    /**
     * Quick-diagnosis counterpart for WeChat, sent through WxPay.
     */
    private void QdWxPay() {
        WxPay(NetAdapter.PAY.QdWxPay(orderId));
    }

    /**
     * 微信支付
     */
    private void WxPay(Request data) {
        // Shared by every WeChat case except purchaseType 0; the caller builds the Request with
        // the order id.
        ProgressDialogUtil.showProgressDialog(this);

        HttpConnection.getInstance().Post(getActivity(), data, new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Error);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String bodyStr) {
                ProgressDialogUtil.closeProgressDialog();
                WXPayBean model = data.getModel(WXPayBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // Every signed field from the server, including packageX, is copied across, since
                // WeiXinHelp.pay reads them from this bean.
                WeiXinBean weiXinBean = new WeiXinBean();
                weiXinBean.appid = model.appid;
                weiXinBean.noncestr = model.noncestr;
                weiXinBean.packageX = model.packageX;
                weiXinBean.partnerid = model.partnerid;
                weiXinBean.prepayid = model.prepayid;
                weiXinBean.sign = model.sign;
                weiXinBean.timestamp = model.timestamp;
                WeiXinHelp.pay(weiXinBean);

            }

        });
    }
}
