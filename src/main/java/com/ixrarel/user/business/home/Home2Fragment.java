/*
 * Builds the home screen: it binds the views, asks for location permission and a location fix,
 * and, when a user is stored in UserInfoConfig, loads feature switches, the banner, the hot team
 * grid, the department tabs and the pop-up advert. Each load is an HttpConnection callback that
 * writes into a field and refreshes an adapter or view, so the fields list_hot,
 * hotDepartmentBeans, advertisingSpaceBean and mInstiAdapter are shared between the request
 * methods and the click and event handlers. Clicks open activities or ARouter paths. A camera scan
 * comes back through onActivityResult, which parses the scanned text and sends it to one of
 * several network calls. UserInfoEvent values on the event bus drive reloads, and many successful
 * calls post REFRESH_HOME, which reruns requestNetData. injectFragment must bind the views and run
 * initView before any callback touches the adapters or dialogs.
 */
package com.ixrarel.user.business.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.business.city.CityHelp;
import com.norravex.business.city.model.LocateState;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.HomeBanner;
import com.norravex.entity.HotDepartmentBean;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.entity.UserInfoBean;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.LocationHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.dialog.FCommonTipDialog;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.bean.CouponBean;
import com.ixrarel.user.bean.FeaturesConfigBean;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.page.DrawHealthMapActivity;
import com.ixrarel.user.business.home.adapter.HomeDoctorAdapter;
import com.ixrarel.user.business.home.adapter.HomeHotTeamAdapter;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.bean.AdvertisingSpaceBean;
import com.ixrarel.user.business.home.dialog.InviteChooseActivityDialog;
import com.ixrarel.user.business.home.fourhigh.TypeAllActivity;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.mine.AppointDetailActivity;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.business.yuyue.YuyueActivity;
import com.ixrarel.user.dialog.HomeHospitalDialog;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.ecode.QrScanActivity;
import com.ixrarel.user.event.LocationSuccessEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.UrlParse;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.view.DragImageView;
import com.ixrarel.user.view.SuperSwipeRefreshLayout;
import com.youth.banner.Banner;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.observers.DisposableObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class Home2Fragment extends BaseFragment {
    /**
     * Request code for CityActivity; onActivityResult compares against it to know that the "data"
     * extra holds a chosen city name.
     */
    private final int REQUEST_CHOOSE_CITY = 1;
    @BindView(R.id.div)
    DragImageView div;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.fl_searchs)
    FrameLayout flSearchs;
    @BindView(R.id.rl_dczx)
    RelativeLayout rlDczx;
    @BindView(R.id.rl_jtys)
    RelativeLayout rlJtys;
    @BindView(R.id.rl_srys)
    RelativeLayout rlSrys;
    @BindView(R.id.rl_mzkz)
    RelativeLayout rlMzkz;
    @BindView(R.id.rl_jksf)
    RelativeLayout rlJksf;
    @BindView(R.id.rl_jkkj)
    RelativeLayout rlJkkj;
    @BindView(R.id.rl_yytj)
    RelativeLayout rlYytj;
    @BindView(R.id.rl_jkfxc)
    RelativeLayout rlJkfxc;
    @BindView(R.id.rl_wddd)
    RelativeLayout rlWddd;
    @BindView(R.id.rl_yywz)
    RelativeLayout rlYywz;
    @BindView(R.id.rl_xywy)
    RelativeLayout rvTaixin;
    Unbinder unbinder;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.tv_doctor_more)
    TextView tvDoctorMore;
    Unbinder unbinder1;
    @BindView(R.id.user_swipe)
    SuperSwipeRefreshLayout userSwipe;
    @BindView(R.id.vp_doctor)
    ViewPager vpDoctor;

    /**
     * Stays null until the first department list arrives; getHotDepartmentList uses this null
     * check to choose between building the tabs and rebuilding them in the existing adapter.
     */
    private InstiAdapter mInstiAdapter;
    /**
     * Parallel to tabHealth: index 0 is the combined tab with department id 0L, and index i+1
     * belongs to department i of hotDepartmentBeans. Both lists are replaced, not cleared, on each
     * build.
     */
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private List<String> tabHealth = new ArrayList<>();
    /**
     * Latest department list from the server, written just before initDoctorAdapter or
     * refreshDoctorAdapter reads it to build the tabs.
     */
    List<HotDepartmentBean> hotDepartmentBeans;
    @BindView(R.id.tv_another_group)
    TextView tvAnotherGroup;
    @BindView(R.id.tab_doctor_lb)
    TabLayout tabDoctorLb;

    /**
     * Created in initView; the div click shows or hides it, and GetFlashScreen loads the first
     * advert image into it.
     */
    HomeHospitalDialog homeHospitalDialog;
    /**
     * Null until GetFlashScreen parses a response whose "object" is not an empty JSON object;
     * every use checks it for null and for at least one entry first.
     */
    AdvertisingSpaceBean advertisingSpaceBean;
    HomeHotTeamAdapter adapter;

    /**
     * Passed to the hot team adapter in initView and never reassigned; getHotTeam, setEvent and
     * onEventChanged change it in place and then call notify on the adapter.
     */
    List<HotRandPacEntity> list_hot = new ArrayList<>();
    public List<String> mBanner = new ArrayList<>();


    @BindView(R.id.banner)
    Banner banner;
    List<HomeBanner> flashScreens = new ArrayList<>();
     List<HomeBanner> homeBanners = new ArrayList<>();
    /**
     * Callbacks from the hot team grid. A tap opens PackageDetailAty with four ids only when a
     * user is stored, so with no user it does nothing. Adding or removing attention posts
     * REFRESH_HOME on success, which reloads the whole home data instead of patching list_hot the
     * way setEvent does.
     */
    private HomeHotTeamAdapter.AttentionCall attentionCall = new HomeHotTeamAdapter.AttentionCall() {

        @Override
        public void OnItem(HotRandPacEntity hotRandPacEntity) {
            // Skips the tap when MyUtil.isFastClickLong() returns true, before any user lookup or
            // navigation.
            if (MyUtil.isFastClickLong()) return;
            UserInfoBean userInfo = UserInfoConfig.instance().getUserInfo();
            if (userInfo != null) {
                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                intent.putExtra("HospitalId", hotRandPacEntity.getHospitalId() );
                intent.putExtra("StudioId", hotRandPacEntity.getStudioId());
                intent.putExtra("DoctorId", hotRandPacEntity.getDoctorId());
                intent.putExtra("DiseaseId",hotRandPacEntity.getDiseaseId());
                startActivity(intent);
            }
        }

        @Override
        public void add(int studioId) {
            // The int studio id is widened to long to match addAttention; the other two id
            // arguments are sent as null.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, (long) studioId, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String Code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                    // onEventChanged answers REFRESH_HOME with requestNetData, so the refetched
                    // hot team list carries the new attention state from the server.
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    ToastUtil.showMessage("收藏成功!");
                }
            });
        }

        @Override
        public void cancel(int studioId) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention((long) studioId, null, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String Code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    ToastUtil.showMessage("已取消收藏!");
                }
            });
        }
    };

    /**
     * One handler for every listed view id. Each case either opens a screen, asks for a
     * permission, refetches data or toggles the advert dialog.
     */
    @OnClick({R.id.iv_qrcode, R.id.tv_location, R.id.fl_searchs, R.id.rl_dczx, R.id.rl_jtys, R.id.rl_srys, R.id.rl_mzkz,
            R.id.rl_jksf, R.id.rl_jkkj, R.id.rl_yytj, R.id.rl_jkfxc, R.id.rl_wddd, R.id.rl_yywz, R.id.rl_xywy,
            R.id.tv_another_group, R.id.rv_taixin, R.id.tv_jkdt, R.id.tv_doctor_more, R.id.div})
    public void onViewClicked(View view) {
        // A click is dropped whenever MyUtil.isFastClick() returns true, for every id in the list.
        if (MyUtil.isFastClick())
            return;
        switch (view.getId()) {
            /**
             * 健康地图
             */
            case R.id.tv_jkdt:
                // Two-button tip dialog: the confirm button opens DrawHealthMapActivity and then
                // dismisses it; the cancel button only dismisses it.
                FCommonTipDialog fCommonTipDialog=new FCommonTipDialog(getActivity());
                fCommonTipDialog.showTwoTipDialog("关爱您和家人的健康，从健康地图开始","去体验","取消");
                fCommonTipDialog.setOKBtnClikListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), DrawHealthMapActivity.class));
                        fCommonTipDialog.dismiss();
                    }
                });
                fCommonTipDialog.setCancelBtnClikListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fCommonTipDialog.dismiss();
                    }
                });
                break;
            // The scanner opens only after the camera permission is granted. It is started with
            // MainActivity.QR_CODE, so its result comes back to onActivityResult here. A refusal
            // or an error in the request shows the same permission message.
            case R.id.iv_qrcode:
                // 二维码
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startActivityForResult(new Intent(getActivity(), QrScanActivity.class), MainActivity.QR_CODE);
                            } else {
                                IntentUtils.showMessageOKCancel(getActivity(), getContext().getString(R.string.dialog_permission_camera), false);
                            }
                        }, throwable -> {
                            IntentUtils.showMessageOKCancel(getActivity(), getContext().getString(R.string.dialog_permission_camera), false);
                        });
                break;
            case R.id.tv_location:
                // 定位
                Intent intent = new Intent(getActivity(), CityActivity.class);
                // The chosen city comes back in onActivityResult under REQUEST_CHOOSE_CITY.
                startActivityForResult(intent, REQUEST_CHOOSE_CITY);
                break;
            case R.id.fl_searchs:
                // 搜索
                ARouter.getInstance().build("/user/home/search").navigation();
                break;
            case R.id.rl_dczx:
                // 点击咨询
                ARouter.getInstance().build("/user/service/ask_med").navigation();
                break;
            case R.id.rl_jtys:
                // 跳转
                ARouter.getInstance().build("/user/home/family_doctor").navigation();
                break;
            case R.id.rl_srys:
                // 跳转
                ARouter.getInstance().build("/user/home/private_doctor").navigation();
                break;
            case R.id.rl_mzkz:
                // 门诊开诊
                startActivity(new Intent(getActivity(), QuickDiagnosisAty.class));
                break;
            case R.id.rl_jksf:
                // 健康随访
                startActivity(new Intent(getActivity(), HealthFollowUpAty.class));
                break;
            case R.id.rl_jkkj:
                // 跳转
                ARouter.getInstance().build("/user/home/checklist").navigation();
                break;
            case R.id.rl_yytj:
                // 医院体检
                startActivity(new Intent(getActivity(), HospitalHealthCheckAty.class));
                break;
            case R.id.rl_jkfxc:
                // 高危筛查
                startActivity(new Intent(getActivity(), RiskScreeningAty.class));
                break;
            case R.id.rl_wddd:
                // 我的订单
                final UserInfoBean userInfo = UserInfoConfig.instance().getUserInfo();
                if (userInfo != null) {
                    if (userInfo.isCertity()) {
                        ARouter.getInstance().build("/user/mine/follow_order").navigation();
                    }else{
                        ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                    }
                } else {
                    if (!UserLoginActivity.isIsOpen()) {
                        ARouter.getInstance().build("/user/login").navigation();
                    }
                }
                break;
            case R.id.rl_yywz:
                // 一元问诊
                startActivity(new Intent(getContext(), OneyuanAskAty.class));
                break;
            case R.id.rl_xywy:
                startActivity(new Intent(getContext(), SearchAndAskAty.class));
                break;
            case R.id.tv_another_group:
                // 换组
                getHotTeam();
                break;
            case R.id.tv_doctor_more:
                // 点击列表更多
                startActivity(new Intent(getContext(), SearchAndAskAty.class));
                break;
            case R.id.rv_taixin:
                com.ixrarel.user.utils.lx.IntentUtils.startSingleActivity(getActivity(), TypeAllActivity.class);
                break;
            case R.id.div:
                // Before GetFlashScreen has stored an advert with at least one entry, taps on the
                // floating image do nothing; after that each tap flips the dialog between shown
                // and hidden.
                if (advertisingSpaceBean != null && advertisingSpaceBean.getObject().size() > 0) {
                    //首页弹屏广告
                    if (homeHospitalDialog.isShowing()) {
                        homeHospitalDialog.dismiss();
                    } else {
                        homeHospitalDialog.show();
                    }
                }
                break;
        }
    }

    /*
     * 扫码获取医生信息
     */
    private void scanDoctor(int studioId, boolean isDetail) {
        // The scanned id is sent to scanQRCode. When isDetail is true, a success chains into
        // getNewDetail with the same id, which is then used as a doctor id.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.scanQRCode(studioId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                if (isDetail) {
                    getNewDetail(studioId);
                }
            }
        });
    }
    /*
     * 扫描设备二维码
     */
    private void scanDeviceQrCode(String deviceCode) {
        // On success it first posts REFRESH_HOME to reload the home data, then reads a CouponBean:
        // esType 1 picks the home doctor dialog and any other value the free chat dialog. A null
        // model shows neither.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.scanDeviceQrCode(deviceCode), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                CouponBean couponBean = baseHttpBean.getModel(CouponBean.class);
                if (couponBean!=null){
                    if (couponBean.getEsType()==1){
                        popHomeDoctorDialog(couponBean.getEsType(),couponBean.getUserCode());
                    }else {
                        popFreeChatDialog(couponBean.getEsType(),couponBean.getUserCode());
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getNewDetail(int doctorId) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNewDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                AskDoctorInfo doctorInfo = baseHttpBean.getModel(AskDoctorInfo.class);
                ToastUtil.showMessage("你已经被" + doctorInfo.nickName + "医生纳入管理");
                Intent mIntent = new Intent(getActivity(), DoctorDetailAty.class);
                mIntent.putExtra("doctorId", doctorId);
                startActivity(mIntent);
            }
        });
    }

    /***
     * 申请成为亲友业务接口
     */
    private void memberApplyRecordUploadInfo(List<Map<String, Object>> maps) {
        // The progress dialog is shown before the request and closed in both callbacks, so it
        // never stays on screen after a reply. The argument is the single inviteCode map built in
        // onActivityResult.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.memberApplyRecordUploadInfo(maps), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                ToastUtil.showMessage("成功添加为亲友");
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void injectFragment(View view) {
        // Binding must happen first because initView and initLocation write to the bound views.
        // Data is requested here only when a user is stored; otherwise it first loads when a
        // REFRESH_HOME event arrives.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initLocation();
        if(UserInfoConfig.instance().getUserInfo() != null) {
            requestNetData();
        }
    }

    @SuppressLint("CheckResult")
    private void initLocation() {
        // When coarse location is already granted it starts locating at once. Otherwise it asks
        // for coarse and fine together; RxPermissions emits true only when both are granted. A
        // refusal or an error marks the location as FAILED, so the label falls back to the stored
        // city or "全部".
        if (new RxPermissions(getActivity())
                .isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            updateLocateState(LocateState.FAILED, null);
                        }
                    }, throwable -> {
                        updateLocateState(LocateState.FAILED, null);
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void saveUserInfo() {
        // Fetches the user profile and saves it. initUserConfig runs only when UserInfoConfig
        // reports a login after that save. startLocation calls this after each successful fix.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                UserInfoBean userInfo = baseHttpBean.getModel(UserInfoBean.class);
                UserInfoConfig.instance().saveUser(userInfo);
                if (UserInfoConfig.instance().isLogin()){
                    UserApp.getApp().initUserConfig();
                }
            }
        });
    }

    //  开始定位
    private void startLocation() {
        // Error code 0 means a fix: the city goes to CityHelp with every "市" removed, so "杭州市"
        // becomes "杭州". The coordinates are saved, the profile is refreshed and
        // LocationSuccessEvent is posted. Any other code marks the location FAILED and logs the
        // result.
        LocationHelper.init(getActivity(), aMapLocation -> {
            if (aMapLocation.getErrorCode() == 0) {
                updateLocateState(LocateState.SUCCESS, aMapLocation.getCity().replace("市", ""));
                UserInfoConfig.instance().saveLat(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                saveUserInfo();
                EventBusUtils.post(new LocationSuccessEvent());
            } else {
                updateLocateState(LocateState.FAILED, null);
                Log.d("CityActivity", "accept() called with: aBoolean = [" + aMapLocation + "]");
            }
        });
    }

    /**
     * 定位更新状态
     */
    private void updateLocateState(LocateState locateState, String city) {
        // The label reads the city back from CityHelp instead of using the argument. On FAILED
        // with a null city it shows whatever city CityHelp still holds, or "全部" when that is
        // empty.
        CityHelp.setLocateState(locateState, city);
        tvLocation.setText(MyUtil.isEmpty(CityHelp.getCity()) ? "全部" : CityHelp.getCity());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        // The floating image is the animated GIF from R.mipmap.ic_home_icon. The Glide call uses
        // the application context, so the load is not tied to this fragment's lifecycle.
        GlideApp.with(UserApp.getApp()).asGif().load(R.mipmap.ic_home_icon).set(GifOptions.DECODE_FORMAT, DecodeFormat.DEFAULT)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(div);
        // Pull-to-refresh turns the spinner on and off in the same call, locates again and posts
        // two events. onEventChanged ignores REFRESH_DATA, while REFRESH_HOME reruns
        // requestNetData.
        userSwipe.setOnRefreshListener(()->{
            userSwipe.setRefreshing(true);
            userSwipe.setRefreshing(false);
            initLocation();
            EventBusUtils.post(UserInfoEvent.REFRESH_DATA);
            EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        });
        // AppBarLayout reports offset 0 when fully expanded and negative values while it
        // collapses, so refresh is enabled only when the bar is fully open. A downward drag on a
        // collapsed bar therefore scrolls the content instead of starting a refresh.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if(verticalOffset >= 0){
                userSwipe.setEnabled(true);
            }else{
                userSwipe.setEnabled(false);
            }
        });
        homeHospitalDialog = new HomeHospitalDialog(getActivity());
        // The dialog's click callback reloads the first advert URL into its image, guarded the
        // same way as the div click.
        homeHospitalDialog.setOnClick(() -> {
            if (advertisingSpaceBean != null && advertisingSpaceBean.getObject().size() > 0) {
                homeHospitalDialog.setIvContent(advertisingSpaceBean.getObject().get(0).getUrl());
                Log.e("弹屏", String.valueOf(advertisingSpaceBean.getObject().get(0).getLink()));
            }
        });
        // Two-column vertical staggered grid for the hot team items.
        rvTeam.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //热门团队
        adapter = new HomeHotTeamAdapter(list_hot);
        adapter.setCall(attentionCall);
        // Attention changes from this listener go through setEvent, which patches only the
        // matching rows of list_hot instead of reloading everything.
        adapter.setOnCollectionListener(new HomeDoctorAdapter.OnCollectionListener() {

            @Override
            public void onCollection(int attention, long studioId) {
                setEvent(attention, studioId);

            }
        });
        rvTeam.setAdapter(adapter);
        initBanner();
        rvTeam.setHasFixedSize(true);
        // The code table is fetched on every view creation, whether or not a user is stored,
        // unlike the requests in requestNetData.
        getMAALL();
    }

    private void popHomeDoctorDialog(int esType,String userCode){
        // Coupon dialog for esType 1. The use button dismisses it and opens the family doctor
        // route with the userCode and a fixed esType of 1; the dismiss button closes it and shows
        // a message telling the user where the coupon can be found.
        CustomDialog dialog = CustomDialog.with(getActivity())
                .setLayoutId(R.layout.dialog_home_doctor)
                .setCancelStrategy(true,true)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setCustomClicks(new CustomDialog.CustomClicksListener() {
            @Override
            public void onCustomClicks(View view, View view1, DialogInterface dialogInterface) {
                switch (view.getId()) {
                    case R.id.btn_use://去使用
                        dialog.dismiss();
                        ARouter.getInstance().build("/user/home/family_doctor").
                            withString("userCode", userCode).
                            withInt("esType", 1).
                            navigation();
                        break;
                    case R.id.tv_dismiss://不使用
                        dialog.dismiss();
                        DialogUtil.showMsgWithClick(getActivity(), "领取成功","请到\"我的\"-\"优惠券\"页面查看", "知道了", null);
                    default:
                        break;
                }
            }
        });
    }

    private void popFreeChatDialog(int esType,String userCode){
        // Coupon dialog for esType values other than 1. The use button dismisses it and opens
        // SearchAndAskAty with isFromQR true, the userCode and a fixed esType of 1 in a Bundle;
        // the dismiss button shows the same coupon message as popHomeDoctorDialog.
        CustomDialog dialog = CustomDialog.with(getActivity())
                .setLayoutId(R.layout.dialog_free_chat)
                .setCancelStrategy(true,true)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setCustomClicks(new CustomDialog.CustomClicksListener() {
            @Override
            public void onCustomClicks(View view, View view1, DialogInterface dialogInterface) {
                switch (view.getId()) {
                    case R.id.btn_use://立即咨询
                        dialog.dismiss();

                        boolean isFromQR = true;
                        int mEsType = 1;

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromQR", isFromQR);
                        bundle.putString("userCode", userCode);
                        bundle.putInt("esType", mEsType);
                        Intent intent = new Intent(getActivity(),SearchAndAskAty.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_dismiss://不使用
                        dialog.dismiss();
                        DialogUtil.showMsgWithClick(getActivity(), "领取成功","请到\"我的\"-\"优惠券\"页面查看", "知道了", null);
                    default:
                        break;
                }
            }
        });
    }

    //Banner 圆角
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initBanner() {
        //获取屏幕宽度-设置控件宽度，高度根据控件宽度计算
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is screen width × 340 / 700 in integer arithmetic; on a 1080 px wide screen that
        // is 367200 / 700 = 524 px.
        layoutParams.height = ScreenUtils.getScreenWidth(banner.getContext()) * 340 / 700;
        banner.setLayoutParams(layoutParams);

        //设置控件圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is a rectangle with 25 px corner radius, read from the view's
                // current size each time it is asked for. Clipping to it needs API 21, which is
                // why this method and its callers carry @RequiresApi.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 25);
            }
        });
        banner.setClipToOutline(true);
    }

    private void getMAALL() {
        // On success the "object" part of the reply is serialized with Gson and written under the
        // name "MAAll" through FileUtilsLx; on failure only a toast is shown.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMAALL(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                Log.e("码表数据11",new Gson().toJson(baseHttpBean));
                FileUtilsLx.writeFileData(getActivity(),"MAAll",new Gson().toJson(baseHttpBean.object));
            }
        });
    }


    /**
     * attention 0 adds attention for studioId and any other value cancels it. Every row in list_hot
     * with a matching studio id is updated and redrawn, so duplicate rows stay consistent.
     */
    private void setEvent(int attention, long studioId) {
        //0 收藏，否则取消收藏
        if (attention == 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, studioId, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String Code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                    ToastUtil.showMessage("收藏成功!");
                    // list_hot is changed only after the server confirms, so a failed request
                    // leaves every row in its old state.
                    if (list_hot != null && list_hot.size() > 0) {
                        for (int i = 0; i < list_hot.size(); i++) {
                            if (list_hot.get(i).getStudioId() == studioId) {
                                list_hot.get(i).setAttention(1);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }

                }
            });
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention(studioId, null, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String Code) {
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                    ToastUtil.showMessage("已取消收藏!");
                    if (list_hot != null && list_hot.size() > 0) {
                        for (int i = 0; i < list_hot.size(); i++) {
                            if (list_hot.get(i).getStudioId() == studioId) {
                                list_hot.get(i).setAttention(0);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }
    }

    public void GetFlashScreen() {
        // A failure is ignored, so advertisingSpaceBean keeps its previous value or stays null.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getADVERTISINGSPACE(1, 3, null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                LogUtil.e("广告页数据A22", new Gson().toJson(baseHttpBean));
                // The reply is serialized back to JSON and checked for an empty "object" before
                // parsing. getObject() is read as a list, and Gson cannot read an empty JSON
                // object into a list, so that reply leaves advertisingSpaceBean untouched.
                if (!new Gson().toJson(baseHttpBean).contains("\"object\":{}")) {
                    advertisingSpaceBean = new Gson().fromJson(new Gson().toJson(baseHttpBean), AdvertisingSpaceBean.class);

                    if (advertisingSpaceBean != null && advertisingSpaceBean.getObject().size() > 0) {
                        // Preloads the first advert image into the dialog so it is ready when the
                        // div is tapped.
                        homeHospitalDialog.setIvContent(advertisingSpaceBean.getObject().get(0).getUrl());
                    }

                }
            }
        });
    }

    public void getBannerPages() {
        // The banner's loading and display are handed to BannerSetUtils with this fragment's
        // banner view and the arguments 1, 4 and null.
        BannerSetUtils.getInstance().setBanner(getActivity(), banner, 1, 4, null);
    }

    public void getHotTeam() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotService(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                // The list is cleared before the reply is checked, so a null or empty reply leaves
                // the grid empty rather than showing stale teams.
                list_hot.clear();
                List<HotRandPacEntity> list1 = baseHttpBean.getList(HotRandPacEntity.class);
                if (!MyUtil.isEmpty(list1)) {
                    list_hot.addAll(list1);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    private void requestNetData(){
        // Five independent requests with no order between their callbacks; each callback updates
        // only its own part of the screen.
        getFeaturesConfig();
        getBannerPages();
        getHotTeam();
        getHotDepartmentList();
        GetFlashScreen();
    }

    private void getFeaturesConfig(){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFeaturesConfig(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                // Only "quick_consultation" and "physical_examination" change anything: showStatus
                // 1 shows the matching entry and any other value hides it. Codes not listed are
                // ignored, and a failed request leaves both entries as laid out.
                List<FeaturesConfigBean> list = baseHttpBean.getList(FeaturesConfigBean.class);
                for (FeaturesConfigBean bean : list){
                    if (bean.getFeatureCode().equals("quick_consultation")){
                        rlMzkz.setVisibility(bean.getShowStatus()==1?View.VISIBLE:View.GONE);
                    }
                    if (bean.getFeatureCode().equals("physical_examination")){
                        rlYytj.setVisibility(bean.getShowStatus()==1?View.VISIBLE:View.GONE);
                    }
                }
            }
        });
    }

    private void getHotDepartmentList() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHotDepartmentList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                // The first success builds the adapter and tabs; later successes, for example
                // after a REFRESH_HOME, rebuild the lists inside the existing adapter.
                hotDepartmentBeans = baseHttpBean.getList(HotDepartmentBean.class);
                if (mInstiAdapter == null) {
                    initDoctorAdapter();

                }else{
                    refreshDoctorAdapter();
                }
            }
        });
    }

    private void initDoctorAdapter() {
        //数据
        baseFragments = new ArrayList<>();
        tabHealth = new ArrayList<>();
        //综合
        baseFragments.add(HomeDoctorFragment.newInstance(true, 0L));
        tabHealth.add("综合");

        for (int i = 0; i < hotDepartmentBeans.size(); i++) {
            baseFragments.add(HomeDoctorFragment.newInstance(true, hotDepartmentBeans.get(i).getId()));
            tabHealth.add(hotDepartmentBeans.get(i).getName());
        }
        mInstiAdapter = new InstiAdapter(getChildFragmentManager(), tabHealth, baseFragments);
        vpDoctor.setAdapter(mInstiAdapter);
        // setupWithViewPager creates the tabs from the adapter titles, so the custom views can
        // only be set afterwards. Each custom view's parent is tagged with its tab index.
        tabDoctorLb.setupWithViewPager(vpDoctor);
        for (int i1 = 0; i1 < tabDoctorLb.getTabCount(); i1++) {
            TabLayout.Tab tab = tabDoctorLb.getTabAt(i1);
            if (tab != null) {
                tab.setCustomView(mInstiAdapter.getTabView(i1, getActivity()));
                if (tab.getCustomView() != null)
                    ((View) tab.getCustomView().getParent()).setTag(i1);
            }
        }


        // Registered only here, so it is added once per adapter creation. It casts each custom
        // view to TextView, which requires getTabView to return one; a null view is skipped.
        tabDoctorLb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                if (tv != null) {
                    tv.setBackgroundResource(R.drawable.s_c_home_tab_sel);
                    tv.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();

                if (tv != null) {
                    tv.setBackgroundResource(R.drawable.s_c_home_tab_unsel);
                    tv.setTextColor(getResources().getColor(R.color.b1b1b1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void refreshDoctorAdapter() {
        //数据
        baseFragments = new ArrayList<>();
        tabHealth = new ArrayList<>();
        //综合
        baseFragments.add(HomeDoctorFragment.newInstance(true, 0L));
        tabHealth.add("综合");

        for (int i = 0; i < hotDepartmentBeans.size(); i++) {
            baseFragments.add(HomeDoctorFragment.newInstance(true, hotDepartmentBeans.get(i).getId()));
            tabHealth.add(hotDepartmentBeans.get(i).getName());
        }
        // The existing adapter is reused with new lists. setupWithViewPager then rebuilds the tabs
        // from the new titles, and the loop below must set the custom views and tags again on
        // those rebuilt tabs.
        mInstiAdapter.setmFragments(baseFragments);
        mInstiAdapter.setmTitles(tabHealth);
        mInstiAdapter.notifyDataSetChanged();
        tabDoctorLb.setupWithViewPager(vpDoctor);
        for (int i1 = 0; i1 < tabDoctorLb.getTabCount(); i1++) {
            TabLayout.Tab tab = tabDoctorLb.getTabAt(i1);
            if (tab != null) {
                tab.setCustomView(mInstiAdapter.getTabView(i1, getActivity()));
                if (tab.getCustomView() != null)
                    ((View) tab.getCustomView().getParent()).setTag(i1);
            }
        }
    }

    @Override
    protected int getViewLayout() {
        // Layout inflated by the BaseFragment base class for this screen.
        return R.layout.fragment_home2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is bound a second time on top of the binding in injectFragment. onDestroyView
        // releases both bindings.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bindings are released here; unbinder comes from injectFragment and unbinder1 from
        // onCreateView.
        unbinder.unbind();
        unbinder1.unbind();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent messageEvent) {
        switch (messageEvent) {
            case REFRESH_DATA:
                break;
            // Reloads all five home sections; many success callbacks in this class post this
            // event.
            case REFRESH_HOME:
                Log.e("HomeRefresh", "REFRESH_HOME");
                requestNetData();
                break;
            // Refetches only the hot team grid.
            case REFRESH_HOSPITAL:
                getHotTeam();
                break;
            case COLLECTION_DOCTOR:
                // The event data must be a Long studio id; any other type makes the cast throw. A
                // value of 0 is skipped, and otherwise each matching row is marked as followed (1)
                // and redrawn.
                long attention = (long) messageEvent.getData();
                if (attention != 0) {
                    if (list_hot != null && list_hot.size() > 0) {
                        for (int i = 0; i < list_hot.size(); i++) {
                            if (list_hot.get(i).getStudioId() == attention) {
                                list_hot.get(i).setAttention(1);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }

                break;
            case UNCOLLECTION_DOCTOR:

                // Same as COLLECTION_DOCTOR, but matching rows are set back to 0.
                long attention1 = (long) messageEvent.getData();
                if (attention1 != 0) {
                    if (list_hot != null && list_hot.size() > 0) {
                        for (int i = 0; i < list_hot.size(); i++) {
                            if (list_hot.get(i).getStudioId() == attention1) {
                                list_hot.get(i).setAttention(0);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
                break;
            case REFRESH_LOCATION:
                // Runs the permission check and the location fix again.
                initLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_CITY) {
            // A missing extra changes nothing. An empty name sets the label to "全部" but leaves
            // CityHelp's stored city as it was.
            if (data != null && data.getStringExtra("data") != null) {
                String cityName = data.getStringExtra("data");
                if (!MyUtil.isEmpty(cityName)) {
                    tvLocation.setText(cityName);
                    CityHelp.setCity(cityName);
                } else {
                    tvLocation.setText("全部");
                }
            }
        }
        // Both 101 and QR_CODE carry a scanned QR payload in the "data" extra; only QR_CODE is started
        // from this class, by the camera button. ret is dereferenced right away, so a result
        // Intent without "data" throws here.
        if (requestCode == 101 || requestCode == MainActivity.QR_CODE) {
            if (data != null) {
                String ret = data.getStringExtra("data");
                // Anything containing the bind_member path goes to the relative branch below
                // before any other marker is checked. The else-if order also matters: a
                // "doctor/qr_code?" link that also contains "doctorId" takes the first branch, not
                // the later plain doctorId branch.
                if (!ret.contains("/user/bind_member?")){
                    if (ret.contains("doctor/qr_code?")) {
                        try{
                            // 扫码 医生码
                            Uri doctorUri = Uri.parse(ret.substring(ret.lastIndexOf("qr_code?")));
                            int doctorId = Integer.parseInt(doctorUri.getQueryParameter("doctorId"));
                            scanDoctor(doctorId, true);
                        }catch (Exception e){
                            showToast("参数出错");
                        }
                    } else if (ret.contains("byDeviceCode")) {
                        // The code is taken as a colon-separated field: index 2 when the text
                        // starts with the https prefix, because the scheme's own colon adds one
                        // more field, and index 1 otherwise. Too few colons gives the
                        // "参数出错" toast.
                        String[] device = ret.split(":");
                        try {
                            if (ret.startsWith("https://android.myapp.com/myapp/detail.htm")) {
                                scanDeviceQrCode(device[2]);
                            } else {
                                scanDeviceQrCode(device[1]);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            showToast("参数出错");
                        }

                    }else if (ret.contains("doctorId")){
                        try{
                            // 扫码 医生码
                            if(ret.contains("/#")) ret = ret.replace("/#", "");
                            Uri doctorUri = Uri.parse(ret);
                            int doctorId = Integer.parseInt(doctorUri.getQueryParameter("doctorId"));
                            scanDoctor(doctorId, true);
                        }catch (Exception e){
                            showToast("参数出错");
                        }
                    } else if (ret.contains("activityNumber")){
                        // "x?activityNumber=77" splits into ["x?", "77"], and everything after the
                        // marker, including any later parameters, is sent as the number. Text
                        // ending right at the marker splits into one element, so array[1] throws
                        // and the catch shows the toast.
                        String[] array = ret.split("activityNumber=");
                        if(array != null && array.length > 0){
                            try{
                                getAppointDetail(array[1]);
                            }catch (Exception e){
                                showToast("参数出错");
                            }
                        }

                    } else if(ret.contains("inviteDoctorId")){
                        Map<String, String> params = UrlParse.getUrlParams(ret);
                        String appointmentId = params.get("appointmentId");
                        String doctorId = params.get("inviteDoctorId");
                        String hospitalId = params.get("hospitalId");
                        // A missing, empty or "0" appointmentId searches the doctor's activities;
                        // any other value loads that appointment directly.
                        if(TextUtils.isEmpty(appointmentId) || appointmentId.equals("0")) {
                            searchInviteActivity(doctorId, hospitalId);
                        }else {
                            goYaoyueTest(appointmentId, doctorId, hospitalId);
                        }
                    } else {
                        showToast("无法识别该二维码");
                    }
                }else {
                    String userCode;

                    // userCode is the text after the first "=", or after the second "=" for the
                    // a.app.qq.com wrapper link, whose own query adds one more "=". Any further
                    // "=" in the text splits userCode as well. Too few fields shows a toast.
                    String[] fids = ret.split("=");

                    try {
                        if(ret.startsWith("http://a.app.qq.com/o/simple.jsp?")){
                            userCode = fids[2];
                        }else{
                            userCode = fids[1];
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        showToast("参数出错");
                        return;
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    // The invite request takes a list of maps; here it holds one map with the
                    // parsed userCode under "inviteCode".
                    Map<String, Object> map = new HashMap<>();
                    map.put("inviteCode", userCode);
                    list.add(map);
                    // 成为亲属
                    memberApplyRecordUploadInfo(list);
                }
            }
        }

    }

    private void getAppointDetail(String activityNumber){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.getAppointDetail(activityNumber), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                // A failure shows the server message in a dialog whose confirm button only closes
                // it.
                CustomDialog dialog = CustomDialog.with(getActivity()).setLayoutId(R.layout.layout_finish_dialog).setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                TextView textView = (TextView) dialog.findViewById(R.id.tv_content);
                textView.setText(msg);
                dialog.setCustomClick(R.id.tv_sure, new CustomDialog.CustomClickListener() {
                    @Override
                    public void onCustomClick(View view, DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                AppointDetailBean bean = baseHttpBean.getModel(AppointDetailBean.class);
                Calendar calendar = Calendar.getInstance();
                try {
                    // returnTime arrives as "yyyy-MM-dd" text and is stored as midnight of that
                    // day in local time, in milliseconds. If parsing fails, the trace is printed
                    // and the detail screen still opens with the bean's returnTime unchanged.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    calendar.setTime(format.parse(baseHttpBean.getReturnTime()));
                    bean.setReturnTime(calendar.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                intent.setClass(getActivity(), AppointDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    private void searchInviteActivity(String doctorId, String hospitalId){
        // Only doctorId is sent to the server; hospitalId is passed on to the chooser dialog.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.searchInviteActivity(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String Code) {
                DialogUtil.showMsg(getContext(), msg);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String json) {
                List<YaoYueBean> list = baseHttpBean.getList(YaoYueBean.class);
                // An empty list shows a notice; otherwise the chooser dialog opens with the doctor
                // id, the hospital id and the activities found.
                if(list.isEmpty()) {
                    DialogUtil.showMsg(getContext(), "暂无活动信息");
                } else {
                    new InviteChooseActivityDialog(getContext(), doctorId, hospitalId, (ArrayList) list).show();
                }
            }
        });
    }

    private void goYaoyueTest(String appointmentId, String doctorId, String hospitalId) {
        // On success YuyueActivity opens with the three ids and the returned bean. An error shows
        // its message in TipDialog, whose confirm callback does nothing more.
        HomeApiHelper.INSTANCE.getYaoyueInfo(appointmentId, doctorId, hospitalId)
                .subscribe(new DisposableObserver<YaoYueBean>() {
                    @Override
                    public void onNext(YaoYueBean yaoYueBean) {
                        Intent intent = new Intent(getActivity(), YuyueActivity.class);
                        intent.putExtra("id", appointmentId);
                        intent.putExtra("doctorId", doctorId);
                        intent.putExtra("hospitalId", hospitalId);
                        intent.putExtra("data", yaoYueBean);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        TipDialog.show(getActivity(), e.getMessage(), new TipDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
