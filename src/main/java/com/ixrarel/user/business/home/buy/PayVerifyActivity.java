/*
 * Lets the user confirm a doctor service and pay for it. onCreate reads the member, doctor,
 * amount, count, position and the optional illness detail, report photo URLs and video bean from
 * the Intent, then fills in the summary views. onClick asks the server for an order through the
 * Alipay branch or the WeChat branch, chosen by the alipay radio button, and hands the reply to
 * the matching payment helper. paySuccess, when called, messages the doctor through sendDoctorMsg
 * and replaces this screen with PaySuccessActivity, passing on the position, amount and doctor.
 */
package com.ixrarel.user.business.home.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.VideoBean;
import com.norravex.entity.WeiXinBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.business.rongyun.ChatUtils;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;

public class PayVerifyActivity extends BaseTitlebarActivity {
    CircleImageView image;
    TextView name;
    TextView moneyTxt;
    TextView type;
    RadioButton alipay;
    RadioGroup radio;
    private MemberBean memberBean;
    private String totalMoney;
    private DoctorEntity bean;
    private int position;
    /**
     * Number of units bought; it defaults to 1 when the Intent has no "count" extra and is shown
     * as the "x" suffix on the label.
     */
    private int count;

    String[] prices;

    private String mDieaseDetail;
    private VideoBean mMVideoBean;
    private String mReportPhotoUrls;

    /**
     * A progress dialog is shown first, and each branch's onFinish closes it once its request
     * ends. The Alipay request sends count in two argument slots; the WeChat request sends count
     * followed by the literal 1.
     */
    public void onClick() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        if (alipay.isChecked()) {
            Handler_Http.enqueue(NetAdapter.PAY.payOrder(
                    memberBean,
                    bean.getId(),
                    totalMoney,
                    count,
                    count,
                    position
            ), new ResponseCallback() {

                @Override
                public void onFinish() {
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        // The response data is parsed as JSON, and its orderInfo string goes to
                        // AlipayUitl.pay with the flag 1; this callback does not look at the
                        // payment result itself.
                        JSONObject object = JSON.parseObject(response.getData());
                        AlipayUitl.pay(PayVerifyActivity.this.getActivity(), object.getString("orderInfo"), 1);
                    } else {
                        PayVerifyActivity.this.showToast(response.getInfo());
                    }
                }
            });
        } else {
            // WeChat payment runs only when the WeChat app is installed; otherwise the
            // share_uninstalled toast is shown and no request is sent.
            if (WeiXinHelp.isWXAppInstalled()) {
                Handler_Http.enqueue(NetAdapter.PAY.payByWeixin(
                        memberBean,
                        bean.getId().longValue(),
                        totalMoney,
                        count,
                        1,
                        position
                ), new ResponseCallback() {

                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            // The response model is mapped to WeiXinBean and passed to
                            // WeiXinHelp.pay, which starts the WeChat payment.
                            WeiXinBean weiXinBean = response.getModel(WeiXinBean.class);
                            WeiXinHelp.pay(weiXinBean);
                        } else {
                            PayVerifyActivity.this.showToast(response.getInfo());
                        }
                    }
                });
            } else {
                showToast(R.string.share_uninstalled);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prices = getResources().getStringArray(R.array.doctor_info_dialog_money);
        setContentView(R.layout.activity_pay_verify);

        image = (CircleImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        moneyTxt = (TextView) findViewById(R.id.money);
        type = (TextView) findViewById(R.id.type);
        alipay = (RadioButton) findViewById(R.id.alipay);
        radio = (RadioGroup) findViewById(R.id.radio);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view with id back calls onClick, so tapping it starts whichever payment
                // method is selected.
                PayVerifyActivity.this.onClick();
            }
        });

        setTitle(R.string.pay_title);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        totalMoney = intent.getStringExtra("totalMoney");
        bean = intent.getParcelableExtra("bean");
        count = intent.getIntExtra("count", 1);
        // The member is needed later by onClick and sendDoctorMsg, which both read from it.
        memberBean = intent.getParcelableExtra("member");

        mDieaseDetail = intent.getStringExtra("dieaseDetail");
        mReportPhotoUrls = intent.getStringExtra("reportPhotoUrls");
        mMVideoBean = intent.getParcelableExtra("mVideoBean");

        GlideUtilsLx.setDoctorHeadImage(image, bean.getHeadImageUrl());
        name.setText(bean.getNickName());
        moneyTxt.setText(getString(R.string.pay_money, totalMoney));

        // Uses the same index mapping as PaySuccessActivity, with the count appended: an entry
        // "A：B" and a count of 2 display "Ax2"; an unlisted position leaves the label unchanged.
        switch (position) {
            case 1:
                type.setText(prices[0].split("：")[0] + "x" + count);
                break;
            case 3:
                type.setText(prices[2].split("：")[0] + "x" + count);
                break;
            case 9:
                type.setText(prices[1].split("：")[0] + "x" + count);
                break;
        }
    }

    public void paySuccess() {
        // The doctor is messaged before the receipt screen opens.
        sendDoctorMsg();
        Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
        intent.putExtra("position", position);
        // Sent under the key "money", which is the key PaySuccessActivity reads, although this
        // screen received the amount as "totalMoney".
        intent.putExtra("money", totalMoney);
        intent.putExtra("bean", bean);
        startActivity(intent);

        // Finishing here keeps the back stack from returning to the payment form after a success.
        finish();
    }

    private void sendDoctorMsg() {
        String title = "";
        String desc = "";
        // With a video bean, the title becomes its name plus a colon and desc becomes its report
        // content, each falling back to empty when null; without one, both stay empty.
        if (mMVideoBean != null) {
            title = mMVideoBean.getName() == null ? "" : mMVideoBean.getName() + ":";
            desc = mMVideoBean.getReportContent() == null ? "" : mMVideoBean.getReportContent();
        }
        // The doctor's ryUserId is turned into a String by concatenating it with "". A null
        // illness detail is sent as an empty string, while the report photo URLs are passed on as
        // they are, which may be null.
        ChatUtils.sendPatientMsg("" + bean.getRyUserId(), memberBean.getName(), mDieaseDetail == null ? "" : mDieaseDetail, title, desc, mReportPhotoUrls ,memberBean.getId(),null);
    }
}
