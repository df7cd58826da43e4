/*
 * Shows a remote ECG product detail page and starts its purchase. onCreate reads an id extra,
 * getData fetches the details, and setData fills the banner, price, validity, service sections,
 * purchase options and a medical-knowledge list. Tapping buy opens BuyDialogLx; its onBuyClick
 * callback records the chosen option and opens FamilyActivity for a result, and onActivityResult
 * then hands everything to RiskPayActivity through toPayView. The bean, the two option lists and
 * remoteEcgSkuId, imgurl, price and familyBean are the state shared along this path. Two tab bars,
 * one inside the scroll view and one fixed outside it, stay in sync through scroll position and
 * tab taps.
 */
package com.ixrarel.user.business.home.ecg;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.RiskPayActivity;
import com.ixrarel.user.business.home.adapter.RsDetailServiceContentAdapter;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.LoreListBean;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.home.ecg.bean.EcgDetailsBean;
import com.ixrarel.user.business.home.ecg.dialog.BuyDialogLx;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.JSONUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ECGDetailsActivity extends BaseActivity implements BuyDialogLx.BuyCallback {
    /**
     * Full response from getData. It stays null until the request succeeds, and onBuyClick and
     * toPayView read the chosen option's data from it.
     */
    EcgDetailsBean bean;
    FamilyBean familyBean;
    BuyDialogLx chooseBuyDialog;
    RsDetailServiceContentAdapter rsDetailServiceContentAdapter;
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;

    /**
     * Set in onBuyClick together with imgurl and price, all from the same option index, then
     * forwarded as extras by toPayView.
     */
    private String remoteEcgSkuId;//产品规格id
    private String imgurl;
    private String price;

    /**
     * Detail image URLs for the banner, cleared and rebuilt on each setData.
     */
    public List<String> mBanner = new ArrayList<>();
    /**
     * Rows for rvYxzs. Type 1 rows are knowledge items with an image and clinical text, and type 2
     * rows are titled links. setData appends to this list.
     */
    List<LoreListBean> yxList = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_view)
    TextView tvPriceView;
    @BindView(R.id.tv_view_banner1_time)
    TextView tvViewBanner1Time;
    @BindView(R.id.rvServiceContent)
    RecyclerView rvServiceContent;
    @BindView(R.id.tvSpecalDis)
    TextView tvSpecalDis;
    @BindView(R.id.tvTipRisk)
    TextView tvTipRisk;
    @BindView(R.id.rvServiceLable)
    TagFlowLayout rvServiceLable;
    @BindView(R.id.rvTvBuy)
    RelativeLayout rvTvBuy;
    @BindView(R.id.rv_yxzs)
    RecyclerView rvYxzs;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_view_banner1)
    TextView tvViewBanner1;
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.rv_0)
    RelativeLayout rv0;
    @BindView(R.id.tv_tip_label)
    TextView tvTipLabel;
    @BindView(R.id.rv_1)
    RelativeLayout rv1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab1_fix)
    TextView tvTab1Fix;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab2_fix)
    TextView tvTab2Fix;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab3_fix)
    TextView tvTab3Fix;
    @BindView(R.id.lin_tab)
    LinearLayout linTab;
    @BindView(R.id.rv_2)
    RelativeLayout rv2;
    @BindView(R.id.ll_pzq_pjq)
    LinearLayout llPzqPjq;
    @BindView(R.id.rv_3)
    RelativeLayout rv3;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_menu_out_scrollview)
    LinearLayout llMenuOutScrollview;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    /**
     * Tabs inside the scrollable content. Index 0 to 2 lines up with sections rv1, rv2 and rv3 and
     * with the same index in tvTabs_fix.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    /**
     * The same three tabs in llMenuOutScrollview, shown instead of linTab once it scrolls past.
     */
    private List<TextView> tvTabs_fix = new ArrayList<>();


    /**
     * Each tab and its fixed twin share a case, so both behave alike. They scroll the
     * NestedScrollView to the section top minus an offset and highlight that index in both bars.
     * Example: if rv2.getTop() is 1200, tab two scrolls to 1020.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_buy, R.id.tv_tab1_fix, R.id.tv_tab2_fix, R.id.tv_tab3_fix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // The dialog is created on the first buy tap and then reused. The isShowing check
                // stops a second show while it is open.
                if (chooseBuyDialog == null) {
                    chooseBuyDialog = new BuyDialogLx(this, listService, listServiceImg,bean);
                }
                if (chooseBuyDialog.isShowing()) return;
                chooseBuyDialog.showDialog(3,bean,this);
                break;
            case R.id.tv_tab1:
            case R.id.tv_tab1_fix:
                nestedScroll.scrollTo(0, rv1.getTop());
                tabClickEvent(0);
                tabFixClickEvent(0);
                break;
            case R.id.tv_tab2:
            case R.id.tv_tab2_fix:
                nestedScroll.scrollTo(0, rv2.getTop() - 180);
                Log.e("第二个", rv2.getTop() + "");
                tabClickEvent(1);
                tabFixClickEvent(1);
                break;
            case R.id.tv_tab3:
            case R.id.tv_tab3_fix:
                nestedScroll.scrollTo(0, rv3.getTop() - 50);
                tabClickEvent(2);
                tabFixClickEvent(2);
                break;
        }

    }


    /**
     * The selected tab gets 18sp bold in the highlight color, and every other tab gets 15sp
     * normal. The fixed-bar version below differs only in using 17sp for the selected tab. An
     * index outside 0 to 2 leaves all tabs unselected.
     */
    private void tabClickEvent(int index) {
        for (int i = 0; i < tvTabs.size(); i++) {
            if (index == i) {
                tvTabs.get(i).setTextSize(18);
                tvTabs.get(i).setTextColor(0xff14af9c);
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                tvTabs.get(i).setTextSize(15);
                tvTabs.get(i).setTextColor(0xff464c66);
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }
    }

    private void tabFixClickEvent(int index) {
        for (int i = 0; i < tvTabs_fix.size(); i++) {
            if (index == i) {
                tvTabs_fix.get(i).setTextSize(17);
                tvTabs_fix.get(i).setTextColor(0xff14af9c);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                tvTabs_fix.get(i).setTextSize(15);
                tvTabs_fix.get(i).setTextColor(0xff464c66);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }
    }

    /**
     * 跳转到支付
     */
    private void toPayView() {
        // If no option image was recorded, the first list image is used, so the pay screen gets a
        // URL.
        if(EmptyUtils.isEmpty(imgurl)){
            imgurl=listServiceImg.get(0);
        }
        Intent intent = new Intent(this, RiskPayActivity.class);
        intent.putExtra("type", 17);
        // The product id is cast to int and then turned into text, so a value of 12.0 is sent as
        // "12".
        intent.putExtra("id", (int) bean.getObject().getRemoteEcgProductDto().getId()+"");
        intent.putExtra("EcgDetailsBean",bean);
        intent.putExtra("remoteEcgSkuId", remoteEcgSkuId);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("price", price);
        intent.putExtra("familyBean", familyBean);
        startActivity(intent);
    }

    public void getData(int ecgId) {
        // On success, the BaseHttpBean is serialized back to JSON with Gson and parsed as
        // EcgDetailsBean, turning the generic response into the typed bean whose object part
        // setData reads. On failure, only a toast with the error code appears and the page keeps
        // its empty layout.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getECGDeatils(ecgId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errno, String error) {
                ToastUtil.showMessage(errno);
                Log.e("医院业务错误A", errno + error);
            }

            @Override
            public void OnResponse(BaseHttpBean res, String source) {
                LogUtil.e("心电产品详情数据A", new Gson().toJson(res));
                bean = new Gson().fromJson(new Gson().toJson(res), EcgDetailsBean.class);
                setData(bean.getObject());
            }
        });
    }

    protected void initData() {
        tvTitle.setText("");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data leaves familyBean unchanged and shows nothing.
        if (data == null) return;
        // Only result code 17 replaces familyBean. Any other result with data falls through and
        // reuses an earlier member if one is set. Payment proceeds only when the member has a
        // nonzero id.
        if (resultCode == 17) {
            familyBean = data.getParcelableExtra("member");
        }
        if (familyBean != null&&familyBean.id!=0) {
            toPayView();
        } else {
            ToastUtil.showMessage("检测人信息有误!");
        }
    }

    @Override
    public void onBuyClick(int index) {
        // The dialog's index picks the same position in the SKU list and in listServiceImg, so
        // both lists must share one order. The SKU id is cast to int before becoming text; the
        // price is appended as it is.
        remoteEcgSkuId=(int) bean.getObject().getRemoteEcgSkuList().get(index).getId()+"";
        imgurl=index < listServiceImg.size() ? listServiceImg.get(index) : null;
        price=bean.getObject().getRemoteEcgSkuList().get(index).getPrice()+"";
        Intent it = new Intent(this, FamilyActivity.class);
        it.putExtra("status", 17);
        it.putExtra("index", 0);
        it.putExtra("home", 1);
        // FamilyActivity is opened to choose the member. Its result reaches onActivityResult,
        // which checks the result code, not the request code. CLEAR_TOP with SINGLE_TOP reuses an
        // existing FamilyActivity at the top instead of stacking another.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(it, 16);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_details);
        ButterKnife.bind(this);
        Log.e("心电详情界面","心电详情界面");
        initData();
        // The id comes as a string extra and must parse as an int. Without it, no request is made.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))){
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
        }
        // The tab lists are filled after ButterKnife.bind, so they hold the bound views, in the
        // order both tab-styling methods and the sections expect.
        tvTabs.add(tvTab1);
        tvTabs.add(tvTab2);
        tvTabs.add(tvTab3);
        tvTabs_fix.add(tvTab1Fix);
        tvTabs_fix.add(tvTab2Fix);
        tvTabs_fix.add(tvTab3Fix);
        nestedScroll.setSmoothScrollingEnabled(true);
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("滑动", scrollY + "  " + rv2.getTop() + "   " + rv3.getTop());

                // Once the scroll passes the inline tab bar, that bar is hidden and the fixed copy
                // is shown. The later sections are tested first. Example with rv3 top 2000 and rv2
                // top 1200: scrollY 1750 highlights tab three (past 2000 - 300), and 1300
                // highlights tab two.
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
                    llMenuOutScrollview.setVisibility(View.GONE);
                    linTab.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    void setData(EcgDetailsBean.ObjectBean bean) {

        // The detail image field holds a JSON array of URLs that JSONUtils parses; each entry
        // becomes one banner page.
        String imgurl = bean.getRemoteEcgProductDto().getDetailImgUrl();
        JSONArray jsonArray= JSONUtils.getInstance().getImgUrl(imgurl);
        mBanner.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            mBanner.add(jsonArray.get(i).toString());
        }
        banner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();
        tvName.setText(bean.getRemoteEcgProductDto().getName());
        tvPriceView.setText(bean.getPrice()+"");
        // ColorPhrase colors the braced part red and the rest black1. A term of 30.0 shows
        // "有效期30天" with 30 in red; the int cast drops the fraction.
        CharSequence sequence = ColorPhrase.from("有效期{" + (int) bean.getRemoteEcgProductDto().getTermOfValidity() + "}天").withSeparator("{}")
                .innerColor(getResources().getColor(R.color.red))
                .outerColor(getResources().getColor(R.color.black1))
                .format();
        tvViewBanner1Time.setText(sequence);
        setServiceData(bean);
        tvSpecalDis.setText(bean.getRemoteEcgProductDto().getSpecialNotes());
        tvTipRisk.setText(bean.getRemoteEcgProductDto().getReminder());
        // 销售规格集合
        for (int i = 0; i < bean.getRemoteEcgSkuList().size(); i++) {
            // Each SKU becomes one label, e.g. a duration of 24.0 gives "24小时监测数据解读/" then the
            // price and "元". BuyDialogLx receives these labels by position.
            EcgDetailsBean.ObjectBean.RemoteEcgSkuListBean skuBean = bean.getRemoteEcgSkuList().get(i);
            String string=(int) skuBean.getMonitoringDuration()+"小时监测数据解读/"+skuBean.getPrice()+"元";
            listService.add(string);
        }
        TagAdapter<String> rvServiceAdapter = new TagAdapter<String>(listService) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_service_label, rvServiceLable, false);
                tv.setText(s);
                return tv;
            }
        };
        rvServiceLable.setAdapter(rvServiceAdapter);
        // List images are parsed the same way into listServiceImg. onBuyClick indexes it by SKU
        // position, and toPayView falls back to its first entry.
        String listImgUrl = bean.getRemoteEcgProductDto().getListImgUrl();
        JSONArray jsonListArray = JSONUtils.getInstance().getImgUrl(listImgUrl);
        listServiceImg.clear();
        for (int i = 0; i < jsonListArray.size(); i++) {
            listServiceImg.add(jsonListArray.get(i).toString());
        }
        // Either knowledge list may be null and is then skipped. Knowledge items are added before
        // link items, which sets the row order.
        if (bean.getRemoteMedicalKnowledgeDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeDtoList().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(1);
                loreListBean.setName(bean.getRemoteMedicalKnowledgeDtoList().get(i).getName());
                loreListBean.setImageUrl(bean.getRemoteMedicalKnowledgeDtoList().get(i).getKnowledgeImgUrl());
                loreListBean.setClinicalWorth(bean.getRemoteMedicalKnowledgeDtoList().get(i).getClinicalSignificance());
                yxList.add(loreListBean);
            }
        }
        if (bean.getRemoteMedicalKnowledgeLinkDtoList() != null) {
            for (int i = 0; i < bean.getRemoteMedicalKnowledgeLinkDtoList().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(2);
                loreListBean.setName(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getTitle());
                loreListBean.setLinkUrl(bean.getRemoteMedicalKnowledgeLinkDtoList().get(i).getLink());
                yxList.add(loreListBean);
            }
        }
        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(yxList, this);
        // Vertical scrolling is turned off so the list lays out in full inside the
        // NestedScrollView and moves with the page.
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }

    /**
     * Builds two fixed sections, standard service and the usable screening and monitoring scope,
     * each with a fixed title and text from the product DTO.
     */
    void setServiceData(EcgDetailsBean.ObjectBean bean) {
        List<RsDetailBean.DoctorServiceList> doctorServiceLists = new ArrayList<>();
        RsDetailBean.DoctorServiceList doctorServiceList = new RsDetailBean.DoctorServiceList();
        doctorServiceList.setName("标配服务");
        doctorServiceList.setContent2(bean.getRemoteEcgProductDto().getStandardService());

        RsDetailBean.DoctorServiceList doctorServiceList1 = new RsDetailBean.DoctorServiceList();
        doctorServiceList1.setName("可使用的健康风险筛查与监测范围");
        doctorServiceList1.setContent2(bean.getRemoteEcgProductDto().getMonitoringScope());

        doctorServiceLists.add(doctorServiceList);
        doctorServiceLists.add(doctorServiceList1);

        // The adapter is built only when none exists; a later call sets the existing adapter
        // again.
        if (rsDetailServiceContentAdapter == null)
            rsDetailServiceContentAdapter = new RsDetailServiceContentAdapter(doctorServiceLists);
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(rsDetailServiceContentAdapter);
    }

    /**
     * Option labels and list image URLs, filled by setData and passed to BuyDialogLx when it is
     * first created.
     */
    List<String> listService = new ArrayList<>();
    List<String> listServiceImg = new ArrayList<>();

}
