/*
 * Shows the detail page of a risk-screening package order: it loads the order detail by the
 * intent's id, then fills a banner, price, service description, detect lists, a service-record
 * block, nearby service points and medical knowledge. onCreate runs initData, initView and
 * loadData in that order. The detail response sets detailBean and drives updateUIData and
 * getNearbyHospital. onResume repeats the nearby-points request once detailBean exists. A scroll
 * listener keeps four section tabs highlighted to match the visible section, while tab clicks
 * scroll to a section and collapse the app bar. orderStatus, read once from the intent, decides
 * which sections and tabs exist.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.RiskPharmacyAdapter;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.business.mine.adapter.FxscDetectListAdapter;
import com.ixrarel.user.business.mine.bean.FxscDetectListAdapterBean;
import com.ixrarel.user.business.mine.bean.FxscOrderDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.GpsUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.ScreenUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FxscOrderDetailAty extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_specal_dis)
    TextView tvSpecalDis;
    @BindView(R.id.tv_goto_service_record)
    TextView tvGotoServiceRecord;
    @BindView(R.id.tv_standardContent)
    TextView tv_standardContent;
    @BindView(R.id.ll_net_point_view)
    LinearLayout llNetPointView;
    @BindView(R.id.ll_project_des_view)
    LinearLayout llProjectDesView;
    @BindView(R.id.ll_medical_knowledge_view)
    LinearLayout llMedicalKnowledgeView;
    @BindView(R.id.tv_rangeContent)
    TextView tv_rangeContent;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.rv_fwwd)
    RecyclerView rvFwwd;
    /**
     * Tabs in display order, used by tabClickEvent. tvTab2 is added only when orderStatus is not
     * 3, so with status 3 the list is tab1, tab3, tab4, and index 2 then means tvTab4.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.rv_check_proj)
    RecyclerView rvCheckProj;
    @BindView(R.id.tv_fwwd_more)
    TextView tvFwwdMore;
    @BindView(R.id.rv_YXZS)
    RecyclerView rvYxzs;
    public List<String> mBanner = new ArrayList<>();
    /**
     * Detail id from the intent extra "id", sent to getJkfxcOrderDetail. orderId is a separate
     * extra, sent with the nearby-points request; both default to 0 when absent.
     */
    private long id;
    View pharmacyEmptView;
    RiskPharmacyAdapter pharmacyAdapter;
    /**
     * Shared with pharmacyAdapter; getNearbyHospital clears and refills this same list, so the
     * adapter keeps seeing it.
     */
    List<RiskNearHospitalBean> listPharmacy = new ArrayList<>();
    TextView tvPharmacyEmptTips;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rv_serviceList)
    RecyclerView rvServiceList;
    @BindView(R.id.tv_service_item_count)
    TextView tvServiceItemCount;
    @BindView(R.id.tv_service_item_record)
    TextView tvServiceItemRecord;
    @BindView(R.id.tv_service_complete_tips)
    TextView tvServiceCompleteTips;
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;

    /**
     * Null until the detail request succeeds; onResume checks it before asking for nearby points.
     */
    private FxscOrderDetailBean detailBean;
    @BindView(R.id.ll_service_record)
    LinearLayout llServiceRecord;
    /**
     * Sums of detect counts whose unit is 1 (hour) or 2 (num), built in updateUIData and only ever
     * added to.
     */
    private int hour;
    private int num;
    private long orderId;
    /**
     * True when the order item's unit is 1; it switches the count source, time text and column
     * headings of the detect lists. It stays false when the detail has no item.
     */
    private boolean isECG;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.menu_container)
    LinearLayout menuContainer;
    @BindView(R.id.header_container)
    LinearLayout header_container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any view is used. initData runs first because initView
        // reads orderStatus to build the tabs. initView must create pharmacyAdapter and
        // tvPharmacyEmptTips before loadData's response reaches getNearbyHospital.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_fxsc_order_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        loadData();
        Log.e("风险筛查订单详情界面", "风险筛查订单详情界面");
    }


    /**
     * @Description 附近的服务网点
     */
    private void getNearbyHospital() {
        // With location off no request is made: the empty view asks the user to grant location,
        // and the link opens the system location settings. onResume calls this method again on
        // return, so enabling location there triggers the request.
        if (!GpsUtil.isOPen(getActivity())) {

            tvPharmacyEmptTips.setText("请授权定位，为您推荐最近服务网点！");
            tvFwwdMore.setText("去授权>>");
            tvFwwdMore.setVisibility(View.VISIBLE);
            tvFwwdMore.setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            });
        } else {
            tvPharmacyEmptTips.setText("附近暂无服务网点！");
            tvFwwdMore.setText("更多服务网点>>");
            tvFwwdMore.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), RiskNearByNetPointAty.class);
                intent.putExtra("id", detailBean.getHealthCheckPackageId() + "");
                startActivity(intent);

            });
            // The package id is sent together with orderId; the more link passes the same package
            // id to RiskNearByNetPointAty as a string extra.
            HttpConnection.getInstance().Post(getActivity(),
                    NetAdapter.DATA.healthNearByHospital((int) detailBean.getHealthCheckPackageId(), orderId),
                    new HttpConnection.NetWorkCall() {
                        @Override
                        public void OnResponse(BaseHttpBean basebean, String response) {
                            List<RiskNearHospitalBean> list = basebean.getList(RiskNearHospitalBean.class);
                            listPharmacy.clear();
                            // At most two points are shown inline. For example, 5 results show the
                            // first two and reveal the more link, and 0 to 2 results are all shown
                            // with the link hidden. An empty result leaves listPharmacy empty, so
                            // the adapter's empty view with the tip text appears.
                            if (!MyUtil.isEmpty(list)) {
                                if (list.size() > 2) {
                                    listPharmacy.add(list.get(0));
                                    listPharmacy.add(list.get(1));
                                    tvFwwdMore.setVisibility(View.VISIBLE);
                                } else {
                                    listPharmacy.addAll(list);
                                    tvFwwdMore.setVisibility(View.GONE);
                                }
                            }
                            pharmacyAdapter.notifyDataSetChanged();

                        }

                        // A failed request leaves the previous list and link state as they were.
                        @Override
                        public void Faill(String erroCode, String erroMessage) {

                        }
                    });

        }
    }

    private void initData() {
        id = getIntent().getLongExtra("id", 0);
        orderId = getIntent().getLongExtra("orderId", 0);
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        Log.e("orderStatus", orderStatus + "");
    }

    private void initView() {
        // Handed to the adapter as its empty view; tvPharmacyEmptTips is kept so getNearbyHospital
        // can change its text.
        pharmacyEmptView = LayoutInflater.from(getActivity()).inflate(R.layout.rs_fwwd_empt, null);
        tvPharmacyEmptTips = (TextView) pharmacyEmptView.findViewById(R.id.tv_tips);
        pharmacyAdapter = new RiskPharmacyAdapter(listPharmacy, this);
        pharmacyAdapter.setEmptyView(pharmacyEmptView);
        // Vertical scrolling is turned off here, as in the other lists, leaving all scrolling to
        // the enclosing NestedScrollView.
        rvFwwd.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvFwwd.setAdapter(pharmacyAdapter);
        tvTabs.add(tvTab1);
        if (orderStatus != 3) {
            tvTab2.setVisibility(View.VISIBLE);
            tvTabs.add(tvTab2);
        } else {
            tvTab2.setVisibility(View.GONE);
        }
        tvTabs.add(tvTab3);
        tvTabs.add(tvTab4);
        nestedScroll.setSmoothScrollingEnabled(true);
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollH is the bottom edge of the visible area. While it is short of the total
                // range, sections are checked from the last upward, so the lowest section whose
                // top has been passed wins. At the very bottom the last tab is highlighted even if
                // the knowledge section's top never reached the top of the view.
                int scrollH = nestedScroll.getHeight() + scrollY;
                int h = nestedScroll.computeVerticalScrollRange();
                if (scrollH < h) {
                    if (scrollY >= llMedicalKnowledgeView.getTop()) {
                        // These are tvTabs indices, not section numbers. With orderStatus 3 the
                        // service-record tab is absent, so knowledge maps to 2, net points to 1,
                        // and the service-record check is skipped.
                        tabClickEvent(orderStatus != 3 ? 3 : 2);
                    } else if (scrollY >= llNetPointView.getTop()) {
                        tabClickEvent(orderStatus != 3 ? 2 : 1);
                    } else if (scrollY >= llServiceRecord.getTop() && orderStatus != 3) {
                        tabClickEvent(1);
                    } else if (scrollY >= llProjectDesView.getTop()) {
                        tabClickEvent(0);
                    }
                } else {
                    tabClickEvent(orderStatus != 3 ? 3 : 2);
                }
            }
        });

        //获取宽度、设置比例
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Keeps an 800:390 width-to-height ratio from the screen width; e.g. a 1080 px screen
        // gives 1080*390/800 = 526 px after integer division.
        layoutParams.height = ScreenUtils.getScreenWidth(banner.getContext()) * 390 / 800;
        banner.setLayoutParams(layoutParams);
        //设置裁剪
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounded corners of radius 10; setClipToOutline below makes the banner images
                // clip to this shape.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10f);
            }
        });
        //设置裁剪
        banner.setClipToOutline(true);

    }

    @OnClick({R.id.back_image_view, R.id.tv_goto_service_record, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void onViewClicked(View view) {
        Log.e("FxscOrderDetailAty", "getNestedScrollAxes " + coordinator.getNestedScrollAxes());
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_image_view:
                finish();
                break;
            // Tab clicks only scroll and collapse the app bar. The highlight changes through the
            // scroll listener reacting to the new position.
            case R.id.tv_tab1:
                scrollToPosition(0);
                scrollToTop(false);
                break;
            case R.id.tv_goto_service_record:
                // Opens the service record only when the item exists and has a nonzero package
                // order id; otherwise the click does nothing.
                FxscOrderDetailBean.ItemBean item = detailBean.getItem();
                if (item == null || item.getHealthCheckPackageOrderId() == 0)
                    return;
                Intent intent = new Intent(this,FxscServiceRecordAty.class);
                intent.putExtra("healthCheckPackageOrderId",item.getHealthCheckPackageOrderId());
                startActivity(intent);
                break;
            case R.id.tv_tab2:
                scrollToPosition(1);
                scrollToTop(false);
                break;
            case R.id.tv_tab3:
                scrollToPosition(2);
                scrollToTop(false);
                break;
            case R.id.tv_tab4:
                scrollToPosition(3);
                scrollToTop(false);
                break;
        }
    }

    /**
     * With top true the app bar is fully expanded. Otherwise it moves up by the header height plus
     * 15 dp, so the header leaves the screen. E.g. a 300 px header with 15 dp converting to 45 px
     * gives offset -345. Nothing happens if the app bar's behavior is not an
     * AppBarLayout.Behavior.
     */
    public void scrollToTop(boolean top) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (top) {
                appBarBehavior.setTopAndBottomOffset(0);
            } else {
                int dipHeight = MyUtil.dip2px(this, 15);
                appBarBehavior.setTopAndBottomOffset(-(header_container.getHeight() + dipHeight));
            }

        }
    }

    /**
     * @param pos 0-3
     */
    private void scrollToPosition(int pos) {
        // pos is a fixed section number, independent of the tvTabs indices used for highlighting;
        // values outside 0 to 3 do nothing.
        if (pos == 0) {
            nestedScroll.scrollTo(0, llProjectDesView.getTop() + 10);
        } else if (pos == 1) {
            //服务记录
            nestedScroll.scrollTo(0, llServiceRecord.getTop());
        }else if (pos==2) {
            //附近服务网点
            nestedScroll.scrollTo(0, llNetPointView.getTop());
        }else if (pos == 3) {
            //医学知识
            nestedScroll.scrollTo(0, llMedicalKnowledgeView.getTop());
        }
    }

    private void loadData() {
        // The progress dialog is closed in both callbacks. On success detailBean is stored before
        // updateUIData and getNearbyHospital, which both read it. On failure only the error code
        // is shown as a toast.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getJkfxcOrderDetail(id),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void OnResponse(BaseHttpBean basebean, String response) {
                        LogUtil.e("详情数据", new Gson().toJson(basebean));
                        ProgressDialogUtil.closeProgressDialog();
                        detailBean = basebean.getModel(FxscOrderDetailBean.class);
                        updateUIData();
                        getNearbyHospital();
                    }

                    @Override
                    public void Faill(String erroCode, String erroMessage) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(erroCode);
                    }
                });
    }

    /**
     * Read from the intent in initData before initView. Status 3 removes the service-record tab
     * and section, status 4 shows the link to the full record, and status 8 shows the completed
     * texts.
     */
    int orderStatus;

    private void updateUIData() {
        // detailImageUrl is parsed as a JSON array of image URLs. If parsing or the banner setup
        // throws, the banner is left as it was and the rest of the update still runs.
        String detailImageUrl = detailBean.getDetailImageUrl();
        try {
            JSONArray parseArray = JSON.parseArray(detailImageUrl);
            mBanner.clear();
            for (int i = 0; i < parseArray.size(); i++) {
                mBanner.add(parseArray.get(i).toString());
            }
            banner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();
        } catch (Exception e) {
        }
        tvPrice.setText(String.format("%s", detailBean.getMoney()));
        tvName.setText("　　　　" + detailBean.getName());
        tvLabel.setText(detailBean.getLabel());

        FxscOrderDetailBean.ItemBean item = detailBean.getItem();
        if (item != null) {
            // Unit 1 entries add to hour and unit 2 entries to num. E.g. entries (unit 2, count 3)
            // and (unit 1, count 24) with item price 99 give "3次检测+24小时监测/99元". With neither unit
            // present, the last branch shows 0 tests.
            isECG = item.getUnit() == 1;
            tvServiceType.setVisibility(View.VISIBLE);
            for (int i = 0; i <= detailBean.getDetectList().size() - 1; i++) {
                if (detailBean.getDetectList().get(i).getUnit() == 1) {
                    hour += detailBean.getDetectList().get(i).getCount();
                } else if (detailBean.getDetectList().get(i).getUnit() == 2) {
                    num += detailBean.getDetectList().get(i).getCount();
                }
            }
            String desc = "";
            if (hour > 0 && num > 0) {
                desc = num + "次检测+" + hour + "小时监测/" + item.getPrice() + "元";
            } else if (hour > 0) {
                desc = hour + "小时监测/" + item.getPrice() + "元";
            } else {
                desc = num + "次检测/" + item.getPrice() + "元";
            }
            tvServiceType.setText(desc);
        } else {
            tvServiceType.setVisibility(View.GONE);
        }
        tv_tips.setText("1：购买服务后，请到附近服务网点检测！\n" +
                "2：您所选购的本服务须在30天内使用完毕！");

        StringBuilder sb = new StringBuilder();


        // The standard service text and the hospital name list are joined with no separator.
        sb.append(detailBean.getStandardService());
        sb.append(detailBean.getHospitalNameList());
        tv_standardContent.setText(sb.toString());
        tv_rangeContent.setText(detailBean.getRangeContent());

        List<FxscDetectListAdapterBean> list = new ArrayList<>();
        List<FxscOrderDetailBean.DetectListBean> detectList = detailBean.getDetectList();

        if (!MyUtil.isEmpty(detectList)) {
            for (FxscOrderDetailBean.DetectListBean detectListBean : detectList) {
                detectListBean.getDetectCount();
                // item.getNum() is reached only when isECG is true, which requires item to be
                // non-null. For the time text, status 8 shows the completed label and ECG items
                // the in-progress label. Other items show the last detect time as yyyy-MM-dd
                // HH:mm, or nothing when that time is 0 or less.
                int count = isECG ? item.getNum() : detectListBean.getCount();
                String time = "";
                if (orderStatus == 8) {
                    time = "完成";
                } else if (isECG) {
                    time = "检测中";
                } else {
                    long l = detectListBean.getLastDetectTime();
                    if (l > 0)
                        time = DateUtil.dateLong2Str(l, "yyyy-MM-dd HH:mm");
                }

                list.add(new FxscDetectListAdapterBean(detectListBean.getName(),
                        isECG, count,
                        detectListBean.getDetectCount(),
                        time, detectListBean.getUnit()));
            }
        }

        // The same list feeds both adapters; the second argument is false for this project list
        // and true for the service-record list below.
        FxscDetectListAdapter checkProAdapter = new FxscDetectListAdapter(list,false);
        rvCheckProj.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCheckProj.setAdapter(checkProAdapter);
        tvSpecalDis.setText(detailBean.getSpecialNote());

        //服务记录
        if (orderStatus != 3) {
            llServiceRecord.setVisibility(View.VISIBLE);
            tvServiceItemCount.setText(isECG ? "时长/次数" : "检测次数");
            tvServiceItemRecord.setText(isECG ? "检测记录" : "上次检测时间");
            if (orderStatus == 4) {
                tvGotoServiceRecord.setVisibility(View.VISIBLE);
            }
            if (orderStatus == 8) {
                tvServiceCompleteTips.setVisibility(View.VISIBLE);
                String str = isECG ? "监测已完成，请按平台短信通知，到店领取报告" : "检测已完成，请在接收到平台短信或系统消息通知后，到店领取报告";
                tvServiceCompleteTips.setText(str);
            } else {
                tvServiceCompleteTips.setVisibility(View.GONE);
            }
            FxscDetectListAdapter serviceListAdapter = new FxscDetectListAdapter(list,true);
            rvServiceList.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvServiceList.setAdapter(serviceListAdapter);

        } else {
            llServiceRecord.setVisibility(View.GONE);
        }

        //医学知识
        if (detailBean.getLoreList() != null)
            Collections.sort(detailBean.getLoreList());
        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(detailBean.getLoreList(), this);
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }

    /**
     * pos indexes tvTabs: that tab becomes 18 sp, bold and the accent color, and all others 15 sp
     * and normal. An index past the end leaves every tab plain. It runs on every scroll change,
     * restyling all tabs each time.
     */
    private void tabClickEvent(int pos) {
        for (int i = 0; i < tvTabs.size(); i++) {
            if (pos == i) {
                tvTabs.get(i).setTextSize(18);
                tvTabs.get(i).setTextColor(0xFF14AF9C);
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTabs.get(i).setTextSize(15);
                tvTabs.get(i).setTextColor(0xFF464C66);
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The more link stays hidden until getNearbyHospital shows it again. The request
        // repeats on every resume once the detail is loaded, so location changes made in system
        // settings are picked up.
        tvFwwdMore.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(detailBean)) {
            getNearbyHospital();
        }
    }
}
