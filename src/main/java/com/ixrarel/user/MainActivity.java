/*
 * Runs the app's main screen: five tab fragments share one container and a bottom bar, and taps,
 * event-bus events and relaunch intents switch between them. On create it loads the user profile,
 * checks for a home banner and starts a health-data sync on HMS health devices. That sync asks the
 * server for the last upload time, signs in, reads the history in 30-day windows, groups the
 * samples into daily step and sleep beans and timed weight beans, and posts each non-empty batch.
 * Event-bus handlers also raise consultation, order, appointment and QR-code prompts. Flags kept
 * in fields make some of these steps run only once, or skip a single resume.
 */
package com.ixrarel.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.normezo.android.oauth.AuthResults;
import com.normezo.android.oauth.OpenAuthorize;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.CustomerServuceConfig;
import com.norravex.common.QrCodeHandler;
import com.norravex.common.UserInfoEvent;
import com.norravex.constant.BaseType;
import com.norravex.entity.UserInfoBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.ApiException;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ClipUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.TxysPermissionCheckUtil;
import com.norravex.widget.AlertDialog;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.bean.AppointDetailBean;
import com.ixrarel.user.bean.CheckUpdateBean;
import com.ixrarel.user.bean.HomeOrderNumBean;
import com.ixrarel.user.bean.HomeWebAdvertisingBean;
import com.ixrarel.user.bean.MessageTypeBean;
import com.ixrarel.user.bean.OrderDetalisInfo;
import com.ixrarel.user.bean.video.TestVideoBean;
import com.ixrarel.user.bean.video.VideoConfig;
import com.ixrarel.user.business.api.HealthMapApiHelper;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean;
import com.ixrarel.user.business.healthmap.page.HomeHealthMapFragment;
import com.ixrarel.user.business.healthmap.page.LifeDiscActivity;
import com.ixrarel.user.business.home.HomeMeFragment;
import com.ixrarel.user.business.home.HomePageFragment;
import com.ixrarel.user.business.home.HomeWebAdvertisingAty;
import com.ixrarel.user.business.home.InfoFragment;
import com.ixrarel.user.business.home.ProductFragment;
import com.ixrarel.user.business.home.interrogation.InterrogationDoctorDetalisActivity;
import com.ixrarel.user.business.mine.AppointDetailActivity;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rong.RInsertCustomMsgUtils;
import com.ixrarel.user.business.rongyun.RongHelper;
import com.ixrarel.user.business.service.ServiceFragment;
import com.ixrarel.user.business.yuyue.AlreadyReservationActivity;
import com.ixrarel.user.business.yuyue.ReservationListActivity;
import com.ixrarel.user.business.yuyue.dialog.ReservationActivityDialog;
import com.ixrarel.user.dialog.GuideDialog;
import com.ixrarel.user.dialog.HomeHospitalDialog;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.event.LocationSuccessEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.hwhealth.DataControllerUtils;
import com.ixrarel.user.hwhealth.HwHealthBaseBean;
import com.ixrarel.user.hwhealth.HwHealthInitUtils;
import com.ixrarel.user.hwhealth.HwHealthSleepBean;
import com.ixrarel.user.hwhealth.HwHealthStepsBean;
import com.ixrarel.user.hwhealth.HwHealthWeightBean;
import com.ixrarel.user.hwhealth.HwLastTimeBean;
import com.ixrarel.user.utils.ClipboardUtils;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.MIUIUtils;
import com.ixrarel.user.utils.MemberUtilsKt;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.NotificationsUtils;
import com.ixrarel.user.utils.PermissionsUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.voice.BaiDuTtsHelp;
import com.ixrarel.user.voice.MySynthesizer;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.observers.DisposableObserver;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.pushperm.ResultCallback;
import io.rong.pushperm.RongPushPremissionsCheckHelper;
import io.rong.pushperm.perm.PermissionStatus;
import io.rong.pushperm.perm.PermissionType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/user/home")
public class MainActivity extends BaseNoTopActivity implements IUnReadMessageObserver, View.OnClickListener {
    public static final int HSPITAL = 102;
    /**
     * Preference key that showSelfStart sets to 1 before it checks the push permissions.
     */
    private static final String SHOW_PUSH = "show_Push";
    public static int mMiewHeight;
    /**
     * Set to the newest instance in onCreate and never cleared here, so other code can reach the
     * live activity statically.
     */
    public static MainActivity instance;
    private TextView mainHome, mainNews, mainMine, unreadNumber, mainProduct, mainZx;
    private ImageView ivMainNews;
    HomePageFragment home2Fragment;
    ProductFragment productFragment;
    HomeHealthMapFragment messageFragment;
    InfoFragment infoFragment;
    HomeMeFragment homeMineFragment;
    /**
     * Tab index order used by every switch in this class: 0 home, 1 product, 2 health map, 3 info,
     * 4 mine.
     */
    public BaseFragment[] fragment;
    /**
     * True from onCreate until onDestroy, so other code can tell whether this screen exists.
     */
    public static boolean isOpen;
    private LinearLayout ll_bottom;
    /**
     * Preference key that holds the last clipboard text handed to the invitation handler, so the
     * same text is not handled twice.
     */
    public static final String SHARE_RED_KEY = "sharedRedKey";
    /**
     * Request code whose result is sent to the QR code handler in onActivityResult.
     */
    public static final int QR_CODE = 10155;
    /**
     * Set once the order count has been requested, so onResume asks only once; a NotifyEvent with
     * config 9991 clears it and the next resume asks again.
     */
    private boolean isShowOrderNum = false;
    private HomeHospitalDialog homeHospitalDialog;
    private IUnReadMessageObserver unReadMessageObserver;

    /**
     * 获取到当广告列表
     */
    List<HomeWebAdvertisingBean> listAdvertising = new ArrayList<>();
    CheckUpdateBean checkUpdateBean;
    /**
     * Time of the last scanned-code event accepted; events that arrive within 2500 ms of it are
     * dropped.
     */
    private long toAddMemberTime=0;


    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongHelper.init(UserApp.getApp());
        isOpen = true;
        // Resets the stored badge count to 0 each time the main screen is created.
        PreferencesUtil.saveBadgNumb(getActivity(), 0);
        setContentView(R.layout.activity_family_main);
        instance = this;
        // Clears two stored QR-related flags, so values from an earlier session do not carry over.
        PreferencesUtil.saveBoolean(this, "IsWdQrCode", false);
        PreferencesUtil.saveBoolean(this, "ISHave", false);
        CustomerServuceConfig.init("user");
        initVoice();

        // Every fragment is built up front and all of them are loaded into the container at once,
        // so switching tabs only shows and hides them.
        home2Fragment = new HomePageFragment();
        productFragment = new ProductFragment();
        messageFragment = new HomeHealthMapFragment();
        infoFragment = new InfoFragment();
        homeMineFragment = new HomeMeFragment();
        fragment = new BaseFragment[]{home2Fragment, productFragment, messageFragment, infoFragment, homeMineFragment};

        mainHome = (TextView) findViewById(R.id.mainHome);
        unreadNumber = findViewById(R.id.unreadNumber);
        mainNews = (TextView) findViewById(R.id.mainNews);
        ivMainNews = findViewById(R.id.ivMainNews);
        mainMine = (TextView) findViewById(R.id.mainMine);
        mainProduct = findViewById(R.id.mainProduct);
        ll_bottom = findViewById(R.id.ll_bottom);
        mainProduct.setOnClickListener(this);
        mainHome.setOnClickListener(this);
        mainNews.setOnClickListener(this);
        ivMainNews.setOnClickListener(this);
        mainMine.setOnClickListener(this);
        mainZx = findViewById(R.id.mainZx);
        mainZx.setOnClickListener(this);
        // Loads all five fragments and shows index 2 first, which is why the news tab is the one
        // marked as selected next.
        loadMultipleRootFragment(R.id.fragmentContainer, 2, fragment);
        mainNews.setSelected(true);
        // Forwards each unread-count change as a MSG_COUNT_CHANGED event carrying the count; it is
        // kept in a field so onDestroy can remove this same observer.
        unReadMessageObserver = (i) -> {
            EventBusUtils.post(UserInfoEvent.MSG_COUNT_CHANGED.setData(i));
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadMessageObserver, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM);

        // Asynchronous; initUserConfig runs only after the response saves the profile and reports
        // a login.
        saveUserInfo();
        //华为更新授权参数
        getHwLastTime();
        UserInfoConfig.instance().setOpenTime(System.currentTimeMillis());
        // With no cached user, no banner is requested; a 501 ApiException is posted on the bus
        // instead.
        if(UserInfoConfig.instance().getUserInfo()!=null){
            //查询首页广告
            bannerAdvertising();
        }else {
            EventBusUtils.post(new ApiException("501","登录已过期!"));
        }

        // When the launch intent opens the family info screen, the sign-in reminder is not fetched
        // during onCreate.
        if (!needGoFamilyInfoAty(getIntent())) {
            getSignNotify();
        }
    }

    /**
     * Returns true only when the intent carries needGoFamilyInfoAty; then it opens the family info
     * screen for the current member with canSkip set. It reads the member id without null checks,
     * so the user info and member must already be loaded. It also sets isPauseCheckLifeDisc, so
     * the next onResume does not open the life-disc screen over the family page.
     */
    private boolean needGoFamilyInfoAty(Intent intent) {
        if (intent.getBooleanExtra("needGoFamilyInfoAty", false)) {
            FamilyBean bean = new FamilyBean();
            bean.id = UserInfoConfig.instance().getUserInfo().getMemberDto().getId();

            Intent intent1 = new Intent(getActivity(), FamilyInfoAty.class);
            intent1.putExtra("info", bean);
            intent1.putExtra("canSkip", true);
            startActivity(intent1);
            isPauseCheckLifeDisc = true;
            return true;
        }
        return false;
    }

    private void hwHealthEvent() {
        // Only a success listener is given, so a failed sign-in ends the sync with nothing read
        // and nothing uploaded.
        HwHealthInitUtils.INSTANCE.signIn(getActivity(), new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i("hwhealth", "silentSignIn success");
                hwDataEvent();
            }
        });
    }

    /**
     * Newest clientTime returned by getHwLastTime; it only grows, because each response replaces
     * it only with a larger value.
     */
    long lastTime = 0;
    /**
     * Newest clientTime returned by getHmLastTime; HmEvent uses it as the start date, and 0 makes
     * HmEvent use the fixed start date.
     */
    long hmlastTime = 0;

    /**
     * Splits the span from the fixed start date to now into windows and starts one asynchronous
     * read and upload per window. The windows are not chained, so several reads can run at once
     * and their uploads can arrive in any order.
     */
    private void hwDataEvent() {
        long endTime = System.currentTimeMillis();
        long startTime = DateUtil.dateStr2Long("2020-07-01", "yyyy-MM-dd");
        // If the fixed start lies after the current time, nothing is read.
        if (startTime < endTime) {
            long endTimeL = endTime / 1000;
            // 按30天一段分批读取
            for (long tranL = (startTime / 1000); tranL <= endTimeL; tranL += 2592000) {
                long endL = tranL + 2592000;
                // endL is in seconds until it is either clamped to now, which is already in
                // milliseconds, or multiplied by 1000. After this branch both paths hold
                // milliseconds, and only the last window is shortened.
                if (endL * 1000 > endTime) {
                    endL = endTime;
                } else {
                    endL = endL * 1000;
                }
                try {
                    HwReadData(DateUtil.dateLong2Str(tranL * 1000, "yyyy-MM-dd HH:mm:ss"),
                            DateUtil.dateLong2Str(endL, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads one window and, on success, flattens the reply into upload beans. An empty result
     * uploads nothing. The upload callbacks ignore both the response and the failure, so nothing
     * is retried, and a failed read is only logged.
     */
    private void HwReadData(String lastTime, String endTime) throws ParseException {

        DataControllerUtils.INSTANCE.readData(getActivity(),
                lastTime,
                endTime, new OnSuccessListener<ReadReply>() {
                    @Override
                    public void onSuccess(ReadReply readReply) {
                        // 读取成功后，返回的是readReply对象，可以从中解析读到的数据
                        Log.i("hwhealth", "Success read an SampleSets from HMS core");
                        List<HwHealthBaseBean> list = getHwBaseList(readReply);
                        if (list.size() <= 0) {
                            return;
                        }
                        HttpConnection.getInstance().Post(MainActivity.this.getActivity(), NetAdapter.DATA.uploadHWData(list), new HttpConnection.NetWorkCall() {
                            @Override
                            public void OnResponse(BaseHttpBean data, String jsonStr) {

                            }

                            @Override
                            public void Faill(String code, String error) {

                            }
                        });


                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i("hwhealth", "read");
                    }
                });
    }

    /**
     * 进行数据装配
     */
    private List<HwHealthBaseBean> getHwBaseList(ReadReply readReply) {
        List<HwHealthBaseBean> list = new ArrayList<>();
        for (SampleSet s : readReply.getSampleSets()) { //每个数据类型遍历查询
            String type = s.getDataType().getName();
            if (type != null) {
                HwHealthInitUtils.INSTANCE.showSampleSet(s);
                if (type.equals("com.huawei.continuous.steps.delta")) {//运动
                    list.addAll(getStepsList(s));
                } else if (type.equals("com.huawei.continuous.activity.fragment")) {
                    list.addAll(getSleepList(s));
                } else if (type.equals("com.huawei.instantaneous.body_weight")) {
                    list.addAll(getWeightList(s));
                }

            }
        }
        return list;
    }


    /**
     * Groups sample points by the day of their end time, formatted as yyyy-MM-dd, so a point from
     * 23:00 to 01:30 counts toward the second day. Durations are summed in milliseconds as deep
     * sleep when the activity value is 67 and as shallow sleep otherwise. Each day is then turned
     * into minutes and serialized to JSON in detectData.
     */
    public List<HwHealthSleepBean> getSleepList(SampleSet sampleSet) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        List<HwHealthSleepBean> list = new ArrayList<>();
        for (SamplePoint sp : sampleSet.getSamplePoints()) {
            int index = -1;
            long startTime = sp.getStartTime(TimeUnit.MILLISECONDS);
            long endTime = sp.getEndTime(TimeUnit.MILLISECONDS);
            String time = format.format(new Date(endTime));
            // A linear search for a bean already made for this day; index stays -1 when the day is
            // new.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClientTime() != null && list.get(i).getClientTime().equals(time)) {
                    index = i;
                    break;
                }
            }
            HwHealthSleepBean bean = null;
            if (index == -1) {
                bean = new HwHealthSleepBean();
            } else {
                bean = list.get(index);
            }
            bean.setClientTime(time);
            bean.setType("sleep");
            // Reads the member id without null checks, so the user info must be loaded before a
            // sync reply arrives.
            bean.setMemberId(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());

            for (Field field : sp.getDataType().getFields()) {
                // The detail bean is created before the field name is checked, so every bean has
                // one even when it has no matching field.
                if (bean.getDetectDatabean() == null) {
                    bean.setDetectDatabean(new HwHealthSleepBean.detectDataBean());
                }

                if (field.getName() != null && field.getName().equals("type_of_activity")) {
                    // The field value is turned into text and parsed as a long, so a value that is
                    // not numeric throws NumberFormatException out of the read callback.
                    int steps = Long.parseLong((sp.getFieldValue(field) + "")) == 67 ? 1 : 0;

                    if (steps == 1 ) {
                        bean.getDetectDatabean().setDeepSleepTime(bean.getDetectDatabean().getDeepSleepTime() + endTime - startTime);
                    } else {
                        // 其他值计为浅睡时间
                        bean.getDetectDatabean().setShallowSleepTime(bean.getDetectDatabean().getShallowSleepTime() + endTime - startTime);
                    }

                }
            }
            if (index == -1) {
                list.add(bean);
            } else {
                // Puts back the same object already in the list; only the add branch changes the
                // list's size.
                list.set(index, bean);
            }
        }
        Gson gson = new Gson();
        // Minutes are worked out once per day, after all points are summed, so the rounding
        // happens once. For example 9,000,000 ms gives 150 min, while 59,999 ms gives 0 because of
        // integer division.
        for (int i = 0; i < list.size(); i++) {
            long shallowSleepTime = list.get(i).getDetectDatabean().getShallowSleepTime()/1000/60;
            long deepSleepTime = list.get(i).getDetectDatabean().getDeepSleepTime()/1000/60;
            long wakeTime = list.get(i).getDetectDatabean().getWakeTime()/1000/60;
            list.get(i).getDetectDatabean().setShallowSleepTime(shallowSleepTime);
            list.get(i).getDetectDatabean().setDeepSleepTime(deepSleepTime);
            list.get(i).getDetectDatabean().setWakeTime(wakeTime);
            list.get(i).setDetectData(gson.toJson(list.get(i).getDetectDatabean()));
        }
        return list;
    }


    /**
     * Sums steps_delta per day of each point's end time. For example, two points ending on the
     * same day with 1200 and 300 steps give one bean with 1500. Each day's detail is then
     * serialized to JSON in detectData.
     */
    public List<HwHealthStepsBean> getStepsList(SampleSet sampleSet) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        List<HwHealthStepsBean> list = new ArrayList<>();
        for (SamplePoint sp : sampleSet.getSamplePoints()) {
            int index = -1;
            long endTime = sp.getEndTime(TimeUnit.MILLISECONDS);
            String time = format.format(new Date(endTime));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClientTime() != null && list.get(i).getClientTime().equals(time)) {
                    index = i;
                    break;
                }
            }
            HwHealthStepsBean bean = null;
            if (index == -1) {
                bean = new HwHealthStepsBean();
            } else {
                bean = list.get(index);
            }
            bean.setClientTime(time);
            bean.setType("activities");
            bean.setMemberId(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());

            for (Field field : sp.getDataType().getFields()) {
                if (bean.getDetectDatabean() == null) {
                    bean.setDetectDatabean(new HwHealthStepsBean.detectDataBean());
                }

                if (field.getName() != null && field.getName().equals("steps_delta")) { //步数
                    long steps = Long.parseLong((sp.getFieldValue(field) + ""));
                    bean.getDetectDatabean().setSteps(bean.getDetectDatabean().getSteps() + steps);
                }
            }
            if (index == -1) {
                list.add(bean);
            } else {
                list.set(index, bean);
            }
        }
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDetectData(gson.toJson(list.get(i).getDetectDatabean()));
        }
        return list;
    }

    /**
     * Keys weight beans on the end time to the second, so only points that end in the same second
     * share a bean, and the later point's weight replaces the earlier one. Points from different
     * seconds stay separate entries.
     */
    public List<HwHealthWeightBean> getWeightList(SampleSet sampleSet) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<HwHealthWeightBean> list = new ArrayList<>();

        for (SamplePoint sp : sampleSet.getSamplePoints()) {
            int index = -1;
            long endTime = sp.getEndTime(TimeUnit.MILLISECONDS);
            String time = format.format(new Date(endTime));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClientTime() != null && list.get(i).getClientTime().equals(time)) {
                    index = i;
                    break;
                }
            }
            HwHealthWeightBean bean = null;
            if (index == -1) {
                bean = new HwHealthWeightBean();
            } else {
                bean = list.get(index);
            }
            bean.setClientTime(time);
            bean.setType("weight");
            bean.setMemberId(UserInfoConfig.instance().getUserInfo().getMemberDto().getId());

            for (Field field : sp.getDataType().getFields()) {
                if (bean.getDetectDatabean() == null) {
                    bean.setDetectDatabean(new HwHealthWeightBean.detectDataBean());
                }

                if (field.getName() != null && field.getName().equals("body_weight")) { //体重
                    double weight = Double.parseDouble((sp.getFieldValue(field) + ""));
                    bean.getDetectDatabean().setWeight(weight);
                }
            }
            if (index == -1) {
                list.add(bean);
            } else {
                list.set(index, bean);
            }
        }
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setDetectData(gson.toJson(list.get(i).getDetectDatabean()));
        }
        return list;

    }


    /**
     * 查询华为上次执行的时间
     */
    public void getHwLastTime() {
        // Runs only on devices whose manufacturer is Huawei, with a loaded member whose id is not
        // 0; otherwise it returns before any request.
        if(!isHUAWEI()){
            return;
        }
        if (UserInfoConfig.instance().getUserInfo() == null) {
            return;
        }
        if (UserInfoConfig.instance().getUserInfo().getMemberDto() == null) {
            return;
        }

        if( UserInfoConfig.instance().getUserInfo().getMemberDto().getId()==0){
            return;
        }

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHwLastTime(UserInfoConfig.instance().getUserInfo().getMemberDto().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                // A null list is allowed: lastTime keeps its value and sign-in still starts.
                List<HwLastTimeBean> list = data.getList(HwLastTimeBean.class);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (lastTime < list.get(i).getClientTime()) {
                            lastTime = list.get(i).getClientTime();
                        }
                    }
                }
                // Sign-in and reading start only after a successful response; on Faill the chain
                // stops.
                hwHealthEvent();
            }


            @Override
            public void Faill(String code, String error) {
            }
        });
    }


    /**
     * 查询华米上次执行的时间
     */
    public void getHmLastTime() {
        // Only the member and the id are checked here, so getUserInfo() must not be null when this
        // is called.
        if (UserInfoConfig.instance().getUserInfo().getMemberDto() == null) {
            return;
        }

        if( UserInfoConfig.instance().getUserInfo().getMemberDto().getId()==0){
            return;
        }

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHmLastTime(UserInfoConfig.instance().getUserInfo().getMemberDto().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                List<HwLastTimeBean> list = data.getList(HwLastTimeBean.class);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (hmlastTime < list.get(i).getClientTime()) {
                            hmlastTime = list.get(i).getClientTime();
                        }
                    }
                }
                HmEvent();
            }


            @Override
            public void Faill(String code, String error) {

            }
        });
    }

    /**
     * Asks the OAuth helper for a token, then sends it to the server together with a date range.
     * The range runs from the last stored time, or the fixed start date when there is none, up to
     * the end of yesterday.
     */
    private void HmEvent() {
        // Subtracting 1000 ms from today's midnight gives the last second of yesterday, so today's
        // partial data is left out.
        long endTs = DateUtil.dateStr2Long(DateUtil.format("yyyy-MM-dd"), "yyyy-MM-dd") - 1000;
        String enndTime = DateUtil.dateLong2Str(endTs, "yyyy-MM-d HH:mm:ss");


        // Only the date of the last stored time is used, so the whole of that day is sent again.
        String startTime = hmlastTime == 0 ? "2020-07-01" : DateUtil.dateLong2Str(hmlastTime, "yyyy-MM-dd");

        // Kept in a field because onActivityResult must pass the authorize result back to this
        // object.
        mOpenAuthorize = new OpenAuthorize(getActivity())
                .secretEnable(true)
                .setAppId("YOUR_NORMEZO_APP_ID")
                .setAuthCallback(new com.normezo.android.oauth.Callback<AuthResults>() {
                    @Override
                    public void onResults(AuthResults results) {
                        // On an error only the message is shown; the error code is read but not
                        // used.
                        if (results.hasError()) {
                            int errorCode = results.getErrorCode();
                            String errorMessage = results.getErrorMessage();
                            ToastUtil.showMessage(errorMessage);
                        } else {
                            String accessToken = results.getAccessToken();
                            String refreshToken = results.getRefreshToken();
                            long expiresIn = results.getExpiresIn();
                            String tokenType = results.getTokenType();
                            String region = results.getRegion();

                            // The server response is ignored, and so is a failure.
                            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getNormeZoCode(UserInfoConfig.instance().getUserInfo().getMemberDto().getId(), accessToken, startTime, enndTime), new HttpConnection.NetWorkCall() {
                                @Override
                                public void OnResponse(BaseHttpBean data, String jsonStr) {

                                }


                                @Override
                                public void Faill(String code, String error) {

                                }
                            });
                        }
                    }
                });

        mOpenAuthorize.startGetAccessToken(getActivity());

    }

    /**
     * When true, the next onResume skips the life-disc check once and then clears the flag.
     */
    private boolean isPauseCheckLifeDisc = false;

    /**
     * Does nothing when the stored per-member flag says the life disc is open. Otherwise it asks
     * the server, and when the reply has isOpenDol 0 it refreshes the switch config. It opens the
     * life-disc screen only when that refresh reports true. Server errors are ignored.
     */
    private void skipToLifeDisc() {
        boolean isOpenLifeDisc = PreferencesUtil.getBoolean(BaseApp.getApp(), "isOpenLifeDisc" + UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
        if (isOpenLifeDisc) {
            return;
        }
        HealthMapApiHelper.INSTANCE.getLifeDiscIsOpen(UserInfoConfig.instance().getUserInfo().getMemberDto().getId() + "").subscribe(new DisposableObserver<LifeDiscIsOpenBean>() {
            @Override
            public void onNext(LifeDiscIsOpenBean lifeDiscIsOpenBean) {
                if (lifeDiscIsOpenBean != null) {
                    if (lifeDiscIsOpenBean.isOpenDol == 0) {
                        (UserSwitchConfig.Companion.getInstance()).freshFromNet(flag -> {
                            if (flag) {
                                LifeDiscActivity.Companion.startWithoutConfirm(MainActivity.this, UserInfoConfig.instance().getUserInfo().getMemberDto().getId() + "",false);
                            }
                            // Returns null because the Kotlin function type this lambda is passed
                            // to returns Unit.
                            return null;
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void initVoice() {
        PermissionsUtils.INSTANCE.checkBaiDuVoice(this, () -> {
            // The offline speech setup runs on a new thread, and mainHandler receives its result
            // message.
            new Thread(() -> BaiDuTtsHelp.getInstance().initOffLine(mainHandler)).start();
            return null;
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i("tag", "语音初始化成功");
            } else {
                Log.i("tag", "语音初始化失败");
            }
        }
    };


    /**
     * Time of the last purchase event accepted; events within 2000 ms of it do not load the order
     * again.
     */
    private long buy_insert_time = 0;


    /**
     * Compares the device manufacturer with "huawei", ignoring case.
     */
    public static boolean isHUAWEI() {
        if("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Reads an app-op mode by reflection, because checkOpNoThrow is called with a raw op code. It
     * returns true only when the mode is 0, which AppOpsManager defines as MODE_ALLOWED. Below
     * KITKAT the manager stays null, so the call throws and the result is false, as it is for any
     * reflection failure.
     */
    public static boolean canShowLockView(Context context) {
        AppOpsManager appOpsManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            appOpsManager = (AppOpsManager) context.getSystemService("appops");
        }
        try {
            // 通过反射查询厂商自定义的权限项 10020
            int mode = (Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(appOpsManager, 10020, android.os.Process.myUid(), context.getPackageName());
            return mode == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case CLICK_BANNER:
                // The event data must be an Integer tab index; the fragment is shown, but the tab
                // labels are not updated.
                int position = (int) event.getData();
                showHideFragment(fragment[position]);
                break;
            case BUY_SINGLE_NOTIFY_USER:
            case BUY_SERVICE_PACKAGE_NOTIFY_USER:  //购买商品
                mBean = (MessageTypeBean) event.getData();
                // The extra JSON is parsed before the time check, so it is parsed even for events
                // that are then dropped.
                MessageTypeBean.Extra extra = new Gson().fromJson(mBean.extra, MessageTypeBean.Extra.class);
                // Example: an event at t=0 is accepted, one at t=1500 ms is dropped, and one at
                // t=2600 ms is accepted and resets the clock.
                if (System.currentTimeMillis() - buy_insert_time > 2 * 1000) {
                    buy_insert_time = System.currentTimeMillis();
                    getOrder(extra.getOrderId() + "");
                }
                break;
            case USER_TYPE_IS_ORDER_END_SERVICE:  //结束会话
                // The 1218 notification is posted before the end dialog and the chat messages are
                // made.
                EventBusUtils.post(new NotifyEvent(1218, null));
                mBean = (MessageTypeBean) event.getData();
                String msg = "本次问诊已结束";
                // Only service type 13 adds the count to the message; with 3 left it becomes
                // "本次问诊已结束，本月剩余3次". With 0 it ends with the used-up note instead.
                if (mBean.getServiceType() == 13) {
                    if (mBean.getRemainingCount() > 0) {
                        msg += "，本月剩余" + mBean.getRemainingCount() + "次";
                    } else {
                        msg += "，本次服务已用完";
                    }
                }
                initDialog(mBean);
                RInsertCustomMsgUtils.INSTANCE.insertEasychangeMsg(msg, mBean.getDoctorRyId(), mBean.getUserRyId());
                // Checked for every service type, so any end event with no remaining count also
                // gets the interrogation-end message.
                if (mBean.getRemainingCount() <= 0) {
                    RInsertCustomMsgUtils.INSTANCE.insertInterrogationEndMsg(mBean.getDoctorRyId(), mBean.getUserRyId());
                }
                break;
            case USER_APPLY_PRESCRIPTION: //医生申请处方单
                mBean = (MessageTypeBean) event.getData();
                checkOrderIsEnd(mBean.orderId, mBean);
                break;
            case DOCTORREQUESTEND://医生申请结束问诊
            case END_SESSION: //结束会话
                mBean = (MessageTypeBean) event.getData();
                endPreDialog(mBean);
                break;
            case BUY_PRODUCT_WITH_COUPON:   //购买商品进入到商城

                initViewColor();
                showHideFragment(fragment[1]);
                mainProduct.setSelected(true);
                break;
            case HIDE_BOTTOM:
                //显示或隐藏底部栏
                if ((Boolean) event.getData()) {
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
                break;
            // After login the screen returns to the home tab and the product page reloads. Banner
            // and health sync run only when the profile is already cached.
            case LOGIN_SUC:
                initViewColor();
                showHideFragment(fragment[0]);
                mainHome.setSelected(true);
                initPermissions();
                productFragment.reLoad();
                if(UserInfoConfig.instance().getUserInfo()!=null){
                    bannerAdvertising();
                    getHwLastTime();
                }
                break;
            case APPOINTMENT_TO_USER: {
                String msg2 = (String) event.getData();
                TipDialog.show(getActivity(), msg2, "去查看", "忽略", () -> {
                    // Both appointment events show the same dialog and differ only in the tab
                    // index passed to the reservation list: 0 here and 1 below.
                    AlreadyReservationActivity.start(this, 0);
                });
                break;
            }
            case APPOINTMENT_TO_USER_2: {
                String msg2 = (String) event.getData();
                TipDialog.show(getActivity(), msg2, "去查看", "忽略", () -> {
                    AlreadyReservationActivity.start(this, 1);
                });
                break;
            }
            case DELETE_USER_TO_LABEL: {
                String msg2 = (String) event.getData();
                TipDialog.show(getActivity(), msg2, "好的", () -> {
                });
                break;
            }
            case GET_SM_CODE:
                //防止多次跳转
                if(System.currentTimeMillis()-toAddMemberTime>2500){
                    toAddMemberTime=System.currentTimeMillis();
                    final String code = (String) event.getData();
                    if (isHospitalInvit(code)) {
                        // Example: "a=1&registeInviteCode=AB12" is cut from the key to
                        // "registeInviteCode=AB12", and removing the key leaves "AB12" to upload.
                        String invitationCode = code.substring(code.indexOf("registeInviteCode="));
                        String c = invitationCode.replace("registeInviteCode=", "");
                        if (c == null || c.equals("")) {
                            ToastUtil.showMessage("未能识别的二维码");
                        } else {
                            uploadCode(c);
                        }
                    }else{
                        // Any code without the invite key goes to the shared QR handler as a
                        // patient.
                        QrCodeHandler.handlerQrCode(this,code, BaseType.PATIENT,0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(UserInfoEvent event) {
        switch (event) {
            case USER_INFO_MSG:
                // Only sets a flag; the reminder is fetched on the next location success event.
                isNeedShowSignNotify = true;
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a pending screening-activity reminder, using a per-user counter stored in
     * preferences that is sent with the request. A reply missing any of the three parts, or with
     * an id of 0 or less, returns before the counter changes. Otherwise the counter moves
     * 0→1→2→3→1 and the dialog is shown.
     */
    private void getSignNotify() {
        final String key = "sign_notify_number" + UserInfoConfig.instance().getId();
        int notifyTime = PreferencesUtil.getInt(this, key, 0);
        ReservationApiHelper.INSTANCE.getSignNotify(notifyTime).subscribe(new DisposableObserver<AppointDetailBean>() {
            @Override
            public void onNext(AppointDetailBean bean) {
                if (bean.getActivityDto() == null ||
                        bean.getActivityBeforeAppointmentDto() == null ||
                        bean.getCompanyHospitalDto() == null ||
                        bean.getId() <= 0) return;
                PreferencesUtil.putInt(MainActivity.this, key, (notifyTime < 3) ? notifyTime + 1 : 1);
                String time = MyUtil.timeStamp2Date(bean.getActivityDto().getBeginTime(), null) + "-" + MyUtil.timeStamp2Date(bean.getActivityDto().getFinishTime(), null);
                String msg = "您预约的" + bean.getCompanyHospitalDto().getHospitalName() + bean.getActivityBeforeAppointmentDto().getName() + "，将在" + time + "开展" + bean.getActivityDto().getName() + "筛查活动。系统已为您预留名额，请赶紧去签到确认一下喔！";
                TipDialog.show(getActivity(), msg, "去确认", "忽略", () -> {
                    // The list is started before the detail, so the detail screen ends up on top
                    // and the list lies under it when going back.
                    ReservationListActivity.Companion.start(getActivity(), 1);
                    AppointDetailActivity.start(getActivity(), bean, true, "", 0, "");
                }, () -> {
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs only once coarse location permission has been granted. It uses its own per-user
     * counter, which cycles like the sign-in reminder but moves only when the server answers true
     * and the dialog is shown.
     */
    private void getDoctorStudioByDisease() {
        if (new RxPermissions(this).isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            final String key = "appointment_notify_number" + UserInfoConfig.instance().getId();
            int notifyTime = PreferencesUtil.getInt(this, key, 0);
            ReservationApiHelper.INSTANCE.getDoctorStudioByDisease(notifyTime).subscribe(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        PreferencesUtil.putInt(MainActivity.this, key, (notifyTime < 3) ? notifyTime + 1 : 1);
                        ReservationActivityDialog.show(getActivity());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Sends a request with no response handling: results and errors are both ignored.
     */
    private void autoAppointment() {
        ReservationApiHelper.INSTANCE.autoAppointment().subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * True when the scanned text contains the invite-code key anywhere; null input throws.
     */
    public boolean isHospitalInvit(String key) {   //判断是否邀请码 true为邀请码   false为普通二维码
        if (key.contains("registeInviteCode=")) {
            return true;
        }
        return false;
    }

    /**
     * Loads an order after a purchase and adds local chat messages to the doctor's conversation.
     * The progress dialog is closed in both callbacks. Type 13 orders add a notice and a start
     * message for each item whose doctor has a chat id. Other orders use the top-level doctor and
     * return without messages when it has no chat id.
     */
    @SuppressLint("CheckResult")
    private void getOrder(String orderId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderDetail(orderId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                ProgressDialogUtil.closeProgressDialog();
                OrderDetalisInfo bean = data.getModel(OrderDetalisInfo.class);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar months start at 0, hence the +1. Only the current hour is kept, so at
                // 14:35 the notice reads 14:00.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (bean.serviceType == 13) {
                    if (bean.orderItems != null && bean.orderItems.size() > 0) {
                        for (int i = 0; i < bean.orderItems.size(); i++) {
                            if (bean.orderItems.get(i).doctorDto != null) {
                                String msgstr = "温馨提示：医生将于" + year + "年" + month + "月" + day + "日" + hour + ":00后按照顺序依次服务，请耐心等待。到达排班时间后，系统会第一时间通知您。";
                                if (bean.orderItems.get(i).doctorDto.ryId != null && !bean.orderItems.get(i).doctorDto.ryId.equals("")) {
                                    RInsertCustomMsgUtils.INSTANCE.insertEasyTextMsg(msgstr, bean.orderItems.get(i).doctorDto.ryId, UserInfoConfig.instance().getUserInfo().getRyUserId());
                                    RInsertCustomMsgUtils.INSTANCE.insertInterrogationStartTcMsg(bean.orderItems.get(i).count + "", "问诊已开始，本次订单共", bean.orderItems.get(i).doctorDto.ryId, UserInfoConfig.instance().getUserInfo().getRyUserId());
                                }
                            }
                        }
                    }
                } else {
                    String msgstr = "温馨提示：医生将于" + year + "年" + month + "月" + day + "日" + hour + ":00后按照顺序依次服务，请耐心等待。到达排班时间后，系统会第一时间通知您。";
                    if (bean.doctorDto == null || (bean.doctorDto.getRyId() == null || bean.doctorDto.getRyId().equals(""))) {
                        return;
                    }
                    RInsertCustomMsgUtils.INSTANCE.insertEasyTextMsg(msgstr, bean.doctorDto.getRyId(), UserInfoConfig.instance().getUserInfo().getRyUserId());
                    RInsertCustomMsgUtils.INSTANCE.insertEasychangeMsg("问诊已开始", bean.doctorDto.getRyId(), UserInfoConfig.instance().getUserInfo().getRyUserId());
                }
            }


            @Override
            public void Faill(String code, String error) {
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }


    /**
     * Opens a settings screen with request code 9999, so onActivityResult shows its toast
     * afterwards. Each branch depends on the SDK level: Lollipop and later get the app's
     * notification page, with both the platform and the older extra names. Exactly KitKat gets the
     * app details page, and anything else gets general settings. Any exception, such as no screen
     * accepting the intent, also falls back to general settings.
     */
    public void gotoNotificationSetting(Activity aty) {
        ApplicationInfo applicationInfo = aty.getApplicationInfo();
        String pkg = aty.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                aty.startActivityForResult(intent, 9999);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // 4.4
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                aty.startActivityForResult(intent, 9999);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                aty.startActivityForResult(intent, 9999);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            aty.startActivityForResult(intent, 9999);
        }
    }

    /**
     * Clears every tab label; each caller must then select the one it shows.
     */
    public void initViewColor() {
        mainHome.setSelected(false);
        mainZx.setSelected(false);
        mainProduct.setSelected(false);
        mainNews.setSelected(false);
        mainMine.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainZx:
                initViewColor();
                showHideFragment(fragment[3]);
                mainZx.setSelected(true);
                break;
            case R.id.mainHome:
                initViewColor();
                showHideFragment(fragment[0]);
                mainHome.setSelected(true);
                break;
            case R.id.mainProduct:
                initViewColor();
                showHideFragment(fragment[1]);
                mainProduct.setSelected(true);
                // Opening the product tab also posts SHOW_SPLASH; the mine tab below posts
                // PRESCRIPTION_UPDATE.
                EventBusUtils.post(UserInfoEvent.SHOW_SPLASH);
                break;
            case R.id.mainNews:
            case R.id.ivMainNews:
                initViewColor();
                showHideFragment(fragment[2]);
                mainNews.setSelected(true);
                break;
            case R.id.mainMine:
                initViewColor();
                showHideFragment(fragment[4]);
                mainMine.setSelected(true);
                EventBusUtils.post(UserInfoEvent.PRESCRIPTION_UPDATE);
                break;
        }
    }

//引导页消失后，弹出推送权限的逻辑

    private void showGuide() {
        // The guide shows only while the stored value is -1; once its callback stores 1, it is not
        // shown again.
        if (PreferencesUtil.getInt(this, "GuideDialog") == -1) {
            GuideDialog dialog = new GuideDialog(this);
            dialog.show();
            dialog.setmCallBack(() -> {
                dialog.dismiss();
                PreferencesUtil.putInt(this, "GuideDialog", 1);
            });
        }
    }

    private void checkPermission1() {
        // When notifications are off only the settings dialog is shown. The auto-start and
        // no-clean checks in showSelfStart run only when notifications are already on.
        if (!NotificationsUtils.isNotifyPermissionOpen(getActivity())) {
            Log.e("dsq", "NotificationsUtils.isPermissionOpe");
            new AlertDialog(this).builder()
                    .setMsg("为保证您在息屏状态能够获取到医生视频连线通知，您需要打开横幅通知/悬浮通知")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NotificationsUtils.openPermissionSetting(getActivity());
                        }
                    })
                    .setNegativeButton("拒绝", true, null)
                    .show();
        } else {
            showSelfStart();
        }
    }

    private void showSelfStart() {
        // The marker is stored before the check, so it is set even when every permission is
        // already open.
        PreferencesUtil.putInt(this, SHOW_PUSH, 1);
        PermissionType[] types = {PermissionType.PERM_AUTO_START, PermissionType.PERM_NOTIFICATION,
                PermissionType.PERM_NO_CLEAN};
        boolean hasClosed = false;
        // Stops at the first permission reported CLOSED; the helper dialog is shown only if there
        // is one.
        for (PermissionType type : types) {
            if (RongPushPremissionsCheckHelper.checkPermisson(this, type) == PermissionStatus.CLOSED) {
                hasClosed = true;
                break;
            }
        }
        if (hasClosed) {
            RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(this, new ResultCallback() {
                @Override
                public void onAreadlyOpened(String value) {
                    Log.e("tag", "onAreadlyOpened:" + value);
                }

                @Override
                public boolean onBeforeShowDialog(String value) {
                    Log.e("tag", "onBeforeShowDialog:" + value);
                    return false;
                }

                @Override
                public void onFailed(String value, ResultCallback.FailedType type) {
                    Log.e("tag", "onFailed:" + value);
                }

                @Override
                public void onGoToSetting(String value) {
                    Log.e("tag", "onGoToSetting:" + value);
                }
            });
        }
    }

    /**
     * On Android O and later it creates a channel named after the app and then reads it back.
     * Because the system keeps user-changed settings on an existing channel, the read-back
     * importance shows the current state. MIUI devices get high importance and are prompted only
     * when notifications are off. Other devices are prompted while the channel is still at default
     * importance.
     */
    private void checkPermission() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final boolean isMiui = MIUIUtils.isMiui();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = BaseApp.getApp().getString(R.string.app_name);
            int importance = isMiui ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    BaseApp.getApp().getString(R.string.app_name), importance));
            NotificationChannel channel = manager.getNotificationChannel(BaseApp.getApp().getString(R.string.app_name));
            if (isMiui) {
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    new AlertDialog(this).builder()
                            .setMsg("为保证您在息屏状态能够获取到医生视频连线通知，您需要打开横幅通知/悬浮通知")
                            .setCancelable(false)
                            .setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoNotificationSetting(MainActivity.this);
                                }
                            })
                            .setNegativeButton("拒绝", true, null)
                            .show();
                }
            } else if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                new AlertDialog(this).builder()
                        .setMsg("为保证您在息屏状态能够获取到医生视频连线通知，您需要打开横幅通知/悬浮通知")
                        .setCancelable(false)
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isMiui) {
                                    gotoNotificationSetting(MainActivity.this);
                                } else {
                                    NotificationsUtils.openPermissionSetting(getActivity());
                                }
                            }
                        })
                        .setNegativeButton("拒绝", true, null)
                        .show();
            }
        }
    }

    /**
     * A cached flag in the user config short-circuits to true. When the brand string contains
     * "xiaomi", or on Marshmallow and later, the overlay utility decides. Older devices of other
     * brands are treated as allowed.
     */
    private boolean checkDrawOverlaysPermission() {
        if (UserInfoConfig.instance().isIscanDrawOverlays()) {
            return true;
        } else if (Build.BRAND.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = TxysPermissionCheckUtil.canDrawOverlays(this, true);
            if (result) {
                return true;
            } else if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                //不开启小米悬浮和推送
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    @SuppressLint("CheckResult")
    private void saveUserInfo() {

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {

            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                // initPermissions runs before the response is parsed, and the profile is saved
                // before initUserConfig, which runs only when the saved state reports a login.
                initPermissions();
                UserInfoBean bean = data.getModel(UserInfoBean.class);
                UserInfoConfig.instance().saveUser(bean);
                if (UserInfoConfig.instance().isLogin()) {
                    UserApp.getApp().initUserConfig();
                }
            }

            @Override
            public void Faill(String code, String error) {
                // Shows the failure code, not the error message.
                ToastUtil.showMessage(code);
            }
        });
    }

    private void initPermissions() {

    }

    /**
     * Reports the overlay permission to the server as 1 for allowed and 0 for not, with type 3;
     * results and errors are ignored.
     */
    private void configUserAuth() {
        if (checkDrawOverlaysPermission()) {
            CommonApiHelper.configUserAuth("弹出窗口", "", 1, 3).subscribe(entity -> {
            }, err -> {
            });
        } else {
            CommonApiHelper.configUserAuth("弹出窗口", "", 0, 3).subscribe(entity -> {
            }, err -> {
            });
        }
    }

    /**
     * 上传医院邀请码，绑定医院
     *
     * @param key
     */
    private void uploadCode(String key) {
        // Binds the user to a hospital with the invite code. On success it saves the returned
        // profile and customer flag, posts REFRESH_HOSPITAL so other screens reload, and clears
        // the clipboard.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.updateUserHospitalId(key), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                ProgressDialogUtil.closeProgressDialog();
                UserInfoBean bean = data.getModel(UserInfoBean.class);
                boolean isCustomer = bean.isCustomer;
                PreferencesUtil.saveBoolean(getActivity(), "isCustomer", isCustomer);
                UserInfoConfig.instance().saveUser(bean);
                EventBusUtils.post(UserInfoEvent.REFRESH_HOSPITAL);
                ToastUtil.showMessage("医院绑定成功！");
                ClipUtils.clearClipboard(getActivity());
            }

            @Override
            public void Faill(String code, String error) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(code);
            }
        });
    }

    /**
     * The position extra is read only in onNewIntent, which the platform calls when an existing
     * instance receives the intent; onCreate does not read it.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int position = intent.getIntExtra("position", 0);
            // A missing fromType gives -1, and fromType 1 gives tab 0.
            ServiceFragment.currentTab = intent.getIntExtra("fromType", 0) - 1;
            // Position 0 is also the default for a missing extra, so the home tab is never
            // switched to explicitly through this path. Each other position selects its own
            // tab label.
            if (position != 0 && position <= 4) {
                initViewColor();
                showHideFragment(fragment[position]);
                if (position == 1) {
                    mainProduct.setSelected(true);
                } else if (position == 2) {
                    mainNews.setSelected(true);
                } else if (position == 3) {
                    mainZx.setSelected(true);
                } else {
                    mainMine.setSelected(true);
                }
            }
            // A relaunch can also open the family info screen, which pauses the next life-disc
            // check.
            needGoFamilyInfoAty(intent);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isShowOrderNum) {
            // The order count is requested only with a non-zero user id and a non-empty token;
            // isShowOrderNum is set only when the request is sent.
            if (UserInfoConfig.instance().getId() != 0 && !UserInfoConfig.instance().getToken().equals("")) {
                getOrderNum();
                isShowOrderNum = true;
            }
        }
        // The value from the launching URI is kept in a static field. It is cleared once the
        // doctor screen has been opened for it, so it is handled only once.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String oneConsultationDoctorId = uri.getQueryParameter("oneConsultationDoctorId");
            Constant.oneConsultationDoctorId = oneConsultationDoctorId;
            // The data is cleared from the intent, so a later resume does not read the same link
            // again.
            getIntent().setData(null);
        }
        if (UserInfoConfig.instance().getUserInfo() != null && !TextUtils.isEmpty(Constant.oneConsultationDoctorId)) {
            String doctorId = Constant.oneConsultationDoctorId;
            Constant.oneConsultationDoctorId = null;
            try {
                Intent intent = new Intent(getActivity(), InterrogationDoctorDetalisActivity.class);
                // The parameter has to be numeric. Anything else is ignored.
                intent.putExtra("doctorId", Long.parseLong(doctorId));
                startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //读取剪切板
        readKeyBord();

        // Skipped once after the family info screen was opened; the flag is then cleared, so the
        // following resume checks again.
        if (!isPauseCheckLifeDisc) {
            if (UserInfoConfig.instance().getUserInfo() != null) {
                skipToLifeDisc();
            }
        }
        isPauseCheckLifeDisc = false;
    }

    public void bannerAdvertising() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.bannerAdvertising(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                //首页横幅广告
                listAdvertising = data.getList(HomeWebAdvertisingBean.class);
                if (listAdvertising != null && listAdvertising.size() > 0) {
                    if(listAdvertising.get(0)!=null){
                        initHomeHospitalDialog();
                    }
                }
            }

            @Override
            public void Faill(String code, String error) {

            }
        });
    }

    /**
     * Set by a USER_INFO_MSG event and cleared once the next location success event fetches the
     * sign-in reminder.
     */
    private boolean isNeedShowSignNotify = false;

    private void initHomeHospitalDialog() {
        homeHospitalDialog = new HomeHospitalDialog(getActivity());
        homeHospitalDialog.setOnClick(hospitalOnclick);
        if(listAdvertising!=null&&listAdvertising.size()>0){
            homeHospitalDialog.setIvContent(listAdvertising.get(0).getImageUrl());
        }
        // The counter is kept in preferences, so the dialog shows on at most five calls in total:
        // after counts 0 to 4 it is 5 and the dialog is not shown again.
        int show = PreferencesUtil.getInt(this, "HomeHospitalDialog", 0);
        if (show < 5) {
            homeHospitalDialog.show();
            show++;
            PreferencesUtil.putInt(this, "HomeHospitalDialog", show);
        }
    }

    private HomeHospitalDialog.OnClick hospitalOnclick = new HomeHospitalDialog.OnClick() {
        @Override
        public void OnClick() {

            // Opens item 0 of the latest banner list in the web page screen, with state 0 and id
            // -1.
            if (listAdvertising != null && listAdvertising.size() > 0) {
                Intent intent = new Intent(getActivity(), HomeWebAdvertisingAty.class);
                intent.putExtra("state", 0);
                intent.putExtra("title", listAdvertising.get(0).getName());
                intent.putExtra("id", -1);
                intent.putExtra("bean", listAdvertising.get(0));
                intent.putExtra("url", listAdvertising.get(0).getLinkUrl());
                startActivity(intent);
            }
        }
    };


    /**
     * 读取剪切板
     */
    private void readKeyBord() {
        // Posting to the decor view runs the read later on the main thread, after the current
        // resume pass has finished.
        getWindow().getDecorView().post(() -> {
            String str = ClipboardUtils.INSTANCE.getTextFromClip(this);
            // Only text containing "code=" that differs from the last stored text is passed on. It
            // is stored before the call, so the same clipboard content is handled once.
            if (str.contains("code=")) {
                String pastKey = PreferencesUtil.getString(this, SHARE_RED_KEY);
                if (!TextUtils.isEmpty(str) && !str.equals(pastKey)) {
                    PreferencesUtil.putString(this, SHARE_RED_KEY, str);
                    MemberUtilsKt.invitation(str);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getOrderNum() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOrderNum(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                List<HomeOrderNumBean> list = data.getList(HomeOrderNumBean.class);
                // The list goes on to the page-type helper; a null list would throw there.
                OrderNumEvent(list);
            }
            @Override
            public void Faill(String code, String error) {

                ToastUtil.showMessage(code);
            }
        });
    }

    private long exitTime=0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always taken here and never reaches the default handling; exit decides what
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit(){
        // While the product page's url differs from its chang_url, back moves the embedded page
        // back instead of counting toward exit.
        if( !productFragment.url.equals( productFragment.chang_url)){
            productFragment.goBack();
        }else {
            // Example: a press at t=0 shows the toast, a press at t=1500 ms closes every activity,
            // and a press at t=2500 ms would show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showMessage("再点击一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityStashManager.getInstance().finishAllActivity();
            }
        }
    }

    /**
     * [消息节点] 订单数量
     *
     * @param list
     */
    private void OrderNumEvent(List<HomeOrderNumBean> list) {
        getOrderPageType(list);
    }


    /**
     * 根据各服务类型的订单数量返回页面类型
     * @param list
     * @return  0 有类型13的订单,1 有除14以外其他类型的订单,2 只有类型14的订单,-1 没有订单
     */
    private int getOrderPageType(List<HomeOrderNumBean> list){
        int type=-1;
        for (int i = 0; i < list.size(); i++) {
            // Compares the service type as a string, so it must not be null.
            if(list.get(i).getServiceType().equals("13")){
                if(list.get(i).getNum()>0){
                    type=0;
                    return type;
                }
            }else if((!list.get(i).getServiceType().equals("14"))){
                if(list.get(i).getNum()>0){
                    type=1;
                }
            }else{
                if(type==-1){
                    if(list.get(i).getNum()>0){
                        type=2;
                    }
                }
            }
        }
        return type;
    }



    @Override
    public void onCountChanged(int count) {

    }
    @SuppressLint("CheckResult")
    private void getTestVideo(){

        // Copies the image and video of seven sample-collection guides into VideoConfig. The
        // response must contain every section, or the first missing one throws.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getTestVideo(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String error) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String jsonStr) {
                TestVideoBean testVideoBean=data.getModel(TestVideoBean.class);
                VideoConfig.setSingleCollectImg(testVideoBean.getSingleBloodCollection().getImage());
                VideoConfig.setSingleCollectVideo(testVideoBean.getSingleBloodCollection().getVideo());

                VideoConfig.setSingleInsertImg(testVideoBean.getSingleInsert().getImage());
                VideoConfig.setSingleInsertVideo(testVideoBean.getSingleInsert().getVideo());

                VideoConfig.setSingleDripImg(testVideoBean.getSingleDripBlood().getImage());
                VideoConfig.setSingleDripVideo(testVideoBean.getSingleDripBlood().getVideo());

                VideoConfig.setMultiCollectImg(testVideoBean.getMultiBloodCollection().getImage());
                VideoConfig.setMultiCollectVideo(testVideoBean.getMultiBloodCollection().getVideo());

                VideoConfig.setMultiInsertImg(testVideoBean.getMultiInsert().getImage());
                VideoConfig.setMultiInsertVideo(testVideoBean.getMultiInsert().getVideo());

                VideoConfig.setMultiDripImg(testVideoBean.getMultiDripBlood().getImage());
                VideoConfig.setMultiDripVideo(testVideoBean.getMultiDripBlood().getVideo());

                VideoConfig.setMultiVampireImg(testVideoBean.getMultiVampire().getImage());
                VideoConfig.setMultiVampireVideo(testVideoBean.getMultiVampire().getVideo());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the guide videos are fetched again each time the screen becomes
        // visible.
        getTestVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so other code no longer treats the screen as open; the speech synthesizer is
        // released here too.
        isOpen = false;
        // The observer added in onCreate is a lambda kept in a field, so it is removed as well.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadMessageObserver);
        MySynthesizer.release();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(NotifyEvent event) {
        // A NotifyEvent whose str is "新科技" switches to the product tab exactly as tapping it does,
        // including SHOW_SPLASH.
        if(!EmptyUtils.isEmpty(event.str) && event.str.equals("新科技")){
            initViewColor();
            showHideFragment(fragment[1]);
            mainProduct.setSelected(true);
            EventBusUtils.post(UserInfoEvent.SHOW_SPLASH);
        }
        // Config 9991 clears the order-count flag, so the next onResume fetches the count again.
        if (event.EventConfig == 9991) {
            isShowOrderNum=false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the result code, so the settings hint appears even when the settings
        // screen returns a cancelled result.
        if (requestCode == 9999) {
            ToastUtil.showMessage("开启通知后请到设置中心——通知管理处打开天下医生悬浮通知");
        }

        // Every later step needs RESULT_OK, so cancelled results do not reach the authorize
        // helper, the health read or the QR handler.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (mOpenAuthorize != null) {
            mOpenAuthorize.onActivityResult(requestCode, resultCode, data);
        }


        // Request 1002 starts the health-data read directly and does not fetch the last upload
        // time first.
        if (1002 == requestCode) {
            Log.i("hwhealth", "silentSignIn success");
            hwDataEvent();
        }
        if (requestCode == QR_CODE) {
            // Expects the scanned text in the "data" extra and handles it as a patient code.
            QrCodeHandler.handlerQrCode(this, data.getStringExtra("data"), BaseType.PATIENT,0);
        }
    }

    OpenAuthorize mOpenAuthorize;

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        // Only the first location success in this instance runs the studio check and auto
        // appointment; the sign-in reminder runs whenever the flag was set.
        if (isLocationSuccessFirst) {
            getDoctorStudioByDisease();
            autoAppointment();
            isLocationSuccessFirst = false;
        }
        if (isNeedShowSignNotify) {
            getSignNotify();
            isNeedShowSignNotify = false;
        }
    }

    private boolean isLocationSuccessFirst = true;
}
