/*
 * Pays a reward to a doctor, titled "赞赏医生" on screen. The price, doctor id and order id come from
 * intent extras, and the price is shown in two places. A radio group picks the channel, and the
 * pay button asks HomeApiHelper to create a server order for that channel. The reply goes to
 * WeiXinHelp.pay or AlipayUitl.pay, with a progress dialog shown while the request runs.
 * paySuccess only closes the screen.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.entity.WeiXinBean;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.share.WeiXinHelp;

public class AppresPayActivity extends BaseActivity {


    ImageView left_icon;
    TextView tvFollowName;
    TextView tvFollowMoney;
    TextView tvPayMoney;
    TextView tvPay;
    RadioGroup payTypeRadio;

    /**
     * 2 means WeChat and is the default; 1 means Alipay. The pay click sends any value other than
     * 1 down the WeChat path.
     */
    private int payTypes = 2;
    private double payPrice;
    private String doctorId;
    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appres_pay);

        left_icon = (ImageView)this.findViewById(R.id.left_icon);
        tvFollowName = (TextView)this.findViewById(R.id.tv_follow_name);
        tvFollowMoney = (TextView)this.findViewById(R.id.tv_follow_money);
        tvPayMoney = (TextView)this.findViewById(R.id.tv_pay_money);
        tvPay = (TextView)this.findViewById(R.id.tv_pay);
        payTypeRadio = (RadioGroup)this.findViewById(R.id.pay_type_radio);

        left_icon.setOnClickListener(view -> {
            finish();
        });

        tvFollowName.setText("赞赏医生");
        // A missing extra gives 0. The price is shown with Java's double formatting, so a price of
        // 5 appears as "5.0 元".
        payPrice = getIntent().getDoubleExtra("payPrice",0d);
        doctorId = getIntent().getStringExtra("doctorId");
        orderId = getIntent().getStringExtra("orderId");
        Log.e("orderId", "orderId  " + orderId);
        tvFollowMoney.setText(payPrice + " 元 ");

        tvPayMoney.setText("支付 ：" + payPrice + " 元");


        // Only the two known radio ids change payTypes; any other checked id keeps the previous
        // channel.
        payTypeRadio.setOnCheckedChangeListener((radioGroup, i) -> {
            if(i == R.id.weixin) {//微信
                payTypes = 2;
            } else if(i == R.id.alipay) {//支付宝
                payTypes = 1;
            }
        });


        tvPay.setOnClickListener(view -> {
            if(payTypes == 1) {//支付宝
                pay(orderId,doctorId,payPrice);
            } else {
                wxPay(orderId,doctorId,payPrice);
            }
        });

    }

    //微信支付
    private void wxPay(String orderId,String doctorId,double price) {
        // Each field of the server's reply is copied one by one into a WeiXinBean, which is the
        // form WeiXinHelp.pay takes. Errors close the progress dialog and toast the message.
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.payRewardDoctorForWX(orderId, doctorId, price)
                .subscribe(shopOrderBean -> {
                    ProgressDialogUtil.closeProgressDialog();
                    WeiXinBean weiXinBean = new WeiXinBean();
                    weiXinBean.appid = shopOrderBean.appid;
                    weiXinBean.noncestr = shopOrderBean.noncestr;
                    weiXinBean.packageX = shopOrderBean.packageX;
                    weiXinBean.partnerid = shopOrderBean.partnerid;
                    weiXinBean.prepayid = shopOrderBean.prepayid;
                    weiXinBean.sign = shopOrderBean.sign;
                    weiXinBean.timestamp = shopOrderBean.timestamp;
                    WeiXinHelp.pay(weiXinBean);
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }



    /**
     * The Alipay path passes the server's orderInfo string and the value 1 to AlipayUitl.pay.
     * Failures are handled the same way as in wxPay.
     */
    public void pay(String orderId,String doctorId,double price) {
        ProgressDialogUtil.showProgressDialog(this);
        HomeApiHelper.INSTANCE.payRewardDoctorForAli(orderId, doctorId, price)
                .subscribe(shopOrderBean -> {
                    ProgressDialogUtil.closeProgressDialog();
                    AlipayUitl.pay(getActivity(), shopOrderBean.orderInfo, 1);
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(throwable.getMessage());
                });
    }

    /**
     * Only finishes the activity; it does no other work after payment.
     */
    public void paySuccess() {
        finish();
    }

}
