/*
 * Runs the checkout screen for three flows chosen by the "status" extra: 0 buys voice or video
 * consultation sessions, 1 pays a doctor to interpret uploaded test data (built from "jsonData"
 * and "orderInfo"), and 3 pays a follow-up prescription order that needs a delivery address.
 * onCreate reads the extras for the chosen flow and loads coupons (flows 0 and 1) or addresses
 * (flow 3). Results from the coupon and address pickers return through onActivityResult, which
 * redraws the price labels. The pay button builds a request for Alipay or WeChat; each callback
 * hands the server's reply to the matching payment SDK. paySuccess then closes this screen and the
 * screens behind it.
 */
package com.ixrarel.user.business.home.ask.countrycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qzc.customdialog.CustomDialog;
import com.norravex.business.health.userconfig.CouponEntity;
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
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.home.PresDataActivity;
import com.ixrarel.user.business.home.SelectDoctorActivity;
import com.ixrarel.user.business.home.ask.AskMedActivity;
import com.ixrarel.user.business.home.ask.bean.PayInfo;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.business.mine.CouponActivity;
import com.ixrarel.user.business.mine.TestPresDataActivity;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.business.shop.bean.AliPayInfo;
import com.ixrarel.user.business.shop.bean.WXPayBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most state lives in fields set once in onCreate and changed later by network callbacks and
 * picker results; all of it is touched only from UI-thread callbacks.
 */
public class PayActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and a newer PayActivity overwrites it; paySuccess,
     * showDialog, onRefreshUi and the Alipay calls all read it instead of an instance copy.
     */
    public static int status = 0;
    ImageView left_icon;
    RadioButton weixin, alipay;
    TextView tvFollowName, tvFollowMoney, tvPayMoney, tvPay;
    LinearLayout payType;
    RadioGroup payTypeRadio;
    RelativeLayout alterLayout, addressLayout;
    RelativeLayout cuopLayout;
    TextView name, phone, addressContent, tv_coupon_name, tv_sub_moneny;
    /**
     * Comes from the "type" extra; passed on to the coupon list request and to CouponActivity, and
     * otherwise unused here.
     */
    private int type;
    /**
     * Selected coupon id; 0 means none. It is seeded from the intent, replaced by onRefreshUi
     * whenever a coupon is shown, and reset to 0 when the coupon picker returns.
     */
    private long couponId;
    /**
     * Base amount shown and charged. Flows 0 and 1 read it from the "money" extra; flow 3 reads it
     * from "price", so it is never 0 there. Every display and request replaces a value of 0 or
     * below with 0.01.
     */
    private double money;
    private String jsonData;
    private String orderInfo;
    private String orderReserveId;
    /**
     * Both hold the "doctorId" extra in flows 1 and 3. memberId is read in all flows, and a value
     * of 0 is replaced by the logged-in user's id in the flow 0 requests.
     */
    private long doctorIds, memberId;
    private long doctorId;
    /**
     * Per-session price, used only by the flow 0 coupon arithmetic in onRefreshUi; onCreate turns
     * a 0 price into 0.01.
     */
    private double price;
    private int serviceType;
    /**
     * Number of sessions bought; defaults to 1 and is changed only by the "count" extra in flow 0.
     */
    private int count = 1;
    /**
     * Delivery address for flow 3; tvPay refuses to pay while this is null.
     */
    private AddressInfo info;
    private CustomDialog dialog;//弹框
    private int orderId;
    private CustomDialog payDialog;
    /**
     * 支付方式，默认是微信(2),1:支付宝
     */
    private int payTypes = 2;
    private CouponEntity mCouponEntity;
    /**
     * Coupon currently chosen on screen, picked automatically by getData or returned by
     * CouponActivity. When it is set, its id takes priority over couponId at pay time.
     */
    private CouponEntity couponEntity;
    /**
     * Holds the "doctorIds" extra; in flow 0 an intent-supplied couponId is only sent when this
     * equals doctorId, otherwise -1 is sent.
     */
    private long mdoctorId;

    /**
     * Returns the coupon whose id equals couponId, else the first entry. The list must not be
     * empty, or get(0) throws; getData calls it only after checking the size.
     */
    private CouponEntity SelectCoupon(List<CouponEntity> couponEntities) {
        for (CouponEntity couponEntity : couponEntities) {
            if (couponEntity.id == couponId) {
                return couponEntity;
            }
        }
        return couponEntities.get(0);
    }

    /**
     * Fetches the coupons usable with this doctor; the fixed arguments "4", 0 and 1 and the type
     * field form the query. With no coupons the coupon row is hidden and the base amount is shown.
     * Otherwise the row appears and a coupon is preselected and priced, so the user sees a
     * discount without opening the picker.
     */
    @SuppressLint("CheckResult")
    private void getData(long doctorId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponList("4", "" + doctorId, 0, type, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                List<CouponEntity> couponEntities = baseHttpBean.getList(CouponEntity.class);
                ProgressDialogUtil.closeProgressDialog();
                // A null or empty list takes the same path, so SelectCoupon below never sees an
                // empty list.
                if (couponEntities == null || couponEntities.size() == 0) {
                    cuopLayout.setVisibility(View.GONE);

                    // A non-positive money shows as 0.01; for example money 0 prints "支付:0.01 元".
                    // A positive value is printed by double concatenation, so 25.5 prints as
                    // "25.5", not "25.50".
                    tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                    tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                } else {
                    cuopLayout.setVisibility(View.VISIBLE);
                    // Stores the result in the couponEntity field before pricing, because
                    // onRefreshUi reads the coupon name from that field.
                    couponEntity = SelectCoupon(couponEntities);
                    if (couponEntity != null) {
                        setMoney(couponEntity);

                    } else {
                        tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                        tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                    }
                }
            }
        });
    }

    /**
     * Loads saved addresses and shows the first one as the delivery address for flow 3. An empty
     * list clears the three fields and shows prompt hints instead.
     */
    @SuppressLint("CheckResult")
    private void getAddressData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                List<AddressInfo> info = baseHttpBean.getList(AddressInfo.class);
                if (!info.isEmpty()) {
                    // Keeps the first entry as the chosen address, so a later tap on pay uses its
                    // id unless the address picker returns a different one.
                    PayActivity.this.info = info.get(0);
                    if (PayActivity.this.info != null) {
                        Log.e("name", "name " + PayActivity.this.info.name);
                        // Each view is checked before use; a missing name, phone or area shows as
                        // an empty string instead of "null".
                        if (name != null)
                            name.setText(PayActivity.this.info.name != null ? PayActivity.this.info.name : "");
                        if (phone != null)
                            phone.setText(PayActivity.this.info.telePhone != null ? PayActivity.this.info.telePhone : "");
                        if (addressContent != null)
                            addressContent.setText(PayActivity.this.info.area != null ? PayActivity.this.info.area : "");
                    } else {
                        name.setText("");
                        name.setHint("请设置名字");
                        phone.setText("");
                        phone.setHint("请设置电话号码");
                        addressContent.setText("");
                        addressContent.setHint("请设置收货地址");
                    }
                } else {
                    name.setText("");
                    name.setHint("请设置名字");
                    phone.setText("");
                    phone.setHint("请设置电话号码");
                    addressContent.setText("");
                    addressContent.setHint("请设置收货地址");
                }
            }
        });
    }

    /**
     * Handles the two pickers this screen starts: request 100 is the address manager, request 110
     * is the coupon list. resultCode is not checked, so a cancelled picker arrives here with null
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {

            // A returned address is shown with its area and detail joined; with no address
            // returned the list is fetched again, so the screen falls back to the first saved
            // address.
            info = data != null ? data.getParcelableExtra("info") : null;
            Log.e("info", "info " + info);
            if (info != null) {
                name.setText(info.name);
                phone.setText(info.telePhone);
                addressContent.setText(info.area + info.detail);
            } else {
                getAddressData();
            }
        } else if (requestCode == 110) {
            // Clears the coupon id before reading the result, so that declining a coupon makes the
            // pay button send -1 rather than the id that came with the intent. A returned coupon
            // sets it again through setMoney.
            couponId = 0L;
            if (data != null) {
                couponEntity = data.getParcelableExtra("coupon");
                if (couponEntity != null)
                    setMoney(couponEntity);
                else {
                    // Flow 1 resets the coupon row to its unselected text and shows the base
                    // amount in both labels.
                    if (status == 1) {
                        tv_coupon_name.setText("优惠券");
                        tv_sub_moneny.setText("未选择");
                        tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                        tvFollowMoney.setText((money <= 0 ? 0.01 : money) + " 元");

                        couponEntity = null;
                    } else {
                        // Flow 3 hides the coupon row in onCreate, so nothing on screen changes
                        // here; other flows reset like flow 1.
                        if (status == 3 || status == 1) {
                        } else {
                            tv_coupon_name.setText("优惠券");
                            tv_sub_moneny.setText("未选择");
                            tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                            tvFollowMoney.setText((money <= 0 ? 0.01 : money) + " 元");

                            couponEntity = null;
                        }
                    }

                }
            } else {
                // A null intent means the picker closed without a result, which is treated as no
                // coupon chosen.
                couponEntity = null;
                if (status == 1) {
                    tv_coupon_name.setText("优惠券");
                    tv_sub_moneny.setText("未选择");
                    tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                    tvFollowMoney.setText((money <= 0 ? 0.01 : money) + " 元");
                } else {
                    if (status == 3 || status == 1) {
                    } else {
                        tv_coupon_name.setText("优惠券");
                        tv_sub_moneny.setText("未选择");
                        tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                        tvFollowMoney.setText((money <= 0 ? 0.01 : money) + " 元");
                    }
                }

            }
        }
    }

    /**
     * Prices the coupon for the current session count.
     */
    private void setMoney(CouponEntity couponEntity) {
        onRefreshUi(couponEntity, count);
    }


    /**
     * Shows the chosen coupon and recomputes the price labels for the current flow. Both callers
     * pass the couponEntity field, so the parameter and the field read on the next line are the
     * same coupon. Every displayed amount of 0 or below is replaced by 0.01.
     */
    private void onRefreshUi(CouponEntity mCouponEntity, int count) {
        tv_coupon_name.setText(couponEntity.couponName);
        tv_sub_moneny.setText("已选择");
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // Rounds the total to two decimals by formatting and reparsing. For example, price 30 and
        // count 3 give "90.00", then 90.0.
        double payamout = Double.parseDouble(decimalFormat.format(price * count));
        Log.e("mCouponEntity", "mCouponEntity " + mCouponEntity.couponType + "  " + count + "  " + payamout);
        // Records the shown coupon's id so the pay button can fall back on it.
        couponId = mCouponEntity.id;
        if (status == 0) {
            if (mCouponEntity != null) {
                // In flow 0, only coupon types 2, 4, 5 and 7 change the labels; any other type
                // leaves them as they were.
                if (mCouponEntity.couponType == 2 || mCouponEntity.couponType == 4 || mCouponEntity.couponType == 5 || mCouponEntity.couponType == 7) {
                    // With several sessions the coupon applies to one session only; tvFollowMoney
                    // keeps the base amount and tvPayMoney shows the reduced total.
                    if (count > 1) {
                        if (mCouponEntity.subtract == 0) {
                            tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                            // A subtract of 0 makes one session free. For example, price 30 and
                            // count 3 give 90 - 30 = 60.00; a result of 0 or below shows 0.01.
                            double m = (payamout - price) <= 0 ? 0.01 : (payamout - price);
                            tvPayMoney.setText("支付:" + (decimalFormat.format(m <= 0 ? 0.01 : m)) + " 元");
                            tv_sub_moneny.setText("免费券");
                        } else {
                            tv_sub_moneny.setText(mCouponEntity.subtract * 10 + "折券");
                            tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                            // Here subtract acts as a multiplier on one session's price. For
                            // example, price 30, count 3 and subtract 0.5 give 90 - (30 - 15) =
                            // 75.00.
                            double m = (payamout - (price - (double) mCouponEntity.subtract * price)) <= 0 ? 0.01 : (payamout - (price - (double) mCouponEntity.subtract * price));
                            tvPayMoney.setText("支付:" + (decimalFormat.format(m <= 0 ? 0.01 : m)) + " 元");
                        }
                    } else {
                        if (mCouponEntity.subtract == 0) {
                            tv_sub_moneny.setText("免费券");
                            tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                            // A single session with a free coupon is still shown as 0.01, never 0.
                            tvPayMoney.setText("支付:0.01 元");
                        } else {
                            tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                            tv_sub_moneny.setText(mCouponEntity.subtract * 10 + "折券");
                            // A single session costs price times subtract; for example, 30 × 0.5
                            // shows "15.00".
                            double m = (price * (double) mCouponEntity.subtract) <= 0 ? 0.01 : (price * (double) mCouponEntity.subtract);
                            tvPayMoney.setText("支付:" + (decimalFormat.format(m <= 0 ? 0.01 : m)) + " 元");
                        }
                    }
                }

            } else {
                tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
                tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
            }
        } else if (status == 1) {
            // Flow 1 swaps the roles of the labels: tvPayMoney keeps the base amount and
            // tvFollowMoney shows the discounted one.
            if (mCouponEntity != null) {
                if (mCouponEntity.subtract == 0) {
                    tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                    tvFollowMoney.setText("支付:0.01 元");
                } else {
                    tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                    // For example, money 50 and subtract 0.8 show "40.00"; a subtract of 0 shows
                    // 0.01 instead.
                    tvFollowMoney.setText("支付:" + decimalFormat.format((money <= 0 ? 0.01 : money) * mCouponEntity.subtract) + " 元");
                }
            } else {
                tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");//复诊按金额不变
                tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
            }

        } else if (status == 3) {
            // Flow 3 has no coupon pricing, so both labels show the base amount.
            tvPayMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
            tvFollowMoney.setText("支付:" + (money <= 0 ? 0.01 : money) + " 元");
        }


    }

    /**
     * Binds the views, reads the flow from the intent and configures only what that flow needs.
     * The pay-type and pay-button listeners are shared by all flows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        left_icon = findViewById(R.id.left_icon);
        weixin = findViewById(R.id.weixin);
        alipay = findViewById(R.id.alipay);
        tvFollowName = findViewById(R.id.tvFollowName);
        tvFollowMoney = findViewById(R.id.tvFollowMoney);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        tvPay = findViewById(R.id.tv_pay);
        payType = findViewById(R.id.pay_type);
        payTypeRadio = findViewById(R.id.pay_type_redio);
        alterLayout = findViewById(R.id.alterLayout);
        addressLayout = findViewById(R.id.addressLayout);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        addressContent = findViewById(R.id.addressContent);
        cuopLayout = findViewById(R.id.cuopLayout);
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        tv_sub_moneny = findViewById(R.id.tv_sub_moneny);
        // Status must be read first; every branch below and every later callback depends on it. A
        // status other than 0, 1 or 3 configures no flow here.
        status = getIntent().getIntExtra("status", 0);
        type = getIntent().getIntExtra("type", 0);
        orderReserveId = getIntent().getStringExtra("appointId");

        // Flow 0: session purchase. Reads price, count and coupon extras, labels the item as voice
        // (serviceType 9) or video, and loads coupons for this doctor.
        if (status == 0) {
            serviceType = getIntent().getIntExtra("serviceType", 9);//9音频 10视频
            count = getIntent().getIntExtra("count", 1);/*多买几次*/
            money = getIntent().getDoubleExtra("money", 0);/*支付金额*/
            doctorId = getIntent().getLongExtra("doctorId", 0L);
            couponId = getIntent().getLongExtra("couponId", 0L);
            // The "couponId" extra was read just above, so the repeated read further down yields
            // the same value.
            mdoctorId = getIntent().getLongExtra("doctorIds", 0);
            memberId = getIntent().getLongExtra("memberId", 0L);
            // A price extra of 0 is replaced by 0.01, the same floor used for every amount on this
            // screen.
            price = getIntent().getDoubleExtra("price", 0.01) != 0 ? getIntent().getDoubleExtra("price", 0.01) : .01;/*单次咨询金额*/
            mCouponEntity = (CouponEntity) getIntent().getParcelableExtra("couponEntity");
            couponId = getIntent().getLongExtra("couponId", 0);
            if (serviceType == 9)
                tvFollowName.setText("语音单次咨询" + "   x " + count);
            else
                tvFollowName.setText("视频单次咨询" + "   x " + count);
            getData(doctorId);
            // Opens the coupon list for this doctor, passing the current choice's id, or 0 when
            // none is chosen, so the list can mark it. The result returns through request code
            // 110.
            tv_sub_moneny.setOnClickListener(v -> {
                Intent intent = new Intent(PayActivity.this, CouponActivity.class);
                if (couponEntity == null)
                    intent.putExtra("couponEntityStatus", 0);
                else
                    intent.putExtra("couponEntityStatus", couponEntity.id);
                intent.putExtra("type", type);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("couponType", 4);
                startActivityForResult(intent, 110);
            });
        } else if (status == 3) {
            // Flow 3: follow-up prescription. Shows the address and edit rows and hides coupons,
            // because this flow is paid by order id and address only.
            alterLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            cuopLayout.setVisibility(View.GONE);
            getAddressData();
            /*添加地址*/
            addressLayout.setOnClickListener(v -> {
                // Index 0 opens the address manager in picking mode; the chosen address returns
                // through request code 100.
                Intent intent = new Intent(PayActivity.this, AddressManagerActivity.class);
                //设置为0 为支付使用
                intent.putExtra("index", 0);
                startActivityForResult(intent, 100);
            });
            /*修改弹框里的信息*/
            alterLayout.setOnClickListener(v -> {
                // The first tap only builds the dialog and makes its "alter" button dismiss it;
                // later taps reuse the same instance through show().
                if (dialog == null) {
                    dialog = CustomDialog.with(getActivity())
                            .setLayoutId(R.layout.dialog_yun_)
                            .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    dialog.setCustomClicks((view, rootView, dialogInterface) -> {
                        switch (view.getId()) {
                            case R.id.alter:
                                dialogInterface.dismiss();
                                break;
                        }
                    });
                } else
                    dialog.show();
            });
            tvFollowName.setText("复诊检测处方");
            // In this flow the charged amount comes from the "price" extra, with 0 replaced by
            // 0.01.
            money = getIntent().getDoubleExtra("price", 0.01) != 0 ? getIntent().getDoubleExtra("price", 0.01) : .01;/*复诊价格*/
            doctorIds = getIntent().getLongExtra("doctorId", 0L);
            memberId = getIntent().getLongExtra("memberId", 0L);
            orderId = getIntent().getIntExtra("orderId", 0);
            tvPayMoney.setText("支付:" + (money == 0 ? 0.01 : money) + " 元");
            tvFollowMoney.setText("支付:" + (money == 0 ? 0.01 : money) + " 元");

        } else if (status == 1) {
            // Flow 1: paid interpretation. jsonData and orderInfo are kept as strings until pay
            // time; saveDetectForALi and saveDetectForWx parse jsonData then.
            jsonData = getIntent().getStringExtra("jsonData");
            orderInfo = getIntent().getStringExtra("orderInfo");
            doctorIds = getIntent().getLongExtra("doctorId", 0L);
            memberId = getIntent().getLongExtra("memberId", 0L);
            money = getIntent().getDoubleExtra("money", 0);/*支付金额*/
            orderId = getIntent().getIntExtra("orderId", 0);
            couponId = getIntent().getLongExtra("couponId", 0L);
            mCouponEntity = (CouponEntity) getIntent().getParcelableExtra("couponEntity");
            tvFollowName.setText("检测解读金额");
            tvPayMoney.setText("支付:" + (money == 0 ? 0.01 : money) + " 元");
            tvFollowMoney.setText("支付:" + (money == 0 ? 0.01 : money) + " 元");
            getData(doctorIds);
            // Same coupon picker as flow 0, but filtered by doctorIds.
            tv_sub_moneny.setOnClickListener(v -> {
                Intent intent = new Intent(PayActivity.this, CouponActivity.class);
                if (couponEntity == null)
                    intent.putExtra("couponEntityStatus", 0);
                else
                    intent.putExtra("couponEntityStatus", couponEntity.id);
                intent.putExtra("type", type);
                intent.putExtra("doctorId", doctorIds);
                intent.putExtra("couponType", 4);
                startActivityForResult(intent, 110);
            });
        }
        left_icon.setOnClickListener(v -> finish());
        // Any other checked id leaves payTypes as it was.
        payTypeRadio.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.weixin) payTypes = 2;
            else if (checkedId == R.id.alipay) payTypes = 1;

        });

        // Pay button: sends a logged-out user to the login route and otherwise builds the request
        // for the current flow and payment method.
        tvPay.setOnClickListener(v -> {
            if (UserInfoConfig.instance().getUserInfo() == null) {
                ARouter.getInstance().build("/user/login").navigation();
            } else {
                //status==0是购买服务，status==1是处方上传后，医生解读付费，status==3是复诊
                if (status == 0) {
                    // Flow 0 builds a one-element list describing the order. The Alipay branch
                    // formats "money" as a two-decimal String, which pay() requires.
                    if (payTypes == 1) {
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                        if (couponEntity != null) {/*优惠券则去优惠价*/
                            List<Map<String, Object>> list = new ArrayList<>();
                            Map<String, Object> pay = new HashMap<>();
                            pay.put("payType", 1);//1为支付宝。2微信
                            pay.put("serviceType", serviceType);//9音频 10视频
                            // Subtracts subtract directly from money, then multiplies by count.
                            // For example, money 30, subtract 5 and count 2 give 25.00 × 2 = 50.0
                            // for "orderInfo" and "25.00" for "money".
                            pay.put("orderInfo", Double.parseDouble(decimalFormat.format(money - couponEntity.subtract))*count);//订单金额
                            pay.put("count", count);
                            pay.put("orderType", 1);//默认传1，1：购买服务
                            pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                            pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                            // A result of 0 or below is sent as "0.01".
                            pay.put("money", decimalFormat.format(money - couponEntity.subtract <= 0 ? 0.01 : money - couponEntity.subtract));//实付金额
                            pay.put("time", System.currentTimeMillis());
                            list.add(pay);
                            pay(doctorId, list, couponEntity.id);
                        } else {
                            // Reached when the coupon came only with the intent and not from this
                            // screen. The full amount is sent, and the coupon id only if the two
                            // doctor ids match; otherwise -1 marks no coupon.
                            if (couponId != 0L) {/*选择了优惠券*/
                                List<Map<String, Object>> list = new ArrayList<>();
                                Map<String, Object> pay = new HashMap<>();
                                pay.put("payType", 1);//1为支付宝。2微信
                                pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                                pay.put("serviceType", serviceType);//9音频 10视频
                                pay.put("orderInfo", Double.parseDouble(decimalFormat.format(money <= 0 ? 0.01 : money))*count);//订单金额
                                pay.put("count", count);
                                pay.put("orderType", 1);//默认传1，1：购买服务
                                pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                                pay.put("money", decimalFormat.format(money <= 0 ? 0.01 : money));//实付金额，和基础金额一致
                                pay.put("time", System.currentTimeMillis());
                                list.add(pay);
                                if (doctorId == mdoctorId)
                                    pay(doctorId, list, couponId);
                                else pay(doctorId, list, -1L);
                            } else {
                                // No coupon at all: full amount, with -1 as the coupon id.
                                List<Map<String, Object>> list = new ArrayList<>();
                                Map<String, Object> pay = new HashMap<>();
                                pay.put("payType", 1);//1为支付宝。2微信
                                pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                                pay.put("serviceType", serviceType);//9音频 10视频
                                pay.put("orderInfo", Double.parseDouble(decimalFormat.format(money <= 0 ? 0.01 : money))*count);//订单金额
                                pay.put("count", count);
                                pay.put("orderType", 1);//默认传1，1：购买服务
                                pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                                pay.put("money", decimalFormat.format(money <= 0 ? 0.01 : money));//实付金额，和基础金额一致
                                pay.put("time", System.currentTimeMillis());
                                list.add(pay);
                                pay(doctorId, list, -1L);
                            }
                        }
                    } else {
                        // The WeChat branches always send the full amount, floored at 0.01, as a
                        // Double; only the coupon id differs. For example, money 30 and count 2
                        // send "orderInfo" 60.0 and "money" 30.0.
                        if (couponEntity != null) {/*优惠券则去优惠价*/
                            List<Map<String, Object>> list = new ArrayList<>();
                            Map<String, Object> pay = new HashMap<>();
                            pay.put("payType", 2);//1为支付宝。2微信
                            pay.put("serviceType", serviceType);//9音频 10视频
                            pay.put("orderInfo", (money <= 0 ? 0.01 : money)*count);//订单金额
                            pay.put("count", count);
                            pay.put("orderType", 1);//默认传1，1：购买服务
                            pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                            pay.put("money", (money <= 0 ? 0.01 : money));//实付金额，和基础金额一致
                            pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                            pay.put("time", System.currentTimeMillis());
                            list.add(pay);
                            wxPay(doctorId, list, couponEntity.id);
                        } else {
                            // Same doctor-id check as the Alipay branch, so an intent coupon is
                            // sent only for the doctor it came with.
                            if (couponId != 0L) {/*选择了优惠券*/
                                List<Map<String, Object>> list = new ArrayList<>();
                                Map<String, Object> pay = new HashMap<>();
                                pay.put("payType", 2);//1为支付宝。2微信
                                pay.put("serviceType", serviceType);//9音频 10视频
                                pay.put("orderInfo", (money <= 0 ? 0.01 : money)*count);//订单金额
                                pay.put("count", count);
                                pay.put("orderType", 1);//默认传1，1：购买服务
                                pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                                pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                                pay.put("money", (money <= 0 ? 0.01 : money));//实付金额，和基础金额一致
                                pay.put("time", System.currentTimeMillis());
                                list.add(pay);
                                if (doctorId == mdoctorId)
                                    wxPay(doctorId, list, couponId);
                                else wxPay(doctorId, list, -1L);
                            } else {
                                List<Map<String, Object>> list = new ArrayList<>();
                                Map<String, Object> pay = new HashMap<>();
                                pay.put("payType", 2);//1为支付宝。2微信
                                pay.put("serviceType", serviceType);//9音频 10视频
                                pay.put("orderInfo", (money <= 0 ? 0.01 : money)*count);//订单金额
                                pay.put("count", count);
                                pay.put("orderReserveId", orderReserveId);/*预约订单id*/
                                pay.put("orderType", 1);//默认传1，1：购买服务
                                pay.put("memberId", memberId == 0 ? UserInfoConfig.instance().getId() : memberId);/*登录人的*/
                                pay.put("money", (money <= 0 ? 0.01 : money));//实付金额，和基础金额一致
                                pay.put("time", System.currentTimeMillis());
                                list.add(pay);
                                wxPay(doctorId, list, -1L);
                            }
                        }
                    }
                } else if (status == 3) {/*复诊挂号*/
                    // Flow 3 pays by order id and address id, so paying is blocked with a toast
                    // until an address exists.
                    if (payTypes == 1) {
                        if (info != null)
                            uploadInfoForDrugRecordAli(orderId, payTypes, info.id);
                        else ToastUtil.showMessage("请添加收货地址");
                    } else {
                        if (info != null)
                            uploadInfoForDrugRecordWX(orderId, payTypes, info.id);
                        else ToastUtil.showMessage("请添加收货地址");
                    }
                } else {
                    Log.e("memberId", "memberId  " + memberId);
                    if (payTypes == 1) {
                        // Flow 1 and any other status: the coupon id comes from the on-screen
                        // coupon, then from couponId, and falls back to -1 when neither is set.
                        if (couponEntity != null) {
                            saveDetectForALi(couponEntity.id, count);
                        } else {
                            if (couponId != 0L) {
                                saveDetectForALi(couponId, count);
                            } else saveDetectForALi(-1L, count);
                        }
                    } else {
                        if (couponEntity != null) {
                            saveDetectForWx(couponEntity.id, count);
                        } else {
                            if (couponId != 0) {
                                saveDetectForWx(couponId, count);
                            } else saveDetectForWx(-1L, count);
                        }
                    }
                }
            }

        });

    }

    /**
     * Sends the flow 0 order for WeChat and copies each field of the server's reply into a
     * WeiXinBean to start WeChat payment. The progress dialog is closed on both outcomes.
     */
    @SuppressLint("CheckResult")
    private void wxPay(long doctorId, List<Map<String, Object>> list, long couponId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.saveForwx(doctorId, list, couponId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                // The reply must contain a model; a missing one would leave weiXinPay null and
                // fail on the next field copy.
                WXPayBean weiXinPay = baseHttpBean.getModel(WXPayBean.class);
                ProgressDialogUtil.closeProgressDialog();
                WeiXinBean weiXinBean = new WeiXinBean();
                weiXinBean.appid = weiXinPay.appid;
                weiXinBean.noncestr = weiXinPay.noncestr;
                weiXinBean.packageX = weiXinPay.packageX;
                weiXinBean.partnerid = weiXinPay.partnerid;
                weiXinBean.prepayid = weiXinPay.prepayid;
                weiXinBean.sign = weiXinPay.sign;
                weiXinBean.timestamp = weiXinPay.timestamp;
                WeiXinHelp.pay(weiXinBean);
            }
        });
    }

    /**
     * 复诊挂号支付宝支付
     */
    @SuppressLint("CheckResult")
    private void uploadInfoForDrugRecordAli(int orderId, int payTypes, int id) {
        // Pays the flow 3 order through Alipay: the server returns a signed order string, which is
        // passed with the static status to AlipayUitl.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.uploadInfoForDrugRecord(orderId, payTypes, id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                AliPayInfo.ObjectBean aliPayInfo = baseHttpBean.getModel(AliPayInfo.ObjectBean.class);
                AlipayUitl.pay(getActivity(), aliPayInfo.orderInfo, status);
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * 复诊挂号微信支付
     */
    @SuppressLint("CheckResult")
    private void uploadInfoForDrugRecordWX(int orderId, int payTypes, int id) {
        // WeChat counterpart of the flow 3 payment; the reply is mapped field by field, as in
        // wxPay.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.uploadInfoForDrugRecordWX(orderId, payTypes, id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                WXPayBean weiXinPay = baseHttpBean.getModel(WXPayBean.class);
                WeiXinBean weiXinBean = new WeiXinBean();
                weiXinBean.appid = weiXinPay.appid;
                weiXinBean.noncestr = weiXinPay.noncestr;
                weiXinBean.packageX = weiXinPay.packageX;
                weiXinBean.partnerid = weiXinPay.partnerid;
                weiXinBean.prepayid = weiXinPay.prepayid;
                weiXinBean.sign = weiXinPay.sign;
                weiXinBean.timestamp = weiXinPay.timestamp;
                WeiXinHelp.pay(weiXinBean);
            }
        });
    }

    /**
     * 解读费支付宝支付
     */
    @SuppressLint("CheckResult")
    private void saveDetectForALi(long couponId, int count) {
        // Flow 1 Alipay request. jsonData is parsed here rather than in onCreate, so its format
        // only matters at pay time.
        ProgressDialogUtil.showProgressDialog(this);
        Gson gson = new Gson();
        // The TypeToken keeps the element type List<UpPresInfo>, which a plain class literal would
        // lose to erasure.
        List<UpPresInfo> infos = gson.fromJson(jsonData, new TypeToken<List<UpPresInfo>>() {
        }.getType());
        // Sends the doctor, member, the orderInfo string, money floored at 0.01, the parsed list,
        // the coupon id (-1 for none) and count.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.saveDetectForALi(doctorIds, memberId, orderInfo, money <= 0 ? 0.01 : money, infos, couponId, count), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                // The local orderInfo shadows the field of the same name; the string passed to
                // AlipayUitl comes from the reply.
                PayInfo orderInfo = baseHttpBean.getModel(PayInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                AlipayUitl.pay(getActivity(), orderInfo.orderInfo, status);
            }
        });
    }

    /**
     * Sends the flow 0 Alipay order. Before posting, each entry's "money" is normalised to a
     * non-empty String; an entry holding a non-String value would fail the cast below.
     */
    @SuppressLint("CheckResult")
    private void pay(long doctorId, List<Map<String, Object>> list, long couponId) {
        ProgressDialogUtil.showProgressDialog(this);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> stringObjectMap = list.get(i);
            String money;
            // A missing or empty "money" becomes "0.01", matching the 0.01 floor used everywhere
            // else.
            if (stringObjectMap.get("money") == null) money = "0.01";
            else money = (String) stringObjectMap.get("money");
            if (money == null || money.equals("")) money = "0.01";
            stringObjectMap.put("money", money);
        }

        // On success the server's signed order string is handed to the Alipay SDK along with the
        // static status.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.orderInfoUploadInfo(doctorId, list, couponId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                PayInfo orderInfo = baseHttpBean.getModel(PayInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                AlipayUitl.pay(getActivity(), orderInfo.orderInfo, status);
            }
        });
    }

    /**
     * 微信支付
     */
    @SuppressLint("CheckResult")
    private void saveDetectForWx(long couponId, int count) {
        // Flow 1 WeChat request; it builds the same body as saveDetectForALi and handles the reply
        // like wxPay.
        ProgressDialogUtil.showProgressDialog(this);
        Gson gson = new Gson();
        List<UpPresInfo> infos = gson.fromJson(jsonData, new TypeToken<List<UpPresInfo>>() {
        }.getType());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.saveDetectForWx(doctorIds, memberId, orderInfo, money <= 0 ? 0.01 : money, infos, couponId, count), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String stringJson) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String stringJson) {
                WXPayBean weiXinPay = baseHttpBean.getModel(WXPayBean.class);
                ProgressDialogUtil.closeProgressDialog();
                WeiXinBean weiXinBean = new WeiXinBean();
                weiXinBean.appid = weiXinPay.appid;
                weiXinBean.noncestr = weiXinPay.noncestr;
                weiXinBean.packageX = weiXinPay.packageX;
                weiXinBean.partnerid = weiXinPay.partnerid;
                weiXinBean.prepayid = weiXinPay.prepayid;
                weiXinBean.sign = weiXinPay.sign;
                weiXinBean.timestamp = weiXinPay.timestamp;
                WeiXinHelp.pay(weiXinBean);
            }
        });
    }

    /**
     * Public and not called within this class; whatever reports a finished payment must call it.
     * The flow decides how the screen closes.
     */
    public void paySuccess() {
        // Flow 1 shows a confirmation dialog and leaves closing to its buttons.
        if (status == 1) {
            showDialog();
        } else if (status == 0) {
            // Flow 0 opens the follow-order list on tab index 1 and closes this screen along with
            // AskMedActivity and DoctorDetailAty.
            setResult(RESULT_OK);//跳转到待接诊
            ARouter.getInstance().build("/user/mine/follow_order").withInt("index", 1).navigation();
            finish();
            ActivityStashManager.getInstance().finishActivity(AskMedActivity.class);
            ActivityStashManager.getInstance().finishActivity(DoctorDetailAty.class);
        } else {
            // Flow 3, and any other status, closes the same screens without navigating anywhere.
            setResult(RESULT_OK);
            finish();
            ActivityStashManager.getInstance().finishActivity(AskMedActivity.class);
            ActivityStashManager.getInstance().finishActivity(DoctorDetailAty.class);
        }
    }

    /**
     * Builds the confirmation dialog once and reuses it through show() on later calls; the message
     * says the doctor will reply within 48 hours.
     */
    private void showDialog() {
        // Only the first call wires the buttons. Later calls just show the existing dialog, so the
        // status check inside runs when a button is tapped.
        if (payDialog == null) {
            payDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_tool)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            payDialog.setText(R.id.content, "解读数据发送成功！医生会在48小时内给予回复解读结果。若遇到问题，请联系客服。");
            payDialog.setCustomClicks((view, rootView, dialogInterface) -> {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialogInterface.dismiss();
                        // Both buttons do the same thing. Flow 1 finishes this screen and the
                        // PresActivity, PresDataActivity and SelectDoctorActivity screens before
                        // it, then opens TestPresDataActivity. Other flows only close this screen
                        // and DoctorDetailAty.
                        if (status == 1) {
                            finish();
                            ActivityStashManager.getInstance().finishActivity(PresActivity.class);
                            ActivityStashManager.getInstance().finishActivity(PresDataActivity.class);
                            ActivityStashManager.getInstance().finishActivity(SelectDoctorActivity.class);
                            startActivity(new Intent(getActivity(), TestPresDataActivity.class));
                        } else {
                            setResult(RESULT_OK);
                            ActivityStashManager.getInstance().finishActivity(DoctorDetailAty.class);
                            finish();
                        }
                        break;
                    case R.id.tv_sure:
                        dialogInterface.dismiss();
                        if (status == 1) {
                            finish();
                            ActivityStashManager.getInstance().finishActivity(PresActivity.class);
                            ActivityStashManager.getInstance().finishActivity(PresDataActivity.class);
                            ActivityStashManager.getInstance().finishActivity(SelectDoctorActivity.class);
                            startActivity(new Intent(getActivity(), TestPresDataActivity.class));
                        } else {
                            setResult(RESULT_OK);
                            ActivityStashManager.getInstance().finishActivity(DoctorDetailAty.class);
                            finish();
                        }
                        break;

                }
            });
        } else payDialog.show();
    }

}
