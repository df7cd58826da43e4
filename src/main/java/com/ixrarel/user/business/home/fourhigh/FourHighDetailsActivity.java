/*
 * Shows a remote-monitoring product page in one of two modes, chosen by intent extras. A non-empty
 * "id" loads product details and offers a purchase. Otherwise "orderId" loads an existing order,
 * shows the buyer's details and offers monitoring plus a records link. Each network callback turns
 * its response into a FourHighDetailsBean through Gson and passes it to setData or setOrderData,
 * which fill the banner, the texts and two embedded lists. A scroll listener keeps an inline tab
 * bar and a pinned tab bar highlighting the same section. Purchasing picks a family member for a
 * result, then forwards that member and the loaded product to RiskPayActivity.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.RiskPayActivity;
import com.ixrarel.user.business.home.adapter.RsDetailServiceContentAdapter;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.LongMonitoringOrderBean;
import com.ixrarel.user.business.home.bean.LoreListBean;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighDetailsBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.JSONUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with AppManagerLx in onCreate, and handed back to it in onDestroy.
 */
public class FourHighDetailsActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_view_banner1_time)
    TextView tvViewBanner1Time;
    @BindView(R.id.rv_tv_buy)
    RelativeLayout rvTvBuy;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.lin_tab)
    LinearLayout linTab;
    @BindView(R.id.rv_service_content)
    RecyclerView rvServiceContent;
    @BindView(R.id.rv_yxzs)
    RecyclerView rvYxzs;
    @BindView(R.id.rv1)
    RelativeLayout rv1;
    @BindView(R.id.rv2)
    RelativeLayout rv2;
    @BindView(R.id.rv3)
    RelativeLayout rv3;
    @BindView(R.id.rv0)
    RelativeLayout rv0;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.tv_tab1_fix)
    TextView tvTab1Fix;
    @BindView(R.id.tv_tab2_fix)
    TextView tvTab2Fix;
    @BindView(R.id.tv_tab3_fix)
    TextView tvTab3Fix;
    @BindView(R.id.ll_menu_out_scrollview)
    LinearLayout llMenuOutScrollview;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_views1)
    TextView tvScrView;
    @BindView(R.id.tv_views2)
    TextView tvBuyTimeView;
    @BindView(R.id.tv_views3)
    TextView tvSendTimeView;
    @BindView(R.id.tv_views4)
    TextView tvOverCeView;
    @BindView(R.id.tv_all_num_view)
    TextView tvAllNumView;
    @BindView(R.id.tv_pin_view)
    TextView tvPinView;
    @BindView(R.id.tv_price_view)
    TextView tvPriceView;
    @BindView(R.id.tv_spec_dis)
    TextView tvSpecalDis;
    @BindView(R.id.lin_base_info)
    LinearLayout linBaseInfo;


    RsDetailServiceContentAdapter rsDetailServiceContentAdapter;
    /**
     * Inline tab labels; their insertion order in onCreate fixes the indices 0, 1 and 2 used by
     * tabClickEvent and the scroll listener.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    /**
     * Pinned copies of the tabs, shown once the inline bar scrolls out of view, indexed the same
     * way as tvTabs.
     */
    private List<TextView> tvTabs_fix = new ArrayList<>();
    boolean isClickLab;
    @BindView(R.id.tv_tip_label)
    TextView tvTipLabel;


    //顶部eBanner
    public List<String> mBanner = new ArrayList<>();
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;
    /**
     * Shared by setData and setOrderData, which both append to it before building a new adapter
     * over it.
     */
    List<LoreListBean> yxList = new ArrayList<>();
    /**
     * Parcelable "bean" extra, passed on to FarFourHighActivity when "去监测" is tapped in order
     * mode.
     */
    FamilyBean Fbean;
    /**
     * Parsed from the "orderId" extra only in order mode; in product mode it stays 0.
     */
    int orderId;
    /**
     * bean is filled by getData and sent to payment by toPayView; longMonitoringOrderBean is
     * filled by getOrderIdData.
     */
    FourHighDetailsBean bean, longMonitoringOrderBean;
    /**
     * Member chosen in FamilyActivity, set only from a result with code 18.
     */
    FamilyBean familyBean;

    /**
     * Continues the purchase started by the buy button once a family member has been picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example after backing out of the picker, leaves the page
        // unchanged.
        if (data == null) return;
        // Only result code 18 carries a new member; other codes fall through and re-check whatever
        // member was picked before.
        if (resultCode == 18) {
            familyBean = data.getParcelableExtra("member");
        }
        // An id of 0 is treated like no member, so payment never starts without a real selection.
        if (familyBean == null || familyBean.id == 0) {
            ToastUtil.showMessage("检测人信息有误!");
            return;
        }

        // toPayView sends the field bean, which holds a product only after getData's response has
        // arrived.
        toPayView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_high_details);
        ButterKnife.bind(this);
        // Runs first because it blanks the title and hides the right title; order mode below shows
        // that right title again, so the order matters.
        initData();
        AppManagerLx.getInstance().addActivity(this);
        // Any non-zero "status" extra hides the buy bar entirely; a missing extra defaults to 0
        // and keeps it.
        if (getIntent().getIntExtra("status", 0) != 0) {
            rvTvBuy.setVisibility(View.GONE);
        }
        Fbean = getIntent().getParcelableExtra("bean");
        Log.e("远程胎心监测详情界面","远程胎心监测详情界面");
        tvTabs.add(tvTab1);
        tvTabs.add(tvTab2);
        tvTabs.add(tvTab3);

        tvTabs_fix.add(tvTab1Fix);
        tvTabs_fix.add(tvTab2Fix);
        tvTabs_fix.add(tvTab3Fix);

        nestedScroll.setSmoothScrollingEnabled(true);

        // Swaps to the pinned tab bar after scrolling past the inline one and highlights the
        // section reached. Thresholds are tested from the last section upward, so the deepest one
        // wins. Example: if rv3's top is 2000 and scrollY is 1750, then 1750 >= 1700 selects tab
        // 2. The third tab therefore lights up 300 px before its section's top.
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("滑动", scrollY + "  " + rv2.getTop() + "   " + rv3.getTop());
                if (scrollY >= linTab.getTop()) {
                    linTab.setVisibility(View.GONE);
                    llMenuOutScrollview.setVisibility(View.VISIBLE);

                    if (scrollY >= rv3.getTop() - 300) {
                        tabClickEvent(2);
                        tabFixClickEvent(2);
                    } else if (scrollY >= rv2.getTop()) {
                        tabClickEvent(1);
                        tabFixClickEvent(1);
                    } else if (scrollY >= linTab.getTop()) {
                        tabClickEvent(0);
                        tabFixClickEvent(0);
                    }

                } else {
                    // Scrolling back above the inline bar restores it and hides the pinned one.
                    llMenuOutScrollview.setVisibility(View.GONE);
                    linTab.setVisibility(View.VISIBLE);

                }
            }
        });

        // A non-empty "id" chooses product mode; the id must be a numeric string, or parseInt
        // throws NumberFormatException.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))) {
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
            linBaseInfo.setVisibility(View.GONE);

        } else {
            // Order mode needs "orderId" to be a numeric string; a missing extra reaches parseInt
            // as null and throws NumberFormatException.
            orderId = Integer.parseInt(getIntent().getStringExtra("orderId"));
            getOrderIdData(orderId);
            linBaseInfo.setVisibility(View.VISIBLE);
            tvBuy.setText("去监测");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("监测记录");
            tvTitleRight.setTextColor(getResources().getColor(R.color.blue12));


            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends orderId back as a string, matching how this page receives it.
                    startActivity(new Intent(FourHighDetailsActivity.this, FourHighRecordActivity.class).putExtra("orderId", orderId + ""));
                }
            });


        }


    }

    /**
     * Requests product details by id. On success the BaseHttpBean is serialised to JSON and parsed
     * again as FourHighDetailsBean to get a typed object. On failure the server message is only
     * toasted and the page stays empty.
     */
    public void getData(int id) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHDETAILS(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error_msg, String error_no) {
                ToastUtil.showMessage(error_msg);
                Log.e("错误A", error_msg + error_no);
            }

            @Override
            public void OnResponse(final BaseHttpBean bean, String message) {
                LogUtil.e("产品详情数据A", new Gson().toJson(bean));
                // The callback parameter named bean shadows the field, so the field is qualified
                // with the activity.
                FourHighDetailsActivity.this.bean = new Gson().fromJson(new Gson().toJson(bean), FourHighDetailsBean.class);

                setData(FourHighDetailsActivity.this.bean.getObject());
            }
        });
    }

    /**
     * Same round trip as getData, but for an order. Its result goes to longMonitoringOrderBean and
     * then setOrderData. The parameter shadows the orderId field without changing it.
     */
    public void getOrderIdData(int orderId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHORDERDETAILS(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error_msg, String error_no) {
                ToastUtil.showMessage(error_msg);
                Log.e("订单产品错误A", error_msg + error_no);
            }

            @Override
            public void OnResponse(final BaseHttpBean bean, String message) {
                LogUtil.e("订单产品详情数据A", new Gson().toJson(bean));
                longMonitoringOrderBean = new Gson().fromJson(new Gson().toJson(bean), FourHighDetailsBean.class);

                setOrderData(longMonitoringOrderBean.getObject());
            }
        });
    }

    /**
     * Sets the shared title-bar defaults, and makes the back arrow close the page.
     */
    protected void initData() {
        tvTitle.setText("");
        tvTitleRight.setVisibility(View.GONE);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the addActivity call in onCreate.
        AppManagerLx.getInstance().finishActivity();

    }

    /**
     * Handles the buy action and both tab bars. Each tab click jumps to its section with a fixed
     * offset and highlights the same index in both bars.
     */
    @OnClick({R.id.rv_tv_buy, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab1_fix, R.id.tv_tab2_fix, R.id.tv_tab3_fix, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_buy:
                //如果当前用户没有实名认证，跳转到实名认证界面

                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", view1 -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                    return;
                }
                // Product mode asks FamilyActivity for a member with request code 18, handled in
                // onActivityResult. Order mode goes straight to FarFourHighActivity with the
                // order.
                if (!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))) {

                    Intent intent = new Intent(this, FamilyActivity.class);
                    intent.putExtra("status", 18);
                    intent.putExtra("index", 0);
                    intent.putExtra("home", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 18);

                } else {
                    startActivity(new Intent(this, FarFourHighActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("bean", Fbean).putExtra("orderId", orderId + ""));
                }
                break;
            case R.id.tv_tab1:
                // The highlight calls come after scrollTo, so they override whatever the scroll
                // listener chose during the jump. Landing 180 px above rv2, for example, is below
                // the listener's tab-1 threshold, yet tab 1 stays lit until the next scroll.
                nestedScroll.scrollTo(0, rv1.getTop());
                tabClickEvent(0);
                tabFixClickEvent(0);
                break;
            case R.id.tv_tab2:
                nestedScroll.scrollTo(0, rv2.getTop() - 180);
                Log.e("第二个", rv2.getTop() + "");

                tabClickEvent(1);
                tabFixClickEvent(1);
                break;
            case R.id.tv_tab3:
                nestedScroll.scrollTo(0, rv3.getTop() - 50);
                tabClickEvent(2);
                tabFixClickEvent(2);
                break;
            // Same jumps as the inline tabs, with the extra isClickLab flag set for pinned-bar
            // clicks.
            case R.id.tv_tab1_fix:
                nestedScroll.scrollTo(0, rv1.getTop());
                tabClickEvent(0);
                tabFixClickEvent(0);
                isClickLab = true;
                break;
            case R.id.tv_tab2_fix:
                nestedScroll.scrollTo(0, rv2.getTop() - 180);
                Log.e("第二个", rv2.getTop() + "");

                tabClickEvent(1);
                tabFixClickEvent(1);
                isClickLab = true;
                break;
            case R.id.tv_tab3_fix:
                nestedScroll.scrollTo(0, rv3.getTop() - 50);
                tabClickEvent(2);
                tabFixClickEvent(2);
                isClickLab = true;
                break;

        }
    }

    /**
     * Highlights one inline tab: 18sp, bold and 0xff14af9c for the selected index; 15sp, normal
     * and 0xff464c66 for the rest. An index outside 0 to 2 leaves every tab unhighlighted.
     */
    private void tabClickEvent(int index) {
        for (int z = 0; z < tvTabs.size(); z++) {
            if (index == z) {
                tvTabs.get(z).setTextSize(18);
                tvTabs.get(z).setTextColor(0xff14af9c);
                tvTabs.get(z).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            } else {
                tvTabs.get(z).setTextSize(15);
                tvTabs.get(z).setTextColor(0xff464c66);
                tvTabs.get(z).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
            }
        }
    }

    /**
     * Pinned-bar twin of tabClickEvent; it differs only in giving the selected tab 17sp instead of
     * 18sp.
     */
    private void tabFixClickEvent(int index) {
        for (int z = 0; z < tvTabs_fix.size(); z++) {
            if (index == z) {
                tvTabs_fix.get(z).setTextSize(17);
                tvTabs_fix.get(z).setTextColor(0xff14af9c);
                tvTabs_fix.get(z).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            } else {
                tvTabs_fix.get(z).setTextSize(15);
                tvTabs_fix.get(z).setTextColor(0xff464c66);
                tvTabs_fix.get(z).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
            }
        }
    }

    /**
     * Fills the product-mode page from the response body. Every product field is read through
     * getRemoteFourHighProductDto, so that object must be present.
     */
    void setData(FourHighDetailsBean.ObjectBean bean) {

        //顶部Eban
        if (!EmptyUtils.isEmpty(bean.getRemoteFourHighProductDto().getDetailImgUrl())) {
            // The detail image field is parsed by JSONUtils into a JSONArray, and each element's
            // string form becomes one banner page. An empty field leaves the banner untouched.
            JSONArray imgUrl = JSONUtils.getInstance().getImgUrl(bean.getRemoteFourHighProductDto().getDetailImgUrl());
            mBanner.clear();
            for (int i = 0; i < imgUrl.size(); i++) {
                mBanner.add(imgUrl.get(i).toString());
            }
            banner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();


        }
        tvName.setText(bean.getRemoteFourHighProductDto().getName());

        tvAllNumView.setText("解读数据条数：" + bean.getRemoteFourHighProductDto().getUnscrambleNum() + "条");

        // Example: a frequency of 5 reads "每5条解读一次".
        tvPinView.setText("每" + bean.getRemoteFourHighProductDto().getFrequency() + "条解读一次");

        tvPriceView.setText(bean.getRemoteFourHighProductDto().getPrice() + "");
        // Text between the braces is drawn in red and the rest in black1. A validity term of 30
        // becomes "有效期30天" with "30" in red.
        CharSequence charSequence = ColorPhrase.from("有效期{" + bean.getRemoteFourHighProductDto().getTermOfValidity() + "}天").withSeparator("{}").innerColor(getResources().getColor(R.color.red)).outerColor(getResources().getColor(R.color.black1)).format();
        tvViewBanner1Time.setText(charSequence);

        setServiceData(bean);
        tvSpecalDis.setText(bean.getRemoteFourHighProductDto().getInform());

        //医学知识二维码和连接对象的取决，
        if (bean.getRemoteMedicalKnowledgeDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeDtoList().size(); i++) {
                LoreListBean loreListBean1 = new LoreListBean();
                loreListBean1.setType(1);
                loreListBean1.setName(bean.getRemoteMedicalKnowledgeDtoList().get(i).getName());
                loreListBean1.setImageUrl(bean.getRemoteMedicalKnowledgeDtoList().get(i).getKnowledgeImgUrl());
                loreListBean1.setClinicalWorth(bean.getRemoteMedicalKnowledgeDtoList().get(i).getClinicalSignificance());
                yxList.add(loreListBean1);
            }

        }
        if (bean.getRemoteMedicalKnowledgeLinkDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeLinkDtoList().size(); i++) {
                LoreListBean loreListBean1 = new LoreListBean();
                loreListBean1.setType(2);
                loreListBean1.setName(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getTitle());
                loreListBean1.setLinkUrl(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getLink());
                yxList.add(loreListBean1);
            }

        }


        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(yxList, FourHighDetailsActivity.this);
        // A layout manager that refuses vertical scrolling makes the list lay out in full, so the
        // outer NestedScrollView does all the scrolling.
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }

    /**
     * Order-mode version of setData. It first fills the buyer block, then repeats the product
     * filling.
     */
    void setOrderData(FourHighDetailsBean.ObjectBean bean) {

        // Only 1 maps to male; any other value, including 0 or an unknown code, shows female.
        if (bean.getSex() == 1) { //性别
            tvScrView.setText(bean.getMemberName() + "   " + "男");
        } else {
            tvScrView.setText(bean.getMemberName() + "   " + "女");
        }
        tvBuyTimeView.setText(DateUtilsLx.getDateToStringHour(bean.getPayTime()));//购买时间
        tvSendTimeView.setText(DateUtilsLx.getDateToString2(bean.getExpireDate()));//过期时间
        // Shows used over total, for example 3 used of 10 gives "已测数据条数：3/10条".
        tvOverCeView.setText("已测数据条数：" + bean.getUsedNum() + "/" + bean.getRemoteFourHighProductDto().getUnscrambleNum() + "条");

        //顶部Eban
        if (!EmptyUtils.isEmpty(bean.getRemoteFourHighProductDto().getDetailImgUrl())) {
            JSONArray imgUrl = JSONUtils.getInstance().getImgUrl(bean.getRemoteFourHighProductDto().getDetailImgUrl());
            mBanner.clear();
            for (int i = 0; i < imgUrl.size(); i++) {
                mBanner.add(imgUrl.get(i).toString());
            }
            banner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();


        }
        tvName.setText(bean.getRemoteFourHighProductDto().getName());

        tvAllNumView.setText("解读数据条数：" + bean.getRemoteFourHighProductDto().getUnscrambleNum() + "条");

        tvPinView.setText("每" + bean.getRemoteFourHighProductDto().getFrequency() + "条解读一次");

        tvPriceView.setText(bean.getRemoteFourHighProductDto().getPrice() + "");
        CharSequence charSequence = ColorPhrase.from("有效期{" + bean.getRemoteFourHighProductDto().getTermOfValidity() + "}天").withSeparator("{}").innerColor(getResources().getColor(R.color.red)).outerColor(getResources().getColor(R.color.black1)).format();
        tvViewBanner1Time.setText(charSequence);

        // Reuses setServiceData, so an order shows the product's service profile, not an
        // order-specific one.
        setServiceData(bean);
        tvSpecalDis.setText(bean.getRemoteFourHighProductDto().getInform());

        //医学知识二维码和连接对象的取决，
        if (bean.getRemoteMedicalKnowledgeDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeDtoList().size(); i++) {
                LoreListBean loreListBean1 = new LoreListBean();
                loreListBean1.setType(1);
                loreListBean1.setName(bean.getRemoteMedicalKnowledgeDtoList().get(i).getName());
                loreListBean1.setImageUrl(bean.getRemoteMedicalKnowledgeDtoList().get(i).getKnowledgeImgUrl());
                loreListBean1.setClinicalWorth(bean.getRemoteMedicalKnowledgeDtoList().get(i).getClinicalSignificance());
                yxList.add(loreListBean1);
            }

        }
        if (bean.getRemoteMedicalKnowledgeLinkDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeLinkDtoList().size(); i++) {
                LoreListBean loreListBean1 = new LoreListBean();
                loreListBean1.setType(2);
                loreListBean1.setName(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getTitle());
                loreListBean1.setLinkUrl(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getLink());
                yxList.add(loreListBean1);
            }

        }


        // A fresh adapter is built over the shared yxList each time, replacing the previous one on
        // rvYxzs.
        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(yxList, FourHighDetailsActivity.this);
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }

    /**
     * Builds the one-entry service-introduction list from a LongMonitoringOrderBean rather than
     * from the product DTO. It shares the adapter field with setServiceData.
     */
    void setOrderServiceData(LongMonitoringOrderBean.ObjectBean objectBean) {
        List<RsDetailBean.DoctorServiceList> doctorServiceLists = new ArrayList<>();

        RsDetailBean.DoctorServiceList loreListBean1 = new RsDetailBean.DoctorServiceList();
        loreListBean1.setName("服务简介");
        loreListBean1.setContent2(objectBean.getServiceProfile());
        doctorServiceLists.add(loreListBean1);
        // The adapter is created only while the field is null. After that, later calls rebind the
        // existing adapter, and the list built here is not used.
        if (rsDetailServiceContentAdapter == null) {
            rsDetailServiceContentAdapter = new RsDetailServiceContentAdapter(doctorServiceLists);
        }
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        rvServiceContent.setAdapter(rsDetailServiceContentAdapter);
    }

    /**
     * Wraps the product's service profile in a single "服务简介" row for the service-content list,
     * which is laid out like the knowledge list.
     */
    void setServiceData(FourHighDetailsBean.ObjectBean objectBean) {
        List<RsDetailBean.DoctorServiceList> doctorServiceLists = new ArrayList<>();

        RsDetailBean.DoctorServiceList loreListBean1 = new RsDetailBean.DoctorServiceList();
        loreListBean1.setName("服务简介");
        loreListBean1.setContent2(objectBean.getRemoteFourHighProductDto().getServiceProfile());
        doctorServiceLists.add(loreListBean1);
        // Only the first call creates the adapter; later calls rebind it with the list from that
        // first call.
        if (rsDetailServiceContentAdapter == null) {
            rsDetailServiceContentAdapter = new RsDetailServiceContentAdapter(doctorServiceLists);
        }
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        rvServiceContent.setAdapter(rsDetailServiceContentAdapter);
    }

    /**
     * Opens payment with type 18, the product loaded by getData, and the member returned from
     * FamilyActivity. If getData has not returned yet, bean is still null and payment is not opened.
     */
    private void toPayView() {
        if (bean == null) {
            ToastUtil.showMessage("产品信息未加载，请稍后重试");
            return;
        }
        Intent intent = new Intent(this, RiskPayActivity.class);
        intent.putExtra("type", 18);
        intent.putExtra("FourHighDetailsBean", bean);
        intent.putExtra("familyBean", familyBean);
        startActivity(intent);
    }
}
