/*
 * Shows a checkout screen for buying goods. It reads the goods, quantity, order JSON and an
 * optional preselected coupon from the launching Intent, then requests the user's coupon list and
 * address list to fill the coupon and address rows. The coupon picker and address picker return
 * through onActivityResult with request codes 100 and 102, and a REFRESH_ADDR event reloads the
 * chosen address. Pressing pay needs an address. If no order exists yet, it creates one with the
 * current couponId and then passes the order id to Alipay or WeChat Pay. The fields order,
 * couponId, couponEntity and mAddressInfo are shared state that these callbacks overwrite in turn.
 */
package com.ixrarel.user.business.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.userconfig.CouponEntity;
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
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.home.bean.GoodsBean;
import com.ixrarel.user.business.mine.Coupon2Aty;
import com.ixrarel.user.business.shop.bean.AddShopOrder;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ShopPayActivity extends BaseActivity {
    /**
     * 返回
     */
    ImageView callBack;
    /**
     * 头部布局
     */
    RelativeLayout toolbarLayout;
    /**
     * 跟进商品名称
     */
    TextView tvFollowName;
    /**
     * 跟进商品价格
     */
    TextView tvFollowMoney;
    /**
     * 微信
     */
    RadioButton weixin;
    /**
     * 阿里
     */
    RadioButton alipay;
    /**
     * 选择支付类型
     */
    RadioGroup payTypeRadio;
    /**
     * 支付类型
     */
    LinearLayout payType;
    /**
     * 优惠码
     */
    TextView tvYhqCount;
    /**
     * 使用优惠码布局
     */
    LinearLayout cuopLayout;
    /**
     * 支付金额
     */
    TextView tvPayMoney;
    /**
     * 支付
     */
    TextView tvPay;
    /**
     * 名字
     */
    TextView tvName;
    /**
     * 电话
     */
    TextView tvPhone;
    /**
     * 地址
     */
    TextView tvAddr;
    /**
     * 地址布局
     */
    LinearLayout llAddr;

    private int index;
    /**
     * Quantity from the Intent; every displayed price is the unit price multiplied by this.
     */
    private long num;
    private GoodsBean goodsBean;
    /**
     * Null until an order is created or passed in; pressing pay creates one when null, and
     * choosing a coupon clears it so the next order carries the new coupon.
     */
    private AddShopOrder order;
    /**
     * Passed unchanged to createGoodsOrder as the order body.
     */
    String jsonData = "";
    /**
     * Null means no delivery address, which blocks the pay button in onViewClicked.
     */
    AddressInfo mAddressInfo;
    /**
     * Zero means no coupon; this value is sent with createGoodsOrder.
     */
    private long couponId ; //优惠券id
    private int pushDoctorId ;
    /**
     * Assigned only when the coupon response is non-empty.
     */
    private ArrayList<CouponEntity> list;  //优惠券列表返回数据
    public CouponEntity couponEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        couponId = getIntent().getLongExtra("couponId", 0);
        // The fallback is the field's own value, still 0 at this point.
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", pushDoctorId);
        goodsBean = bundle == null ? null : (GoodsBean) bundle.getSerializable("goodsBean");

        String addShopOrder = getIntent().getStringExtra("addShopOrder");
        jsonData = getIntent().getStringExtra("jsonData");
        index = getIntent().getIntExtra("index", 0);
        num = getIntent().getIntExtra("num", 0);
        // Gson returns null for a null string, so without the extra, order stays null and pay
        // creates a new order.
        order = new Gson().fromJson(addShopOrder, AddShopOrder.class);

        // Full price before any coupon; for example, a price of 49.5 and num 2 give 99.0 before
        // two-decimal formatting.
        tvFollowMoney.setText("￥ " + DoubleUtils.toTwoDouble(goodsBean != null ? goodsBean.getPrice() * num : order.price));
        tvPayMoney.setText("￥ " + DoubleUtils.toTwoDouble(goodsBean != null ? goodsBean.getPrice() * num : order.price));
        tvFollowName.setText(goodsBean != null ? goodsBean.getName() : "");

        //请求当前用户优惠券列表
        getCouponData();

        // Both requests close the shared progress dialog when they answer, whichever comes back
        // first.
        getDefaultAddr();

        Log.e("新科技支付界面","新科技支付界面");

    }

    /**
     * 用户优惠券信息
     */
    private void getCouponData() {
        // The coupon response decides whether a preselected coupon stays applied and whether the
        // coupon row opens the picker.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponList("100", "", 0, 100, 1),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String errorCode) {
                        ToastUtil.showMessage(error);
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String type) {
                        List<CouponEntity> list = response.getList(CouponEntity.class);
                        ProgressDialogUtil.closeProgressDialog();
                        if (list != null && list.size() != 0) {
                            //获取优惠券列表
                            ShopPayActivity.this.list = (ArrayList<CouponEntity>) list;
                            // A coupon id from the Intent is kept only if it appears in the
                            // returned list; if the id occurs more than once, the last match wins.
                            if (couponId != 0) {
                                //查找当前选中的优惠券
                                int position = -1;
                                for (int i = 0; i < ShopPayActivity.this.list.size(); i++) {
                                    if (ShopPayActivity.this.list.get(i).id == couponId) {
                                        position = i;
                                    }
                                }
                                // The coupon was not found, so the id is reset to 0 and the order
                                // is created without a coupon.
                                if (position == -1) {
                                    tvYhqCount.setText(ShopPayActivity.this.list.size() + "张可用优惠券");
                                    couponId = 0;
                                    cuopLayout.setOnClickListener(v -> openCouponPicker(couponEntity));
                                } else {
                                    couponEntity = list.get(position);
                                    //这里有一个选择的优惠券id
                                    couponId = couponEntity.id;
                                    runUi(couponEntity);
                                }
                            } else {
                                tvYhqCount.setText(ShopPayActivity.this.list.size() + "张可用优惠券");
                                couponId = 0;
                                // The picker opens only from this branch, the coupon-not-found
                                // branch or runUi, so an empty coupon list leaves the row without
                                // a click listener.
                                cuopLayout.setOnClickListener(v -> openCouponPicker(couponEntity));
                            }
                        } else {
                            tvYhqCount.setText("无可用优惠券");
                            cuopLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Uses the first address whose isDefault is 1; if there is none, mAddressInfo stays null and
     * placeholder text is shown.
     */
    private void getDefaultAddr() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String errorCode) {
                ToastUtil.showMessage(error);
                ProgressDialogUtil.closeProgressDialog();

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean response, String type) {
                ProgressDialogUtil.closeProgressDialog();
                List<AddressInfo> addressInfo = response.getList(AddressInfo.class);
                for (int i = 0; i < addressInfo.size(); i++) {
                    if (addressInfo.get(i).isDefault == 1) {
                        mAddressInfo = addressInfo.get(i);
                        break;
                    }
                }

                if (mAddressInfo != null) {
                    initAddr();
                } else {
                    showSelAddr(false);
                }
            }
        });
    }

    /**
     * 刷新地址
     */
    private void getRefreshAddr() {
        // Runs only when an address is already chosen. It finds the same address by id so edits
        // appear, and it clears the choice if the address was deleted.
        if (mAddressInfo == null) {
            return;
        }

        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String errorCode) {
                ToastUtil.showMessage(error);
                ProgressDialogUtil.closeProgressDialog();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean response, String type) {
                ProgressDialogUtil.closeProgressDialog();
                List<AddressInfo> addressInfo = response.getList(AddressInfo.class);
                if (addressInfo == null || addressInfo.size() == 0) {
                    mAddressInfo = null;
                    showSelAddr(false);
                    return;
                }
                // The id is saved before the field is cleared because the loop below compares
                // against it.
                int id = mAddressInfo.id;
                mAddressInfo = null;

                for (int i = 0; i < addressInfo.size(); i++) {
                    if (addressInfo.get(i).id == id) {
                        mAddressInfo = addressInfo.get(i);
                        break;
                    }
                }

                if (mAddressInfo != null) {
                    initAddr();
                } else {
                    showSelAddr(false);

                }
            }
        });
    }

    /**
     * 显示地址
     */
    private void initAddr() {
        // The name, phone and combined area plus detail come from mAddressInfo; toCreateBuy builds
        // the same address string.
        if (mAddressInfo == null) {
            return;
        }
        showSelAddr(true);
        tvName.setText(mAddressInfo.name);
        tvPhone.setText(mAddressInfo.telePhone);
        tvAddr.setText(mAddressInfo.area + mAddressInfo.detail);
    }

    /**
     * 判断是否有收货地址，并显示到界面
     */
    public void showSelAddr(boolean hasAddr){
        if (hasAddr){
            tvPhone.setVisibility(View.VISIBLE);

        }else {
            tvName.setText("暂无收货地址");
            tvPhone.setVisibility(View.GONE);
            tvAddr.setText("请设置收货地址，方便相关产品寄给您");
        }
    }


    /**
     * Requires order to be non-null; any checked button other than alipay, including none, leads
     * to WeChat Pay.
     */
    private void pay() {
        if (payTypeRadio.getCheckedRadioButtonId() == R.id.alipay) {
            HomeApiHelper.INSTANCE.payForALiPay(order.id)
                    .subscribe(bean -> {
                        if (bean != null) {
                            AlipayUitl.pay(getActivity(), bean.orderInfo, 1);
                        }
                    }, e -> ToastUtil.showMessage(e.getMessage()));
        } else {
            HomeApiHelper.INSTANCE.payForWX(order.id)
                    .subscribe(bean -> {
                        if (bean != null) {
                            // Copies the prepay fields into the WeiXinBean type that
                            // WeiXinHelp.pay accepts.
                            WeiXinBean bean1 = new WeiXinBean();
                            bean1.appid = bean.appid;
                            bean1.noncestr = bean.noncestr;
                            bean1.packageX = bean.packageX;
                            bean1.partnerid = bean.partnerid;
                            bean1.prepayid = bean.prepayid;
                            bean1.sign = bean.sign;
                            bean1.timestamp = bean.timestamp;

                            WeiXinHelp.pay(bean1);
                        }
                    }, e -> ToastUtil.showMessage(e.getMessage()));

        }
    }



    /**
     * Delivered on the main thread by EventBus; only REFRESH_ADDR is handled here, and other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_ADDR:
                getRefreshAddr();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as leaving a picker with back, keeps the current coupon and
        // address.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            // Clearing order makes the next pay press create a new order that carries the newly
            // chosen coupon.
            order=null;
            couponId = 0;
            if (data !=null){
                couponEntity = data.getParcelableExtra("coupon");
                if (couponEntity != null) {
                    couponId = couponEntity.id;
                    Log.e("使用了优惠券11","kk");
                    runUi(couponEntity);
                } else {
                    // No coupon returned, so the price goes back to the full amount; a price of 30
                    // and num 2 show 60.0.
                    tvYhqCount.setText(list.size() + "张可用优惠券");
                    couponId = 0;
                    couponEntity = null;
                    tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num) + " 元");


                }
            }else {
                couponEntity=null;
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num) + " 元");

            }

        }
        else if (requestCode == 102) {

            // If no address is returned, the previous one is kept.
            AddressInfo serializableExtra = (AddressInfo) data.getParcelableExtra("info");
            mAddressInfo = serializableExtra == null ? mAddressInfo : serializableExtra;
            initAddr();
        }
    }

    /** Opens the coupon picker with the given coupon marked, if any. */
    private void openCouponPicker(CouponEntity selected) {
        Intent intent = new Intent(ShopPayActivity.this, Coupon2Aty.class);
        intent.putExtra("isSel", true);
        if (selected == null)
            intent.putExtra("couponEntityStatus", 0);
        else
            intent.putExtra("couponEntityStatus", selected.id);
        intent.putExtra("type", 100);
        intent.putExtra("position", 3);
        intent.putExtra("status", 1);
        intent.putExtra("diseaseId", 22);
        // Request code 100 is the one onActivityResult reads to apply or clear the chosen coupon.
        ShopPayActivity.this.startActivityForResult(intent, 100);
    }

    /**
     * Shows the coupon's name and makes the row reopen the picker with this coupon marked. The
     * price is recalculated only when isUse is 0; otherwise the previous amount stays.
     */
    private void runUi(CouponEntity couponEntity) {
        cuopLayout.setVisibility(View.VISIBLE);
        tvYhqCount.setText(couponEntity.name);
        //下面是可选状态
        cuopLayout.setOnClickListener(v -> openCouponPicker(couponEntity));

        if (couponEntity == null || couponEntity.isUse == 0) {
            setMoney(couponEntity);
        }

    }

    /**
     * 设置支付金额
     */
    private void setMoney(CouponEntity couponEntity) {
        // Checks orderMoney, then subtractMoney, then subtract, and uses the first non-zero one.
        // If that value is at least the unit price, the total becomes 0.01 per unit, for example
        // 0.03 when num is 3.
        if(couponEntity!=null&&((couponEntity.orderMoney!=0||couponEntity.subtractMoney!=0f||couponEntity.subtract!=0f))){

        if (couponEntity.orderMoney != 0) {
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num));

            if (couponEntity.orderMoney >= goodsBean.getPrice()) {
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(0.01d * num) + " 元");
            } else {

                // The amount shown is orderMoney multiplied by the quantity; orderMoney 30, price
                // 50 and num 2 show 60.0.
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble((couponEntity.orderMoney) * num) + " 元");
            }
        } else if (couponEntity.subtractMoney != 0) {
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num));


            if (couponEntity.subtractMoney >= goodsBean.getPrice()) {
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(0.01d * num) + " 元");
            } else {
                Log.e("使用了优惠券22","kk");

                // The amount is subtracted once from the whole total; price 50, num 2 and
                // subtractMoney 20 give 100 − 20 = 80.
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num - couponEntity.subtractMoney) + " 元");
            }
        } else if (couponEntity.subtract != 0) {
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num));

            if (couponEntity.subtract >= goodsBean.getPrice()) {
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(0.01d * num) + " 元");
            } else {
                Log.e("使用了优惠券33","kk");

                // The rate applies to one unit only; price 50, num 2 and subtract 0.8 give 100 −
                // 50 × 0.2 = 90.
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num - goodsBean.getPrice() * (1 - couponEntity.subtract)) + " 元");
            }
        }
    }else{
            // Reached when the coupon's three amounts are all zero; the total becomes 0.01 per
            // unit.
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(goodsBean.getPrice() * num));

            tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(0.01d * num) + " 元");
            tvYhqCount.setText(couponEntity.name);


        }
    }

    /**
     * Clicks arrive here through ShopPayActivity_ViewBinding for the back button, pay button and
     * address row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callBack:
                finish();
                break;
            case R.id.tv_pay:
                // An address is checked first. If no order exists yet, toCreateBuy creates one and
                // then calls pay itself.
                if (mAddressInfo == null) {
                    ToastUtil.showMessage("您未选择收货地址哟~");
                } else if (order == null) {
                    toCreateBuy();
                } else {
                    pay();
                }
                break;
            case R.id.ll_addr:
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("index", 0);
                // Request code 102 is the one onActivityResult reads to take the selected address.
                startActivityForResult(intent, 102);
                break;
        }
    }


    /**
     * Sends the address, phone, name, jsonData, couponId and pushDoctorId. On a non-null result it
     * stores the order and starts payment right away.
     */
    private void toCreateBuy() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        String address = mAddressInfo.area + mAddressInfo.detail;
        HomeApiHelper.INSTANCE.createGoodsOrder(address, mAddressInfo.telePhone, mAddressInfo.name, "", jsonData, couponId,pushDoctorId)
                .subscribe(bean -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (bean != null) {
                        order = bean;
                        pay();
                    }
                }, e -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(e.getMessage());
                });
    }



    /**
     * Closes the order detail, this activity and the order screen through ActivityStashManager,
     * then posts REFRESH_HOME and TO_DEVICE_ORDER so other screens refresh.
     */
    public void paySuccess() {
        ActivityStashManager.getInstance().finishActivity(OrderDetalisActivity.class);
        ActivityStashManager.getInstance().finishActivity(ShopPayActivity.class);
        ActivityStashManager.getInstance().finishActivity(ShopOrderActivity.class);

        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        EventBusUtils.post(UserInfoEvent.TO_DEVICE_ORDER);
    }

}
