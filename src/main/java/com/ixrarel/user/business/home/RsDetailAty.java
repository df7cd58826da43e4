/*
 * Shows the detail page for one risk-screening service package and starts its purchase. initData
 * reads the id, type and flag extras, and initView then sets up the layout for that type. loadData
 * fetches the detail, and updateUIData fills the banner, price, service labels, check-project grid
 * and knowledge list. Type 1 also requests location and lists nearby service points, refreshed in
 * onResume; type 3 hides most sections. Tab rows and the scroll position stay in sync both ways.
 * Buying goes through the real-name check, RiskChooseBuyDialog and onBuyClick, then, for type 1, a
 * family-member pick, and finally toPayView.
 */
package com.ixrarel.user.business.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.RiskPharmacyAdapter;
import com.ixrarel.user.business.home.adapter.RsCheckProjAdapter;
import com.ixrarel.user.business.home.adapter.RsDetailServiceContentAdapter;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.RiskNearHospitalBean;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.RiskNearByNetPointAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.RiskChooseBuyDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.GpsUtil;
import com.ixrarel.user.utils.ScreenUtils;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.textchangecolor.ColorPhrase;
import com.youth.banner.Banner;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 风险筛查详情界面
 */
public class RsDetailAty extends BaseActivity implements RiskChooseBuyDialog.BuyCallback {
    /**
     * Banner image URLs parsed from the detail's detailImageUrl JSON array; cleared before each
     * successful parse.
     */
    public List<String> mBanner = new ArrayList<>();
    @BindView(R.id.title_left_icon)
    ImageView leftIcon;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.rvYxzs)
    RecyclerView rvYxzs;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * Read from the "type" extra, default 0; values 1, 2 and 3 choose the page variant, and any
     * other value keeps all sections and gives empty option labels.
     */
    int type;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSpecalDis)
    TextView tvSpecalDis;
    @BindView(R.id.rvServiceContent)
    RecyclerView rvServiceContent;
    @BindView(R.id.rvServiceLable)
    TagFlowLayout rvServiceLable;
    @BindView(R.id.homeBanner)
    Banner homeBanner;
    @BindView(R.id.rvCheckProj)
    RecyclerView rvCheckProj;
    @BindView(R.id.tvFwwdMore)
    TextView tvFwwdMore;
    @BindView(R.id.rvFwwd)
    RecyclerView rvFwwd;
    @BindView(R.id.scroll_layout)
    ScrollView scroll_layout;
    @BindView(R.id.ll_menu_out_scrollview)
    LinearLayout ll_menu_out_scrollview;
    @BindView(R.id.ll_menu_in_scrollview)
    LinearLayout ll_menu_in_scrollview;

    @BindView(R.id.tv_tab1_fix)
    TextView tv_tab1_fix;
    @BindView(R.id.tv_tab2_fix)
    TextView tv_tab2_1_fix;
    @BindView(R.id.tv_tab3_fix)
    TextView tv_tab3_fix;


    @BindView(R.id.ll_project_des_view)
    LinearLayout ll_project_des_view;
    @BindView(R.id.ll_net_point_View)
    LinearLayout ll_net_point_View;
    @BindView(R.id.ll_knowledge_view)
    LinearLayout ll_knowledge_view;
    @BindView(R.id.flCheckProj1)
    LinearLayout flCheckProj1;
    @BindView(R.id.flCheckProj2)
    LinearLayout flCheckProj2;
    @BindView(R.id.flCheckProj3)
    LinearLayout flCheckProj3;
    @BindView(R.id.flCheckProj4)
    LinearLayout flCheckProj4;
    @BindView(R.id.tvCheckProj1)
    TextView tvCheckProj1;
    @BindView(R.id.tvCheckProj2)
    TextView tvCheckProj2;
    @BindView(R.id.tvCheckProj3)
    TextView tvCheckProj3;
    @BindView(R.id.tvCheckProj4)
    TextView tvCheckProj4;


    @BindView(R.id.tv_tip_label)
    TextView tv_tip_label;
    @BindView(R.id.tv_tip_risk)
    TextView tv_tip_risk;
    @BindView(R.id.tv_jujia_label)
    TextView tv_jujia_label;

    @BindView(R.id.ll_pzq_pjq)
    LinearLayout llPzqPjq;
    /**
     * Filled from the FamilyActivity result; stays null for types 2 and 3 and is forwarded to the
     * pay screen as it is.
     */
    FamilyBean familyBean;
    private long id;
    @BindView(R.id.tv_low_up)
    TextView tv_low_up;


    /**
     * Set when the detail request succeeds; updateUIData, getServiceOption and the buy dialog all
     * read it.
     */
    private RsDetailBean detailBean;


    /**
     * Index 0..2 of each list matches the section index used by scrollToPosition, tabClickEvent
     * and tabFixClickEvent; tvTabs holds the tabs inside the scroll view and tvTabs_fix the
     * floating copy.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    private List<TextView> tvTabs_fix = new ArrayList<>();

    RiskPharmacyAdapter pharmacyAdapter;
    /**
     * Backing list owned by this activity and shared with pharmacyAdapter; it is changed in place
     * and then notifyDataSetChanged is called.
     */
    List<RiskNearHospitalBean> listPharmacy = new ArrayList<>();
    View pharmacyEmptView;
    TextView tvPharmacyEmptTips;
    boolean aBoolean = false;

    RsCheckProjAdapter checkProjAdapter;
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;
    RsDetailServiceContentAdapter contentAdapter;
    RiskChooseBuyDialog chooseBuyDialog;
    /**
     * The purchase option chosen in the dialog, kept until toPayView forwards it.
     */
    RsDetailBean.ItemList selecteItem;
    /**
     * Content strings of check data whose unit is 1, appended in updateUIData; getServiceOption
     * reads them by option index for type 1 options.
     */
    List<String> listTiem = new ArrayList<>();
    /**
     * One label string per purchase option; its size plus one is the column count of the
     * check-project grid (a name column plus one per option).
     */
    List<String> listService=new ArrayList<>();
    int flag ;

    /**
     * Read from the "pushDoctorId" extra in loadData, default 0, and only forwarded to the pay
     * screen.
     */
    private int pushDoctorId;
    List<RsDetailBean.ItemArray> itemArrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_rs_detail);
        ButterKnife.bind(this);
        titleName.setVisibility(View.GONE);
        // initData must come first because initView branches on type and loadData sends id.
        initData();
        initView();
        loadData();
        Log.e("风险筛查详情界面","风险筛查详情界面");
    }

    private void initData() {
        // A missing extra gives id 0, which is still sent to the detail and nearby-point requests.
        id = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        flag = getIntent().getIntExtra("flag",0);
        if (type==3){
            tv_tip_risk.setText("1：购买服务后，请到个人中心【健康自测】订单中使用\n" +
                    "2：由天下医生平台随机分配医生提供解答服务\n" +
                    "3：60条数据由三级大医院的医生或专家，提供解答服务");
        }


    }

    private void initView() {

        // Shown by pharmacyAdapter while listPharmacy is empty; its tip text is later changed by
        // the permission result and the nearby-point request.
        pharmacyEmptView = LayoutInflater.from(getActivity()).inflate(R.layout.rs_fwwd_empt, null);
        tvPharmacyEmptTips = pharmacyEmptView.findViewById(R.id.tv_tips);

        // Only type 1 gets an adapter on rvFwwd, so for other types getServiceNetwork finds
        // pharmacyAdapter null and skips the refresh.
        if (type == 1) {
            tv_tip_label.setText("特别说明");
            if (pharmacyAdapter == null) {
                pharmacyAdapter = new RiskPharmacyAdapter(listPharmacy, this);
                pharmacyAdapter.setEmptyView(pharmacyEmptView);
                // Vertical scrolling is disabled so the list lays out all rows inside the outer
                // ScrollView, which does the scrolling.
                rvFwwd.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvFwwd.setAdapter(pharmacyAdapter);
            }
        }else if (type==3){
            tv_tip_label.setText("特别告知");
            tvTab2.setVisibility(View.INVISIBLE);
            tv_tab2_1_fix.setVisibility(View.INVISIBLE);
            tvTab3.setVisibility(View.INVISIBLE);
            tv_tab3_fix.setVisibility(View.INVISIBLE);
            ll_project_des_view.setVisibility(View.GONE);
            ll_net_point_View.setVisibility(View.GONE);
            ll_knowledge_view.setVisibility(View.GONE);
        }
        // Added in index order so tab i points to section i.
        tvTabs.add(tvTab1);
        tvTabs.add(tvTab2);
        tvTabs.add(tvTab3);
        tvTabs_fix.add(tv_tab1_fix);
        tvTabs_fix.add(tv_tab2_1_fix);
        tvTabs_fix.add(tv_tab3_fix);
        scroll_layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚过内嵌菜单后显示悬浮菜单，并按滚动位置高亮对应的标签
                if (scrollY >= ll_menu_in_scrollview.getTop()) {
                    ll_menu_out_scrollview.setVisibility(View.VISIBLE);
                    // Checked from the lowest section upwards so the deepest section already
                    // reached wins; the knowledge tab switches 100 px early, e.g. a section top of
                    // 2000 highlights tab 2 from scrollY 1900.
                    if (scrollY >= ll_knowledge_view.getTop() - 100) {
                        tabClickEvent(2);
                        tabFixClickEvent(2);
                    } else if (scrollY >= ll_net_point_View.getTop()) {
                        tabClickEvent(1);
                        tabFixClickEvent(1);
                    } else if (scrollY >= ll_menu_in_scrollview.getTop()) {
                        tabClickEvent(0);
                        tabFixClickEvent(0);
                    }
                } else {
                    ll_menu_out_scrollview.setVisibility(View.GONE);
                }
            }
        });
        // Height is half the screen width, a 2:1 banner; a 1080 px wide screen gives 540 px.
        ViewGroup.LayoutParams layoutParams = homeBanner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(homeBanner.getContext()) * 400 / 800;
        homeBanner.setLayoutParams(layoutParams);
        // The rounded outline with radius 10, together with setClipToOutline below, clips the
        // banner images to rounded corners.
        homeBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        homeBanner.setClipToOutline(true);
    }

    private void loadData() {
        Log.e("dsq","aaa"+id);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        // Closed in both callbacks, so the dialog never outlives the request.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.healthCheckGetDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String mark) {
                Log.e("dsq","bbb"+id);
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                Log.e("dsq","bbb"+id);
                LogUtil.e("详情数据", new Gson().toJson(baseHttpBean));
                ProgressDialogUtil.closeProgressDialog();
                // The page is filled only on success; on failure the views keep their empty layout
                // state.
                detailBean = baseHttpBean.getModel(RsDetailBean.class);
                updateUIData();

            }
        });
        // For type 1 the location permission request runs alongside the detail request; the point
        // list itself comes from getServiceNetwork in onResume.
        if (type == 1) getLocationPe();
    }

    /**
     * 滑动到指定位置
     *
     * @param index
     */
    private void scrollToPosition(int index) {
        try {
            if (index == 0) {
                // The extra 5 px puts scrollY past the inline menu's top, so the scroll listener's
                // >= test shows the floating menu and highlights tab 0.
                scroll_layout.smoothScrollTo(0, ll_menu_in_scrollview.getTop() + 5);
            } else if (index == 1) {
                scroll_layout.smoothScrollTo(0, ll_net_point_View.getTop());
            } else if (index == 2) {
                scroll_layout.smoothScrollTo(0, ll_knowledge_view.getTop());
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * The selected tab becomes 18sp, bold and green, and all others 15sp, normal and grey; an
     * index outside 0..2 leaves every tab unselected.
     */
    private void tabClickEvent(int index) {
        for (int i = 0; i < tvTabs.size(); i++) {
            if (index == i) {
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

    /**
     * Same styling for the floating tab row; the scroll listener always calls both methods with
     * the same index.
     */
    private void tabFixClickEvent(int index) {
        for (int i = 0; i < tvTabs_fix.size(); i++) {
            if (index == i) {
                tvTabs_fix.get(i).setTextSize(18);
                tvTabs_fix.get(i).setTextColor(0xFF14AF9C);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTabs_fix.get(i).setTextSize(15);
                tvTabs_fix.get(i).setTextColor(0xFF464C66);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon://返回
                finish();
                break;
            case R.id.btn_buy://购买
                // Buying needs both an ID card number and a nickname on the stored user; otherwise
                // the dialog routes to the /user/certify page and the purchase stops here.
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                    return;
                }
                // The dialog is built once with listTiem as it is at that moment and reused
                // afterwards; the isShowing check stops a repeat tap from opening it twice.
                if (chooseBuyDialog == null)
                    chooseBuyDialog = new RiskChooseBuyDialog(RsDetailAty.this,listTiem);
                if (chooseBuyDialog.isShowing()) return;
                // Passing this as the BuyCallback makes the dialog report the chosen option
                // through onBuyClick.
                chooseBuyDialog.showDialog(type, detailBean, this);
                break;
            // The inline tab and its floating copy share a case, so both scroll to the same
            // section.
            case R.id.tv_tab1_fix:
            case R.id.tv_tab1:
                scrollToPosition(0);
                break;
            case R.id.tv_tab2_fix:
            case R.id.tv_tab2:
                scrollToPosition(1);
                break;
            case R.id.tv_tab3_fix:
            case R.id.tv_tab3:
                scrollToPosition(2);
                break;
        }
    }

    private void updateUIData() {
        String detailImageUrl = detailBean.getDetailImageUrl();
        try {
            // Any parse failure, including a missing value, is swallowed, and the banner then
            // starts with the URLs already in mBanner.
            JSONArray objects = JSON.parseArray(detailImageUrl);
            mBanner.clear();
            for (int i = 0; i < objects.size(); i++) {
                mBanner.add(objects.get(i).toString());
            }
        } catch (Exception e) {
        }
        homeBanner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();
        titleName.setText(detailBean.getName());
        tvName.setText("" + detailBean.getName());
        // The extra label is shown only when there is more than one purchase option.
        if(detailBean.getItemList()!= null && detailBean.getItemList().size()>1){
            tv_low_up.setVisibility(View.VISIBLE);
        }else {
            tv_low_up.setVisibility(View.GONE);
        }
        tvPrice.setText("" + DoubleUtils.toTwoDouble(detailBean.getPrice()));
        tvLabel.setText(detailBean.getLabel());
        CharSequence tvContent;
        List<RsDetailBean.DoctorServiceList> doctorServiceList = new ArrayList<>();
        RsDetailBean.DoctorServiceList labels = new RsDetailBean.DoctorServiceList();
        labels.setName("标配服务");
        // With hospital names present, they are wrapped in braces and ColorPhrase colours the
        // braced part red and the rest black1, so standard service "A" and hospitals "B" render
        // "A" black and "B" red.
        if(!EmptyUtils.isEmpty(detailBean.getHospitalNameList())){
            tvContent = ColorPhrase.from(detailBean.getStandardService()+"{"+(TextUtil.isEmpty(detailBean.getHospitalNameList())?"":detailBean.getHospitalNameList())+"}")
                    .withSeparator("{}")
                    .innerColor(getResources().getColor(R.color.red))
                    .outerColor(getResources().getColor(R.color.black1))
                    .format();
        }else {
            tvContent=detailBean.getStandardService();
        }
        // The standard-service entry is always first; type 1 adds the applicable-range entry and
        // type 2 the highlights entry.
        labels.setContent2(tvContent);
        doctorServiceList.add(labels);
        Log.e("标配服务等数据", new Gson().toJson(doctorServiceList)+"   "+tvContent);
        if (type == 1) {
            RsDetailBean.DoctorServiceList fanwei = new RsDetailBean.DoctorServiceList();
            fanwei.setName("可适用的健康风险筛查与监测");
            fanwei.setContent(detailBean.getRangeContent());
            doctorServiceList.add(fanwei);
        } else if (type == 2) {
            RsDetailBean.DoctorServiceList fanwei = new RsDetailBean.DoctorServiceList();
            fanwei.setName("特色亮点");
            fanwei.setContent(detailBean.getFeaturedHighlights());
            doctorServiceList.add(fanwei);
        }

        // The adapter is built only on the first call and keeps the doctorServiceList it was given
        // then.
        if (contentAdapter == null)
            contentAdapter = new RsDetailServiceContentAdapter(doctorServiceList);
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(contentAdapter);

        // Flat, row-major cell list for the grid: each ItemArray adds its name and then one cell
        // per data content, with "" for empty content.
        List<String> checkPrjects = new ArrayList<>();
        itemArrayList = detailBean.getItemArray();
        Log.e("检测项目数据", new Gson().toJson(itemArrayList));
        try {
        for (RsDetailBean.ItemArray  itemArray :itemArrayList){
            checkPrjects.add(itemArray.getName());
            List<RsDetailBean.Data> datas=itemArray.getData();
            // Each nested try skips only its own level: a bad data entry drops that cell, null
            // data drops the group's cells, and a null itemArrayList drops them all.
            try {
                for (RsDetailBean.Data data :datas){
                    try {

                        if (TextUtil.isEmpty(data.getContent())){
                            checkPrjects.add("");
                        }else {
                            checkPrjects.add(data.getContent());
                        }
                        // Unit-1 data also feeds listTiem, which getServiceOption later reads by
                        // option position.
                        if (data.getUnit()==1){
                            listTiem.add(data.getContent());
                        }
                    }catch (Exception e){

                    }

                }
            }catch (Exception ex){ }
        }
            Log.e("检测项目数据B", new Gson().toJson(checkPrjects));
        }catch (Exception e){}
        tvSpecalDis.setText(detailBean.getSpecialNote()+"");
        Log.e("特别说明",detailBean.getSpecialNote()+"kkk");
        // The knowledge list is sorted in place by its elements' natural ordering before the
        // adapter gets it.
        if(detailBean.getLoreList()!=null){ Collections.sort(detailBean.getLoreList()); }
        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(detailBean.getLoreList(), this);
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
        // Must run before the column setup below, because listService's size decides the number of
        // grid columns.
        getServiceOption();
        // Header boxes: the first listService.size()+1 are shown, so two options show three boxes
        // and hide the fourth.
        LinearLayout[] layouts = new LinearLayout[]{flCheckProj1, flCheckProj2, flCheckProj3, flCheckProj4};
        for (int i = 0; i <layouts.length ; i++) {
            if (i<listService.size()+1){
                layouts[i].setVisibility(View.VISIBLE);
            }else {
                layouts[i].setVisibility(View.GONE);
            }

        }
        // Pads with null cells until the count fills whole rows; 7 cells with 3 columns get 2
        // nulls to make 9. The column count is at least 1, so the modulo never divides by zero.
        while (checkPrjects.size() % (listService.size() + 1) != 0) {
            checkPrjects.add(null);
        }
        if (checkProjAdapter == null)
            checkProjAdapter = new RsCheckProjAdapter(checkPrjects, listService.size()+1);
        rvCheckProj.setLayoutManager(new GridLayoutManager(getActivity(), listService.size()+1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCheckProj.setAdapter(checkProjAdapter);
    }

    /**
     * 购买回调
     *
     * @param itemList
     */
    @Override
    public void onBuyClick(RsDetailBean.ItemList itemList) {
        this.selecteItem = itemList;
        switch (type) {
            case 1:
                // Type 1 first asks for a family member with request code 170; the "test" extra is
                // the device id of the first device in the first detect list, added only when both
                // lists are non-empty.
                Intent intent = new Intent(RsDetailAty.this, FamilyActivity.class);
                intent.putExtra("status", 170);
                if(selecteItem.getDetectList()!=null && !selecteItem.getDetectList().isEmpty()
                        && selecteItem.getDetectList().get(0).getDeviceList()!=null
                        && !selecteItem.getDetectList().get(0).getDeviceList().isEmpty())
                intent.putExtra("test",selecteItem.getDetectList().get(0).getDeviceList().get(0).getDeviceId());
                intent.putExtra("index",0);
                intent.putExtra("home",1);
                startActivityForResult(intent, 170);
                break;
            case 2:
                toPayView();
                break;
            case 3:
                toPayView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data returns here, so no pay screen opens.
        if (data == null) return;
        if (requestCode == 170) {
            this.familyBean = data.getParcelableExtra("member");
        }
        // Checked for any request code; for codes other than 170 the member chosen earlier is
        // reused.
        if (familyBean == null || familyBean.id == 0) {
            ToastUtil.showMessage("检测人信息有误!");
            return;
        }
        // Reached only with a member whose id is non-zero.
        toPayView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the location settings screen reloads the
        // nearby points.
        getServiceNetwork();
    }

    /**
     * 获取位置许可
     */
    public void getLocationPe() {

        Log.e("点击去授权22222", "点击去授权2222");
        RxPermissions rxPermissions = new RxPermissions(this);
        // The result only sets the link text and empty tip; it does not load any points.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {

                    if (aBoolean) {
                        tvFwwdMore.setText("更多服务网点>>");
                    } else {
                        listPharmacy.clear();
                        if (!EmptyUtils.isEmpty(pharmacyAdapter))
                            pharmacyAdapter.notifyDataSetChanged();
                        tvPharmacyEmptTips.setText("请授权定位，为您推荐最近服务网点！");
                        tvFwwdMore.setText("去授权>>");
                    }
                });
        // The link's current text acts as its state: the "more points" text opens
        // RiskNearByNetPointAty with id as a string, and the "authorize" text opens the system
        // location settings.
        tvFwwdMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvFwwdMore.getText().toString().equals("更多服务网点>>")) {
                    startActivity(new Intent(getActivity(), RiskNearByNetPointAty.class).putExtra("id", id + ""));
                } else if (tvFwwdMore.getText().toString().equals("去授权>>")) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
    }


    /**
     * 获取服务网点
     */
    public void getServiceNetwork() {

        // With location services off, the link is switched to the settings text and no request is
        // made.
        if (!GpsUtil.isOPen(getActivity())) {
            tvFwwdMore.setText("去授权>>");
            return;
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.healthNearByHospital((int) id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String error, String mark) {
                    // On failure the link is hidden and the empty view shows the no-points tip.
                    tvPharmacyEmptTips.setText("附近暂无服务网点");
                    tvFwwdMore.setVisibility(View.GONE);
                    Log.e("网点错误", error + "kk");
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                    Log.e("网点详情", new Gson().toJson(baseHttpBean));
                    List<RiskNearHospitalBean> list = baseHttpBean.getList(RiskNearHospitalBean.class);
                    if (list != null) {
                        listPharmacy.clear();
                        // More than two results show only the first two plus the "more" link; two
                        // or fewer show all of them and hide the link. A null list leaves the
                        // previous points in place.
                        if (list.size() > 2) {
                            listPharmacy.add(list.get(0));
                            listPharmacy.add(list.get(1));
                            tvFwwdMore.setVisibility(View.VISIBLE);
                            tvFwwdMore.setText("更多服务网点>>");
                        } else {
                            listPharmacy.addAll(list);
                            tvFwwdMore.setVisibility(View.GONE);
                            tvPharmacyEmptTips.setText("附近暂无服务网点");
                        }
                    }
                    if (!EmptyUtils.isEmpty(pharmacyAdapter))
                        pharmacyAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void getServiceOption() {
        listService.clear();
        // Builds one label per purchase option, formatted by type; prices are formatted by
        // DoubleUtils.toTwoDouble.
        List<RsDetailBean.ItemList>  itemLists= detailBean.getItemList();
            for (int i=0;itemLists!=null && i<itemLists.size();i++){
                String time;
                Log.e("type数值",type+"     ");
                if (type==1){
                    if (itemLists.get(i).getUnit()==2){
                        if (!EmptyUtils.isEmpty(itemLists.get(i).getDetectList()) && itemLists.get(i).getDetectList().size()>0){
                         long conut=0;
                         String con="";
                            // Unit-2 detects add their counts and other detects each add an
                            // hours-monitoring part, so counts 3 and 2 plus a 24-hour detect give
                            // "5 detections+24 hours monitoring/price".
                            for (int j=0;j<itemLists.get(i).getDetectList().size();j++){
                                RsDetailBean.DetectList detectList=itemLists.get(i).getDetectList().get(j);
                                if (detectList.getUnit()==2){
                                    conut+=detectList.getCount();
                                }else {
                                    con+="+"+detectList.getCount()+"小时监测";
                                }
                            }
                            time=conut+"次检测"+""+con+"/"+ DoubleUtils.toTwoDouble(itemLists.get(i).getPrice())+"元";
                        }else {
                         // Without a detect list the label uses getNum with the unit word and
                         // listTiem.get(i), so listTiem needs at least i+1 entries here.
                         time=itemLists.get(i).getNum()+(itemLists.get(i).getUnit()==1?"小时":(itemLists.get(i).getUnit()==2?"次检测+":"条数据"))+""+listTiem.get(i)+"小时监测"+"/"+DoubleUtils.toTwoDouble(itemLists.get(i).getPrice())+"元";
                        }
                    }else {
                         // Type 1 options whose unit is not 2 show only hours of monitoring and
                         // the price.
                         time = itemLists.get(i).getNum() + "小时监测"
                                + "/" + DoubleUtils.toTwoDouble(itemLists.get(i).getPrice())+"元";
                    }
                }else if (type==2){
                    // Type 2 shows the price, followed by the option content when it is not empty.
                    time = DoubleUtils.toTwoDouble(itemLists.get(i).getPrice())+"元"+(TextUtil.isEmpty(itemLists.get(i).getContent())?"":"的"+itemLists.get(i).getContent());
                }else if (type==3){
                    // Type 3 shows price per amount, with unit 1 meaning hours, unit 2 times and
                    // any other unit data entries.
                    time = DoubleUtils.toTwoDouble(itemLists.get(i).getPrice())+"元/"+itemLists.get(i).getNum()+(itemLists.get(i).getUnit()==1?"小时":(itemLists.get(i).getUnit()==2?"次":"条数据"));
                }else {
                    time ="";
                }
                listService.add(time);
        }
        // Each label is inflated without attaching, and the flow layout adds it itself.
        rvServiceLable.setAdapter(new TagAdapter<String>(listService) {
            @Override
            public View getView(FlowLayout parent, int position, String content) {
                TextView serviceName = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_service_label, rvServiceLable, false);
                serviceName.setText(content);
                return serviceName;
            }
        });
    }

    /**
     * Everything the pay screen needs goes in as extras; familyBean is null for types 2 and 3, and
     * selecteItem is whatever the dialog last returned.
     */
    private void toPayView(){
        Intent intent = new Intent(RsDetailAty.this, RiskPayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("selecteItem", selecteItem);
        intent.putExtra("familyBean", familyBean);
        intent.putExtra("pushDoctorId", pushDoctorId);
        startActivity(intent);
    }
}
