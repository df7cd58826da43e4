/*
 * Shows a follow-up service package for purchase and creates its order. The package arrives in the
 * launching Intent under "bean" and fills the header, doctor avatars and two lists: add-ons that
 * are included and add-ons that can be bought. Family members and the coupon count load over the
 * network in parallel. The buy list and the chosen coupon feed setPrice, and the selected member,
 * add-on counts and coupon id feed commit. A successful order closes earlier follow-up screens and
 * this one, then opens the payment screen.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PayOrderBean;
import com.ixrarel.user.business.home.adapter.BuyHfuBuyAdapter;
import com.ixrarel.user.business.home.adapter.BuyHfuGiveAdapter;
import com.ixrarel.user.business.home.adapter.ServiceAppointAdapter;
import com.ixrarel.user.business.home.bean.HfuDetailBean;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.AddFamilyAty;
import com.ixrarel.user.business.mine.Coupon2Aty;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随访：购买
 */
public class BuyFollowUpAty extends BaseActivity {


    TextView titleName;
    ImageView leftIcon;
    TextView tvRight;
    ImageView ivRight;
    TextView tvAddFamily;
    RecyclerView recycler;
    TextView tvServiceName;
    CircleImageView ivHead;
    TextView tvName;
    TextView tvTitle;
    TextView tvSj;
    TextView tvHospital;
    TextView tvKs;
    CircleImageView ivHead1;
    CircleImageView ivHead2;
    CircleImageView ivHead3;
    CircleImageView ivHead4;
    CircleImageView ivHead5;
    CircleImageView ivHead6;

    TextView tvValidity;
    TextView tvPrice;
    RelativeLayout rlGivePzq;
    RelativeLayout rlBuyPzq;
    TextView tvDkqCount;
    TextView tvPriceAll;
    TextView tvPay;
    TextView tvEffective;
    LinearLayout llCoupon;
    RecyclerView rvGive;
    RecyclerView rvBuy;
    /**
     * Starts as the empty list handed to the member adapter, then loadFamily replaces it with
     * whatever the server returns. couldCommit indexes into it with the adapter's selection.
     */
    List<FamilyBean> familyBeans = new ArrayList<>();
    ServiceAppointAdapter adapter;
    private BuyHfuGiveAdapter giveAdapter;
    private BuyHfuBuyAdapter buyAdapter;
    private HfuDetailBean bean;
    /**
     * Stays 0 until a coupon is picked, so commit sends the string "0" when no coupon is chosen.
     */
    private long couponId;
    public CouponEntity couponEntity;
    private double pjqPrice, pzqPrice;
    /**
     * Stays empty until the buy adapter first reports a change, so setPrice counts only the base
     * package price until then.
     */
    List<HfuDetailBean.AppreciationList> buyList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before the adapters are attached to them. The
        // adapters must exist before initData fills them, and the member adapter must exist before
        // loadFamily's callback uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_buy_follow_up);
        ButterKnife.bind(this);
        initAdapter();
        initData();
        initView();
        loadFamily();
        getCouponData();
    }

    private void initAdapter() {
        buyAdapter = new BuyHfuBuyAdapter(new ArrayList<>());
        // Vertical scrolling of the list itself is turned off here, and again for the other two
        // lists below.
        rvBuy.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvBuy.setAdapter(buyAdapter);
        // Each change reported by the buy adapter replaces buyList and recalculates the total
        // straight away.
        buyAdapter.setNotifyPriceListener(new BuyHfuBuyAdapter.NotifyPriceListener() {
            @Override
            public void onlistener(List<HfuDetailBean.AppreciationList> buyList) {
                BuyFollowUpAty.this.buyList = buyList;
                setPrice();
            }
        });
        giveAdapter = new BuyHfuGiveAdapter(new ArrayList<>());
        rvGive.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGive.setAdapter(giveAdapter);

    }

    private void initData() {
        // There is no null check here, so starting this screen without a "bean" extra fails on the
        // next line.
        bean = (HfuDetailBean) getIntent().getSerializableExtra("bean");
        tvServiceName.setText(bean.getName());
        GlideUtilsLx.setImgeView(ivHead, bean.getHeadImageUrl());
        tvName.setText(bean.getNickName());
        tvTitle.setText(bean.getDoctorTitleName());
        tvSj.setText(bean.getIsExpert() == 1 ? "三甲" : "专科");
        tvPrice.setText(DoubleUtils.toTwoDouble(bean.getPrice()));
        tvPriceAll.setText(DoubleUtils.toTwoDouble(bean.getPrice()));
        List<ImageView> list = new ArrayList<>();
        list.add(ivHead1);
        list.add(ivHead2);
        list.add(ivHead3);
        list.add(ivHead4);
        list.add(ivHead5);
        list.add(ivHead6);
        if (bean.getDoctorList() == null || bean.getDoctorList().size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.GONE);
            }
        } else {
            // There are always six avatar slots: a slot is shown only if a doctor exists at that
            // index. With 4 doctors, slots 1-4 are shown and 5-6 are hidden; doctors past the
            // sixth are never shown.
            for (int i = 0; i < list.size(); i++) {
                if (i <= bean.getDoctorList().size() - 1) {
                    list.get(i).setVisibility(View.VISIBLE);
                    GlideUtilsLx.setDoctorHeadImage(list.get(i), bean.getDoctorList().get(i).getHeadImageUrl());
                } else {
                    list.get(i).setVisibility(View.GONE);
                }
            }
        }

        tvEffective.setText("服务有效期：" + bean.getTotalMonth() + "月");
        tvHospital.setText(bean.getHospitalName());
        tvKs.setText(bean.getDepartmentName());
        //参加活动数据
        if (bean.getGiveawayList() != null) {
            giveAdapter.setNewData(bean.getGiveawayList());
        }
        //增值权益
        if (bean.getAppreciationList() != null) {
            buyAdapter.setNewData(bean.getAppreciationList());
        }
    }

    private void getCouponData() {
        // Only the number of returned coupons is used here; a coupon is actually picked through
        // the coupon screen and onActivityResult.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.getCouponList("100", "", 0, 8, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String state, String Message) {
                ToastUtil.showMessage(state);
                ProgressDialogUtil.closeProgressDialog();

            }

            @Override
            public void OnResponse(BaseHttpBean resultBean, String orderId) {
                List<CouponEntity> couponList = resultBean.getList(CouponEntity.class);
                ProgressDialogUtil.closeProgressDialog();


                if (couponList != null && couponList.size() != 0) {
                    tvDkqCount.setText(couponList.size() + "张可用抵扣券");
                } else {
                    tvDkqCount.setText("无可用优惠券");
                }
            }
        });
    }

    YesNoDialog yesNoDialog;

    private void initView() {
        titleName.setText("购买");
        yesNoDialog = new YesNoDialog(getActivity());
        adapter = new ServiceAppointAdapter(familyBeans);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setAdapter(adapter);
    }

    private void loadFamily() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String state, String Message) {
                ToastUtil.showMessage(state);
            }

            @Override
            public void OnResponse(BaseHttpBean resultBean, String responseBean) {
                // Replaces the field with the new list, so couldCommit reads the same list the
                // adapter shows.
                List<FamilyBean> newBeans = resultBean.getList(FamilyBean.class);
                if (newBeans != null) {
                    familyBeans = newBeans;
                    // 只有一个默认选中
                    if (familyBeans.size() == 1)
                        adapter.setSelId(0);
                    else
                        adapter.setSelId(-1);
                    adapter.setNewData(familyBeans);
                    recycler.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Runs on the main thread and reloads the members only for REFRESH_HOME; every other event
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_HOME:
                loadFamily();
                break;
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.tv_add_family:
                Intent intent = new Intent(getActivity(), AddFamilyAty.class);
                intent.putExtra("index", 1);
                // Uses request code 100, the same code as the coupon picker, so a result from here
                // also goes through the coupon branch of onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_pay:
                // couldCommit must pass first: it guarantees a selection other than -1, which
                // commit uses as a list index.
                if (couldCommit()) {
                    commit();
                }
                break;
            case R.id.ll_coupon:
                Intent intent1 = new Intent(getActivity(), Coupon2Aty.class);
                intent1.putExtra("isSel", true);
                intent1.putExtra("couponEntityStatus", 0);
                intent1.putExtra("type", 8);
                intent1.putExtra("position", 3);
                intent1.putExtra("status", 1);
                intent1.putExtra("diseaseId", 22);
                startActivityForResult(intent1, 100);
                break;

        }
    }

    private void commit() {
        List<Map<String, Object>> maps = new ArrayList();
        for (int i = 0; i < buyList.size(); i++) {
            // Add-ons with a count of 0 are left out, so an order with no extras sends an empty
            // list.
            if (buyList.get(i).getCount() > 0) {// 0 不会上传
                Map map11 = new HashMap();
                map11.put("type", buyList.get(i).getType());
                map11.put("count", buyList.get(i).getCount());
                maps.add(map11);
            }
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The member id comes from the adapter's data at the selected index, so the selection must
        // already be checked.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.createHospitalPkgOrder(bean.getId(), adapter.getData().get(adapter.getSelId()).id, couponId + "", maps), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String state, String Message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(state);
            }

            @Override
            public void OnResponse(BaseHttpBean resultBean, String responseBean) {
                ProgressDialogUtil.closeProgressDialog();
                // The payment screen gets the server's order money as both "price" and
                // "pricefinal"; the total shown here is not sent.
                ActivityStashManager.getInstance().finishActivity(HealthFollowUpAty.class);
                ActivityStashManager.getInstance().finishActivity(FollowUpDetailAty.class);
                ActivityStashManager.getInstance().finishActivity(SearchFollowUpAty.class);

                PayOrderBean payOrderBean = resultBean.getModel(PayOrderBean.class);
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                intent.putExtra("purchaseType", 5);
                intent.putExtra("orderId", payOrderBean.getId());
                intent.putExtra("price", payOrderBean.getMoney());
                intent.putExtra("pricefinal", payOrderBean.getMoney());
                intent.putExtra("title", "随访服务包");
                startActivity(intent);
                finish();
            }
        });

    }

    private boolean couldCommit() {
        // -1 means no member is selected.
        if (adapter.getSelId() == -1) {
            DialogUtil.toast(getActivity(), "请选择预约人！");
            return false;
        }
        // A member with a null or empty phone or idCardClear cannot be booked. Instead a dialog
        // asks the user to complete that member's details, using an empty name if the name is
        // null.
        if (familyBeans.get(adapter.getSelId()).phone == null
                || familyBeans.get(adapter.getSelId()).phone.equals("")
                || familyBeans.get(adapter.getSelId()).idCardClear == null
                || familyBeans.get(adapter.getSelId()).idCardClear.equals("")
        ) {
            yesNoDialog.show((familyBeans.get(adapter.getSelId()).name == null ? "" :
                    familyBeans.get(adapter.getSelId()).name) + "还有未完善的信息，请立即完善信息！", onDialogListener);
            return false;
        }
        return true;
    }

    private YesNoDialog.OnDialogListener onDialogListener = new YesNoDialog.OnDialogListener() {
        @Override
        public void Sure() {
            // Opens the info screen for the member selected when the dialog was confirmed.
            Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
            intent.putExtra("info", familyBeans.get(adapter.getSelId()));
            intent.putExtra("index", 2);
            startActivity(intent);
        }

        @Override
        public void cancel() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so going back from the coupon screen leaves the
        // current coupon in place.
        if (data == null) return;
        switch (requestCode) {
            case 100:// 优惠券
                // Any result with data for code 100 clears couponId and overwrites couponEntity.
                // Only a non-null "coupon" extra updates the label and the total.
                couponId = 0;
                if (data != null) {
                    couponEntity = data.getParcelableExtra("coupon");
                    if (couponEntity != null) {
                        couponId = couponEntity.id;
                        tvDkqCount.setText(couponEntity.name);
                        setPrice();
                    }
                }
                break;
        }
    }

    private void setPrice() {
        double p = 0;
        // Sums each add-on's price times its count, then adds the base price. For example, one
        // add-on at 20 with count 2 plus a base of 100 gives p = 140.
        for (int i = 0; i < buyList.size(); i++) {
            p += buyList.get(i).getPrice() * buyList.get(i).getCount();
        }
        p = p + bean.getPrice();
        // With no coupon, or a coupon whose three amounts are all 0, the full sum is shown.
        if (couponEntity == null || (couponEntity.orderMoney == 0 && couponEntity.subtractMoney == 0 && couponEntity.subtract == 0)) {
            tvPriceAll.setText(DoubleUtils.toTwoDouble(p) + "元");
        } else {
            // Only the first non-zero field among orderMoney, subtractMoney and subtract is used,
            // in that order. With p = 140 and orderMoney = 50 the total is 90; with orderMoney =
            // 200 the total becomes 0.01.
            if (couponEntity.orderMoney != 0) {
                tvPriceAll.setText(DoubleUtils.toTwoDouble(p) + "元");
                if (couponEntity.orderMoney >= p) {
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(0.01) + "元");
                } else {
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(p * 1 - couponEntity.orderMoney * 1) + "元");
                }
            } else if (couponEntity.subtractMoney != 0) {
                tvPriceAll.setText(DoubleUtils.toTwoDouble(p * 1) + "元");
                if (couponEntity.subtractMoney >= p) {
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(0.01) + "元");
                } else {
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(p * 1 - couponEntity.subtractMoney * 1) + "元");
                }
            } else if (couponEntity.subtract != 0) {
                tvPriceAll.setText(DoubleUtils.toTwoDouble(p * 1.0) + "元");
                if (couponEntity.subtract >= p) {
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(0.01) + "元");
                } else {
                    // In this branch the sum is multiplied by subtract rather than reduced by it.
                    // For example, p = 140 and subtract = 0.8 passes 112 to toTwoDouble.
                    tvPriceAll.setText(DoubleUtils.toTwoDouble(p * couponEntity.subtract * 1.0) + "元");
                }
            }
        }
    }
}
