/*
 * Shows the details of a remote fetal heart rate monitoring service in one of two modes that
 * onCreate picks: a product mode, used when the intent carries a non-empty "id" string, and an
 * order mode otherwise. Product mode loads goods details through getData and leads on to member
 * selection and payment. Order mode loads an existing order through getOrderIdData and leads on to
 * monitoring and its records. Both loaders parse the response in the HttpConnection callback and
 * pass it to setData or setOrderData, which fill the banner, the texts, the service list and the
 * medical knowledge list. A scroll listener and the tab click handler keep two copies of a
 * three-tab bar, one inside the scroll view and one outside it, showing the same selection.
 */
package com.ixrarel.user.business.home.fetalheartrate;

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
import com.ixrarel.user.business.home.bean.GoodsDeatilsBean;
import com.ixrarel.user.business.home.bean.LongMonitoringOrderBean;
import com.ixrarel.user.business.home.bean.LoreListBean;
import com.ixrarel.user.business.home.bean.RsDetailBean;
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
 * 类描述：远程胎心监测详情
 */
public class FarHeartDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_0)
    RelativeLayout rv0;
    @BindView(R.id.tv_pin_view)
    TextView tvPinView;
    @BindView(R.id.tv_all_num_view)
    TextView tvAllNumView;
    @BindView(R.id.tv_bugFor_view)
    TextView tvPriceView;
    @BindView(R.id.rv_tab1)
    RelativeLayout rv1;
    @BindView(R.id.rv_2)
    RelativeLayout rv2;
    @BindView(R.id.rv_3)
    RelativeLayout rv3;
    @BindView(R.id.tv_view_banner_1_time)
    TextView tvViewBanner1Time;
    @BindView(R.id.rv_service_content)
    RecyclerView rvServiceContent;
    @BindView(R.id.rvYxzs)
    RecyclerView rvYxzs;
    @BindView(R.id.tv_spec_dis)
    TextView tvSpecalDis;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.linTab)
    LinearLayout linTab;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;


    /**
     * Tabs inside the scroll content, in section order; list index 0, 1 or 2 is the position
     * passed to tabClickEvent.
     */
    private List<TextView> tvTabs = new ArrayList<>();
    /**
     * The same three tabs in the bar shown outside the scroll view once the inner bar scrolls off;
     * indexed like tvTabs and styled by tabFixClickEvent.
     */
    private List<TextView> tvTabs_fix = new ArrayList<>();

    @BindView(R.id.rv_tv_buy)
    RelativeLayout rvTvBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    FamilyBean familyBean;//从选择监护人的页面传入的实体类
    /**
     * Banner image URLs; cleared and refilled each time setData or setOrderData runs, then handed
     * to the Banner.
     */
    public List<String> mBanner = new ArrayList<>();

    @BindView(R.id.tvScr)          //监护人
    TextView tvScrView;
    @BindView(R.id.tvBuyTime)        //开通日期
    TextView tvBuyTimeView;
    @BindView(R.id.tvSendTime)              //结束日期
    TextView tvSendTimeView;
    @BindView(R.id.tvOverCe)              //已测数据条数
    TextView tvOverCeView;

    TextView tvTipLabel;


    @BindView(R.id.lin_baseInfo)
    LinearLayout linBaseInfo;
    @BindView(R.id.tvTab1_fix)
    TextView tvTab1Fix;

    @BindView(R.id.tvTab2_fix)
    TextView tvTab2Fix;

    @BindView(R.id.tvTab3_fix)
    TextView tvTab3Fix;

    @BindView(R.id.llMenuOutScrollview)
    LinearLayout llMenuOutScrollview;

    /**
     * Set to true when one of the outer tab copies is tapped.
     */
    boolean isClickLab;

    /**
     * Intent extras captured in onCreate; "status" and "orderId" are read from it there, and in
     * order mode the whole bundle is forwarded to the monitoring screen.
     */
    Bundle bundle;

    /**
     * Order response, set only in order mode once getOrderIdData succeeds; it stays null until
     * then, and the buy handler checks for that.
     */
    LongMonitoringOrderBean longMonitoringOrderBean;
    /**
     * Product response, set only in product mode once getData succeeds; toPayView passes it whole
     * to the pay screen.
     */
    GoodsDeatilsBean bean;
    //根据产品id获取详情data
    public void getData(int id) {
        // On failure only a toast and a log line follow; bean keeps its previous value, which is
        // null on a first load.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getGOODSDETAILS(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String fail, String failCall) {
                ToastUtil.showMessage(fail );
                Log.e("医院业务错误A" , fail+failCall);
            }
            @Override
            public void OnResponse(BaseHttpBean response, String call) {

                LogUtil.e("产品详情数据A" ,  new Gson().toJson(response) );

                // The generic BaseHttpBean is written back to JSON and parsed again as
                // GoodsDeatilsBean so the payload maps onto the typed product model;
                // getOrderIdData uses the same round trip for orders.
                bean= new Gson().fromJson(new Gson().toJson(response) , GoodsDeatilsBean.class);

                setData(bean.getObject());

            }
        });
    }
    /**
     *根据订单id获取订单详情内容
     */
    public void getOrderIdData(int orderId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getORDERDETAILS(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String fail, String failCall) {
                ToastUtil.showMessage(fail );
                Log.e("订单产品错误A" , fail+failCall);
            }
            @Override
            public void OnResponse(BaseHttpBean response, String call) {

                LogUtil.e("订单产品详情数据A" ,  new Gson().toJson(response) );
                // Parsed the same way as in getData; setOrderData then reads only the nested
                // object from getObject().
                longMonitoringOrderBean= new Gson().fromJson(new Gson().toJson(response) , LongMonitoringOrderBean.class);

                setOrderData(longMonitoringOrderBean.getObject());

            }
        });
    }
    /**
     * 设置全部服务的条目
     */
    void setData(GoodsDeatilsBean.ObjectBean bean) {
        //设置banner
        String detailsImgUrl = bean.getFetalHeartRate().getDetailsImgUrl();
        // getImgUrl turns the stored image string into a JSON array; each element's string form
        // becomes one banner image, in array order.
        JSONArray imgUrl = JSONUtils.getInstance().getImgUrl(detailsImgUrl);
        mBanner.clear();
        for (int i = 0; i < imgUrl.size(); i++) {
            mBanner.add(imgUrl.get(i).toString());
        }
        // The refilled list is set as the images and start() begins showing them, with
        // GlideImageLoader loading each URL.
        banner.setImages(mBanner)
                .setImageLoader(new GlideImageLoader())
                .start();
        tvName.setText(bean.getFetalHeartRate().getName());

        tvAllNumView.setText("解读数据条数："+bean.getFetalHeartRate().getTotalNumHeart()+"条");
        tvPinView.setText("每"+bean.getFetalHeartRate().getFrequency()+"条解读一次");
        tvPriceView.setText("" + bean.getFetalHeartRate().getPrice() );

        // ColorPhrase splits on the braces: for a term of 30 the text is 有效期{30}天, and 30 is drawn
        // in red while 有效期 and 天 use black1.
        CharSequence str = ColorPhrase.from("有效期{"+bean.getFetalHeartRate().getTermOfValidity()+"}天")
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.red))
                .outerColor(getResources().getColor(R.color.black1))
                .format();
        tvViewBanner1Time.setText( str );
        setServiceData(bean);
        tvSpecalDis.setText(bean.getFetalHeartRate().getInform());
        //设置医学知识
        if(bean.getHeartMedicalKnowledge()!=null) {
            // Knowledge entries become type 1 items with name, image and clinical significance,
            // and link entries below become type 2 items with a title and URL, so the adapter can
            // tell them apart by type. Both are appended to yxList after any items already in it.
            for (int i = 0; i < bean.getHeartMedicalKnowledge().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(1);
                loreListBean.setName(bean.getHeartMedicalKnowledge().get(i).getName());
                loreListBean.setImageUrl(bean.getHeartMedicalKnowledge().get(i).getKnowledgeImgUrl());
                loreListBean.setClinicalWorth(bean.getHeartMedicalKnowledge().get(i).getClinicalSignificance());
                yxList.add(loreListBean);
            }
        }
        //设置医学知识链接
        if(bean.getHeartMedicalKnowledgeLink()!=null) {
            for (int i = 0; i < bean.getHeartMedicalKnowledgeLink().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(2);
                loreListBean.setName(bean.getHeartMedicalKnowledgeLink().get(i).getTitle());
                loreListBean.setLinkUrl(bean.getHeartMedicalKnowledgeLink().get(i).getLink());
                yxList.add(loreListBean);
            }
        }

        medicalKnowledgeAdapter= new RsMedicalKnowledgeAdapter( yxList,this);
        // Vertical scrolling of the list is turned off so the outer NestedScrollView scrolls the
        // whole page and the list shows all its rows inline.
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }
    /**
     * 设置订单产品下详情的数据
     */
    void setOrderData(LongMonitoringOrderBean.ObjectBean bean) {
        //设置banner
        String detailsImgUrl = bean.getDetailsImgUrl();
        JSONArray imgUrl = JSONUtils.getInstance().getImgUrl(detailsImgUrl);
        mBanner.clear();
        // A null array is tolerated here and leaves the banner with an empty image list.
        if(imgUrl!=null){
            for (int i = 0; i < imgUrl.size(); i++) {
                mBanner.add(imgUrl.get(i).toString());
            }}
        banner.setImages(mBanner)
                .setImageLoader(new GlideImageLoader())
                .start();
        tvName.setText(bean.getName());

        tvAllNumView.setText("解读数据条数："+bean.getTotalNum()+"条");
        tvPinView.setText("每"+bean.getFrequency()+"条解读一次");

        tvPriceView.setText("" + bean.getPrice() );

        //监护人姓名和性别
        if(bean.getMemberDto().getSex()==1.0){
            tvScrView.setText( bean.getMemberDto().getName()+"   男");
        }else{
            tvScrView.setText( bean.getMemberDto().getName()+"   女");
        }


        // Create and expiry times are cast to long before being formatted, each with a different
        // DateUtilsLx format.
        tvBuyTimeView.setText(DateUtilsLx.getDateToStringHour((long) bean.getCreateTime()));
        tvSendTimeView.setText(DateUtilsLx.getDateToString2((long) bean.getExpireDate()));
        // Shows the used count, a slash, then the total count.
        tvOverCeView.setText("已测数据条数："+bean.getUsedNum()+"/"+bean.getTotalNum()+"条");
        CharSequence str = ColorPhrase.from("有效期{"+bean.getTermOfValidity()+"}天")
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.red))
                .outerColor(getResources().getColor(R.color.black1))
                .format();
        tvViewBanner1Time.setText( str );
        setOrderServiceData(bean);
        tvSpecalDis.setText(bean.getInform());
        //设置医学知识
        if(bean.getHeartMedicalKnowledge()!=null) {
            for (int i = 0; i < bean.getHeartMedicalKnowledge().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(1);
                loreListBean.setName(bean.getHeartMedicalKnowledge().get(i).getName());
                loreListBean.setImageUrl(bean.getHeartMedicalKnowledge().get(i).getKnowledgeImgUrl());
                loreListBean.setClinicalWorth(bean.getHeartMedicalKnowledge().get(i).getClinicalSignificance());
                yxList.add(loreListBean);
            }
        }
        //设置医学知识链接
        if(bean.getHeartMedicalKnowledgeLink()!=null) {
            for (int i = 0; i < bean.getHeartMedicalKnowledgeLink().size(); i++) {
                LoreListBean loreListBean = new LoreListBean();
                loreListBean.setType(2);
                loreListBean.setName(bean.getHeartMedicalKnowledgeLink().get(i).getTitle());
                loreListBean.setLinkUrl(bean.getHeartMedicalKnowledgeLink().get(i).getLink());
                yxList.add(loreListBean);
            }
        }

        medicalKnowledgeAdapter= new RsMedicalKnowledgeAdapter( yxList,this);
        rvYxzs.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvYxzs.setAdapter(medicalKnowledgeAdapter);
    }

//展示服务细节数据



    RsDetailServiceContentAdapter rsDetailServiceContentAdapter;
    //订单里面的详情
    void setOrderServiceData(LongMonitoringOrderBean.ObjectBean bean) {
        // Builds a one-row list titled 服务简介 whose content is the order's service profile.
        List<RsDetailBean.DoctorServiceList> list = new ArrayList<>();
        RsDetailBean.DoctorServiceList addBean = new RsDetailBean.DoctorServiceList();
        addBean.setName("服务简介");
        addBean.setContent2(bean.getServiceProfile());
        list.add(addBean);
        // The adapter is created only while the field is null, and setServiceData shares this
        // field. Whichever of the two runs first fixes the list shown; later calls only reattach
        // that adapter.
        if(rsDetailServiceContentAdapter==null){
            rsDetailServiceContentAdapter= new RsDetailServiceContentAdapter(list);
        }
        //设置服务内容列表
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(rsDetailServiceContentAdapter);

    }
    //产品列表的详情
    void setServiceData(GoodsDeatilsBean.ObjectBean bean) {
        // Same one-row list as setOrderServiceData, but the profile comes from the product's fetal
        // heart rate object.
        List<RsDetailBean.DoctorServiceList> list = new ArrayList<>();
        RsDetailBean.DoctorServiceList addBean = new RsDetailBean.DoctorServiceList();
        addBean.setName("服务简介");
        addBean.setContent2(bean.getFetalHeartRate().getServiceProfile());
        list.add(addBean);
        if(rsDetailServiceContentAdapter==null){
            rsDetailServiceContentAdapter= new RsDetailServiceContentAdapter(list);
        }
        //设置服务内容列表
        rvServiceContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvServiceContent.setAdapter(rsDetailServiceContentAdapter);

    }


    /**
     * 添加tab点击事件
     */
    private void tabClickEvent(int postion) {
        // Styles every tab: the one at postion gets 18sp bold in the highlight color, and the rest
        // get 15sp normal in the plain color. A postion outside 0 to 2 leaves all three plain.
        for (int i = 0; i < tvTabs.size(); i++) {
            if (postion == i) {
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

    private void tabFixClickEvent(int postion) {
        // Same styling for the outer copies, except that the selected tab uses 17sp.
        for (int i = 0; i < tvTabs_fix.size(); i++) {
            if (postion == i) {
                tvTabs_fix.get(i).setTextSize(17);
                tvTabs_fix.get(i).setTextColor(0xFF14AF9C);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTabs_fix.get(i).setTextSize(15);
                tvTabs_fix.get(i).setTextColor(0xFF464C66);
                tvTabs_fix.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    List<LoreListBean> yxList = new ArrayList<>();
     RsMedicalKnowledgeAdapter medicalKnowledgeAdapter ;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields resolve, and
        // initData needs those views.
        setContentView(R.layout.activity_far_heart_details);
        ButterKnife.bind(this);
        // initData hides the right title text; it runs before the order-mode branch below so that
        // branch can show it again.
        initData();
        AppManagerLx.getInstance().addActivity(this);
        bundle=getIntent().getExtras();

        // Status 2 hides the bottom buy bar altogether.
        if(bundle.getInt("status")==2){
            rvTvBuy.setVisibility(View.GONE);
        }
        Log.e("远程胎心监测详情界面" , "远程胎心监测详情界面"+bundle.getInt("orderId"));



        // The order of the adds fixes the tab index: 0 is the first section, 1 the rv2 section and
        // 2 the rv3 section.
        tvTabs.add(tvTab1);
        tvTabs.add(tvTab2);
        tvTabs.add(tvTab3);

        tvTabs_fix.add(tvTab1Fix);
        tvTabs_fix.add(tvTab2Fix);
        tvTabs_fix.add(tvTab3Fix);
        nestedScroll.setSmoothScrollingEnabled(true);
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("滑动" , scrollY+"  "+rv2.getTop()+"   "+rv3.getTop());

                //将最上面的tab设置隐藏
                if(scrollY>=linTab.getTop()){
                    linTab.setVisibility(View.GONE);
                    llMenuOutScrollview.setVisibility(View.VISIBLE);
                    // Thresholds are checked from the last section back. For example, with rv2 at
                    // 1200 and rv3 at 2000, scrollY 1750 passes 2000-300 and selects tab 2,
                    // scrollY 1300 selects tab 1, and anything below 1200 selects tab 0.
                    if(scrollY>=rv3.getTop()-300){
                        tabClickEvent(2);
                        tabFixClickEvent(2);
                    }else if(scrollY>=rv2.getTop()){
                        tabClickEvent(1);
                        tabFixClickEvent(1);
                    }else if(scrollY>=linTab.getTop()){
                        tabClickEvent(0);
                        tabFixClickEvent(0);
                    }
                }else{
                    // Above the inner bar's top only the inner bar is shown, and the selection is
                    // left as it was.
                    llMenuOutScrollview.setVisibility(View.GONE);
                    linTab.setVisibility(View.VISIBLE);

                }
            }
        });


        // The product id arrives as a string extra and must parse as an int; Integer.parseInt
        // throws on any other text.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))){
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
            linBaseInfo.setVisibility(View.GONE);
        }else{
            //根据订单详情获取详情
            getOrderIdData(bundle.getInt("orderId"));
            linBaseInfo.setVisibility(View.VISIBLE);
            tvBuy.setText("去监测");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("监测记录");
            tvTitleRight.setTextColor(getResources().getColor(R.color.blue12));
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order id is passed as a string, built by appending an empty string to
                    // the int.
                    startActivity(new Intent(FarHeartDetailsActivity.this,MonitoringRecordActivity.class)
                            .putExtra("orderId",bundle.getInt("orderId")+""));
                }
            });

        }




    }
    protected void initData() {
        tvTitle.setText("");

        tvTitleRight.setVisibility(View.GONE);
        // The back arrow only finishes this screen.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data does nothing.
        if(data==null){return;}
        // Only result code 16 replaces familyBean; any other code keeps the member from an earlier
        // result, which is then checked below.
        if(resultCode==16){
            familyBean = data.getParcelableExtra("member");
        }
        // A member id of 0 is treated like a missing member: an error toast is shown instead of
        // opening payment.
        if(familyBean!=null&&familyBean.id!=0){
            toPayView();
        }else{
            ToastUtil.showMessage("检测人信息有误!");
        }
    }
    /**
     * Only reached in product mode; the pay screen gets type 16 with the product and the chosen
     * member. If getData has not returned yet, bean is still null and payment is not opened.
     */
    private void toPayView() {
        if (bean == null) {
            ToastUtil.showMessage("产品信息未加载，请稍后重试");
            return;
        }
        Intent intent = new Intent(this, RiskPayActivity.class);
        intent.putExtra("type", 16);
        intent.putExtra("GoodsDeatilsBean", bean);
        intent.putExtra("familyBean", familyBean);

        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerLx.getInstance().finishActivity();
    }

    @OnClick({R.id.tv_buy, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3,R.id.tv_tab1_fix, R.id.tv_tab2_fix, R.id.tv_tab3_fix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:         //第一个标签
            case R.id.tv_tab1_fix:         //第一个标签
                // Each tab pair scrolls to its section with its own offset (none for the first,
                // 180 above rv2, 50 above rv3) and updates both bars so they stay in step.
                nestedScroll.scrollTo(0, rv1.getTop());
                tabClickEvent(0);
                tabFixClickEvent(0);
                if(view.getId() ==R.id.tv_tab1_fix){
                    isClickLab=true;
                }
                break;
            case R.id.tv_tab2:         //第二个标签
            case R.id.tv_tab2_fix:         //第二个标签
                nestedScroll.scrollTo(0, rv2.getTop()-180);
                Log.e("第二个" , rv2.getTop()+"");
                tabClickEvent(1);
                tabFixClickEvent(1);
                if(view.getId() == R.id.tv_tab2_fix){
                    isClickLab=true;
                }
                break;
            case R.id.tv_tab3:         //第三个标签
            case R.id.tv_tab3_fix:         //第三个标签
                nestedScroll.scrollTo(0, rv3.getTop()-50);
                tabClickEvent(2);
                tabFixClickEvent(2);
                if(view.getId() == R.id.tv_tab3_fix){
                    isClickLab=true;
                }
                break;
            case R.id.tv_buy:         //去购买的跳转详情
                // Buying or monitoring needs both an ID card number and a nickname in the stored
                // user info. If either is empty, a dialog offers the certification route and
                // nothing else happens.
                if(TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())  ||   TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())  ){
                   DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！","确定",view1 -> ARouter.getInstance().build("/user/certify").navigation());
                    return;
                }
                // Product mode opens member selection for a result with request code 16;
                // onActivityResult then reads the chosen member and goes on to toPayView.
                // SINGLE_TOP with CLEAR_TOP reuses a FamilyActivity already in the task.
                if(!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))){
                    Intent intent1=new Intent(this, FamilyActivity.class);
                    intent1.putExtra("status", 16);
                    intent1.putExtra("index", 0);//自己
                    intent1.putExtra("home", 1);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent1, 16);
                }else{
                    // In order mode longMonitoringOrderBean is only set after getOrderIdData
                    // returns, so a tap before the response arrives is ignored. The
                    // fetal heart rate id is sent as a string and the original extras are passed
                    // on.
                    if(longMonitoringOrderBean==null){
                        return;
                    }
                    // SINGLE_TOP with CLEAR_TOP reuses a monitoring screen already in the task
                    // instead of stacking a new one.
                    startActivity(new Intent(this, FetalHeartRateActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("fetalHeartRateId",(int) longMonitoringOrderBean.getObject().getFetalHeartRateId()+"")
                            .putExtras(bundle));

                }

                break;
        }
    }
}
