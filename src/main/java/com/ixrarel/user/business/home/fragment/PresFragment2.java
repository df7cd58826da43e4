/*
 * Shows a family member's health-check reports for a date range and lets the user print them,
 * delete single reports or send a chosen set to a doctor. injectFragment calls Init, which reads
 * the hosting activity's intent and either uses the passed member or first loads the member list
 * and picks the logged-in user. After that, initInfo runs the first report query. Every load
 * (getData, selectTest, selectTestS) ends in setDataThis, which rebuilds the list adapter or
 * appends to it. The main shared state is Fbean (the member), page, ids (the type filter),
 * allBeans/beansTemp (raw results) and data/dataAll (prepared entries). Print, select-dialog and
 * doctor navigation all read data or the adapter's list.
 */
package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.selectDetailBean;
import com.ixrarel.user.business.ChatWebActivity;
import com.ixrarel.user.business.certify.UserCertifyActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.HospitalDoctorAty;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.home.SelectDoctorActivity;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.bean.TestItemsBean;
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.home.util.PreDataUtil;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter2;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.AllBean3;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.utils.lx.ViewAttributeUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter.PopTypeTestAdapter;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.bean.TypeTestBean;
import com.ixrarel.user.view.DatePickerPopWin;
import com.ixrarel.user.view.MyPopWindow;
import com.ixrarel.user.view.SelectDataDialog;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most state is held in package-visible or public fields shared between the network callbacks, the
 * listeners and the doctor-navigation methods, so the order in which loads finish decides what
 * those fields hold.
 */
public class PresFragment2 extends BaseFragment {

    /**
     * status, test and home come from the launch intent. A non-zero status makes the first load
     * query only device id test through selectTestS, and home 0 hides the change-member button.
     */
    public int status;
    public int test;
    public int home;
    /**
     * 文本展示选择
     */
    TextView tv_startTime, tv_endTime, presName, age, userName, tv_sex, height, weight, selectData,
            changeUser, select_tv,tv_history_read, tv_change_user;
    /**
     * 点击更多
     */
    ImageView moreFun;
    /**
     * ll_zyjd is shown only when a hospital package order item id was passed in; empty_layout is
     * shown whenever the prepared data list is empty.
     */
    LinearLayout selectLayout, ll_zyjd, empty_layout;
    CircleImageView huanName;
    ListView userRecycler;
    /**
     * Chooses the target of toSelectDoctor: 0 opens HospitalDoctorAty, 1 opens
     * SelectDoctorActivity. selectTest and selectTestS set it to 1, and the setDataThis call they
     * make then sets it back to 0.
     */
    public int selectAdapter = 0;
    /**
     * 适配器
     */
    public LookHistoryReportAdapter2 madapter;
    /**
     * 数据申明
     */
    public int page = 0;
    /**
     * startTime keeps an earlier value across Init, while endTime is reset to today in yyyy-MM-dd
     * form. The date picker parses both through the text views using that same pattern.
     */
    public String startTime;
    public String endTime;
    /**
     * 参数申明
     */
    public ArrayList<Integer> deviceIds = new ArrayList<>();
    public CustomDialog dialog;
    public MyPopWindow popWindow;
    /**
     * The member whose reports are shown: from the intent extra "bean", from getFamily, or from a
     * FamilyActivity result. getData does nothing while its id is 0.
     */
    public FamilyBean Fbean;

    /**
     * data holds the prepared entries used for printing, the select dialog and the empty state;
     * dataAll is the list the adapter shows, rebuilt on page 0 and extended on later pages.
     */
    public List<BaseData> data = new ArrayList<>();
    public List<BaseData> dataAll = new ArrayList<>();
    public String type;
    public int testType = 0,sex;
    /**
     * integers holds device ids gathered by selectTime and is sent as "deviceIds" to the doctor
     * screens unless index or status take priority; dres is sent instead when index is 1.
     */
    public ArrayList<Integer> integers = new ArrayList<>();
    public ArrayList<String> deviceNames = new ArrayList<>();
    public ArrayList<Integer> dres = new ArrayList<>();
    /**
     * Passed to every report query. Init reads the "source" extra with the current value as
     * default, so a missing extra keeps it.
     */
    public int mSource;
    public SelectDataDialog dataDialog;
    /**
     * time, doctorId and couponId are taken from the intent and passed on to the select dialog and
     * doctor screens. A non-zero doctorId hides the change-member and history buttons in
     * initDoctorEvent.
     */
    public long time,doctorId,couponId;
    /**
     * hospitalId is reset to 0 whenever the select dialog is opened through select_tv or getshow,
     * and toSelectDoctor forwards whatever value it holds at that time.
     */
    public long hospitalId =0;
    public long hospitalPackageOrderItemId=0;
    public int index;
    public CustomDialog aboutDialog;
    public CouponEntity couponEntity;
    public double mHeight;
    /**
     * When present, its service price is handed to the select dialog.
     */
    SelectDoctorInfo mSelectDoctorInfo;

    /**
     * The lists are created first because later load callbacks clear them. The intent extras must
     * be read before initDoctorEvent, because that method branches on hospitalPackageOrderItemId
     * and doctorId.
     */
    private void Init() {
        ids = new ArrayList<>();
        allBeansTemp = new ArrayList<>();
        beansTemp = new ArrayList<>();
        userRecycler = (ListView) findViewById(R.id.userRecycler);
        tv_startTime = (TextView) findViewById(R.id.startTime);
        tv_endTime = (TextView) findViewById(R.id.endTime);
        selectData = (TextView) findViewById(R.id.selectData);
        selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
        huanName = (CircleImageView) findViewById(R.id.huanName);
        userName = (TextView) findViewById(R.id.userName);
        height = (TextView) findViewById(R.id.height);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        presName = (TextView) findViewById(R.id.presName);
        presName.setText("全部");
        moreFun = (ImageView) findViewById(R.id.moreFun);
        select_tv = (TextView) findViewById(R.id.select_tv);
        changeUser = (TextView) findViewById(R.id.changeUser);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_change_user = (TextView) findViewById(R.id.tv_change_user);
        ll_zyjd = (LinearLayout) findViewById(R.id.ll_zyjd);
        pullToRefresh = (TwinklingRefreshLayout) findViewById(R.id.pull_to_refresh);
        // Request code 101 picks another member; onActivityResult reads the choice from the
        // "member" extra and reruns initInfo.
        tv_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status",13);
                startActivityForResult(intent, 101);
            }
        });

        tv_history_read = (TextView) findViewById(R.id.tv_history_read);
        tv_history_read.setBackground(DrawableUtils.createRoundedDrawable(0x4D14AF9C,50));
        tv_history_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a certified user opens the report reader; anyone else is routed to the
                // certify page.
                if(UserInfoConfig.instance().getUserInfo().isCertity()){
                    startActivity(new Intent(getActivity(), ReadingTheReportActivity.class));
                }else {
                    ARouter.getInstance().build("/user/certify").greenChannel().navigation();
                }
            }
        });

        // An empty or missing start date falls back to MyUtil.getDateTime(), while the end date
        // always becomes today.
        if (startTime == null || startTime.equals("")) {
            startTime = MyUtil.getDateTime();
        }
        endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        tv_endTime.setText(endTime);
        tv_startTime.setText(startTime);
        // deviceIds must have its 14 zero slots before any query or date change reads it.
        setList();
        Fbean = getActivity().getIntent().getParcelableExtra("bean");
        mSource=getActivity().getIntent().getIntExtra("source",mSource);
        time = getActivity().getIntent().getLongExtra("time", 0);
        couponId = getActivity().getIntent().getLongExtra("couponId", 0);
        status = getActivity().getIntent().getIntExtra("status", 0);
        test = getActivity().getIntent().getIntExtra("test", 0);
        doctorId=getActivity().getIntent().getLongExtra("doctorId",0);
        sex=getActivity().getIntent().getIntExtra("sex",0);
        index = getActivity().getIntent().getIntExtra("index", 0);
        testType = getActivity().getIntent().getIntExtra("testType", 0);
        home = getActivity().getIntent().getIntExtra("home", 0);
        couponEntity = getActivity().getIntent().getParcelableExtra("couponEntity");
        mSelectDoctorInfo = getActivity().getIntent().getParcelableExtra("SelectDoctorInfo");

        hospitalPackageOrderItemId = getActivity().getIntent().getLongExtra("hospitalPackageOrderItemId", 0);

        ll_zyjd.setVisibility(hospitalPackageOrderItemId==0?View.GONE:View.VISIBLE);

        // Without a passed member, the listeners and the first load wait for getFamily's response.
        // initDoctorEvent and setOnRefresh below run right away in both cases.
        if (Fbean == null) {
            getFamily();
        } else {
            initInfo();
        }
        initDoctorEvent();
        setOnRefresh();
        Log.e("发送医生解读界面Lx", "发送医生解读界面Lx");
    }

    private String patientInfo;

    /**
     * Three layouts: with a package order item the button reads 申请解读 and history stays visible;
     * with no doctor both extra buttons show and it reads 发送医生解读; with a preset doctor both extra
     * buttons hide and it reads 申请解读.
     */
    private void initDoctorEvent() {
        if (hospitalPackageOrderItemId != 0) {
            tv_change_user.setVisibility(View.GONE);
            tv_history_read.setVisibility(View.VISIBLE);
            select_tv.setText("申请解读");
        } else if (doctorId == 0) {
            tv_change_user.setVisibility(View.VISIBLE);
            tv_history_read.setVisibility(View.VISIBLE);
            select_tv.setText("发送医生解读");
        } else {
            tv_change_user.setVisibility(View.GONE);
            tv_history_read.setVisibility(View.GONE);
            select_tv.setText("申请解读");
        }
    }

    /**
     * 没有传入成员时，从家庭成员列表中取当前登录用户
     */
    private void getFamily() {
        // Picks, from the returned member list, each entry whose id equals the logged-in member
        // id. time and couponId are cleared because the member was not chosen by the caller. If no
        // entry matches, nothing more happens and the screen stays without data.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(page), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                Log.e("检测数据11", new Gson().toJson(response));
                // The id is turned into a string and back into a long so it can be compared with
                // the logged-in member id; every match calls initInfo.
                List<FamilyBean> list = response.getList(FamilyBean.class);
                for (int i = 0; i < list.size(); i++) {
                    if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == Long.parseLong(list.get(i).id + "")) {
                        Fbean = list.get(i);
                        time = 0;
                        couponId = 0;
                        sex = list.get(i).sex;
                        initInfo();
                    }
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * Can run more than once (after a 101 result), and each run sets the listeners again and
     * starts a new first load.
     */
    private void initInfo() {
        if (home == 0) {
            changeUser.setVisibility(View.GONE);
        }
        if (index == 1) {
            dres.add(testType);
        }
        changeUser.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), FamilyActivity.class);
            intent.putExtra("status",5);
            startActivityForResult(intent, 105);
        });
        presName.setOnClickListener(view -> showPopAll());
        initView(Fbean);
        // status 0 loads every report of the member from page 0; otherwise only the single device
        // id test is queried.
        if (status == 0) {
            page = 0;
            getData(mSource, endTime, startTime, page, Fbean,false);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(test);
            selectTestS(mSource, endTime, startTime, page, list);
        }
        tv_startTime.setOnClickListener(view -> showTimePopWin(tv_startTime, false));
        tv_endTime.setOnClickListener(view -> showTimePopWin(tv_endTime, true));

        // hospitalId is cleared so a hospital chosen earlier is not carried into a new dialog.
        select_tv.setOnClickListener(view -> {
            hospitalId =0;
            showSelDialog();
        });
        // The menu popup is built once; handleLogic wires its buttons only on that first build,
        // and later taps reuse the same window, shifted 70dp to the left of moreFun.
        moreFun.setOnClickListener(v -> {
            if (popWindow == null) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_history_report, null);
                handleLogic(inflate);
                popWindow = new MyPopWindow.PopupWindowBuilder(getActivity())
                        .setView(inflate)
                        .create()
                        .showAsDropDown(moreFun, MyUtil.dip2px(getActivity(), -70), 0);

            } else {
                popWindow.showAsDropDown(moreFun, MyUtil.dip2px(getActivity(), -70), 0);
            }
        });
        selectData.setOnClickListener(view -> showSelDialog());
    }

    /**
     * bean must be non-null, because only the memberId step checks for emptiness and the later
     * lines read its fields directly. memberId is the id cast to int and is used to load the
     * type-filter options.
     */
    private void initView(FamilyBean bean) {
        if (!EmptyUtils.isEmpty(bean)) {
            memberId = (int) bean.id;
            Log.e("参数a", bean.name + "  " + memberId);
        }
        getTestitems(memberId);
        if (bean.headImageUrl != null) {
            GlideUtils.shoImage(getActivity(), huanName, bean.headImageUrl);
        } else {
            huanName.setImageResource(R.mipmap.mo_header_image);
        }
        if (!TextUtil.isEmpty(bean.name)) {
            userName.setText(bean.name);
        } else {
            userName.setText("");
        }
        if (!TextUtil.isEmpty(bean.age)) {
            // An age containing "-" is treated as a birth date and turned into years; any other
            // text is shown as it is, and an empty age shows 0岁.
            if (bean.age.contains("-")) {
                age.setText(MyUtil.getAgeFromBirthTime(bean.age) + "岁");
            } else {
                age.setText(bean.age + "岁");
            }
        } else {
            age.setText("0岁");
        }
        // sex 0 shows 女 and every other value shows 男.
        tv_sex.setText(bean.sex == 0 ? "女" : "男");
        weight.setText("体重： " + bean.weight + " kg");
        height.setText("身高: " + bean.height + " cm");
        mHeight = bean.height;
    }

    TwinklingRefreshLayout pullToRefresh;
    /**
     * Type ids chosen in the filter popup. While it is non-empty, pull-to-refresh and date changes
     * use selectTest; while empty they use the unfiltered getData.
     */
    List<Integer> ids ;
    /**
     * 刷新
     */

    void  setOnRefresh(){
         // Both actions are delayed on a new Handler: refresh by 100 ms and load-more by 400 ms.
         SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);

        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // finishRefreshing is called as soon as the request is issued. setDataThis
                        // calls it again when a first page arrives.
                        page=0;
                        if (ids != null&&ids.size()>0) {
                            selectTest(mSource, endTime, startTime, page, ids);
                        } else {
                            getData(mSource, endTime, startTime, page, Fbean,false);
                        }
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Paging only applies to the unfiltered list. With a type filter,
                        // load-more sends no request and only ends the gesture.
                        if (ids == null || ids.size() == 0) {
                            page++;
                            getData(mSource, endTime, startTime, page, Fbean, true);
                        }
                        try {
                            pullToRefresh.finishLoadmore();
                        }catch (Exception e){

                        }
                    }
                }, 400);
            }
        });
    }
    /**
     * Set to false once allBeans first has entries.
     */
    boolean one=true;
    /**
     * allBeans accumulates every page of raw results, beansTemp holds only the latest page, and
     * allBeansTemp receives the entries prepared for the adapter in each setDataThis call.
     */
    List<AllBean3> allBeans;
   List<AllBean3> beansTemp;
   List<BaseData> allBeansTemp;

    @SuppressLint("CheckResult")
    private void getAdvertisement() {
        // Replaces entity with a fresh one holding the server's print header fields; on failure
        // entity stays as it was.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectDetailByHospitalId(), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                Log.e("检测数据22", new Gson().toJson(response));
                selectDetailBean model = response.getModel(selectDetailBean.class);
                entity = new BluePrintEntity();
                // Each printable field is copied only when the server sent it, so the defaults of
                // the new entity stay otherwise. entity starts empty until then, and the print
                // action in handleLogic uses it.
                if (model.advertising != null) {
                    entity.Advertisement = model.advertising;
                }
                if (model.logoUrl != null) {
                    entity.logoUrl = model.logoUrl;
                }
                if (model.title != null) {
                    entity.advertTitle = model.title;
                }
            }

            @Override
            public void Faill(String msg, String code) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getData(int source, String endTime, String startTime, int page, FamilyBean bean,boolean isLoadMore) {
        if (Fbean.id != 0) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            // The method takes endTime before startTime, but passes startTime first into the
            // request builder.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllReportList2(false,bean.id + "", source, startTime, endTime, 0, page), new HttpConnection.NetWorkCall() {
                @Override
                public void OnResponse(BaseHttpBean response, String msg) {
                    Log.e("检测数据这里1", new Gson().toJson(response));
                    beansTemp.clear();
                    beansTemp = response.getList(AllBean3.class);
                    // A first page replaces allBeans; a later page is appended. An empty later
                    // page just closes the progress dialog and ends the load-more gesture without
                    // touching the list.
                    if (!isLoadMore){
                        allBeans=beansTemp;
                        setDataThis(isLoadMore);
                    }else {
                        if (beansTemp!=null&&beansTemp.size()>0){
                            allBeans.addAll(beansTemp);
                            setDataThis(isLoadMore);
                        }else {
                            ProgressDialogUtil.closeProgressDialog();
                            pullToRefresh.finishLoadmore();
                        }
                    }
                }
                @Override
                public void Faill(String msg, String code) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(msg);
                }
            });
        }
    }

    List<PresBean.ObjectBean>bean;
    @SuppressLint("CheckResult")
    private void selectTest(int source, String endTime, String startTime, int page, List<Integer> list) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIds(source, endTime, startTime, page, Fbean.id, list, 0), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                Log.e("检测数据332", new Gson().toJson(response));
                  bean = response.getList(PresBean.ObjectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                data.clear();
                selectAdapter = 1;
                allBeans = response.getList(AllBean3.class);
                setDataThis(false);
            }

            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }
        });

    }

    @SuppressLint("CheckResult")
    private void selectTestS(int source, String endTime, String startTime, int page, List<Integer> list) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIdS(source, endTime, startTime, page, Fbean.id, list), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                Log.e("检测数据44", new Gson().toJson(response));
                bean = response.getList(PresBean.ObjectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                data.clear();
                selectAdapter = 1;
                allBeans = response.getList(AllBean3.class);
                setDataThis(false);
            }

            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }
        });

    }

    private List<ReportDataListBean> dataListBeans = new ArrayList<>();
    /**
     * Turns raw results into list entries. PreDataUtil.predataNew receives the raw list together
     * with integers, data, dataListBeans and allBeansTemp, and the code then reads data and
     * allBeansTemp as filled by that call.
     */
    public void setDataThis(boolean isLoadMore) {
        if (!EmptyUtils.isEmpty(allBeans)) {
            if (allBeans.size() > 0) {
                if (one){
                    one = false;
                }
            }
        }
        // A fresh load starts data and integers empty; a load-more keeps them and adds the new
        // page's entries.
        if (!isLoadMore){
            data.clear();
            integers.clear();
        }
        allBeansTemp.clear();
        selectAdapter = 0;
        if (isLoadMore){
            // On load-more only the new page is handed over, so earlier pages are not prepared
            // twice.
            PreDataUtil.predataNew(getActivity(), beansTemp, integers, data, dataListBeans,allBeansTemp);
        }else {
            PreDataUtil.predataNew(getActivity(), allBeans, integers, data, dataListBeans,allBeansTemp);
        }

        // An empty result greys the select actions and shows the empty layout; any entry turns
        // them green.
        if (data.isEmpty()) {
            selectData.setTextColor(getResources().getColor(R.color.gray_btn));
            select_tv.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            selectData.setTextColor(getResources().getColor(R.color.guide_green_bg));
            select_tv.setBackground(getResources().getDrawable(R.drawable.btn_green_bg));
            empty_layout.setVisibility(View.GONE);
        }
        // The page field decides: on page 0 a new adapter over dataAll gets the delete listener;
        // on later pages the new entries are appended and the existing adapter is notified.
        if (page==0){
            dataAll.clear();
            dataAll.addAll(allBeansTemp);
            madapter = new LookHistoryReportAdapter2(1, getActivity(), getActivity(), dataAll);
            userRecycler.setAdapter(madapter);
            madapter.setOnDelListener(onDelListener);
            pullToRefresh.finishRefreshing();
        }else {
            dataAll.addAll(allBeansTemp);
            madapter.notifyDataSetChanged();
            pullToRefresh.finishLoadmore();
        }
        // The chart callback is set again on every call. It opens a web chart for one device id,
        // passing the user id, token, member id and the dates currently shown in the two text
        // views. The logged copy leaves the token out.
        madapter.setChartCall((deviceId, title) -> {
            Intent intent = new Intent(getActivity(), ChatWebActivity.class);
            intent.putExtra("url", RetrofitManager.getH5Url() + "/#/targetLineChart?" +
                    "userId=" + UserInfoConfig.instance().getUserInfo().id +
                    "&token=" + UserInfoConfig.instance().getUserInfo().getToken() +
                    "&memberId=" + Fbean.id +
                    "&loginId=" + UserInfoConfig.instance().getUserInfo().id +
                    "&deviceIds=" + deviceId+
                    "&starttime=" + tv_startTime.getText().toString() +
                    "&endtime=" + tv_endTime.getText().toString()
            );
            intent.putExtra("title", title);
            Log.e("ss", RetrofitManager.getH5Url() + "/#/targetLineChart?" +
                    "userId=" + UserInfoConfig.instance().getUserInfo().id +
                    "&memberId=" + Fbean.id +
                    "&loginId=" + UserInfoConfig.instance().getUserInfo().id +
                    "&deviceIds=" + deviceId+
                    "&starttime=" + tv_startTime.getText().toString() +
                    "&endtime=" + tv_endTime.getText().toString());
            startActivity(intent);
        });

        // The progress dialog opened by the calling query is closed here on every path through
        // this method.
        ProgressDialogUtil.closeProgressDialog();
    }

    /**
     * Builds one BaseData per device entry i, filled again on each reading j and added to data
     * only after the last reading, so an entry with no readings adds nothing. Example: two
     * readings of 3 values each give 6 values, and names and times are padded to 6 by setNumData.
     */
    void getTypeData(List<AllBean2> list, int i) {
        BaseData baseData = new BaseData();
        baseData.setTestItem(list.get(i).getDeviceName());
        List<String> values = new ArrayList<>();
        List<String> results = new ArrayList<>();
        List<String> testNames = new ArrayList<>();
        List<String> times = new ArrayList<>();
        for (int j = 0; j < list.get(i).getValueList().size(); j++) {
            testNames.add(list.get(i).getDeviceName() + "(设备)");
            // A reading whose data cannot be parsed is logged and adds no values; its time is
            // still added and then padded.
            try {
                String detectData = list.get(i).getValueList().get(j).getDetectData();
                List<String> string = getString(detectData);
                values.addAll(string);
                Log.e("这里1", detectData + "kk" + values.size());

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("错误1", e.toString());
            }
            try {
                String intelligentResult = list.get(i).getValueList().get(j).getIntelligentResult();
                Log.e("这里2", intelligentResult + "kk");
                List<String> string2 = getString(intelligentResult);
                results.addAll(string2);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("错误2", e.toString());
            }
            // Each reading adds one time, and the padding copies it to cover that reading's extra
            // values.
            String createTime = DateUtilsLx.getDateToStringHour(list.get(i).getValueList().get(j).getCreateTime());
            times.add(createTime);
            setNumData(values, results);
            setNumData(values, testNames);
            setNumData(values, times);
            // For entries whose name contains 尿常规, the device-name labels are dropped and names
            // are looked up from the stored "MAAll" mapping using the current reading's data.
            if (list.get(i).getDeviceName().contains("尿常规")) {
                testNames.clear();
                String maAll = FileUtilsLx.readFileData(getActivity(), "MAAll");
                List<String> maData = getStringMaAll(list.get(i).getValueList().get(j).getDetectData(), maAll);
                baseData.setTestNames(maData);
            } else {
                baseData.setTestNames(testNames);
            }
            baseData.setTimeList(times);
            baseData.setValues(values);
            baseData.setResults(results);
            baseData.setReferenceRange(list.get(i).getValueList().get(j).getReferenceRange());
            baseData.setDeviceId(list.get(i).getDeviceId());
            baseData.setReportId(list.get(i).getValueList().get(j).getId());
            if (j == list.get(i).getValueList().size() - 1) {
                data.add(baseData);
            }
        }
    }

    /**
     * Parses a JSON object and turns each value into display text through
     * CheckDeviceId.handleValueWithGoldUnit. The keys type, detectionTime and hemoglobin are
     * skipped, a value that fails formatting is left out, and an empty object gives an empty list.
     */
    public List<String> getString(String json) {
        List<String> stringValue = new ArrayList<>();
        Map<String, Object> map = JSON.parseObject(json);
        for (Object key : map.keySet()) {
            if (key.toString().equals("type") || key.toString().equals("detectionTime") ||key.toString().equals("hemoglobin")) {
                continue;
            }
            String s = key + "";
            try {
                stringValue.add(CheckDeviceId.handleValueWithGoldUnit(key + "", map.get(key) + ""));
            } catch (Exception e) {
                Log.e("这里错误", e.toString());
            }
        }

        return stringValue;
    }


    /**
     * Skips the same three keys as getString. For each remaining key in json, the entries of the
     * ma mapping matched against it are added as strings.
     */
    public List<String> getStringMaAll(String json, String ma) {
        List<String> stringValue = new ArrayList<>();
        Map<String, Object> map = JSON.parseObject(json);
        Map<String, Object> mamap = JSON.parseObject(ma);
        for (Object key : map.keySet()) {
            if (key.toString().equals("type") || key.toString().equals("detectionTime") ||key.toString().equals("hemoglobin")) {
                continue;
            }
            String s = key + "";
            try {
                for (Object ma2 : mamap.keySet()) {
                    if (ma2 == key) {
                        stringValue.add(mamap.get(ma2) + "");
                    }
                }
            } catch (Exception e) {
                Log.e("这里错误", e.toString());
            }
        }
        return stringValue;
    }

    /**
     * The public counterpart of the select_tv click: clears hospitalId, then opens the select
     * dialog.
     */
    public void getshow(){
        hospitalId =0;
        showSelDialog();
    }
    /**
     * 点击更多
     *
     * @param view
     */
    private void handleLogic(View view) {
        TextView printView = view.findViewById(R.id.printReport);
        TextView tv_about = view.findViewById(R.id.about);
        tv_about.setOnClickListener(view1 -> {
            popWindow.dissmiss();
            if (aboutDialog==null){
                aboutDialog= CustomDialog.with(getActivity())
                        .setLayoutId(R.layout.dialog_about)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                aboutDialog.setCustomClicks((view2, parent, dialog)->{
                    if (view2.getId() == R.id.aboutClose)
                        dialog.dismiss();
                });
            }else {
                aboutDialog.show();
            }
        });

        printView.setOnClickListener(view1 -> {
            if (view1.getId() == R.id.printReport) {
                if (data.isEmpty()) {
                    ToastUtil.showMessage("当前没有报告可打印");
                    return;
                }
                // setMap must run before the text fields are set, since it fills the grouped print
                // content from the current data.
                setMap();
                entity.setTitle("检测结果");
                // Here the sex field decides: 1 prints 男 and every other value prints 女. The age
                // follows the same birth-date rule as initView, and a null age prints 未设置.
                if (sex == 1) {
                    if (Fbean.age != null) {
                        if (Fbean.age.contains("-")) {
                            patientInfo = Fbean.name + " 性别：男  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
                        } else {
                            patientInfo = Fbean.name + " 性别：男  年龄:" + Fbean.age;
                        }

                    } else {
                        patientInfo = Fbean.name + " 性别：男  年龄:未设置";
                    }
                } else {
                    if (Fbean.age != null) {
                        if (Fbean.age.contains("-")) {
                            patientInfo = Fbean.name + " 性别：女  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
                        } else {
                            patientInfo = Fbean.name + " 性别：女  年龄:" + Fbean.age;
                        }
                    } else {
                        patientInfo = Fbean.name + " 性别：女  年龄:未设置";
                    }
                }

                entity.setPatienInfo("患者:" + patientInfo);
                entity.setDoctorName("家庭医生:");
                // The measure time is taken from the first prepared entry only.
                entity.setMeasureTime("检测时间：" + data.get(0).getTime());
                List<String> results = new ArrayList<>();
                // One line per entry: test name, value and result separated by three spaces.
                for (int i = 0; i < data.size(); i++) {
                    results.add(data.get(i).getTestName() + "   " + data.get(i).getValue() + "   " + data.get(i).getResult());
                }
                entity.setResult(results);
                ProgressDialogUtil.showProgressDialog(getActivity());
                // With a logo URL, the logo bitmap is loaded first and printing starts in its
                // callbacks, without the logo when it fails to load; without one, printing starts
                // at once.
                if (!TextUtils.isEmpty(entity.logoUrl)) {
                    GlideApp.with(this)
                            .asBitmap()
                            .load(entity.logoUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    entity.bitmap = resource;
                                    DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                }
                            });
                } else {
                    DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                }
                popWindow.dissmiss();
            }
            popWindow.dissmiss();
        });
    }

    /**
     * Resets the device selection to 14 zero slots. Zero means unselected, so forEch is false
     * right after this call.
     */
    private void setList() {
        deviceIds.clear();
        for (int i = 0; i < 14; i++) {
            deviceIds.add(0);
        }

    }

    /**
     * Shared print entity: getAdvertisement may replace it, and the print action fills and sends
     * it.
     */
    BluePrintEntity entity = new BluePrintEntity();

    private void setMap() {

        // Maps a group key to its print item. It is a HashMap, so groups carry no insertion order.
        Map<String, BluePrintEntity.PrintCheckItem> data2 = new HashMap<>();
        Log.e("tag", "数据大小: " + data.size());
        for (int i = 0; i < data.size(); i++) {
            BaseData baseData = data.get(i);
            if (baseData.getTestNames() != null && baseData.getTestNames().size() != 0) {
                for (int j = 0; j < baseData.getTestNames().size(); j++) {
                    BluePrintEntity.Content content = new BluePrintEntity.Content();
                    content.setTestName(baseData.getTestNames().get(j));
                    content.setResult(j < baseData.getResults().size() ? baseData.getResults().get(j) : "");
                    content.setTestValue(baseData.getValues().get(j));
                    content.setCheckTime(baseData.getTime());
                    // Grouped by test item; within a group each name index also reads values, so
                    // that list must be at least as long as the names. A missing result prints empty.
                    if (data2.containsKey(baseData.getTestItem())) {
                        data2.get(baseData.getTestItem()).getContents().add(content);
                    } else {
                        BluePrintEntity.PrintCheckItem printCheckItem = new BluePrintEntity.PrintCheckItem();
                        // The group title is the test name of the entry that first created the
                        // group.
                        printCheckItem.setTestName(data.get(i).getTestName());
                        List<BluePrintEntity.Content> contents = new ArrayList<>();
                        contents.add(content);
                        printCheckItem.setContents(contents);
                        data2.put(baseData.getTestItem(), printCheckItem);
                    }
                }
            } else {
                // Entries without a name list add a single line each. The check time is set twice,
                // and the value from getTime is the one kept.
                BluePrintEntity.Content content = new BluePrintEntity.Content();
                content.setTestName(baseData.getTestName());
                content.setResult(baseData.getResult());
                content.setTestValue(baseData.getValue());
                content.setCheckTime(baseData.getTimeString());
                content.setCheckTime(baseData.getTime());
                // Example: 空腹血糖 and 餐后血糖 both fall under the key 血糖, titled with whichever of them
                // came first.
                String key = baseData.getTestName().contains("血糖") ? "血糖" : baseData.getTestName();
                if (data2.containsKey(key)) {
                    if (data2.get(key) != null) {
                        data2.get(key).getContents().add(content);
                    }
                } else {
                    BluePrintEntity.PrintCheckItem printCheckItem = new BluePrintEntity.PrintCheckItem();
                    printCheckItem.setTestName(data.get(i).getTestName());
                    List<BluePrintEntity.Content> contents = new ArrayList<>();
                    contents.add(content);
                    printCheckItem.setContents(contents);
                    // Every entry whose name contains "血糖" shares the single "血糖" group, under
                    // the key later entries look up.
                    data2.put(key, printCheckItem);
                }
            }
        }
        entity.setPrintContent(data2);
    }

    /**
     * 时间选择器
     *
     * @param view
     */
    private void showTimePopWin(TextView view, boolean isEndTime) {
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getActivity(), (year, month, day, dateDesc) -> {
            long startTime2;
            long endTime2;
            if (!isEndTime) {
                startTime2 = DateUtil.dateStr2Long(dateDesc, "yyyy-MM-dd");
                endTime2 = DateUtil.dateStr2Long(tv_endTime.getText().toString(), "yyyy-MM-dd");

            } else {
                startTime2 = DateUtil.dateStr2Long(tv_startTime.getText().toString(), "yyyy-MM-dd");
                endTime2 = DateUtil.dateStr2Long(dateDesc, "yyyy-MM-dd");
            }
            if (startTime2 > endTime2) {
                DialogUtil.toast(getActivity(), "起始时间不能大于结束时间！");
                return;
            }
            view.setText(dateDesc);

            if (!isEndTime) {
                startTime = dateDesc;
            } else {
                endTime = dateDesc;
            }
            selectTime();
        }).textConfirm("完成") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(getResources().getColor(R.color.color_00b38b))//color of cancel button
                .colorConfirm(getResources().getColor(R.color.color_00b38b))//color of confirm button
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", "")) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(getActivity());
    }

    private void selectTime() {
        // integers is rebuilt from deviceIds and page is reset, so a date change always starts the
        // list again from its first page. Example: slots [0, 5, 0, …] give integers [5].
        integers.clear();
        page = 0;
        // With any device selected the filtered query runs, skipped when no id is non-zero.
        // Otherwise the full list is reloaded. A 筛选 choice (ids) comes first, as in pull-to-refresh.
        if (ids != null&&ids.size()>0) {
            selectTest(mSource, endTime, startTime, page, ids);
        } else if (forEch()) {
            for (int i = 0; i < deviceIds.size(); i++) {
                if (deviceIds.get(i) != 0) {
                    integers.add(deviceIds.get(i));
                }
            }
            if (madapter != null) {
                madapter.notifyDataSetChanged();
            }
            if (integers.size() != 0) {
                selectTest(mSource, endTime, startTime, page, integers);
            }
        } else {
            getData(mSource, endTime, startTime, page, Fbean,false);
        }
    }

    /**
     * Loads the filter options for a member. The response is round-tripped through Gson into
     * TestItemsBean, and each device becomes an unchecked TypeTestBean holding its id and name.
     */
    public void getTestitems(int memberId){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getTestitems(memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                TestItemsBean testItemsBean = new Gson().fromJson(new Gson().toJson(response), TestItemsBean.class);
                // Options are replaced on every call, so calling it again for another member
                // starts from an empty list.
                typeList.clear();
                if (testItemsBean.getObject().size() > 0) {
                    for (int i = 0; i < testItemsBean.getObject().size(); i++) {
                        typeList.add(new TypeTestBean(testItemsBean.getObject().get(i).getDeviceId(), testItemsBean.getObject().get(i).getDeviceName(),false));
                    }
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * When type is set, the host activity is cast to CheckDataAty to read num. Only entries with
     * getValid() equal to 1 are offered, but the empty check looks at every entry, so a list with
     * no valid entries still opens an empty dialog.
     */
    public void showSelDialog() {
        CheckDataAty activity=null;
        if (!EmptyUtils.isEmpty(type)){
            activity = (CheckDataAty) getActivity();
        }
        for (int i = 0; i < data.size(); i++) {
            Log.e("dsq", "d111111   " + data.get(i).getDeviceId() + "  " + data.get(i).getTestName());
        }
        List<BaseData> choiceList = new ArrayList<>();
        if(data != null){
            for(BaseData baseData : data){
                if(baseData.getValid() == 1){
                    choiceList.add(baseData);
                }
            }
        }
        if (data.isEmpty()) {
            ToastUtil.showMessage("当前没有数据");
            return;
        }
        // A new dialog is built every time so it reflects the current data. Each one gets the
        // hospital package order item id.
        if (!EmptyUtils.isEmpty(type)){
            dataDialog = new SelectDataDialog(getActivity(), getActivity(), choiceList, Fbean, couponId, doctorId,sex, time, index, status, test, activity.num, memberId+"");
        }else {
            dataDialog = new SelectDataDialog(getActivity(), getActivity(), choiceList, Fbean, couponId, doctorId,sex, time, index, status, test);
        }
        dataDialog.setHospitalPackageOrderItemId(hospitalPackageOrderItemId);
        if (mSelectDoctorInfo!=null){
            dataDialog.setPrice(mSelectDoctorInfo.getServConfig().getPrice());
        }

        dataDialog.show();
    }

    /**
     * Needs both an ID card and a nickname on the logged-in user; otherwise a dialog leads to
     * certification with request code 102. With selectAdapter 0 nothing happens unless an adapter
     * exists, while with 1 a missing or empty adapter shows a toast.
     */
    public void toSelectDoctor(boolean isSelDoctor) {
        if (!TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getIdCard())
                && !TextUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getNickName())) {
            if (selectAdapter == 0) {
                if (madapter != null) {
                    Intent intent = new Intent(getActivity(), HospitalDoctorAty.class);
                    intent.putExtra("id", Fbean.id);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("page", page);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("testType", testType);
                    intent.putExtra("bean", Fbean);
                    intent.putExtra("hospitalId", hospitalId);
                    intent.putExtra("isSelDoctor", isSelDoctor);
                    // The adapter's whole current list is sent as "addList", together with the
                    // date range and page used to load it.
                    intent.putExtra("addList", (ArrayList) madapter.getData());
                    // Device ids come from the preset test type, the single status test, or the
                    // ids picked by date filtering, in that order. testType is added to dres only
                    // when it is missing.
                    if (index == 1) {
                        if (!dres.contains(testType)) dres.add(testType);
                        intent.putExtra("deviceIds", dres);
                    } else if (status == 1) {
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(test);
                        intent.putExtra("deviceIds", list);
                    } else {
                        for (int i = 0; i < integers.size(); i++) {
                            Log.e("integers", "" + String.valueOf(integers.get(i)));
                        }
                        intent.putExtra("deviceIds", integers);
                    }
                    intent.putExtra("sex", sex);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
            } else if (selectAdapter == 1) {
                if (madapter == null) {
                    ToastUtil.showMessage("沒有检测数据不能选择医生");
                    return;
                }
                if (madapter.getData().isEmpty()) {
                    ToastUtil.showMessage("沒有检测数据不能选择医生");
                    return;
                }
                // Unlike the other branch, this screen also gets couponEntity but no hospitalId or
                // isSelDoctor.
                Intent intent = new Intent(getActivity(), SelectDoctorActivity.class);
                intent.putExtra("page", page);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("id", Fbean.id);
                intent.putExtra("couponId", couponId);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("testType", testType);
                intent.putExtra("bean", Fbean);
                intent.putExtra("addList", (ArrayList) madapter.getData());
                intent.putExtra("couponEntity", couponEntity);
                intent.putExtra("sex", sex);
                intent.putExtra("time", time);
                if (index == 1) {
                    if (!dres.contains(testType)) dres.add(testType);
                    intent.putExtra("deviceIds", dres);
                } else if (status == 1) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(test);
                    intent.putExtra("deviceIds", list);
                } else {
                    for (int i = 0; i < integers.size(); i++) {
                        Log.e("integers", "deviceIds  " + String.valueOf(integers.get(i)));
                    }
                    intent.putExtra("deviceIds", integers);
                }
                startActivity(intent);
            }
        } else {
            DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定",
                    view -> startActivityForResult(new Intent(getActivity(), UserCertifyActivity.class), 102));
        }
    }

    private int memberId;

    /**
     * True when at least one of the 14 device slots holds a non-zero id.
     */
    private boolean forEch() {
        for (Integer deviceId : deviceIds) {
            if (deviceId != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pads getList until it is as long as values, repeating its last non-empty element or adding
     * "--". Example: values of size 3 and ["a"] give ["a","a","a"]; an empty list gives
     * ["--","--","--"]; ["a",""] with 4 values gives ["a","","--","--"].
     */
    public void setNumData(List<String> values, List<String> getList) {
        if (values.size() > getList.size()) {

            if (getList.size() > 0 && !EmptyUtils.isEmpty(getList.get(getList.size() - 1))) {
                getList.add(getList.get(getList.size() - 1));
            } else {
                getList.add("--");
            }
            setNumData(values, getList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 105 resets the device selection and takes the new member from "bean". The other
        // fields are read again from the hosting activity's own launch intent, not from the
        // result. The list reloads with the current page value.
        if (requestCode == 105) {
            if (data != null) {
                integers.clear();
                deviceIds.clear();
                setList();
                Fbean = data.getParcelableExtra("bean");
                time = getActivity().getIntent().getLongExtra("time", 0);
                status = getActivity().getIntent().getIntExtra("status", 0);
                test = getActivity().getIntent().getIntExtra("test", 0);
                sex = getActivity().getIntent().getIntExtra("sex", 0);
                index = getActivity().getIntent().getIntExtra("index", 0);
                testType = getActivity().getIntent().getIntExtra("testType", 0);
                initView(Fbean);
                getData(mSource, endTime, startTime, page, Fbean,false);
                dialog = null;
                // data is cleared right after the request is sent; the response later clears it
                // again in setDataThis before refilling it.
                this.data.clear();
            }
        } else if (requestCode == 101) {
            if (data != null) {
                // Request 101 returns the member under "member" and reruns the whole initInfo
                // setup.
                Fbean = data.getParcelableExtra("member");
                initInfo();
            }
        }
    }

    /**
     * The select_tv click and getshow both reset this to 0, so a value must be set after the
     * dialog is opened for toSelectDoctor to forward it.
     */
    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_pres;
    }

    @Override
    protected void injectFragment(View inflate) {
        Init();
    }

    /**
     * Attached to every adapter built on page 0 in setDataThis; it passes the adapter's list and
     * the tapped position.
     */
    private LookHistoryReportAdapter2.OnDelListener onDelListener = new LookHistoryReportAdapter2.OnDelListener() {
        @Override
        public void OnDel(List<BaseData> data, int pos) {
            delDevice(data, pos);
        }
    };

    /**
     * Deletes by the device id and report id of the entry at pos. On success it posts
     * REFRESH_CHECK for other screens and reloads the current view.
     */
    private void delDevice(List<BaseData> data, int pos) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.deleteReport(data.get(pos).getDeviceId(),data.get(pos).getReportId()+""), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(UserInfoEvent.REFRESH_CHECK);
                ToastUtil.showMessage("删除成功！");
                // After deleting, the same view is reloaded. "全部" means unfiltered; otherwise the
                // query uses the chosen type ids.
                if (presName.getText().toString().equals("全部")){
                getData(mSource, endTime, startTime, page, Fbean,false);
                }else {
                    selectTestS(mSource, endTime, startTime, page, ids);
                }
            }

            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_CHECK:
                endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
                tv_endTime.setText(endTime);
                if (presName.getText().toString().equals("全部")) {
                    getData(mSource, endTime, startTime, page, Fbean, false);
                } else {
                    selectTestS(mSource, endTime, startTime, page, ids);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the print helper together with the fragment, since printing runs through its
        // shared instance.
        DeviceBluePrint.getInstance().stop();
    }
    /**
     * Filter options filled by getTestitems; their checked state lives in these beans and survives
     * between openings of the popup.
     */
    List<TypeTestBean> typeList = new ArrayList<>();
    void showPopAll() {
        // Before the options have loaded, or for a member with none, tapping the filter does
        // nothing.
        if (typeList.size()==0){
            return;
        }
        PopupWindow popwindow = PopWindowUtils.showCENTER(getActivity(), R.layout.pop_test_type);
        ListView listview = popwindow.getContentView().findViewById(R.id.listview);
        TextView cancel = popwindow.getContentView().findViewById(R.id.cancel);
        TextView sure = popwindow.getContentView().findViewById(R.id.sure);
        PopTypeTestAdapter myPopAdpter = new PopTypeTestAdapter(getActivity(), typeList);
        listview.setAdapter(myPopAdpter);
        myPopAdpter.notifyDataSetChanged();
        // More than 12 options give the list a fixed height so the popup stays within the screen.
        if (typeList.size() > 12) {
            ViewAttributeUtils.setHeightLinearLayout(listview, R.dimen.size_dp426);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the checked options in list order, their names joined with 、 and the
                // trailing separator removed.
                List<Integer> ids = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < typeList.size(); i++) {
                    if(typeList.get(i).isChoice()){
                        ids.add(typeList.get(i).getId());
                        builder.append(typeList.get(i).getName()+"、");
                    }

                }
                String s = builder.toString();
                if(!TextUtils.isEmpty(s)){
                    s = s.substring(0,s.length()-1);
                }

                // With every option checked, the label becomes 全部 and the field stays empty, so
                // later refreshes use getData while this query still sends all ids. With none
                // checked, the label is empty and an empty id list is queried.
                PresFragment2.this.ids.clear();
                if (typeList != null) {
                    if (ids.size() == PresFragment2.this.typeList.size()) {
                        s = "全部";
                    }else {
                        PresFragment2.this.ids = ids;
                    }
                }
                // Labels longer than four characters keep three and add "..", for example 血压、血糖
                // becomes 血压、..
                if (s.length() > 4) {
                    s = s.substring(0,3)+"..";
                }
                presName.setText(s);
                page = 0;
                selectTest(mSource, endTime, startTime, page, ids);
                popwindow.dismiss();
            }
        });
    }


}
