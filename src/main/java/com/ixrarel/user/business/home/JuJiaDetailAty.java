/*
 * Loads one home-monitoring package from the server using the id passed in the Intent, then fills
 * a banner, price, service labels, service-content lists, a project grid and a knowledge list. A
 * ScrollView holds all sections along with a row of three tabs. A second, pinned copy of that tab
 * row appears once the first copy scrolls out of view. Scrolling highlights the tab of the section
 * currently in view, and tapping a tab in either row scrolls to its section. The type extra
 * decides how labels are worded, which content block is added and how buying proceeds. Type 1 asks
 * for a family member before opening RiskPayActivity, while types 2 and 3 open it directly.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.RsCheckProjAdapter;
import com.ixrarel.user.business.home.adapter.RsDetailServiceContentAdapter;
import com.ixrarel.user.business.home.adapter.RsMedicalKnowledgeAdapter;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.RiskChooseBuyDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.utils.ScreenUtils;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.youth.banner.Banner;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JuJiaDetailAty extends BaseActivity implements RiskChooseBuyDialog.BuyCallback {
    /**
     * Banner image URLs; they are cleared and rebuilt from the detail's image URL JSON array each
     * time updateUIData runs.
     */
    public List<String> mBanner = new ArrayList<>();
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_jujia_label)
    TextView tv_jujia_label;
    @BindView(R.id.tv_tip_risk)
    TextView tv_tip_risk;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_service_lable)
    TagFlowLayout rvServiceLable;
    @BindView(R.id.rv_service_content)
    RecyclerView rvServiceContent;
    @BindView(R.id.fl_check_proj_1)
    LinearLayout flCheckProj1;
    @BindView(R.id.tv_check_proj1)
    TextView tvCheckProj1;
    @BindView(R.id.tv_check_proj2)
    TextView tvCheckProj2;
    @BindView(R.id.fl_check_proj_2)
    LinearLayout flCheckProj2;
    @BindView(R.id.rv_check_proj1)
    RecyclerView rvCheckProj;
    @BindView(R.id.tv_specal_dis)
    TextView tvSpecalDis;
    @BindView(R.id.rv_yxzs)
    RecyclerView rvYxzs;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab1_fix)
    TextView tv_tab1_fix;
    @BindView(R.id.tv_tab2_fix)
    TextView tv_tab2_1_fix;
    @BindView(R.id.tv_tab3_fix)
    TextView tv_tab3_fix;
    @BindView(R.id.tv_low_up)
    TextView tv_low_up;

    @BindView(R.id.ll_doctor_service_View)
    LinearLayout ll_doctor_service_View;
    @BindView(R.id.ll_menu_in_scrollview)//三个tab外的LinearLayout
            LinearLayout ll_menu_in_scrollview;
    @BindView(R.id.ll_menu_out_scrollview)//三个tab
            LinearLayout ll_menu_out_scrollview;
    @BindView(R.id.ll_knowledge_view)
    LinearLayout ll_knowledge_view;
    @BindView(R.id.ll_pzq_pjq)
    LinearLayout ll_pzq_pjq;
    @BindView(R.id.scroll_layout)
    ScrollView scroll_layout;

    @BindView(R.id.ll_project_des_view)
    LinearLayout ll_project_des_view;

    @BindView(R.id.llTips)//温馨提示
            LinearLayout llTips;


    /**
     * Package id from the Intent extra "id", defaulting to 0; loadData sends it in the detail
     * request.
     */
    private long id;
    /**
     * Stays null until loadData's response arrives; updateUIData, the buy dialog and toPayView all
     * read it.
     */
    private RsDetailBean detailBean;
    /**
     * In-scroll tabs and their pinned copies; list index 0..2 is the tab position used by
     * tabClickEvent, tabFixClickEvent and scrollToPosition.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    private List<TextView> tvTabs_fix = new ArrayList<>();
    /**
     * One label string per item in the item list, shown in the tag flow layout.
     */
    List<String> listService = new ArrayList<>();
    RsDetailServiceContentAdapter contentAdapter;
    RsCheckProjAdapter checkProjAdapter;
    RsMedicalKnowledgeAdapter medicalKnowledgeAdapter;
    /**
     * Expected to be 1, 2 or 3. Any other value (such as the default 0) yields empty labels, adds
     * no extra content block and makes onBuyClick do nothing.
     */
    int type;
    int flag;
    /**
     * Created on the first buy tap after the identity check passes, then reused.
     */
    RiskChooseBuyDialog chooseBuyDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_jujia_detail);
        // Views must be bound before initView touches them, and initData must run before loadData
        // because the request needs id.
        ButterKnife.bind(this);
        initData();
        initView();
        loadData();
        Log.e("居家监测详情界面","居家监测详情界面");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Any missing extra falls back to 0.
        id = getIntent().getLongExtra("id",0);
        type = getIntent().getIntExtra("type",0);
        flag = getIntent().getIntExtra("flag",0);
    }


    private void initView() {
        // The order of these adds fixes each tab's index: tab1 is 0, tab2 is 1, tab3 is 2.
        tvTabs.add(tvTab1);
        tvTabs.add(tvTab2);
        tvTabs.add(tvTab3);
        tvTabs_fix.add(tv_tab1_fix);
        tvTabs_fix.add(tv_tab2_1_fix);
        tvTabs_fix.add(tv_tab3_fix);

        scroll_layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断文字悬浮
                if(scrollY>=ll_menu_in_scrollview.getTop()){
                    // The pinned tab row is shown once the scroll offset reaches the top of the
                    // in-scroll tab row. Sections are then tested from the lowest upward, so the
                    // deepest section reached wins. Example: with the knowledge section's top at
                    // 2000, a scrollY of 1900 already selects tab 2, because 1900 >= 2000 - 100.
                    ll_menu_out_scrollview.setVisibility(View.VISIBLE);
                   if(scrollY>=ll_knowledge_view.getTop()-100){
                        //疾病知识
                       tabClickEvent(2);
                       tabFixClickEvent(2);
                   }else if(scrollY>=ll_doctor_service_View.getTop()-10){
                       //各种项目
                        tabClickEvent(1);
                       tabFixClickEvent(1);
                    }else if(scrollY>=ll_menu_in_scrollview.getTop()){
                       tabClickEvent(0);
                       tabFixClickEvent(0);
                   }
                }else{
                    // Above the in-scroll tab row the pinned copy is hidden, and the tab highlight
                    // keeps whatever it had last.
                    ll_menu_out_scrollview.setVisibility(View.GONE);
                }
            }
        });
        ViewGroup.LayoutParams params = homeBanner.getLayoutParams();
        // Banner height is 340/800 of the screen width, computed in integers. A 1080 px wide
        // screen gives 1080 * 340 / 800 = 459 px.
        params.height = ScreenUtils.getScreenWidth(homeBanner.getContext()) * 340 / 800;
        homeBanner.setLayoutParams(params);
        // Rounds the banner's corners with a 10 px radius; setClipToOutline below makes the images
        // clip to this outline.
        homeBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //设置你需要的圆角
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        homeBanner.setClipToOutline(true);
    }

    private void loadData() {
        // The progress dialog is closed in both the failure and the success callback.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.healthCheckGetDetail(id), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                // Shows the code string as the toast; detailBean stays null and the page is not
                // filled.
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String responseMsg) {
                ProgressDialogUtil.closeProgressDialog();
                detailBean = baseHttpBean.getModel(RsDetailBean.class);
                // Every section is built from the freshly parsed bean, so the UI is filled only
                // after a successful response.
                updateUIData();
            }
        });

    }

    /**
     * Scrolls to a section's top. The extra 5 px for position 0 moves the offset past the
     * in-scroll tab row's top, so the scroll listener's >= test shows the pinned row and selects
     * tab 0.
     */
    private void scrollToPosition(int position) {
        try {
            if (position == 0) {
                scroll_layout.smoothScrollTo(0, ll_menu_in_scrollview.getTop()+5);
            } else if (position == 1) {
                scroll_layout.smoothScrollTo(0, ll_doctor_service_View.getTop());
            } else if (position == 2) {
                scroll_layout.smoothScrollTo(0, ll_knowledge_view.getTop());
            }
        }catch (NullPointerException ne){

        }

    }

    /**
     * Styles the chosen tab at 18 sp, bold, in rgb(20,175,156), and every other tab at 15 sp,
     * normal, in rgb(70,76,102). A position outside 0..2 leaves all three tabs unselected.
     */
    private void tabClickEvent(int tabPosition) {
        for (int i = 0; i < tvTabs.size(); i++) {
            if (tabPosition == i) {
                tvTabs.get(i).setTextSize(18);
                tvTabs.get(i).setTextColor(Color.rgb(20, 175, 156));
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                tvTabs.get(i).setTextSize(15);
                tvTabs.get(i).setTextColor(Color.rgb(70, 76, 102));
                tvTabs.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }


    /**
     * Applies the same styling to the pinned copies. The scroll listener always calls both
     * methods, which keeps the two tab rows in step.
     */
    private void tabFixClickEvent(int tabPosition) {
        for (int i = 0; i < tvTabs_fix.size(); i++) {
            if (tabPosition == i) {
                tvTabs_fix.get(i).setTextSize(18);

                tvTabs_fix.get(i).setTextColor(Color.rgb(20, 175, 156));
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTabs_fix.get(i).setTextSize(15);
                tvTabs_fix.get(i).setTextColor(Color.rgb(70, 76, 102));
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }
        }
    }

    @OnClick({R.id.left_icon, R.id.btn_buy,
            R.id.tv_tab1,
            R.id.tv_tab2,
            R.id.tv_tab3,R.id.tv_tab1_fix,
            R.id.tv_tab2_fix,
            R.id.tv_tab3_fix})
    public void onViewClicked(View view) {
        // Each in-scroll tab shares a case with its pinned twin, so both rows scroll to the same
        // section.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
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
            case R.id.btn_buy:
                // Buying needs both an ID card number and a nickname on the stored user info. If
                // either is empty, a dialog offers to open the "/user/certify" route instead of
                // the buy dialog.
                if (TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard()) || TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                } else {
                    if (chooseBuyDialog == null) chooseBuyDialog = new RiskChooseBuyDialog(this);
                    // Repeated taps while the dialog is open do not show it again.
                    if (chooseBuyDialog.isShowing()) return;
                    chooseBuyDialog.showDialog(type, detailBean, this);

                }
                break;
        }
    }

    @Override
    public void onBuyClick(RsDetailBean.ItemList item) {
        // The chosen item is stored because toPayView runs later, after the family-member picker
        // returns for type 1.
        selecteItem = item;
        switch (type){
            case 1:
                Intent intent = new Intent(this, FamilyActivity.class);
                intent.putExtra("status", 170);
                // For type 1, the device id of the first device in the item's first detect entry
                // is passed as "test". Request code 170 ties the result to onActivityResult.
                RsDetailBean.DetectList detectList = selecteItem.getDetectList().get(0);
                RsDetailBean.DeviceList  deviceList = detectList.getDeviceList().get(0);
                intent.putExtra("test",deviceList.getDeviceId());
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
    /**
     * Set only from the FamilyActivity result. For types 2 and 3, toPayView passes whatever value
     * it holds at that point, which is null until a member has been picked.
     */
    FamilyBean familyBean;
    RsDetailBean.ItemList selecteItem;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example when the picker is backed out of, causes no action.
        if (data == null) {

            return;
        }
        if (requestCode == 170) {
            familyBean = data.getParcelableExtra("member");
        }
        // A missing member, or a member whose id is 0, produces an error toast instead of opening
        // the pay screen.
        if(familyBean==null || familyBean.id==0){
            ToastUtil.showMessage("检测人信息有误!");
        }else{
            toPayView();
        }

    }

    private void toPayView(){
        // The pay screen receives the type, the full detail, the chosen item and the family member
        // as extras.
        Intent intent = new Intent(this, RiskPayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("selecteItem",selecteItem);
        intent.putExtra("familyBean",familyBean);
        startActivity(intent);
    }


    private void updateUIData() {
        //处理图片
        String strUrl = detailBean.getDetailImageUrl();
        JSONArray jsonArray = new JSONArray();
        try {
            // The detail image URL field is parsed as a JSON array of URLs. A parse exception
            // keeps the empty array, and a null result is skipped below, so the banner just gets
            // no images.
            jsonArray = JSON.parseArray(strUrl);
        }catch (Exception e){

        }
        mBanner.clear();
        if(jsonArray!=null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                mBanner.add(jsonArray.get(i).toString());
            }
        }
        homeBanner.setImages(mBanner).setImageLoader(new GlideImageLoader()).start();

        titleName.setText(detailBean.getName());
        tvName.setText(detailBean.getName());
        // The tv_low_up view is shown only when the package has more than one item.
        if(detailBean.getItemList()!=null&&detailBean.getItemList().size()>1) {
            tv_low_up.setVisibility(View.VISIBLE);
        }else{
            tv_low_up.setVisibility(View.GONE);
        }
        tvPrice.setText("" + DoubleUtils.toTwoDouble(detailBean.getPrice()));

        //服务标签
        listService.clear();
        List<RsDetailBean.ItemList> itemList = detailBean.getItemList();
        for (int i = 0; itemList != null && i < itemList.size(); i++) {
            String lable = "";
            // Type 1 puts the amount first, as in "24小时/<price>元", while type 3 puts the price
            // first, as in "<price>元/24小时". Unit 1 means hours, unit 2 means times, and any other
            // unit means data entries. Prices go through DoubleUtils.toTwoDouble.
            if (type == 1) {
                lable = itemList.get(i).getNum() + (itemList.get(i).getUnit() == 1 ? "小时" :
                        itemList.get(i).getUnit() == 2 ? "次" : "条数据") + "/" +
                        DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元";
            } else if (type == 2) {
               // (项目描述，间接对应物品，如：9999元的血糖仪)
                lable = DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元" + (TextUtil.isEmpty(itemList.get(i).getContent()) ? "" : "的" + itemList.get(i).getContent());
            } else if (type == 3) {
                lable = DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元/" + itemList.get(i).getNum() + (itemList.get(i).getUnit() == 1 ? "小时" :
                        itemList.get(i).getUnit() == 2 ? "次" : "条数据");
            }

//            (价格+单位，共用，如200元/24小时、200元/次、200元/条数据)
            listService.add(lable);
        }

        // Each label entry gets its own newly inflated item_service_label view.
        rvServiceLable.setAdapter(new TagAdapter<String>(listService) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_service_label,
                        rvServiceLable, false);
                tv.setText(s);
                return tv;
            }
        });
        //服务内容
        List<RsDetailBean.DoctorServiceList> contentList = new ArrayList<>();
        RsDetailBean.DoctorServiceList titem1 = new RsDetailBean.DoctorServiceList();
        // The first content block is always the standard service text, followed by the hospital
        // name list when that list is not empty.
        titem1.setName("标配服务");
        titem1.setContent(detailBean.getStandardService() + (TextUtil.isEmpty(detailBean.getHospitalNameList()) ? "" : detailBean.getHospitalNameList()));
        contentList.add(titem1);

        if (type == 1) {
            RsDetailBean.DoctorServiceList titem2 = new RsDetailBean.DoctorServiceList();
            titem2.setName("可适用的健康风险筛查与监测");
            titem2.setContent(detailBean.getRangeContent());
            contentList.add(titem2);
        }else if (type == 2) {
            RsDetailBean.DoctorServiceList titem2 = new RsDetailBean.DoctorServiceList();
            titem2.setName("特色亮点");
            titem2.setContent(detailBean.getFeaturedHighlights());
            contentList.add(titem2);
            // Type 2 joins every item's tips into one bulleted text with newlines only between
            // entries. Two items with tips A and B give "●A\n●B".
            String str_tip = "";
            if(detailBean.getItemList()!=null&&detailBean.getItemList().size()>0){
               for(int i=0;i<detailBean.getItemList().size();i++){
                   str_tip+="●"+detailBean.getItemList().get(i).getTips();
                   if(i<detailBean.getItemList().size()-1){
                       str_tip+= "\n";
                   }
                }
            }
            tv_tip_risk.setText(str_tip);//温馨提示
            Log.e("温馨提示",str_tip+"kk");
        }

        // The content adapter is created only on the first call and keeps the list it was given
        // then.
        if (contentAdapter == null) {
            contentAdapter = new RsDetailServiceContentAdapter(contentList);
        }
        // Vertical scrolling is turned off on the nested lists so that the outer ScrollView alone
        // scrolls and the section tops used for tab tracking stay valid.
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }

        });
        rvServiceContent.setAdapter(contentAdapter);

        //项目数据，第二个tab，项目描述
        LinearLayout[] flCheckProj = {flCheckProj1, flCheckProj2};
        for (int i = 0; i < flCheckProj.length; i++) {
            if (i < flCheckProj.length) {
                flCheckProj[i].setVisibility(View.VISIBLE);
            } else {
                flCheckProj[i].setVisibility(View.GONE);
            }
        }

        // Holds the grid cells: each service contributes its name followed by its content, filling
        // a row of the two-column grid. A null service list throws inside the try, is caught, and
        // leaves the grid empty.
        List<String> listCheckProj = new ArrayList<>();
        if (checkProjAdapter == null)
            checkProjAdapter = new RsCheckProjAdapter(listCheckProj, flCheckProj.length);
        List<RsDetailBean.DoctorServiceList> projList = detailBean.getDoctorServiceList();

        try{
            for (RsDetailBean.DoctorServiceList item : projList) {
                listCheckProj.add(item.getName());
                listCheckProj.add(item.getContent());
            }
        }catch (Exception e){

        }
        while (listCheckProj.size() % flCheckProj.length != 0) listCheckProj.add(null);
        // The grid's column count comes from the number of check-project containers, which is two.
        rvCheckProj.setLayoutManager(new GridLayoutManager(getActivity(), flCheckProj.length) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }

        });
        rvCheckProj.setAdapter(checkProjAdapter);
        //项目数据，第二个tab，项目描述(包括特别底部说明)

        tvSpecalDis.setText(""+detailBean.getSpecialNote());
        //疾病知识
        if (detailBean.getLoreList() != null)
            Collections.sort(detailBean.getLoreList());

        // Unlike the content adapter, the knowledge adapter is rebuilt on every call, so it always
        // shows the current bean's list.
        medicalKnowledgeAdapter = new RsMedicalKnowledgeAdapter(detailBean.getLoreList(), this);
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }

        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }


}
