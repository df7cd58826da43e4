/*
 * Takes payment for a follow-up service package, with an optional coupon, an optional delivery
 * address for gifts, and a choice of Alipay or WeChat. onCreate reads the package, its price items
 * and its doctors from the launching intent, then starts two asynchronous loads: the coupon list
 * and, when address selection is allowed, the default address. Both callbacks write shared fields
 * (list, couponId, couponEntity, mAddressInfo) and the price labels, so whichever finishes last
 * decides what is shown. The pay button goes through onViewClicked to onlinePay, which picks the
 * coupon id and amount, and then to payFollow, whose response starts the chosen payment SDK. The
 * coupon picker and the address picker report back through onActivityResult, and a REFRESH_ADDR
 * event re-reads the address being shown.
 */
package com.ixrarel.user.business.home.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.entity.ServiceEntity;
import com.norravex.entity.StudioBean;
import com.norravex.entity.WeiXinBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.FollowupListActivity;
import com.ixrarel.user.business.home.PackageDetailAty;
import com.ixrarel.user.business.home.bean.DoctorInfo;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.mine.Coupon2Aty;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.StatusBarUtils;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/home/pay")
public class PayForFollowUpActivity extends BaseTitlebarActivity {

    private static final int CHOOSE_PIC = 1212;

    /**
     * Filled from the "member" intent extra. Like studioBean and serviceEntity, it is read only by
     * offlinePay.
     */
    @Autowired(name = "member")
    MemberBean memberBean;

    @Autowired(name = "studio")
    StudioBean studioBean;

    @Autowired(name = "service")
    ServiceEntity serviceEntity;

    /**
     * Both come from the intent and are passed straight into the order request in payFollow; a
     * memberId of 0 makes the order use the logged-in user's id instead.
     */
    private int pushDoctorId;
    private long memberId;

    /**
     * Receives event-bus events on the main thread. Only REFRESH_ADDR is handled; it re-reads the
     * currently chosen address so that edits made on another screen show up here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onEventChanged(UserInfoEvent eventType) {
        switch (eventType) {
            case REFRESH_ADDR:
                getRefreshAddr();
                break;
            default:
                break;
        }
    }

    TextView tvFollowName, tvFollowMoney, tvPayMoney;
    TextView tvPay, mTvCouponName, mTvSubMoneny;
    LinearLayout payType, cuopLayout;
    RadioGroup payTypeRadio;
    /**
     * This is an index into serviceItemListBeans, not an item id. It stays 0 when no item matches
     * servpItemId, so the first item's price is used.
     */
    int serviceId = 0;
    /**
     * Holds one DoctorInfo per entry of beanXList, built from the entry's id, and is sent with the
     * order in payFollow.
     */
    private ArrayList<DoctorInfo> doctorEntities;
    RadioButton weixin, alipay;
    private TextView tv_name, tv_phone, tv_addr, tv_tips, tv_yhq_count;
    AddressInfo mAddressInfo;
    private LinearLayout ll_addr;
    /**
     * When false, the address row is hidden, no address is fetched, and the pay button skips the
     * missing-address prompt.
     */
    private boolean couldSelAddr = false;
    private CouponEntity couponEntity;
    private boolean isExpertTeamServerPackge;
    private String price;
    private int servpItemId;
    /**
     * The coupon id sent with the order; 0 means no coupon. It starts from the intent and is reset
     * to 0 when the coupon list does not contain it and whenever an address is applied in
     * initAddr.
     */
    private long couponId;
    private long mCouponId = -1;
    private boolean mHasUserCoupon = false;
    private int mPreferntial;
    private double mOriginalPrice;
    private String mWenzhenrenInfo;
    private String title;
    private MonthUserInfo info;
    /**
     * onlinePay compares this with doctorId to decide whether to keep an intent-supplied coupon id
     * when no coupon object was matched.
     */
    private long doctorIds;
    private int doctorId;
    private ArrayList<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> beanXList;
    private int diseaseId;
    int type = 0;
    private long num;
    private ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> serviceItemListBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.app2_activity_home_pay);
        tvFollowName = findViewById(R.id.tv_follow_name);
        tvFollowMoney = findViewById(R.id.tv_follow_money);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        tvPay = findViewById(R.id.tv_pay);
        payType = findViewById(R.id.pay_type);
        payTypeRadio = findViewById(R.id.payTypeRadio);
        mTvCouponName = findViewById(R.id.tv_coupon_name);
        mTvSubMoneny = findViewById(R.id.tv_sub_moneny);
        weixin = findViewById(R.id.weixin);
        alipay = findViewById(R.id.alipay);
        ll_addr = findViewById(R.id.ll_addr);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_addr = findViewById(R.id.tv_addr);
        tv_tips = findViewById(R.id.tv_tips);
        tv_yhq_count = findViewById(R.id.tv_yhq_count);
        cuopLayout = findViewById(R.id.cuopLayout);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // Must run before memberBean, studioBean or serviceEntity are read, because it copies them
        // from the intent extras.
        ARouter.getInstance().inject(this);

        doctorEntities = new ArrayList<>();
        servpItemId = getIntent().getIntExtra("servpItemId", 0);
        couldSelAddr = getIntent().getBooleanExtra("couldSelAddr", false);
        isExpertTeamServerPackge = getIntent().getBooleanExtra("isExpertTeamServerPackge", false);
        price = getIntent().getStringExtra("price");
        couponId = getIntent().getLongExtra("couponId", 0);
        title = getIntent().getStringExtra("title");
        info = getIntent().getParcelableExtra("info");
        doctorIds = getIntent().getLongExtra("doctorIds", 0);
        doctorId = getIntent().getIntExtra("doctorId", 0);
        beanXList = getIntent().getParcelableArrayListExtra("beanXList");
        diseaseId = getIntent().getIntExtra("diseaseId", 0);
        type = getIntent().getIntExtra("type", 0);
        num = getIntent().getLongExtra("num", 0);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        memberId = getIntent().getLongExtra("memberId", 0);

        serviceItemListBeans = getIntent().getParcelableArrayListExtra("serviceItemListBeans");



        // Only the doctor ids are kept. A missing list leaves doctorEntities empty.
        if (beanXList != null) {
            for (int i = 0; i < beanXList.size(); i++) {
                DoctorInfo info = new DoctorInfo(beanXList.get(i).id);
                doctorEntities.add(info);
            }
        }
        // This request and the address request run concurrently, and both callbacks change
        // couponId and the label texts.
        getCouponData();
        ll_addr.setVisibility(couldSelAddr ? View.VISIBLE : View.GONE);
        if (couldSelAddr)
            getDefaultAddr();

        // Finds the position of the item whose id equals servpItemId. Example: with item ids 5, 8
        // and 9 and servpItemId 8, serviceId becomes 1. Without a list, the price labels keep
        // their layout text.
        if (serviceItemListBeans != null) {
            for (int i = 0; i < serviceItemListBeans.size(); i++) {
                if (servpItemId == serviceItemListBeans.get(i).id) {
                    serviceId = i;
                    break;
                }
            }
            double basePrice = serviceItemListBeans.get(serviceId).basePrice;
            tvFollowMoney.setText("" + DoubleUtils.toTwoDouble(basePrice));
            // A base price of exactly 0 is still shown as 0.01 to pay.
            if (basePrice != 0)
                tvPayMoney.setText("支付：" + DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "元");
            else
                tvPayMoney.setText("支付：0.01元");

        }
        if (title != null) {
            tvFollowName.setText(title);
        }
        // Shows the empty-address placeholder until the default address arrives.
        showSelAddr(false);
        ll_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("index", 0);
                // Request code 102 is handled in onActivityResult, which takes the address from
                // the "info" extra.
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Fetches the coupons that apply to doctorId, diseaseId and type. When there are none, the row
     * says no coupon is usable. Otherwise the coupons are kept in list. If the intent supplied a
     * couponId and it appears in the list, that coupon is selected and shown through runUi. In
     * every other case the row shows the number of coupons and couponId becomes 0.
     */
    private void getCouponData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponList("3", doctorId + "", diseaseId, type, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorTitle, String errorCode) {
                ToastUtil.showMessage(errorTitle);
                // Closes the shared progress dialog, which getDefaultAddr may have opened, so a
                // failure here also hides that spinner.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String path) {

                List<CouponEntity> entities = data.getList(CouponEntity.class);
                ProgressDialogUtil.closeProgressDialog();
                if (entities == null || entities.size() == 0) {
                    tv_yhq_count.setText("无可用优惠券");
                    cuopLayout.setVisibility(View.VISIBLE);
                    return;
                }
                list = (ArrayList<CouponEntity>) entities;

                // The loop has no break, so when ids are duplicated the last matching entry wins.
                if (couponId != 0) {
                    int select = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).id == couponId)
                            select = i;
                    }
                    if (select == -1) {
                        tv_yhq_count.setText(list.size() + "张可用优惠券");
                        couponId = 0;
                        cuopLayout.setOnClickListener(view -> openCouponPicker(couponEntity));
                        return;
                    }
                    couponEntity = entities.get(select);
                    couponId = couponEntity.id;
                    runUi(entities.get(select));
                } else {
                    tv_yhq_count.setText(list.size() + "张可用优惠券");
                    couponId = 0;
                    cuopLayout.setOnClickListener(view -> openCouponPicker(couponEntity));
                }

            }
        });
    }

    /**
     * Uses the first address whose isDefault is 1. When none is marked default, the placeholder
     * text stays.
     */
    private void getDefaultAddr() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorTitle, String errorCode) {
                ToastUtil.showMessage(errorTitle);
                ProgressDialogUtil.closeProgressDialog();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean data, String path) {
                ProgressDialogUtil.closeProgressDialog();
                List<AddressInfo> datas = data.getList(AddressInfo.class);
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).isDefault == 1) {
                        mAddressInfo = datas.get(i);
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
     * Does nothing when no address is chosen. Otherwise it fetches the list again and looks up the
     * same id, so an edited address shows its new fields and a deleted one falls back to the
     * placeholder.
     */
    private void getRefreshAddr() {
        if (mAddressInfo == null) return;
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorTitle, String errorCode) {
                ToastUtil.showMessage(errorTitle);
                ProgressDialogUtil.closeProgressDialog();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean data, String path) {
                ProgressDialogUtil.closeProgressDialog();
                List<AddressInfo> datas = data.getList(AddressInfo.class);
                if (datas == null || datas.size() == 0) {
                    mAddressInfo = null;
                    showSelAddr(false);
                    return;
                }
                // The id is saved before mAddressInfo is cleared so the lookup can still use it.
                int id = mAddressInfo.id;
                mAddressInfo = null;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).id == id) {
                        mAddressInfo = datas.get(i);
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
     * Applying an address resets the pay label to the base price and clears couponId. Choosing a
     * coupon in onActivityResult clears the address in the same way, so the two are never both
     * sent.
     */
    private void initAddr() {
        if (mAddressInfo == null)
            return;
        tvPayMoney.setText("支付：" + DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "元");
        showSelAddr(true);
        couponId = 0;
        entity = null;
        if (list != null) {
            tv_yhq_count.setText(list.size() + "张可用优惠券");
        }

        tv_name.setText(mAddressInfo.name);
        tv_phone.setText(mAddressInfo.telePhone);
        tv_addr.setText(mAddressInfo.area + mAddressInfo.detail);
    }

    /**
     * With true, it only makes the phone and tip views visible, since their texts are set
     * elsewhere. With false, it writes the placeholder name, address and tip texts and hides the
     * phone and tip views.
     */
    public void showSelAddr(boolean isSelAddr) {
        if (isSelAddr) {
            tv_phone.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            return;
        }
        tv_tips.setVisibility(View.GONE);
        tv_name.setText("暂无收货地址");
        tv_phone.setVisibility(View.GONE);
        tv_addr.setText("请设置收货地址，方便相关赠送产品寄给您");
        tv_tips.setText("相关赠送产品会按这个地址寄给您~");
    }


    /**
     * Submits the order described by serviceEntity, memberBean and studioBean with the given pay
     * code instead of paying online. On success it shows a notice that the order is waiting for
     * review and opens the home route at position 2.
     */
    private void offlinePay(String payCode) {
        ProgressDialogUtil.showProgressDialog(this);
        int serId = serviceEntity.getId();
        int meId = (int) memberBean.getId();
        String hoId = studioBean.getHospitalId() + "";
        String deName = studioBean.getDepartmentName();
        String disName = studioBean.getDiseaseName();
        String stuNa = studioBean.getName();
        int stu = studioBean.getId();
        double basePrice = serviceEntity.getBasePrice();
        int num = basePrice > 0.0 ? 1 :
                basePrice < 0 ? -1 : basePrice == 0 ? 0 : 1;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.payFollowZero(serId,
                meId, hoId, deName, disName, stuNa, stu, serviceEntity.getBase_price(),
                1, payCode, studioBean.getRemark(), studioBean.getDoctorDtos()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorTitle, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                showToast(errorTitle);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String path) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("提交成功，请等待审核");
                ARouter.getInstance().build("/user/home")
                        .withInt("position",2)
                        .withInt("fromType",1)
                        .navigation();
            }
        });
    }

    /**
     * Picks the arguments for payFollow. A coupon chosen in the picker (entity) sends couponId
     * with the amount setMoney shows for it. A coupon matched from the intent (couponEntity)
     * sends couponId with the full base price. A bare intent couponId is sent only when doctorIds
     * equals doctorId. Every other case, including no coupon list, sends -1. Example: a base price
     * of 100.0 and a picked coupon with subtractMoney 20.0 give payFollow(couponId, 80.0).
     */
    private void onlinePay() {
        ProgressDialogUtil.showProgressDialog(this);
        if (list != null) {
            if (entity != null) {
                payFollow(couponId, couponPayMoney(entity));
            } else {
                if (couponEntity != null) {
                    payFollow(couponId, Double.parseDouble(serviceItemListBeans.get(serviceId).basePrice + ""));
                } else {
                    if (couponId != 0)
                        if (doctorIds == doctorId)
                            payFollow(couponId, Double.parseDouble(serviceItemListBeans.get(serviceId).basePrice + ""));
                        else
                            payFollow(-1, Double.parseDouble(serviceItemListBeans.get(serviceId).basePrice + ""));
                    else
                        payFollow(-1, Double.parseDouble(serviceItemListBeans.get(serviceId).basePrice + ""));
                }
            }
        } else {
            payFollow(-1, Double.parseDouble(serviceItemListBeans.get(serviceId).basePrice + ""));
        }


    }


    /**
     * Requires info from the intent to be non-null. It sends address id 0 when no address is
     * chosen. The checked radio button is read when the request is built and again in the
     * response, so the response is parsed as an Alipay orderInfo string or as a WeChat model to
     * match the request.
     */
    private void payFollow(long couponId, double sermap) {
        long id;
        if (mAddressInfo == null) {
            id = 0L;
        } else {
            id = mAddressInfo.id;
        }
        // pay type: 1 = Alipay, 2 = WeChat
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.saveForVideoFollow(servpItemId,
                info.hospitalId + "", info.typeName, info.diseaseName, info.name,
                info.studioId, sermap, 1, payTypeRadio.getCheckedRadioButtonId() == R.id.alipay ? 1 : 2,
                doctorEntities, couponId, id, pushDoctorId, memberId == 0 ? UserInfoConfig.instance().getId() : memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorTitle, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorTitle);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String path) {
                ProgressDialogUtil.closeProgressDialog();
                if (payTypeRadio.getCheckedRadioButtonId() == R.id.alipay) {
                    JSONObject object = JSON.parseObject(data.getData());
                    AlipayUitl.pay(getActivity(), object.getString("orderInfo"), 1);
                } else {
                    WeiXinBean weiXinBean = data.getModel(WeiXinBean.class);
                    WeiXinHelp.pay(weiXinBean);
                }
            }
        });
    }

    /**
     * Login comes first. When address selection is allowed, having neither an address nor a coupon
     * shows a confirmation dialog whose continue button still pays. A chosen coupon (non-zero
     * couponId) skips the prompt.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (UserInfoConfig.instance().getUserInfo() == null) {
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    if (couldSelAddr) {
                        if (mAddressInfo == null && couponId == 0)
                            DialogUtil.showChooseDialog(getActivity(), "您未选择收货地址，我们将无法赠送礼品哦。", "继续", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onlinePay();
                                }
                            });
                        else onlinePay();
                    } else
                        onlinePay();
                }
                break;
        }
    }

    /**
     * Closes this screen and the screens before it in the purchase flow, posts home and product
     * refresh events, and then opens the follow-up order list.
     */
    public void paySuccess() {
        ActivityStashManager.getInstance().finishActivity(PayForFollowUpActivity.class);
        ActivityStashManager.getInstance().finishActivity(SelectMothUsersActivity.class);
        ActivityStashManager.getInstance().finishActivity(PackageDetailAty.class);
        ActivityStashManager.getInstance().finishActivity(FollowupListActivity.class);
        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        EventBusUtils.post(UserInfoEvent.REFRESH_PRODUCT);
        ARouter.getInstance().build("/user/mine/follow_order")
                .navigation();

    }

    /**
     * The coupon returned by the picker. onlinePay sends the amount setMoney shows for it, while couponEntity
     * is the coupon matched from the intent.
     */
    private CouponEntity entity;
    /**
     * The coupons loaded by getCouponData. It stays null until a non-empty list arrives, and while
     * it is null onlinePay sends no coupon.
     */
    private ArrayList<CouponEntity> list;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, so nothing changes.
        if (data == null) return;
        // Request 100 comes from the coupon picker. Selecting a coupon clears the chosen address,
        // and returning no coupon resets the labels to the base price.
        if (requestCode == 100) {
            couponId = 0;
            if (data != null) {
                showSelAddr(false);
                mAddressInfo = null;
                entity = data.getParcelableExtra("coupon");
                if (entity != null) {
                    couponId = entity.id;
                    runUi(entity);
                } else {
                    couponId = 0;
                    mTvCouponName.setText("优惠券");
                    mTvSubMoneny.setText("未选择");
                    couponEntity = null;
                    tv_yhq_count.setText(list.size() + "张可用优惠券");
                    tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + " 元");
                }

            } else {
                mTvCouponName.setText("优惠券");
                mTvSubMoneny.setText("未选择");
                couponEntity = null;
                tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + " 元");
            }

        } else if (requestCode == 102) {
            // 获得收货地址
            AddressInfo parcelableExtra = data.getParcelableExtra("info");
            // Keeps the previous address when the picker returns none. initAddr then clears
            // couponId in both cases.
            mAddressInfo = parcelableExtra == null ? mAddressInfo : parcelableExtra;
            initAddr();
        }
    }

    /**
     * The row opens the coupon picker with request code 100. It passes the given coupon's id, or 0
     * when there is none.
     */
    private void openCouponPicker(CouponEntity selected) {
        Intent intent = new Intent(PayForFollowUpActivity.this, Coupon2Aty.class);
        intent.putExtra("isSel", true);
        if (selected == null)
            intent.putExtra("couponEntityStatus", 0);
        else
            intent.putExtra("couponEntityStatus", selected.id);
        intent.putExtra("type", 2);
        intent.putExtra("position", 2);
        intent.putExtra("status", 1);
        intent.putExtra("diseaseId", 0x16);
        startActivityForResult(intent, 100);
    }

    /**
     * Shows the coupon's name and makes the row reopen the picker with this coupon preselected.
     * The price labels are updated only when the coupon's isUse is 0.
     */
    private void runUi(CouponEntity entity) {
        cuopLayout.setVisibility(View.VISIBLE);
        tv_yhq_count.setText(entity.name);
        cuopLayout.setOnClickListener(view -> openCouponPicker(entity));
        if (entity.isUse == 0)
            setMoney(entity);
    }

    /**
     * The amount to pay with this coupon, by the rule setMoney describes: setMoney shows it and
     * onlinePay sends it.
     */
    private double couponPayMoney(CouponEntity entity) {
        double basePrice = serviceItemListBeans.get(serviceId).basePrice;
        if (entity.orderMoney != 0)
            return entity.orderMoney >= basePrice ? 0.01 : basePrice - entity.orderMoney;
        if (entity.subtractMoney != 0)
            return entity.subtractMoney >= basePrice ? 0.01 : basePrice - entity.subtractMoney;
        if (entity.subtract != 0)
            return entity.subtract >= basePrice ? 0.01 : basePrice * entity.subtract;
        return 0.01;
    }

    /**
     * Uses the first non-zero field of orderMoney, subtractMoney and subtract. Any of these at or
     * above the base price shows 0.01 to pay. subtractMoney is subtracted from the base price, so
     * a base of 100 with subtractMoney 30 shows 70.00. subtract is used as a multiplier on the
     * base price.
     */
    private void setMoney(CouponEntity entity) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (entity == null || (entity.orderMoney == 0 && entity.subtractMoney == 0 && entity.subtract == 0)) {
            tvFollowMoney.setText(DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "");
            tvPayMoney.setText("支付：" + "0.01");
            mTvSubMoneny.setText("支付：" + "0.01");
            return;
        }
        if (entity.orderMoney != 0) {
            tvFollowMoney.setText(DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "");
            mTvSubMoneny.setText("优惠:" + DoubleUtils.toTwoDouble(entity.orderMoney) + " 元");
        } else {
            if (entity.subtractMoney != 0) {
                tvFollowMoney.setText(DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "");
                mTvSubMoneny.setText("优惠:" + DoubleUtils.toTwoDouble(entity.subtractMoney) + " 元");
            } else {
                if (entity.subtract != 0) {
                    tvFollowMoney.setText(DoubleUtils.toTwoDouble(serviceItemListBeans.get(serviceId).basePrice) + "");
                    mTvSubMoneny.setText("优惠:" + (entity.subtract) + " 元");
                }
            }
        }
        tvPayMoney.setText("支付:" + DoubleUtils.toTwoDouble(couponPayMoney(entity)) + " 元");
    }


}
