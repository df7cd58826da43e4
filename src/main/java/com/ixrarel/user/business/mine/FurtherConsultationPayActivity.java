/*
 * Payment screen for a prescription order, opened by route, reading the order id, money,
 * drugRecordId and either a FurtherConsultationBean ("item") or a FollowUpBean ("data") from the
 * intent. setAddress shows the user's saved delivery address or an add-address prompt, along with
 * the order name and price. It runs again in onResume, so an address added on the add-address
 * route appears after returning. The pay button label follows the radio selection. pay requires an
 * address, uploads the pay type, order id, address id and drugRecordId, then passes the response
 * to Alipay or WeChat.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FurtherConsultationBean;
import com.norravex.entity.WeiXinBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;

@Route(path = "/user/prescription/pay")
public class FurtherConsultationPayActivity extends BaseTitlebarActivity {
    FrameLayout flAddAddress;
    TextView name;
    TextView phone;
    TextView address;
    RelativeLayout addressLayout;
    TextView tvName;
    TextView tvPrice;
    RadioButton weixin;
    RadioButton alipay;
    RadioGroup payTypeRadio;
    TextView price;
    TextView btn;

    private String id;
    private String money;
    private FurtherConsultationBean furtherConsultationBean;
    private FollowUpBean followUpBean;
    private String drugRecordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_consultation_pay);

        // Views are looked up by hand. An id missing from the layout yields null, and the later
        // setText or setVisibility call would throw.
        flAddAddress =  findViewById(R.id.fl_add_address);
        name =  findViewById(R.id.name);
        phone =  findViewById(R.id.phone);
        address =  findViewById(R.id.address);
        addressLayout =  findViewById(R.id.address_layout);
        tvName =  findViewById(R.id.tv_name);
        tvPrice =  findViewById(R.id.tv_price);
        weixin =  findViewById(R.id.weixin);
        alipay =  findViewById(R.id.alipay);
        payTypeRadio =  findViewById(R.id.pay_type_radio);
        price =  findViewById(R.id.price);
        btn =  findViewById(R.id.btn);
        // The address row and the add-address frame both call onViewClicked, so either opens the
        // add-address route.
        findViewById(R.id.tv_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips();
            }
        });
        findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        findViewById(R.id.fl_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        setTitle("支付方式");
        Intent intent = getIntent();
        id = intent.getStringExtra("order_id");
        money = intent.getStringExtra("money");
        drugRecordId = intent.getStringExtra("drugRecordId");
        // Either parcelable extra may be absent and therefore null; setAddress checks each one
        // separately.
        furtherConsultationBean = intent.getParcelableExtra("item");
        followUpBean = intent.getParcelableExtra("data");
        // setMoney runs after the extras are read so the button label includes the money value,
        // and the radio listener recomputes it on every selection change.
        setAddress();
        setMoney();
        payTypeRadio.setOnCheckedChangeListener((group, checkedId) -> setMoney());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAddress();
    }

    /**
     * 显示收货地址和订单信息
     */
    private void setAddress() {
        // The address DTO is read fresh on each call, so a null address shows the add prompt and
        // hides the address row, and a saved address does the reverse.
        flAddAddress.setVisibility(UserInfoConfig.instance().getUserInfo().getUserAddressDto() == null
                ? View.VISIBLE : View.GONE);
        addressLayout.setVisibility(UserInfoConfig.instance().getUserInfo().getUserAddressDto() == null
                ? View.GONE : View.VISIBLE);
        if (UserInfoConfig.instance().getUserInfo().getUserAddressDto() != null) {
            name.setText("收件人：" + UserInfoConfig.instance().getUserInfo().getUserAddressDto().name);
            phone.setText(UserInfoConfig.instance().getUserInfo().getUserAddressDto().telePhone);
            address.setText("收货地址：" + UserInfoConfig.instance().getUserInfo().getUserAddressDto().area +
                    UserInfoConfig.instance().getUserInfo().getUserAddressDto().detail);
        }
        // The consultation path shows the bean's own price, while the follow-up path below shows
        // the intent's money string. If both beans are present, the follow-up values overwrite
        // these because they are set second.
        if (furtherConsultationBean != null){
            tvName.setText(furtherConsultationBean.getMemberDto().getName() + "的处方订单");
            tvPrice.setText(furtherConsultationBean.getPrice() + "元");
            price.setText("￥" + furtherConsultationBean.getPrice());
        }
        if (followUpBean != null){
            tvName.setText(followUpBean.getMember().getName() + "的处方订单");
            tvPrice.setText(money + "元");
            price.setText("￥" + money);
        }
    }

    /**
     * 计价
     */
    private void setMoney() {
        // The label is the checked radio's text followed by money and the unit; any state other
        // than WeChat checked uses the Alipay text.
        if (weixin.isChecked()) {
            btn.setText(weixin.getText().toString() + money + "元");
        } else {
            btn.setText(alipay.getText().toString() + money + "元");
        }
    }

    /**
     * 点击地址
     */
    public void onViewClicked() {
        ARouter.getInstance().build("/user/mine/add_address").navigation();
    }

    /**
     * 调用支付
     */
    public void pay() {
        // The address id is part of the upload, so payment is blocked until an address exists.
        if (UserInfoConfig.instance().getUserInfo().getUserAddressDto() == null) {
            showToast("请填写收货地址");
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        // The pay type code is 2 when WeChat is checked and 1 otherwise.
        Handler_Http.enqueue(NetAdapter.NEW.uploadInfoForDrugRecord(weixin.isChecked() ? 2 : 1, id,
                                                                    UserInfoConfig.instance().getUserInfo().getUserAddressDto().id,
                                                                    drugRecordId),
                             new ResponseCallback(){
                                 @Override
                                 public void onResponse(HttpResponse response) {
                                     super.onResponse(response);
                                     if (response.isSuccess()){
                                         // The radio is read again when the response arrives.
                                         // Alipay takes the orderInfo string from the JSON data,
                                         // and otherwise the data is mapped to a WeiXinBean for
                                         // WeiXinHelp.
                                         if (alipay.isChecked()) {
                                             JSONObject object = JSON.parseObject(response.getData());
                                             AlipayUitl.pay(getActivity(), object.getString("orderInfo"), 1);
                                         } else {
                                             WeiXinHelp.pay(response.getModel(WeiXinBean.class));
                                         }
                                     } else {
                                         showToast(response.getInfo());
                                     }
                                     // The dialog is closed on both the success and the
                                     // server-error paths of onResponse.
                                     ProgressDialogUtil.closeProgressDialog();
                                 }
                             });
    }

    /**
     * 支付成功
     */
    public void paySuccess() {
        // Reports RESULT_OK to whichever activity started this screen for a result, then closes
        // it.
        setResult(RESULT_OK);
        finish();
    }

    public void tips() {
        // Shows the testify title and message resources with a single button whose click handler
        // is null.
        DialogUtil.showMsgWithClick(this, getString(R.string.further_consultation_testify_title), getString(R.string.further_consultation_testify), "知道了", null);
    }

}
