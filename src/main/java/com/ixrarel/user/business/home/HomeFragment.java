/*
 * Runs the home screen: it looks up its views, sends taps to other screens through ARouter routes
 * or intents, and fills the banner, the hot-service row and the health news from server calls.
 * Loading starts in onCreateView with a location request plus the banner and news loads, and
 * location is requested again on every onResume. A location fix or a chosen city updates the shown
 * city through CityHelp and then reloads the hot-service row. Pull-to-refresh repeats the banner
 * and news loads, and the app bar's offset decides whether a pull is allowed. Scanned codes come
 * back through onActivityResult, which picks an invite, doctor or device-code flow by matching
 * substrings of the scanned text.
 */
package com.ixrarel.user.business.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.business.city.CityHelp;
import com.norravex.business.city.model.LocateState;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.constant.BannerPositionType;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HomeBanner;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpConnection;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.LocationHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.HealthAdapter;
import com.ixrarel.user.business.home.adapter.ServicePackageAdapter;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.bean.HealthBean;
import com.ixrarel.user.business.home.fragment.HealthFragment;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.ecode.QrScanActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideImageLoader;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Home page fragment whose views are looked up by hand in injectFragment, so every view field
 * stays null until that method has run, and the click and network callbacks below use them
 * directly.
 */
public class HomeFragment extends BaseFragment {


    /**
     * View references set only by injectFragment, from the layout that getViewLayout returns.
     */
    TextView homeLocation;
    ImageView iv_qrcode;
    Banner banner;
    RecyclerView recycler_view_hot;
    SuperSwipeRefreshLayout userSwipe;
    AppBarLayout appbar;
    RelativeLayout oneLayout;
    TabLayout healthTab;
    ViewPager healthPage;
    LinearLayout ll_casem_buy;
    LinearLayout ll_home_buy;
    LinearLayout ll_health_house;
    TextView tv_all_health_info;
    LinearLayout ll_ask_med;
    TextView fl_org_more;
    FrameLayout fl_searchs;
    RecyclerView healthRecycler;

    /*选择城市的请求码*/
    private final int REQUEST_CHOOSE_CITY = 1;
    /**
     * Red-package dialog for plain device-code scans; it is created on the first such scan and
     * kept for later ones.
     */
    private CustomDialog customDialog;
    /**
     * Code from the latest plain device-code scan; only the reused dialog's click handler reads
     * it.
     */
    private String mDeviceCode;
    /**
     * Banner image URLs; each banner response clears and refills this list, so a refresh replaces
     * the images instead of appending to them.
     */
    public List<String> mBanner = new ArrayList<>();
    /*健康资讯分类标题*/
    private List<String> tabHealth = new ArrayList<>();
    /**
     * Pager adapter for health-news categories; it stays null until a response with more than one
     * category arrives, and after that it is refreshed in place instead of rebuilt.
     */
    private InstiAdapter adapter;
    /**
     * Category pages, index-aligned with tabHealth; the adapter is given these same list objects,
     * so both lists are cleared and refilled together before each refresh.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<SupportFragment>();


    @Override
    protected int getViewLayout() {
        return R.layout.app2_framgent_home;
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returns true so the fragment takes part in event-bus delivery, which the
        // onUserEventChanged subscriber below depends on.
        return true;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void injectFragment(View rootView) {
        homeLocation = rootView.findViewById(R.id.homeLocation);
        iv_qrcode = rootView.findViewById(R.id.iv_qrcode);
        banner = rootView.findViewById(R.id.banner);
        recycler_view_hot = rootView.findViewById(R.id.recycler_view_hot);
        recycler_view_hot.setFocusable(false);
        userSwipe = rootView.findViewById(R.id.userSwipe);
        appbar = rootView.findViewById(R.id.appbar);
        oneLayout = rootView.findViewById(R.id.oneLayout);

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Fixes the banner height at 340/700 of the screen width using integer math: on a 1080 px
        // wide screen, 1080 * 340 = 367200, and 367200 / 700 = 524 px with the fraction dropped.
        layoutParams.height = ScreenUtils.getScreenWidth(banner.getContext()) * 340 / 700;
        banner.setLayoutParams(layoutParams);

        // Gives the banner a rounded outline with a 10 px corner radius, sized from the view's
        // bounds each time it is asked; the setClipToOutline call after it makes the content
        // itself clip to that shape.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(),
                        view.getHeight(), 10.0F);
            }
        });
        banner.setClipToOutline(true);
        healthTab = rootView.findViewById(R.id.healthTab);
        healthPage = rootView.findViewById(R.id.healthPage);

        ll_casem_buy = rootView.findViewById(R.id.ll_casem_buy);
        ll_home_buy = rootView.findViewById(R.id.ll_home_buy);
        ll_health_house = rootView.findViewById(R.id.ll_health_house);
        tv_all_health_info = rootView.findViewById(R.id.tv_all_health_info);
        ll_ask_med = rootView.findViewById(R.id.ll_ask_med);
        fl_org_more = rootView.findViewById(R.id.fl_org_more);

        fl_searchs = rootView.findViewById(R.id.fl_searchs);
        healthRecycler = rootView.findViewById(R.id.healthRecycler);
        healthRecycler.setFocusable(false);


        // Opens the full health-news list, passing type 1 as an extra.
        tv_all_health_info.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HealthInfoList.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        // Both views share onViewClicked, which branches on the view id.
        homeLocation.setOnClickListener(v -> onViewClicked(v));
        iv_qrcode.setOnClickListener(v -> onViewClicked(v));
        fl_searchs.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/search").navigation();
        });
        // Three entries open the same follow-up list route, and the isExpertTeamServerPackge flag
        // is the only thing that differs: true here and for fl_org_more, false for ll_home_buy.
        ll_casem_buy.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/followup_list")
                    .withBoolean("isExpertTeamServerPackge", true)
                    .navigation();
        });
        ll_home_buy.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/followup_list")
                    .withBoolean("isExpertTeamServerPackge", false)
                    .navigation();
        });
        ll_ask_med.setOnClickListener(v -> {
            //问医生
            ARouter.getInstance().build("/user/service/ask_med").navigation();

        });


        oneLayout.setOnClickListener(v -> {
            //快捷问诊
            startActivity(new Intent(getContext(), InterrogationActivity.class));
        });

        fl_org_more.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/home/followup_list")
                    .withBoolean("isExpertTeamServerPackge", true)
                    .navigation();

        });

        //家庭健康打包档案
        ll_health_house.setOnClickListener(v -> {
            // With no stored user info the tap routes to login; otherwise the user's own profile
            // is copied into a FamilyBean and passed to PresActivity.
            if (UserInfoConfig.instance().getUserInfo() != null) {

                long nowId = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();
                // A null age, head image URL or nickname becomes an empty string, so none of these
                // reach the bean or the intent as null.
                String age = UserInfoConfig.instance().getUserInfo().age != null
                        ? UserInfoConfig.instance().getUserInfo().age : "";
                double height = UserInfoConfig.instance().getUserInfo().height;
                String headImageUrl = UserInfoConfig.instance().getUserInfo().headImageUrl != null
                        ? UserInfoConfig.instance().getUserInfo().headImageUrl : "";
                double weight = UserInfoConfig.instance().getUserInfo().weight;
                // 性别
                int sex = (int) (long) UserInfoConfig.instance().getUserInfo().sex;
                String nickName = UserInfoConfig.instance().getUserInfo().nickName != null
                        ? UserInfoConfig.instance().getUserInfo().nickName : "";

                FamilyBean familyBean = new FamilyBean();
                familyBean.sex = sex;
                familyBean.age = age;
                familyBean.height = height;
                familyBean.weight = weight;
                familyBean.headImageUrl = headImageUrl;
                familyBean.name = nickName;
                familyBean.id = Integer.parseInt(nowId + "");

                Intent intent1 = new Intent(getActivity(), PresActivity.class);
                // The bean goes out with fixed extras (status 0, home 1, source 2) and sex
                // repeated as its own extra, all of which PresActivity reads.
                intent1.putExtra("status", 0);
                intent1.putExtra("sex", familyBean.sex);
                intent1.putExtra("bean", familyBean);
                intent1.putExtra("home", 1);
                intent1.putExtra("source", 2);
                getContext().startActivity(intent1);

            } else
                ARouter.getInstance().build("/user/login").navigation();
        });

        // A pull reloads the banner and the health news; the callbacks of getHealthNews also clear
        // the spinner.
        userSwipe.setOnRefreshListener(() -> {
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            getDataFromNet();
            getHealthNews();
        });

        // AppBarLayout reports 0 when it is fully expanded and negative offsets as it collapses,
        // so pull-to-refresh is enabled only while the bar is fully open.
        appbar.addOnOffsetChangedListener((appBarLayout, vertical) -> {
            if (vertical >= 0) {
                userSwipe.setEnabled(true);
            } else {
                userSwipe.setEnabled(false);
            }
        });
    }


    /**
     * Handles the two views wired to it; any other id falls through the switch and nothing
     * happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择城市
            case R.id.homeLocation:
                // The chosen city comes back through onActivityResult under REQUEST_CHOOSE_CITY.
                startActivityForResult(new Intent(getActivity(), CityActivity.class), REQUEST_CHOOSE_CITY);
                break;
            //扫码
            case R.id.iv_qrcode:
                // The scanner opens only after camera permission is granted, and its result comes
                // back under MainActivity.QR_CODE. A denial and an error from the permission
                // request both show the same camera-permission dialog.
                new RxPermissions(getActivity()).request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(getActivity(), QrScanActivity.class), MainActivity.QR_CODE);
                            } else {//设置相机权限
                                IntentUtils.showMessageOKCancel(getActivity(), getContext().getString(R.string.dialog_permission_camera), false);
                            }
                        }, throwable -> {//设置相机权限
                            IntentUtils.showMessageOKCancel(getActivity(), getContext().getString(R.string.dialog_permission_camera), false);
                        });
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a city result, a missing intent, a missing extra or an empty string leaves the shown
        // city unchanged.
        if (requestCode == REQUEST_CHOOSE_CITY) {
            if (data != null) {
                if (data.getStringExtra("data") == null)
                    return;
                String localCity = data.getStringExtra("data");
                if (!TextUtils.isEmpty(localCity)) {
                    // Shows the chosen city, stores it through CityHelp, and then reloads the
                    // hot-service row.
                    homeLocation.setText(localCity);
                    //设置
                    CityHelp.setCity(localCity);
                    LoadHotService();//重新获取爆款商品
                }
            }
        } else if (requestCode == MainActivity.QR_CODE) {
            // A scan that returns no intent is ignored.
            if (data == null)
                return;
            final String msg = data.getStringExtra("data");

            Log.e("code","msg  "+msg);
            //扫描二维码/条形码回傳
            if (msg.contains("/user/bind_member?")) {//医生邀请绑定
                 // In the store-page form the invite code is the third '='-separated piece; a=b=C
                 // splits into a, b and C and sends C. Text with fewer than three pieces shows an
                 // error toast and stops.
                 if (msg.startsWith("http://a.app.qq.com/o/simple.jsp?")){
                    String pkgname[] = msg.split("=");
                    if (pkgname.length < 3) {
                        ToastUtil.showMessage("参数出错");
                        return;
                    }
                    List<Map<String, Object>> maps = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                     Log.e("inviteCode","inviteCode "+pkgname[2]);
                     // The upload takes a list of maps; each scan sends one map that holds only
                     // inviteCode.
                     map.put("inviteCode", pkgname[2]);
                     maps.add(map);
                     memberApplyRecordUploadInfo(maps);
                }else{
                    // Other invite texts use the second '='-separated piece, so x=ABC sends ABC;
                    // anything after a further '=' is dropped.
                    String inviteCode[] = msg.split("=");
                    if (inviteCode.length < 2) {
                        ToastUtil.showMessage("参数出错");
                        return;
                    }
                    List<Map<String, Object>> maps = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    map.put("inviteCode", inviteCode[1]);
                    maps.add(map);
                    memberApplyRecordUploadInfo(maps);
                }
            }
            if (msg.contains("doctor/qr_code?")) {//医生二维码
                // The doctor id is the text after the last '='; for a tail such as id=42 it parses
                // 42. A tail that is not a number makes parseInt throw NumberFormatException.
                String split[] = msg.split("=");
                ScanerDoctor(Integer.parseInt(split[split.length - 1]));
            }
            if (msg.contains("byDeviceCode")) {//领取红包
             // The store-page form takes the piece after the second ':', so p:q:R gives R. This
             // branch builds a new dialog on each scan, and its click handler keeps the code from
             // that scan.
             if (msg.startsWith("https://android.myapp.com/myapp/detail.htm")){
                 String code[] = msg.split(":");
                 if (code.length < 3) {
                     ToastUtil.showMessage("参数出错");
                     return;
                 }
                 Log.e("byDeviceCode","byDeviceCode=  " + code[2]);
                 //对话框样式
                 CustomDialog.with(getActivity())
                         .setLayoutId(R.layout.dialog_red_package)
                         .setCancelStrategy(true, true)
                         .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) //实际大小
                         .create()
                         .setCustomClicks((view, rootView, dialog) -> {
                             if (view.getId() == R.id.red_btn) {
                                 dialog.dismiss();
                                 scanDeviceQrCode(code[2]);
                             }
                         });
             }else{
                 // Plain device codes take the piece after the first ':', so D:42 gives 42; fewer
                 // than two pieces shows an error toast and stops.
                 String code[] = msg.split(":");
                 if (code.length < 2) {
                     ToastUtil.showMessage("参数出错");
                     return;
                 }
                 Log.e("byDeviceCode","byDeviceCode=  " + code[1]);
                 mDeviceCode = code[1];
                 // The dialog and its click handler are built once and reused. A later scan only
                 // re-shows it, and the handler binds the code of the latest scan.
                 if (customDialog == null) {
                     customDialog = CustomDialog.with(getActivity())
                             .setLayoutId(R.layout.dialog_red_package)
                             .setCancelStrategy(true, true)
                             .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) //实际大小
                             .create();
                     customDialog.setCustomClicks((view, rootView, dialog) -> {
                                 if (view.getId() == R.id.red_btn) {
                                     dialog.dismiss();
                                     scanDeviceQrCode(mDeviceCode);
                                 }
                             });
                 } else {
                     customDialog.show();
                 }
             }
            }
        }
    }






    @Override
    protected void onCreateView() {
        // Initial load: location first, whose callbacks also reload user info and the hot-service
        // row, then the banner and the health news.
        super.onCreateView();
        initLocation();
        getDataFromNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is requested on every resume, so returning to this screen refreshes the city
        // label, the stored coordinates, the user info and the hot-service row.
        initLocation();
    }

    /**
     * 初始化定位
     */
    @SuppressLint("CheckResult")
    private void initLocation() {
        // A location permission request gates LocationHelper. A denial or a permission error
        // counts as a failed fix, so updateLocateState still runs and the hot-service row still
        // loads.
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationHelper.init(getActivity(), aMapLocation -> {
                            // Error code 0 marks a successful fix; the coordinates are saved and a
                            // user-info fetch starts before the city label is updated.
                            if (aMapLocation.getErrorCode() == 0) {
                                Log.e("TAG","lat "+aMapLocation.getLatitude()
                                        +" longit  "+aMapLocation.getLongitude());
                                //设置客户端经纬度位置，保存，用于传递
                                UserInfoConfig.instance().saveLat(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                                //用户信息保存
                                saveUserInfo();
                                // replace removes every 市 from the city name, so 杭州市 becomes 杭州.
                                updateLocateState(LocateState.SUCCESS, aMapLocation.getCity().replace("市", ""));
                            } else {
                                updateLocateState(LocateState.FAILED, null);
                                Log.d("CityActivity", "accept() called with: aBoolean = [" + aMapLocation + "]");
                            }
                        });

                    }
                    else
                        updateLocateState(LocateState.FAILED, null);
                }, throwable -> {
                    updateLocateState(LocateState.FAILED, null);
                });
    }
    /**
     * 定位结果
     */
    private void updateLocateState(LocateState success, String cityname) {
        // The label shows CityHelp.getCity() rather than cityname, so after a failure, when
        // cityname is null, it shows whatever city CityHelp returns.
        CityHelp.setLocateState(success, cityname);
        homeLocation.setText(CityHelp.getCity());
        // Every location outcome, success or failure, ends with the hot-service row reloaded.
        LoadHotService();
    }

    /**
     * 获取轮播图以及健康资讯。
     */
    @SuppressLint("CheckResult")
    public void getDataFromNet() {
        //轮播图
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getBannerPage(BannerPositionType.USER_BANNER), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {
                // Images are added in response order, and the click listener indexes the same
                // response list by position, so a tapped slide maps to its own entry.
                List<HomeBanner> lstHomeBanner = result.getList(HomeBanner.class);
                mBanner.clear();
                for (int i = 0; i < lstHomeBanner.size(); i++) {
                    mBanner.add(lstHomeBanner.get(i).imageUrl);
                }
                // The banner is given the refilled URL list and a Glide loader before start is
                // called.
                banner.setImages(mBanner).setImageLoader(new GlideImageLoader());
                banner.start();
                banner.setOnBannerListener(position -> {
                    // Only links starting with "http", which includes https, open the in-app link
                    // page; a null or other link makes the tap do nothing.
                    if (lstHomeBanner.get(position).linkUrl != null && lstHomeBanner.get(position).linkUrl.startsWith("http")) {
                        ARouter.getInstance()
                                .build("/user/home/user/link")
                                .withString("title", lstHomeBanner.get(position).title)
                                .withString("url", lstHomeBanner.get(position).linkUrl)
                                .withInt("id", 1)//通用参数
                                .navigation();
                    }
                });
            }
        });

        // Health news is requested right after the banner request is sent; the two responses
        // update separate views.
        getHealthNews();
    }


    /**
     * 获取推荐医生
     */
    public void getRecommendDoctors() {
        Handler_Http.enqueue(NetAdapter.DATA.getRecommendDoctors(1, -1, -1, null, -1, -1), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse resp) {
                super.onResponse(resp);
                // A successful response with null data shows a server-error toast; an unsuccessful
                // response shows its own message.
                if (resp.isSuccess()) {
                    if(resp.getData()!= null){

                        resp.getList(DoctorEntity.class);

                    }
                    else{
                        ToastUtil.showMessage("服务器异常");
                    }
                } else {
                    ToastUtil.showMessage(resp.message);
                }
            }
        });
    }

    // 获取爆款商品
    @SuppressLint("CheckResult")
    public void LoadHotService() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotService(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {
                //爆款商品
                List<HotRandPacEntity> hotRandPacEntity = result.getList(HotRandPacEntity.class);
                // Each response builds a new adapter and a new horizontal layout manager, which
                // replace whatever the row showed before.
                ServicePackageAdapter servicePackageAdapter = new ServicePackageAdapter(hotRandPacEntity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApp.getApp());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycler_view_hot.setLayoutManager(linearLayoutManager);
                recycler_view_hot.setAdapter(servicePackageAdapter);
            }
        });
    }

    /**
     * 扫码查看医生个性化主页
     */
    private void ScanerDoctor(final int id) {
        // Reports the scanned doctor id to the server first and fetches the doctor's details only
        // if that call succeeds.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.scanQRCode(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {
                getNewDetail(id);
            }
        });
    }

    /**
     * 获取新闻列表
     */
    @SuppressLint("CheckResult")
    private void getHealthNews() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectPageAll(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                // Both callbacks stop the refresh spinner, so a pull ends whether the request
                // fails or succeeds.
                userSwipe.setRefreshing(false);
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String Message) {
                userSwipe.setRefreshing(false);
                List<HealthBean> resultNewsList = response.getList(HealthBean.class);
                // More than one category shows tabs with one page per category. One category or
                // none hides the tabs and the pager and falls back to a flat news list.
                if(resultNewsList.size()>1){
                    tabHealth.clear();
                    baseFragments.clear();
                    healthRecycler.setVisibility(View.GONE);
                    healthTab.setVisibility(View.VISIBLE);
                    healthPage.setVisibility(View.VISIBLE);
                    for (int i = 0; i < resultNewsList.size(); i++) {
                        tabHealth.add(resultNewsList.get(i).informationTypeName);
                        baseFragments.add(HealthFragment.newInstance(resultNewsList.get(i).id,resultNewsList.get(i).informationTypeName,resultNewsList.get(i).isModify));
                    }
                    // The adapter, the tab binding and the page listener are set up only on the
                    // first multi-category response; later responses hand the refilled lists to
                    // setOnRefresh, so listeners are not added again.
                    if (adapter == null) {
                        adapter = new InstiAdapter(getChildFragmentManager(), tabHealth, baseFragments);
                        healthPage.setAdapter(adapter);
                        healthTab.setupWithViewPager(healthPage);
                        healthPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float v, int i1) {

                            }
                            @Override
                            public void onPageSelected(int position) {
                                // Selecting a page posts REFRESH_DATA on the event bus.
                                EventBusUtils.post(UserInfoEvent.REFRESH_DATA);
                            }
                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }

                        });
                    }else{
                        adapter.setOnRefresh(tabHealth,baseFragments);
                    }
                }else{
                    healthTab.setVisibility(View.GONE);
                    healthPage.setVisibility(View.GONE);
                    healthRecycler.setVisibility(View.VISIBLE);
                    getHealthDeatlis();//当没有列表的时候，获取健康资讯数据加载。
                }
            }
        });
    }
    /**
     * 获取健康资讯详情
     */
    @SuppressLint("CheckResult")
    private void getHealthDeatlis() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthNews(1, 0, 10,null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String Message) {
                List<HealthNewsViewBinder.HealthNews> resultNewsList = response.getList(HealthNewsViewBinder.HealthNews.class);
                // An empty list leaves the recycler with the adapter it already had, or with none.
                // Otherwise a new adapter is set, and its footer is inflated against
                // healthRecycler without attaching it, so the recycler's layout params apply.
                if(resultNewsList.size()!= 0){
                    HealthAdapter healthAdapter = new HealthAdapter(getContext(),resultNewsList);
                    healthRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    healthRecycler.setAdapter(healthAdapter);
                    //不需要登录的
                    View viewEnd = LayoutInflater.from(getActivity()).inflate(R.layout.layout_so_login, healthRecycler, false);
                    healthAdapter.setFooterView(viewEnd);
                }
            }
        });
    }

    /**
     * 扫码查看医生信息
     */
    @SuppressLint("CheckResult")
    private void getNewDetail(int doctorId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNewDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean statrResult, String Message) {
                AskDoctorInfo head_info = statrResult.getModel(AskDoctorInfo.class);
                // Toasts the doctor's nickname from the response and then opens the detail screen
                // with the same id that was scanned.
                ToastUtil.showMessage("你已经被" + head_info.nickName + "医生纳入管理");
                Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
            }
        });
    }

    /**
     * 扫码之后将用户添加到亲属列表中
     *
     * @param list1
     */
    private void memberApplyRecordUploadInfo(List<Map<String, Object>> list1) {
        // A progress dialog is shown before the invite-code list is sent; both the success and the
        // failure callback end in a toast.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.memberApplyRecordUploadInfo(list1),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String string, String state) {
                        ToastUtil.showMessage(string);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String Message) {
                        ToastUtil.showMessage("成功添加为亲友");
                    }
                });
    }

    /**
     * 领取红包
     *
     * @param code
     */
    private void redPackageQrCode(String code) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.redPackageQrCode(code), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String Message) {
                ToastUtil.showMessage(baseHttpBean.getMessage());
            }
        });
    }


    /**
     * 获取用户信息，从服务器获取用户信息
     */
    @SuppressLint("CheckResult")
    private void saveUserInfo(){


        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {

                // The fetched profile is saved first, so the login check reads the new data and
                // initUserConfig runs only when that check passes.
                UserInfoBean user = result.getModel(UserInfoBean.class);
                //保存用户信息
                UserInfoConfig.instance().saveUser(user);
                if (UserInfoConfig.instance().isLogin()) {
                    UserApp.getApp().initUserConfig();
                }
            }
        });

    }

    /**
     * 通过二维码获取领取信息
     *
     * @param deviceCode
     */
    @SuppressLint("CheckResult")
    private void scanDeviceQrCode(String deviceCode) {
        // Claims the device code; on success it shows a cancelable notice that points to the
        // coupon page, and its button only closes the notice.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.scanDeviceQrCode(deviceCode), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String string, String state) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String Message) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("领取成功, 请到“我的”-“我的优惠券”页面查看")
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                        }).create();
                dialog.setCancelable(true);//点击屏幕焦点失去时候，关闭弹窗。
                dialog.show();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(final UserInfoEvent event) {
        // Runs on the main thread; only EXPERT_UPDATE is handled, which reloads recommended
        // doctors, and every other event is ignored.
        switch (event) {
            case EXPERT_UPDATE:
                getRecommendDoctors();
                break;
        }
    }
}
