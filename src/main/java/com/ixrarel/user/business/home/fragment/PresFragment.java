package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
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
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.HospitalDoctorAty;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.home.SelectDoctorActivity;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.TestPresDataActivity;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter2;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.DeviceIdToNameUtils;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.DatePickerPopWin;
import com.ixrarel.user.view.MyPopWindow;
import com.ixrarel.user.view.SelectDataDialog;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresFragment extends BaseFragment {

    /**
     * The text of these two fields is read back as well as written: showTimePopWin uses the other
     * field's text as the second bound of its date check, and the chart link in setData sends both
     * texts as starttime and endtime.
     */
    TextView tv_startTime;
    TextView tv_endTime;
    /**
     * A ListView whose adapter is replaced, not updated, after every query response, because
     * setData builds a new LookHistoryReportAdapter2 each time.
     */
    ListView userRecycler;
    TextView selectData;
    LinearLayout selectLayout;
    LinearLayout empty_layout;
    /**
     * When this is not empty, showSelDialog casts the host activity to CheckDataAty and uses the
     * longer SelectDataDialog constructor, so a non-empty value needs that host activity.
     */
    public String type;//获取判断哪里跳过来的
    /**
     * The raw device groups from the last selectTest or selectTestS response, kept only to be
     * handed to setData.
     */
    List<PresBean.ObjectBean> bean;
    CircleImageView huanName;
    TextView userName;
    TextView height;
    TextView age;
    TextView weight;
    TextView presName;
    ImageView moreFun;
    TextView select_tv;
    TextView changeUser;
    TextView tv_sex;
    LinearLayout ll_zyjd;
    List<AllBean2> allBeans;
    /**
     * Print settings. getAdvertisement's response replaces it with a new instance that carries the
     * advert text, logo URL and title. When printing finds it still null it creates an empty one.
     * setMap and the print listener then add the patient, time and result content.
     */
    BluePrintEntity entity;
    TextView tv_history_read, tv_change_user;
    /**
     * Copied from the member's height in initView each time the header is filled.
     */
    public double mHeight;
    /**
     * 0全部，1单项
     */
    public int selectAdapter = 0;
    /**
     * Built on the first moreFun tap and then reused; the about and print listeners from
     * handleLogic dismiss it through this field, so it has to be set before either item can be
     * tapped.
     */
    public MyPopWindow popWindow;
    /**
     * Null until the first query response reaches setData, which is why the dialog confirm step,
     * selectTime, toSelectDoctor and getaddList check it or depend on it being set.
     */
    public LookHistoryReportAdapter2 madapter;
    /**
     * Sent as the page argument of every query. In this class it is only assigned in the dialog's
     * "all" case, where it becomes 0.
     */
    public int page;
    public int sex;
    public long time;
    public long couponId;
    /**
     * Launch extra. When it is 1, the first query asks for the single device id in test through
     * selectTestS, taps on presName are ignored, and toSelectDoctor sends a list holding only test
     * as deviceIds.
     */
    public int status;
    public int test;
    /**
     * Launch extra. When it is 1, initInfo adds testType to dres, and toSelectDoctor sends dres as
     * deviceIds instead of the filter selection.
     */
    public int index;
    /**
     * Launch extra that is only passed on, unchanged, to SelectDoctorActivity.
     */
    public CouponEntity couponEntity;
    /**
     * Filter state with one slot per dialog row; a slot holds that row's device id when selected
     * and 0 otherwise. Slots used: 1 URIC_ACID, 2 CHOLESTEROL, 3 BLOOD_PRESSURE, 4 BLOOD_OXYGEN, 5
     * ECG, 6 BODY_FAT, 7 URINE_ROUTINE, 8 LUNG_FUNC, 9 WEIGHT, 10 BLOOD_SUGAR, 11 THREE_AND_ONE,
     * 12 FOUR_AND_ONE, 13 BLOOD_KETONE. No toggle writes slot 0.
     */
    public ArrayList<Integer> deviceIds = new ArrayList<>();
    /**
     * Replaced by a new SelectDataDialog on each showSelDialog call that finds rows, so it always
     * reflects the current data list and member.
     */
    public SelectDataDialog dataDialog;
    /**
     * Toggle state for the dialog rows, 1 for selected and 0 for not. The flag numbers do not
     * match the row ids: flag1 goes with im_2 and slot 10, flag2 with im_3 and slot 1, up to
     * flag10 with im_11 and slot 9. flag12 to flag14 go with im_12 to im_14.
     */
    int flag1 = 0, flag2 = 0, flag3 = 0, flag4 = 0, flag5 = 0, flag6 = 0, flag7 = 0, flag8 = 0, flag9 = 0,
            flag10 = 0, flag12 = 0, flag13 = 0, flag14 = 0;
    /**
     * Set by every dialog toggle tap, including a tap that deselects a row, so it holds the last
     * row tapped rather than the set of selected rows. It is forwarded to the doctor screens and,
     * when index is 1, added to dres.
     */
    public int testType = 0;
    //选中的设备
    public ArrayList<Integer> integers = new ArrayList<>();
    /**
     * The rows currently listed. It is cleared by each query response before setData appends to
     * it, and it is the list handed to the adapter, the print code and SelectDataDialog.
     */
    public List<BaseData> data = new ArrayList<>();
    /**
     * Launch extra "source". The field itself is the default, so without the extra it keeps its
     * initial 0. It is passed as the first argument of every query.
     */
    public int mSource;
    /**
     * endTime is always set to today's date as yyyy-MM-dd by Init and by REFRESH_CHECK. startTime
     * keeps a value set before Init runs and is otherwise filled by MyUtil.getDateTime().
     * showTimePopWin updates both.
     */
    public String endTime, startTime;
    /**
     * Launch extra; with the value 0 initInfo hides the changeUser button.
     */
    public int home;
    /**
     * The member whose records are shown. It comes from the "bean" launch extra, from getFamily,
     * or from a FamilyActivity result. Queries, printing, the header and the chart link all read
     * it directly.
     */
    public FamilyBean Fbean;
    /**
     * The member id narrowed to int by initView, passed to SelectDataDialog as a decimal string.
     */
    private int memberId;
    /**
     * Launch extra; initDoctorEvent switches the button text and which buttons are visible on
     * whether it is 0.
     */
    public long doctorId;
    /**
     * Launch extra; when present, its service price is given to the selection dialog.
     */
    SelectDoctorInfo mSelectDoctorInfo;
    /**
     * Cleared to 0 whenever select_tv is tapped, set from outside through setHospitalId, and
     * passed to HospitalDoctorAty.
     */
    public long hospitalId = 0;

    /**
     * 选中的设备
     */
    public ArrayList<String> deviceNames = new ArrayList<>();
    /**
     * 跳过来的设备
     */
    public ArrayList<Integer> dres = new ArrayList<>();
    /**
     * The filter dialog, built on the first presName tap and kept afterwards. The member-change
     * result sets it back to null, so the next tap builds it again with every icon in its layout
     * state.
     */
    public CustomDialog dialog;
    /**
     * The about dialog, built on the first tap of the popup's about item and shown again on later
     * taps.
     */
    public CustomDialog aboutDialog;
    /**
     * Patient line for the printout, rebuilt from Fbean and sex on each print.
     */
    private String patientInfo;//家人信息
    private List<ReportDataListBean> dataListBeans = new ArrayList<>();

    //陪诊的服务包id
    public long hospitalPackageOrderItemId=0;
    /**
     * Runs once from injectFragment. The order matters: views are bound first, setList gives
     * deviceIds its 14 slots before any toggle can run, the launch extras are read next, and only
     * then is the member resolved, because initInfo and initView read Fbean and the extras.
     */
    private void Init() {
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
        // presName starts as "全部", and this exact text is what delDevice and onUserEventChanged
        // compare against to choose between the all-records path and selectTestS.
        presName.setText("全部");
        moreFun = (ImageView) findViewById(R.id.moreFun);
        select_tv = (TextView) findViewById(R.id.select_tv);
        changeUser = (TextView) findViewById(R.id.changeUser);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_change_user = (TextView) findViewById(R.id.tv_change_user);
        ll_zyjd = (LinearLayout) findViewById(R.id.ll_zyjd);
        // Opens FamilyActivity for request code 101; onActivityResult takes the chosen member from
        // that result's "member" extra and runs initInfo again.
        tv_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("status", 13);
                startActivityForResult(intent, 101);
            }
        });

        tv_history_read = (TextView) findViewById(R.id.tv_history_read);
        tv_history_read.setBackground(DrawableUtils.createRoundedDrawable(1293201308, 50.0F));
        // The member id and package item id are read at tap time, so the history screen opens for
        // whichever member is current when the button is tapped.
        tv_history_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TestPresDataActivity.class);
                intent.putExtra("memberId", Fbean.id);
                intent.putExtra("hospitalPackageOrderItemId",hospitalPackageOrderItemId);
                startActivity(intent);
            }
        });

        // A start date set on the field before Init runs is kept; only a null or empty value is
        // replaced.
        if (startTime == null||startTime.equals("")) {
            startTime = MyUtil.getDateTime();
        }

        // The end date always starts as today, so the default range runs from startTime to today.
        endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        tv_endTime.setText(endTime);
        tv_startTime.setText(startTime);
        // Fills deviceIds with 14 zeros before any dialog toggle can call deviceIds.set on a fixed
        // slot.
        setList();
        Fbean = getActivity().getIntent().getParcelableExtra("bean");
        // Using mSource as the default means a missing extra leaves the field unchanged.
        mSource = getActivity().getIntent().getIntExtra("source", mSource);
        time = getActivity().getIntent().getLongExtra("time", 0);
        couponId = getActivity().getIntent().getLongExtra("couponId", 0);
        status = getActivity().getIntent().getIntExtra("status", 0);
        test = getActivity().getIntent().getIntExtra("test", 0);
        doctorId = getActivity().getIntent().getLongExtra("doctorId", 0);
        sex = getActivity().getIntent().getIntExtra("sex", 0);
        index = getActivity().getIntent().getIntExtra("index", 0);
        testType = getActivity().getIntent().getIntExtra("testType", 0);
        home = getActivity().getIntent().getIntExtra("home", 0);
        couponEntity = getActivity().getIntent().getParcelableExtra("couponEntity");
        mSelectDoctorInfo = getActivity().getIntent().getParcelableExtra("SelectDoctorInfo");
        hospitalPackageOrderItemId = getActivity().getIntent().getLongExtra("hospitalPackageOrderItemId",0);
        // The ll_zyjd layout is shown only for a nonzero service package item id.
        ll_zyjd.setVisibility(hospitalPackageOrderItemId==0?View.GONE:View.VISIBLE);
        // Both branches end in initInfo: directly when the extra gave a member, or from
        // getFamily's response when a family entry matches the logged-in member. With no match,
        // initInfo never runs and no listeners or queries are set up.
        if (Fbean == null) {
            getFamily();
        } else {
            initInfo();
        }
        // Depends only on the extras read above, so it can run while getFamily is still waiting
        // for its response.
        initDoctorEvent();

        Log.e("发送医生解读界面","发送医生解读界面");
    }

    /**
     * Picks one of three button setups. A nonzero package item id wins regardless of doctorId:
     * change user hidden, history shown, text "申请解读". Otherwise doctorId 0 shows both buttons with
     * "发送医生解读", and any other doctorId hides both with "申请解读".
     */
    private void initDoctorEvent() {
        if (hospitalPackageOrderItemId != 0){
            tv_change_user.setVisibility(View.GONE);
            tv_history_read.setVisibility(View.VISIBLE);
            select_tv.setText("申请解读");
            return;
        }
        if (doctorId == 0){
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
     * Returns true as soon as one slot is nonzero; an empty list or a list of only zeros gives
     * false. For example slots [0, 0, 0, 5, 0] give true at slot 3.
     */
    private boolean forEch() {
        //deviceIds中是否有不为0的值
        for (Integer deviceId : deviceIds) {
            if (deviceId != 0) {
                return true;
            }
        }
        return false;
    }

    //获取打印用的广告、logo和标题
    @SuppressLint("CheckResult")
    private void getAdvertisement() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectDetailByHospitalId(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {

            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                Log.e("检测数据22", new Gson().toJson(bean));
                // Only non-null fields of the response are copied, so a missing advert, logo URL
                // or title leaves the fresh entity's default for that field.
                selectDetailBean model = bean.getModel(selectDetailBean.class);
                entity = new BluePrintEntity();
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
        });
    }

    /**
     * Loads the family list page given by page and looks for the entry whose id equals the
     * logged-in user's member id. A match becomes Fbean, time and couponId are reset to 0, sex
     * comes from that entry, and initInfo runs. A failure only shows the message as a toast.
     */
    private void getFamily() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.INVITE.getListRX(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                Log.e("检测数据11", new Gson().toJson(bean));
                List<FamilyBean> list = bean.getList(FamilyBean.class);
                for (int i = 0; i < list.size(); i++) {
                    // The entry id is turned into text and parsed as a long, so it is compared as
                    // a number against the member id; for example an id of 42 becomes "42" and
                    // then 42. Every match triggers initInfo, so duplicate matches would run it
                    // more than once.
                    if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == Long.parseLong(list.get(i).id + "")) {
                        Fbean = list.get(i);
                        time = 0;
                        couponId = 0;
                        sex = list.get(i).sex;
                        initInfo();
                    }
                }
            }
        });
    }

    /**
     * Wires every click listener, fills the header, issues the first query and fetches the print
     * header. It runs again after a FamilyActivity result with request code 101, which replaces
     * the listeners and repeats the query and the header request.
     */
    private void initInfo() {
        if (home == 0) {
            changeUser.setVisibility(View.GONE);
        }
        // With index 1, the launch testType is appended to dres. Because this is an append,
        // repeated calls add duplicate ids.
        if (index == 1) {
            dres.add(testType);
        }
        // Opens FamilyActivity for request code 105; onActivityResult resets the filter and
        // reloads for the member in that result's "bean" extra.
        changeUser.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), FamilyActivity.class);
            intent.putExtra("status", 5);
            startActivityForResult(intent, 105);
        });

        // With status 1 the screen is fixed to the single launch test, so the filter dialog is not
        // offered.
        presName.setOnClickListener((v) -> {
            if (status == 1) return;
            if (dialog == null) {
                // The dialog is created only once; on later taps the else branch shows the
                // existing instance, so toggle state and icons persist between openings.
                dialog = CustomDialog.with(getActivity()).setLayoutId(R.layout.dialog_pres_layout).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                dialog.setCustomClicks((view, dialogView, myDialog) -> {
                    // The icons are looked up on every click so that each case can reset or set
                    // the icons of this dialog instance.
                    ImageView im14 = dialogView.findViewById(R.id.im_14);
                    ImageView im2 = dialogView.findViewById(R.id.im_2);
                    ImageView im3 = dialogView.findViewById(R.id.im_3);
                    ImageView im4 = dialogView.findViewById(R.id.im_4);
                    ImageView im5 = dialogView.findViewById(R.id.im_5);
                    ImageView im6 = dialogView.findViewById(R.id.im_6);
                    ImageView im7 = dialogView.findViewById(R.id.im_7);
                    ImageView im8 = dialogView.findViewById(R.id.im_8);
                    ImageView im9 = dialogView.findViewById(R.id.im_9);
                    ImageView im10 = dialogView.findViewById(R.id.im_10);
                    ImageView im11 = dialogView.findViewById(R.id.im_11);
                    ImageView im13 = dialogView.findViewById(R.id.im_13);
                    ImageView im12 = dialogView.findViewById(R.id.im_12);
                    ImageView im1 = dialogView.findViewById(R.id.im_1);
                    switch (view.getId()) {
                        // Cancel only closes the dialog; toggles made before it stay in deviceIds
                        // and the flags, and are used by the next confirm or date change.
                        case R.id.cancel:
                            myDialog.dismiss();
                            break;
                        // Compacts the selection in slot order, not in the order of taps. For
                        // example slot 3 set to BLOOD_PRESSURE and slot 10 set to BLOOD_SUGAR give
                        // integers of those two ids and a label of their two names joined by a
                        // comma. With no selection the label returns to "全部" and getData runs
                        // instead of selectTest.
                        case R.id.sure:
                            integers = new ArrayList<>();
                            deviceNames = new ArrayList<>();
                            for (int i = 0; i < deviceIds.size(); i++) {
                                if (deviceIds.get(i) != 0) {
                                    integers.add(deviceIds.get(i));
                                    deviceNames.add(DeviceIdToNameUtils.deviceidToName(deviceIds.get(i)));
                                }
                            }
                            // Redraws the rows currently shown; the new rows arrive later in the
                            // selectTest response.
                            if (madapter != null) {
                                madapter.notifyDataSetChanged();
                            }
                            if (integers.size() != 0) {
                                String str = "";
                                for (int i = 0; i < deviceNames.size(); i++) {
                                    if (i == 0) {
                                        str += deviceNames.get(i);
                                    } else {
                                        str += "," + deviceNames.get(i);
                                    }
                                }
                                // Only reached when names were found but all joined to empty text;
                                // the label then falls back to "全部" although selectTest still runs
                                // with integers.
                                if (str.equals("")){
                                    str="全部";
                                }
                                presName.setText(str);

                                selectTest(mSource, endTime, startTime, page, integers);
                            } else {
                                presName.setText("全部");
                                getData(mSource, endTime, startTime, page, Fbean);
                            }
                            myDialog.dismiss();
                            break;
                        // The "all" row. It marks only im_1, clears flag1 to flag10 and testType,
                        // and replaces deviceIds with an empty list. A confirm right after this
                        // finds no ids and takes the all-records path; the next toggle's setList
                        // refills the 14 zero slots.
                        case R.id.ll_1:
                        case R.id.im_1:
                            setList();
                            im1.setImageResource(R.mipmap.xuanze);
                            im2.setImageResource(R.mipmap.wxz);
                            im3.setImageResource(R.mipmap.wxz);
                            im4.setImageResource(R.mipmap.wxz);
                            im5.setImageResource(R.mipmap.wxz);
                            im6.setImageResource(R.mipmap.wxz);
                            im7.setImageResource(R.mipmap.wxz);
                            im8.setImageResource(R.mipmap.wxz);
                            im9.setImageResource(R.mipmap.wxz);
                            im10.setImageResource(R.mipmap.wxz);
                            im11.setImageResource(R.mipmap.wxz);
                            im12.setImageResource(R.mipmap.wxz);
                            im13.setImageResource(R.mipmap.wxz);
                            im14.setImageResource(R.mipmap.wxz);
                            flag1 = 0;
                            flag2 = 0;
                            flag3 = 0;
                            flag4 = 0;
                            flag5 = 0;
                            flag6 = 0;
                            flag7 = 0;
                            flag8 = 0;
                            flag9 = 0;
                            flag10 = 0;
                            testType = 0;
                            deviceIds = new ArrayList<>();
                            page = 0;
                            break;
                        // Every toggle case follows the same steps: ensure 14 slots, unmark the
                        // "all" icon, then flip its flag and write its device id or 0 into its
                        // fixed slot. For example, a first tap here sets slot 8 to LUNG_FUNC and
                        // flag9 to 1, and a second tap sets slot 8 back to 0 and flag9 to 0.
                        case R.id.ll_10:
                        case R.id.im_10:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.LUNG_FUNC;//发送正常类型
                            if (flag9 == 0) {
                                im10.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(8, CheckDeviceId.LUNG_FUNC);
                                flag9 = 1;
                            } else {
                                im10.setImageResource(R.mipmap.wxz);
                                deviceIds.set(8, 0);
                                flag9 = 0;
                            }
                            break;
                        case R.id.ll_11:
                        case R.id.im_11:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.WEIGHT;//发送正常类型
                            if (flag10 == 0) {
                                im11.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(9, CheckDeviceId.WEIGHT);
                                flag10 = 1;
                            } else {
                                im11.setImageResource(R.mipmap.wxz);
                                deviceIds.set(9, 0);
                                flag10 = 0;
                            }
                            break;
                        // This row writes THREE_AND_ONE into slot 11 and uses flag12.
                        case R.id.ll_12:
                        case R.id.im_12:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag12 == 0) {
                                im12.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(11, CheckDeviceId.THREE_AND_ONE);
                                flag12 = 1;
                            } else {
                                im12.setImageResource(R.mipmap.wxz);
                                deviceIds.set(11, 0);
                                flag12 = 0;
                            }
                            testType = CheckDeviceId.BLOOD_SUGAR;//发送正常类型
                            break;
                        case R.id.ll_13:
                        case R.id.im_13:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag13 == 0) {
                                im13.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(12, CheckDeviceId.FOUR_AND_ONE);
                                flag13 = 1;
                            } else {
                                im13.setImageResource(R.mipmap.wxz);
                                deviceIds.set(12, 0);
                                flag13 = 0;
                            }
                            testType = CheckDeviceId.FOUR_AND_ONE;//发送正常类型
                            break;
                        case R.id.ll_14:
                        case R.id.im_14:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag14 == 0) {
                                im14.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(13, CheckDeviceId.BLOOD_KETONE);
                                flag14 = 1;
                            } else {
                                im14.setImageResource(R.mipmap.wxz);
                                deviceIds.set(13, 0);
                                flag14 = 0;
                            }
                            testType = CheckDeviceId.BLOOD_KETONE;//发送正常类型
                            break;
                        // The dialog's row numbers and the slot numbers differ: row 2, blood
                        // sugar, writes slot 10 and uses flag1.
                        case R.id.ll_2:
                        case R.id.im_2:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag1 == 0) {
                                im2.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(10, CheckDeviceId.BLOOD_SUGAR);
                                flag1 = 1;
                            } else {
                                im2.setImageResource(R.mipmap.wxz);
                                flag1 = 0;
                                deviceIds.set(10, 0);
                            }

                            testType = CheckDeviceId.BLOOD_SUGAR;//发送正常类型
                            break;
                        // Row 3 writes URIC_ACID into slot 1 and uses flag2; rows 4 to 9 continue
                        // with slots 2 to 7.
                        case R.id.ll_3:
                        case R.id.im_3:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag2 == 0) {
                                im3.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(1, CheckDeviceId.URIC_ACID);
                                flag2 = 1;
                            } else {
                                im3.setImageResource(R.mipmap.wxz);
                                deviceIds.set(1, 0);
                                flag2 = 0;
                            }
                            //尿酸测试
                            testType = CheckDeviceId.URIC_ACID;//发送正常类型
                            break;
                        case R.id.ll_4:
                        case R.id.im_4:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag3 == 0) {
                                im4.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(2, CheckDeviceId.CHOLESTEROL);
                                flag3 = 1;
                            } else {
                                im4.setImageResource(R.mipmap.wxz);
                                flag3 = 0;
                                deviceIds.set(2, 0);
                            }
                            //总胆固醇测试
                            testType = CheckDeviceId.CHOLESTEROL;//发送正常类型
                            break;
                        case R.id.ll_5:
                        case R.id.im_5:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            if (flag4 == 0) {
                                im5.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(3, CheckDeviceId.BLOOD_PRESSURE);
                                flag4 = 1;
                            } else {
                                im5.setImageResource(R.mipmap.wxz);
                                deviceIds.set(3, 0);
                                flag4 = 0;
                            }
                            testType = CheckDeviceId.BLOOD_PRESSURE;//发送正常类型
                            //血压测试
                            break;
                        case R.id.ll_6:
                        case R.id.im_6:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.BLOOD_OXYGEN;//发送正常类型
                            if (flag5 == 0) {
                                im6.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(4, CheckDeviceId.BLOOD_OXYGEN);
                                flag5 = 1;
                            } else {
                                im6.setImageResource(R.mipmap.wxz);
                                deviceIds.set(4, 0);
                                flag5 = 0;
                            }
                            //血氧测试
                            break;
                        case R.id.ll_7:
                        case R.id.im_7:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.ECG;//发送正常类型
                            if (flag6 == 0) {
                                im7.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(5, CheckDeviceId.ECG);
                                flag6 = 1;
                            } else {
                                im7.setImageResource(R.mipmap.wxz);
                                deviceIds.set(5, 0);
                                flag6 = 0;
                            }
                            //心电检测
                            break;
                        case R.id.ll_8:
                        case R.id.im_8:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.BODY_FAT;//发送正常类型
                            if (flag7 == 0) {
                                im8.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(6, CheckDeviceId.BODY_FAT);
                                flag7 = 1;
                            } else {
                                im8.setImageResource(R.mipmap.wxz);
                                deviceIds.set(6, 0);
                                flag7 = 0;
                            }
                            //身体成分检测
                            break;
                        case R.id.ll_9:
                        case R.id.im_9:
                            setList();
                            im1.setImageResource(R.mipmap.wxz);
                            testType = CheckDeviceId.URINE_ROUTINE;//发送正常类型
                            if (flag8 == 0) {
                                im9.setImageResource(R.mipmap.xuanze);
                                deviceIds.set(7, CheckDeviceId.URINE_ROUTINE);
                                flag8 = 1;
                            } else {
                                im9.setImageResource(R.mipmap.wxz);
                                deviceIds.set(7, 0);
                                flag8 = 0;
                            }
                            break;
                    }
                });
            } else {
                dialog.show();
            }
        });
        // Fills the header from the member before the query, so the name and figures show while
        // the records load.
        initView(Fbean);
        // Launch status 0 asks for all records; any other status asks only for the single device
        // id in test through selectTestS.
        if (status == 0) {
            getData(mSource, endTime, startTime, page, Fbean);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(test);
            selectTestS(mSource, endTime, startTime, page, list);
        }
        // Each date field opens its own picker; the boolean tells the picker callback which end of
        // the range is being changed.
        tv_startTime.setOnClickListener((v) -> showTimePopWin(tv_startTime, false));
        tv_endTime.setOnClickListener((v) -> showTimePopWin(tv_endTime, true));
        // Tapping select_tv first clears hospitalId; the selectData listener below opens the same
        // dialog without clearing it.
        select_tv.setOnClickListener(v->{hospitalId=0;showSelDialog();});
        // The popup is inflated and wired only once and then reshown at the same offset, 70dp to
        // the left of the moreFun icon.
        moreFun.setOnClickListener((v) -> {
            if (popWindow == null) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_look_history_report, null);
                handleLogic(inflate);
                popWindow = new MyPopWindow.PopupWindowBuilder(getActivity()).setView(inflate).create().showAsDropDown(moreFun, MyUtil.dip2px(getActivity(), -70), 0);
            } else {
                popWindow.showAsDropDown(moreFun, MyUtil.dip2px(getActivity(), -70), 0);
            }
        });
        selectData.setOnClickListener((v) -> {
            showSelDialog();
        });
        // Fetched last so that entity is present when the user reaches the print item; until the
        // response arrives, printing builds an entity without header data.
        getAdvertisement();
    }

    /**
     * Wires the popup's two items: "about" opens a small dialog, and the print item sends the
     * listed rows to the printer.
     */
    private void handleLogic(View inflate) {
        TextView printReport = inflate.findViewById(R.id.printReport);
        // The popup is dismissed first so the about dialog is not shown over it.
        inflate.findViewById(R.id.about).setOnClickListener(v -> {
            popWindow.dissmiss();
            if (aboutDialog == null) {
                aboutDialog = CustomDialog.with(getActivity()).setLayoutId(R.layout.dialog_about).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                aboutDialog.setCustomClicks((view, dialogView, myDialog) -> {
                    if (view.getId() == R.id.aboutClose) {
                        myDialog.dismiss();
                    }
                });
            } else {
                aboutDialog.show();
            }
        });

        printReport.setOnClickListener(view -> {
            if (view.getId() == R.id.printReport) {
                // With no rows the method returns right after the toast, before the dismiss calls
                // below, so the popup stays open.
                if (data.isEmpty()) {
                    ToastUtil.showMessage("当前没有报告可打印");
                    return;
                } else {
                    // setMap and the setters below write into entity, which is filled by
                    // getAdvertisement's response. Printing before that response arrives uses
                    // an entity without advert or logo.
                    if (entity == null) entity = new BluePrintEntity();
                    setMap();
                    entity.setTitle("检测结果");
                    // The sex shown is taken from the sex field (launch extra or getFamily), not
                    // from Fbean: 1 prints 男 and any other value 女. An age containing "-" is
                    // treated as a birth date and converted; any other age text is printed as it
                    // is, for example "35"; a null age prints "未设置".
                    if (sex == 1) {
                        if (Fbean.age != null) {
                            if (Fbean.age.contains("-")) {
                                patientInfo = Fbean.name + " 性别：男  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
                            } else {
                                patientInfo = Fbean.name + " 性别：男  年龄:" + Fbean.age;
                            }

                        } else {
                            patientInfo = Fbean.name + " 性别：男  年龄:" + "未设置";
                        }
                    } else {
                        if (Fbean.age != null) {
                            if (Fbean.age.contains("-")) {
                                patientInfo = Fbean.name + " 性别：女  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
                            } else {
                                patientInfo = Fbean.name + " 性别：女  年龄:" + Fbean.age;
                            }

                        } else {
                            patientInfo = Fbean.name + " 性别：女  年龄:" + "未设置";
                        }
                    }
                    entity.setPatienInfo("患者:" + patientInfo);
                    entity.setDoctorName("家庭医生:");
                    // The measure time printed is the time of the first row only.
                    entity.setMeasureTime("检测时间：" + data.get(0).getTime());
                    List<String> list = new ArrayList<>();
                    // One printed line per row, joining its test name, value and result with three
                    // spaces each.
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).getTestName() + "   " + data.get(i).getValue() + "   " + data.get(i).getResult());
                    }
                    entity.setResult(list);
                    ProgressDialogUtil.showProgressDialog(getActivity());
                    // When a logo URL exists, the logo is loaded as a bitmap and printing starts
                    // inside onResourceReady. If the load fails, printing starts without the logo
                    // inside onLoadFailed.
                    if (!TextUtils.isEmpty(entity.logoUrl)) {
                        GlideApp.with(PresFragment.this)
                                .asBitmap()
                                .load(entity.logoUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                          @Override
                                          public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                              entity.bitmap = resource;
                                              // Printing starts only after the bitmap is attached,
                                              // so the logo is part of the job.
                                              DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                          }

                                          @Override
                                          public void onLoadCleared(@Nullable Drawable placeholder) {

                                          }

                                          @Override
                                          public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                              DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                                          }
                                      }
                                );
                    } else {
                        DeviceBluePrint.getInstance().init(getActivity(), PresActivity.class.getSimpleName(), 0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
                    }

                }
                popWindow.dissmiss();
            }
            popWindow.dissmiss();
        });
    }

    /**
     * bean must not be null: only the memberId update is guarded, and the header lines below read
     * its fields directly. The header shows the avatar, name, age, sex, weight and height.
     */
    private void initView(FamilyBean bean) {
        if (!EmptyUtils.isEmpty(bean)) {

            // The cast narrows the id to int; showSelDialog later passes this value as text.
            memberId = (int) bean.id;

            Log.e("参数a", bean.name + "  " + memberId);
        }
        // A null avatar URL shows the default header image instead of loading.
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
        // Same age rule as printing: a value containing "-" is read as a birth date, any other
        // text gets "岁" appended, so "30" shows "30岁", and an empty value shows "0岁".
        if (!TextUtil.isEmpty(bean.age)) {
            if (bean.age.contains("-")) {
                age.setText(MyUtil.getAgeFromBirthTime(bean.age) + "岁");
            } else {
                age.setText(bean.age + "岁");
            }
        } else {
            age.setText("0岁");
        }

        // The header maps sex 0 to 女 and every other value to 男, reading it from the member
        // itself.
        tv_sex.setText(bean.sex == 0 ? "女" : "男");
        weight.setText("体重： " + bean.weight + " kg");
        height.setText("身高: " + bean.height + " cm");
        // Kept in mHeight as well as displayed.
        mHeight = bean.height;
    }

    @SuppressLint("CheckResult")
    private void getData(int source, String endTime, String startTime, int page, FamilyBean Fbean) {

    }

    /**
     * Queries the records of the chosen device ids for the current member, using Fbean.id rather
     * than a parameter. On success it replaces bean, closes the progress dialog, clears data
     * before setData appends the new rows, and sets selectAdapter to 1. On failure the old rows
     * stay listed and the message is shown.
     */
    @SuppressLint("CheckResult")
    private void selectTest(int source, String endTime, String startTime, int page, List<Integer> list) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIds(source, endTime, startTime, page, Fbean.id, list,0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                Log.e("检测数据331", new Gson().toJson(bean));
                PresFragment.this.bean = bean.getList(PresBean.ObjectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                data.clear();
                selectAdapter = 1;
                setData(PresFragment.this.bean);
            }
        });
    }

    /**
     * Same flow as selectTest against the getDetectDataByDeviceIdS request, which takes no
     * trailing argument. It serves the single-test launch, the delete refresh and the
     * REFRESH_CHECK refresh whenever the filter label is not "全部".
     */
    @SuppressLint("CheckResult")
    private void selectTestS(int source, String endTime, String startTime, int page, List<Integer> list) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDetectDataByDeviceIdS(source, endTime, startTime, page, Fbean.id, list), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                Log.e("检测数据44", new Gson().toJson(bean));
                PresFragment.this.bean = bean.getList(PresBean.ObjectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                data.clear();
                selectAdapter = 1;
                setData(PresFragment.this.bean);
            }
        });
    }

    //请求数据，刷新列表
    private void selectTime() {
        integers.clear();
        if (forEch()) {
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
            getData(mSource, endTime, startTime, page, Fbean);
        }


    }

    //数据格式填充
    private void setData(List<PresBean.ObjectBean> bean) {
        try {
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).deviceId == CheckDeviceId.BLOOD_SUGAR) {
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        // Both strings must be valid JSON objects. A JSONException here leaves the
                        // loop for the catch at its end, so no later record or group is added,
                        // though the empty state and the adapter are still set up.
                        JSONObject jsonObject1 = new JSONObject(bean.get(i).valueList.get(c).getIntelligentResult());
                        JSONObject obj = new JSONObject(bean.get(i).valueList.get(c).getDetectData());
                        int type = 0;
                        // Detection time codes 11, 12 and 13 select fasting, one hour and two
                        // hours after a meal; a null value becomes 0, and 0 or any other code is
                        // labelled random glucose. For example "12" gives "餐后1小时血糖".
                        if (bean.get(i).valueList.get(c).getDetectionTime() != null) {
                            type = Integer.parseInt(bean.get(i).valueList.get(c).getDetectionTime());
                        } else type = 0;
                        double oldValue = 0d;
                        // oldValue ends as the value of the last key visited; with the usual
                        // single key, such as {"v":"5.6"}, it is 5.6, and with no keys it stays
                        // 0.0.
                        Iterator it = obj.keys();
                        while (it.hasNext()) {//遍历所有key
                            String key = it.next().toString();
                            oldValue = Double.parseDouble(obj.optString(key));
                        }
                        Log.e("dsq", "handleValueWithUnit" + oldValue);
                        String detectDate = "";
                        if (type == 11) {
                            detectDate = "空腹血糖";
                        } else if (type == 12) {
                            detectDate = "餐后1小时血糖";
                        } else if (type == 13) {
                            detectDate = "餐后2小时血糖";
                        } else {
                            detectDate = "随机血糖";
                        }
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                // The double and unit are joined as text, so 5.6 shows as
                                // "5.6mmol/L". A missing intelligentResultMap gives an empty
                                // result.
                                baseData = new BaseData("血糖", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), detectDate + "(设备)", String.valueOf(oldValue + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodSugar);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("血糖", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), detectDate + "(手动)", String.valueOf(oldValue + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodSugar);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("血糖", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), detectDate + "(手动)", String.valueOf(oldValue + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodSugar);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }
                    }

                } else if (bean.get(i).deviceId == CheckDeviceId.BLOOD_PRESSURE) {
                    // Each blood pressure record becomes one row with three sub-items: systolic,
                    // diastolic and heart rate, such as "120mmHg", "80mmHg" and "72 次".
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                testNames.add("收缩压(设备)");//血压检测返回
                                testNames.add("舒张压(设备)");//血压检测返回
                                testNames.add("心率(设备)");//血压检测返回
                            } else {
                                testNames.add("收缩压(手动)");//血压检测返回
                                testNames.add("舒张压(手动)");//血压检测返回
                                testNames.add("心率(手动)");//血压检测返回
                            }
                        } else {
                            testNames.add("收缩压(手动)");//血压检测返回
                            testNames.add("舒张压(手动)");//血压检测返回
                            testNames.add("心率(手动)");//血压检测返回
                        }

                        values.add(bean.get(i).valueList.get(c).getSystolicPressure() + "mmHg");//收缩压返回
                        values.add(bean.get(i).valueList.get(c).getDiastolicPressure() + "mmHg");//舒张压返回
                        values.add(bean.get(i).valueList.get(c).getHeartRate() + " 次");//心率返回

                        // Without intelligentResultMap the results list stays empty while names
                        // and values have three entries; setMap then prints empty results for
                        // these sub-items.
                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {
                            if (bean.get(i).valueList.get(c).intelligentResultMap.systolicPressure != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.systolicPressure);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.diastolicPressure != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.diastolicPressure);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.heartRate != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.heartRate);
                            } else results.add("");
                        }

                        // The reference range goes both into the constructor and into
                        // setReferenceRange.
                        baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "血压", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }

                } else if (bean.get(i).deviceId == CheckDeviceId.LUNG_FUNC) {
                    // Lung function rows carry PEF, FEV1 and FVC as three sub-items in litres,
                    // paired by position with their names and, when present, their results.
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();

                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                testNames.add("PEF(设备)");
                                testNames.add("FEV1(设备)");
                                testNames.add("FVC(设备)");
                            } else {
                                testNames.add("PEF(手动)");
                                testNames.add("FEV1(手动)");
                                testNames.add("FVC(手动)");
                            }
                        } else {
                            testNames.add("PEF(手动)");
                            testNames.add("FEV1(手动)");
                            testNames.add("FVC(手动)");
                        }

                        values.add(bean.get(i).valueList.get(c).getPef() + "L");
                        values.add(bean.get(i).valueList.get(c).getFev1() + "L");
                        values.add(bean.get(i).valueList.get(c).getFvc() + "L");

                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {
                            if (bean.get(i).valueList.get(c).intelligentResultMap.pef != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.pef);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.fev1 != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.fev1);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.fvc != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.fvc);
                            } else results.add("");
                        }


                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "肺功能", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.BLOOD_KETONE) {
                    // Blood ketone rows use the single-value form; the reading is joined with
                    // "mmol/L" as it comes from the getter.
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                // Blood ketone rows carry the record id as report id, which a
                                // delete sends.
                                baseData = new BaseData("血酮", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血酮(设备)", String.valueOf(bean.get(i).valueList.get(c).getBloodKetone() + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodKetone);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("血酮", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血酮(手动)", String.valueOf(bean.get(i).valueList.get(c).getBloodKetone() + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodKetone);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("血酮", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血酮(手动)", String.valueOf(bean.get(i).valueList.get(c).getBloodKetone() + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodKetone);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }

                    }

                } else if (bean.get(i).deviceId == CheckDeviceId.BLOOD_OXYGEN) {
                    // The reading is parsed as a double, so "98" shows as "98.0%".
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        double bloodOxygen = Double.parseDouble(bean.get(i).valueList.get(c).bloodOxygen);
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                baseData = new BaseData("血氧", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血氧(设备)", String.valueOf(bloodOxygen + "%"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodOxygen);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("血氧", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血氧(手动)", String.valueOf(bloodOxygen + "%"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodOxygen);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("血氧", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "血氧(设备)", String.valueOf(bloodOxygen + "%"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bloodOxygen);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.ECG) {
                    // The heart rate is parsed as a double, so "72" shows as "72.0bpm".
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        double bpm = Double.parseDouble(bean.get(i).valueList.get(c).bpm);
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                baseData = new BaseData("心电", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心电(设备)", bpm + "bpm", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bpm);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("心电", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心电(手动)", bpm + "bpm", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bpm);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("心电", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心电(手动)", bpm + "bpm", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.bpm);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.URINE_ROUTINE) {
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        // A record with no intelligentResult is skipped. The remaining records and
                        // the empty-state and adapter setup below still run for that response.
                        if (bean.get(i).valueList.get(c).intelligentResult == null) continue;
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(bean.get(i).valueList.get(c).intelligentResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        // Each array element is one urine item with cname, value, unit and status;
                        // optString gives "" for a missing key. Status -1 gives an empty result, 0
                        // gives "正常" and any other value "异常". For example
                        // {"cname":"PH","value":"6.0","unit":"","status":0} from a device record
                        // gives "PH(设备)", "6.0" and "正常".
                        for (int m = 0; m < jsonArray.length(); m++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(m);
                            if (bean.get(i).valueList.get(c).source != null) {
                                if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                    testNames.add(jsonObject.optString("cname") + "(设备)");//返回要显示项目名
                                } else {
                                    testNames.add(jsonObject.optString("cname") + "(手动)");//返回要显示项目名
                                }
                            } else {
                                testNames.add(jsonObject.optString("cname") + "(手动)");//返回要显示项目名
                            }

                            String value = jsonObject.optString("value") + jsonObject.optString("unit");//返回要显示为结果
                            values.add(value);
                            String result = "";
                            if (jsonObject.optInt("status") == -1) {
                                result = "";//返回要显示为正常与非正常;
                            } else if (jsonObject.optInt("status") == 0) {
                                result = "正常";//返回要显示为正常与非正常;
                            } else {
                                result = "异常";//返回要显示为正常与非正常;
                            }
                            results.add(result);
                        }
                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "尿常规14项", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.WEIGHT) {
                    // Weight rows carry two sub-items, weight in kg and BMI in kg/㎡, for example
                    // "60kg" and "22kg/㎡".
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                testNames.add("体重(设备)");//返回要显示项目名
                                testNames.add("BMI(设备)");//返回要显示项目名
                            } else {
                                testNames.add("体重(手动)");//返回要显示项目名
                                testNames.add("BMI(手动)");//返回要显示项目名
                            }
                        } else {
                            testNames.add("体重(手动)");//返回要显示项目名
                            testNames.add("BMI(手动)");//返回要显示项目名
                        }


                        String value = bean.get(i).valueList.get(c).getWeight() + "kg";//返回要显示为结果
                        values.add(value);
                        String value2 = bean.get(i).valueList.get(c).getBmi() + "kg/㎡";//返回要显示为结果
                        values.add(value2);
                        // The single weight result is used for both sub-items. When the map exists
                        // but that result is null, both results are empty; when the map is
                        // missing, results stays empty.
                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {//获取智能结果
                            if (bean.get(i).valueList.get(c).intelligentResultMap.weight != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.weight);
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.weight);
                            } else {
                                results.add("");
                                results.add("");
                            }


                        }
                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "体重/BMI", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.BODY_FAT) {
                    // Three names and three values are paired by position in the order added, with
                    // results taken from bmi, basalMetabolism and fatIndex in the same order.
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                testNames.add("脂肪含量(设备)");//返回要显示项目名
                                testNames.add("体脂检测(设备)");//返回要显示项目名
                                testNames.add("基础代谢值(设备)");//返回要显示项目名
                            } else {
                                testNames.add("脂肪含量(手动)");//返回要显示项目名
                                testNames.add("体脂检测(手动)");//返回要显示项目名
                                testNames.add("基础代谢值(手动)");//返回要显示项目名
                            }
                        } else {
                            testNames.add("脂肪含量(手动)");//返回要显示项目名
                            testNames.add("体脂检测(手动)");//返回要显示项目名
                            testNames.add("基础代谢值(手动)");//返回要显示项目名
                        }


                        String value = bean.get(i).valueList.get(c).getBmi() + " %";//返回要显示为结果
                        values.add(value);
                        String value2 = bean.get(i).valueList.get(c).getBasalMetabolism() + "kg/㎡";//返回要显示为结果
                        values.add(value2);
                        String value3 = bean.get(i).valueList.get(c).getFatIndex() + "Kcal";//返回要显示为结果
                        values.add(value3);
                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {//获取智能结果
                            if (bean.get(i).valueList.get(c).intelligentResultMap.bmi != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.bmi);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.basalMetabolism != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.basalMetabolism);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.fatIndex != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.fatIndex);
                            } else results.add("");
                        }
                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "体脂", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.CHOLESTEROL) {
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        Log.e("tttt", "总胆固醇集合大小：" + bean.get(i) + "     " + c);
                        // The cholesterol reading is parsed as a double, so "4.5" shows as
                        // "4.5mmol/L".
                        double chol = Double.parseDouble(bean.get(i).valueList.get(c).chol);

                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                baseData = new BaseData("总胆固醇", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "总胆固醇(设备)", String.valueOf(chol + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.chol);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("总胆固醇", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "总胆固醇(手动)", String.valueOf(chol + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.chol);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("总胆固醇", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "总胆固醇(手动)", String.valueOf(chol + "mmol/L"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.chol);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.URIC_ACID) {
                    //尿酸
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                // The uric acid row reads the time field and the reading text
                                // directly; the reading is not parsed, so it is shown exactly as
                                // sent, followed by "μmol/L".
                                baseData = new BaseData("尿酸检测", MyUtil.getDateTime(bean.get(i).valueList.get(c).time, "yyyy-MM-dd HH:mm"), "尿酸(设备)", bean.get(i).valueList.get(c).urine + "μmol/L", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.urine);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                Log.e("deviceId", "尿酸 " + bean.get(i).deviceId);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("尿酸检测", MyUtil.getDateTime(bean.get(i).valueList.get(c).time, "yyyy-MM-dd HH:mm"), "尿酸(手动)", bean.get(i).valueList.get(c).urine + "μmol/L", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.urine);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                Log.e("deviceId", "尿酸 " + bean.get(i).deviceId);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("尿酸检测", MyUtil.getDateTime(bean.get(i).valueList.get(c).time, "yyyy-MM-dd HH:mm"), "尿酸(手动)", bean.get(i).valueList.get(c).urine + "μmol/L", bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.urine);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            Log.e("deviceId", "尿酸 " + bean.get(i).deviceId);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }

                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.HEART_RATE) {
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        // The heart rate must be whole-number text for Integer.parseInt, giving
                        // for example "72次/分".
                        int heartRate = Integer.parseInt(bean.get(i).valueList.get(c).heartRate);
                        BaseData baseData;
                        if (bean.get(i).valueList.get(c).source != null) {
                            if (Integer.parseInt(bean.get(i).valueList.get(c).source) == 2) {
                                baseData = new BaseData("心率", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心率(设备)", String.valueOf(heartRate + "次/分"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.heartRate);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            } else {
                                baseData = new BaseData("心率", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心率(手动)", String.valueOf(heartRate + "次/分"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.heartRate);
                                baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                                baseData.setDeviceId(bean.get(i).deviceId);
                                baseData.setReportId(bean.get(i).valueList.get(c).id);
                                data.add(baseData);
                            }
                        } else {
                            baseData = new BaseData("心率", MyUtil.getDateTime(bean.get(i).valueList.get(c).getTime(), "yyyy-MM-dd HH:mm"), "心率(手动)", String.valueOf(heartRate + "次/分"), bean.get(i).valueList.get(c).intelligentResultMap == null ? "" : bean.get(i).valueList.get(c).intelligentResultMap.heartRate);
                            baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                            baseData.setDeviceId(bean.get(i).deviceId);
                            baseData.setReportId(bean.get(i).valueList.get(c).id);
                            data.add(baseData);
                        }
                    }
                } else if (bean.get(i).deviceId == CheckDeviceId.THREE_AND_ONE) {
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        // detectionTime must not be null here. Codes 11, 12, 13 and 99 pick the
                        // glucose label, and the two labels after it are always uric acid and
                        // cholesterol.
                        String detectionTime = bean.get(i).valueList.get(c).getDetectionTime();
                        if (detectionTime.equals("11"))//血糖空腹
                        {
                            if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                                testNames.add("血糖(空腹)(设备)");
                            } else {
                                testNames.add("血糖(空腹)(手动)");
                            }
                        } else if (detectionTime.equals("12"))//血糖餐后1小时
                        {
                            if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                                testNames.add("血糖(餐后1小时)(设备)");
                            } else {
                                testNames.add("血糖(餐后1小时)(手动)");
                            }
                        } else if (detectionTime.equals("13"))//血糖餐后2小时
                        {
                            if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                                testNames.add("血糖(餐后2小时)(设备)");
                            } else {
                                testNames.add("血糖(餐后2小时)(手动)");
                            }
                        } else if (detectionTime.equals("99"))//血糖随机
                        {
                            if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                                testNames.add("随机血糖(设备)");
                            } else {
                                testNames.add("随机血糖(手动)");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                            testNames.add("尿酸(设备)");
                            testNames.add("总胆固醇(设备)");
                        } else {
                            testNames.add("尿酸(手动)");
                            testNames.add("总胆固醇(手动)");
                        }

                        // Values are added in the same order as the names: glucose, uric acid,
                        // cholesterol.
                        String value = bean.get(i).valueList.get(c).getBloodSugar() + "mmol/L";//设置检测值1
                        String value1 = bean.get(i).valueList.get(c).getUrine() + "μmol/L";//设置检测值1
                        String value2 = bean.get(i).valueList.get(c).getChol() + "mmol/L";//设置检测值1
                        values.add(value);
                        values.add(value1);
                        values.add(value2);
                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {//获取智能结果
                            if (bean.get(i).valueList.get(c).intelligentResultMap.bloodSugar != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.bloodSugar);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.urine != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.urine);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.chol != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.chol);
                            } else results.add("");
                        }

                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "一滴血三项", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }

                } else if (bean.get(i).deviceId == CheckDeviceId.FOUR_AND_ONE) {
                    // Lipid rows have four sub-items, cholesterol, triglyceride, HDL and LDL, with
                    // names, values and results added in that order.
                    for (int c = 0; c < bean.get(i).valueList.size(); c++) {
                        List<String> testNames = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        List<String> results = new ArrayList<>();
                        if (!TextUtils.isEmpty(bean.get(i).valueList.get(c).source)) {
                            testNames.add("总胆固醇(设备)");
                            testNames.add("甘油三酯(设备)");
                            testNames.add("高密度脂蛋白(设备)");
                            testNames.add("低密度脂蛋白(设备)");
                        } else {
                            testNames.add("总胆固醇(手动)");
                            testNames.add("甘油三酯(手动)");
                            testNames.add("高密度脂蛋白(手动)");
                            testNames.add("低密度脂蛋白(手动)");
                        }

                        String value = bean.get(i).valueList.get(c).getChol() + "mmol/L";//设置检测值1
                        String value1 = bean.get(i).valueList.get(c).getTriglyceride() + "μmol/L";//设置检测值1
                        String value2 = bean.get(i).valueList.get(c).getHighDensityLipoprotein() + "mmol/L";//设置检测值1
                        String value3 = bean.get(i).valueList.get(c).getLowDensityLipoprotein() + "mmol/L";//设置检测值1
                        values.add(value);
                        values.add(value1);
                        values.add(value2);
                        values.add(value3);

                        if (bean.get(i).valueList.get(c).intelligentResultMap != null) {//获取智能结果
                            if (bean.get(i).valueList.get(c).intelligentResultMap.chol != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.chol);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.triglyceride != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.triglyceride);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.highDensityLipoprotein != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.highDensityLipoprotein);
                            } else results.add("");
                            if (bean.get(i).valueList.get(c).intelligentResultMap.lowDensityLipoprotein != null) {
                                results.add(bean.get(i).valueList.get(c).intelligentResultMap.lowDensityLipoprotein);
                            } else results.add("");
                        }

                        BaseData baseData = new BaseData(bean.get(i).valueList.get(c).getId(), "血脂四项", MyUtil.getDateTime(bean.get(i).valueList.get(c).getCreateTime(), "yyyy-MM-dd HH:mm"), testNames, values, results, bean.get(i).valueList.get(c).referenceRange);
                        baseData.setReferenceRange(bean.get(i).valueList.get(c).referenceRange);
                        baseData.setDeviceId(bean.get(i).deviceId);
                        baseData.setReportId(bean.get(i).valueList.get(c).id);
                        data.add(baseData);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught; the rows built before the failure stay in data.
            Log.e("dsq", e.getMessage());
            e.printStackTrace();
        }


        //是否有数据
        if (data.isEmpty()) {
            selectData.setTextColor(getResources().getColor(R.color.gray_btn));
            select_tv.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
            selectData.setTextColor(getResources().getColor(R.color.guide_green_bg));
            select_tv.setBackground(getResources().getDrawable(R.drawable.btn_green_bg));
        }

        // The adapter is built over the data list itself; its delete callback goes to delDevice
        // and its chart callback opens the chart page below.
        madapter = new LookHistoryReportAdapter2(1, getActivity(), getActivity(), data);
        madapter.setOnDelListener(onDelListener);
        userRecycler.setAdapter(madapter);
        madapter.setChartCall((deviceId, title) -> {
            Intent intent = new Intent(getActivity(), ChatWebActivity.class);
            // The chart page address combines RetrofitManager.getH5Url() with the user id (also
            // sent as loginId), the session token, the member id, the row's device id, and the
            // dates currently shown in the two date fields.
            intent.putExtra("url", RetrofitManager.getH5Url() + "/#/targetLineChart?userId=" + UserInfoConfig.instance().getUserInfo().id + "&token=" + UserInfoConfig.instance().getUserInfo().getToken() + "&memberId=" + Fbean.id + "&loginId=" + UserInfoConfig.instance().getUserInfo().id + "&deviceIds=" + deviceId + "&starttime=" + tv_startTime.getText().toString() + "&endtime=" + tv_endTime.getText().toString());
            intent.putExtra("title", title);
            startActivity(intent);
        });

    }

    /**
     * Forwards the adapter's delete request with the row list and position to delDevice.
     */
    private LookHistoryReportAdapter2.OnDelListener onDelListener = new LookHistoryReportAdapter2.OnDelListener() {
        @Override
        public void OnDel(List<BaseData> data, int position) {
            delDevice(data, position);
        }
    };

    /**
     * Deletes one record by the row's device id and report id, the report id sent as text. On
     * success it posts REFRESH_CHECK on the event bus and reloads: the all-records path when the
     * label reads "全部", otherwise selectTestS with integers. If this fragment is registered for
     * events, onUserEventChanged receives that event too and reloads again.
     */
    private void delDevice(List<BaseData> data, int position) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.deleteReport(data.get(position).getDeviceId(), "" + data.get(position).getReportId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String body) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(UserInfoEvent.REFRESH_CHECK);
                ToastUtil.showMessage("删除成功！");
                if (presName.getText().toString().equals("全部")) {
                    getData(mSource, endTime, startTime, page, Fbean);
                } else {
                    selectTestS(mSource, endTime, startTime, page, integers);
                }
            }
        });
    }

    /**
     * Builds deviceIds as exactly 14 zeros, one slot per selectable test in the filter dialog,
     * unless it already holds 14 slots.
     * Every toggle case writes into a fixed index from 1 to 13 with deviceIds.set, so the list
     * must have this size before any toggle runs. Each toggle case calls this first. Existing
     * slots are kept, so picking a second test leaves the first one's slot in deviceIds.
     */
    private void setList() {
        // Once the list has 14 slots it is left unchanged, so earlier selections survive later
        // toggles.
        if (deviceIds.size() == 14) return;
        deviceIds.clear();
        for (int i = 0; i < 14; i++) {
            deviceIds.add(0);
        }
    }

    /**
     * Groups the rows into print sections. A single-value row is keyed by its test name, except
     * that any name containing "血糖" goes under "血糖", so fasting and random glucose rows share one
     * section. A multi-value row is keyed by its test item and adds one content per sub-item. For
     * example, two blood pressure rows give one section with six contents.
     */
    private void setMap() {

        Map<String, BluePrintEntity.PrintCheckItem> map = new HashMap<>();
        Log.e("tag", "数据大小: " + data.size());
        for (int i = 0; i < data.size(); i++) {
            BaseData baseData = data.get(i);
            if (baseData.getTestNames() == null || baseData.getTestNames().size() == 0) {
                BluePrintEntity.Content content = new BluePrintEntity.Content();
                content.setTestName(baseData.getTestName());
                content.setResult(baseData.getResult());
                content.setTestValue(baseData.getValue());
                content.setCheckTime(baseData.getTimeString());
                // The second call overwrites the time string, so the check time printed is
                // getTime.
                content.setCheckTime(baseData.getTime());
                String key = baseData.getTestName().contains("血糖") ? "血糖" : baseData.getTestName();
                if (map.containsKey(key)) {
                    if (map.get(key) == null) {
                        continue;
                    }
                    map.get(key).getContents().add(content);
                } else {
                    BluePrintEntity.PrintCheckItem printCheckItem = new BluePrintEntity.PrintCheckItem();
                    // A section's title comes from the first row that created it.
                    printCheckItem.setTestName(data.get(i).getTestName());
                    List<BluePrintEntity.Content> contents = new ArrayList<>();
                    contents.add(content);
                    printCheckItem.setContents(contents);
                    // A glucose row is stored under "血糖", the same key the containsKey check
                    // above uses, so later glucose rows join that group.
                    map.put(key, printCheckItem);

                }
            } else {
                for (int j = 0; j < baseData.getTestNames().size(); j++) {
                    BluePrintEntity.Content content = new BluePrintEntity.Content();
                    content.setTestName(baseData.getTestNames().get(j));
                    // Indexes results by position j. When results is shorter than testNames, as
                    // when intelligentResultMap was null, the result is left empty.
                    content.setResult(j < baseData.getResults().size() ? baseData.getResults().get(j) : "");
                    // values must have at least as many entries as testNames; a shorter list
                    // throws IndexOutOfBoundsException here.
                    content.setTestValue(baseData.getValues().get(j));
                    content.setCheckTime(baseData.getTime());
                    if (map.containsKey(baseData.getTestItem())) {
                        map.get(baseData.getTestItem()).getContents().add(content);
                    } else {
                        BluePrintEntity.PrintCheckItem printCheckItem = new BluePrintEntity.PrintCheckItem();
                        printCheckItem.setTestName(data.get(i).getTestName());
                        List<BluePrintEntity.Content> contents = new ArrayList<>();
                        contents.add(content);
                        printCheckItem.setContents(contents);
                        map.put(baseData.getTestItem(), printCheckItem);

                    }
                }
            }
        }
        // HashMap keeps no order, so the printed order of sections can differ from the listed
        // order. entity must already exist, which the print listener ensures before calling this.
        entity.setPrintContent(map);
    }

    /**
     * Opens a date picker for one end of the range. Equal dates are accepted, since only a start
     * later than the end is rejected. An accepted pick updates the field text and the range field,
     * then selectTime reloads.
     */
    private void showTimePopWin(TextView view, boolean isEnd) {
        new DatePickerPopWin.Builder(getActivity(), (olderDate, select, selectlong, time1) -> {
            long l1;
            long l2;
            // Compares the two dates as parsed longs, using the other field's displayed text as
            // the second bound. When the start date is later than the end date, the pick is
            // rejected with a toast. startTime or endTime is changed before that check and is
            // put back from its text field when the pick is rejected.
            if (!isEnd) {
                startTime = time1;
                l1 = DateUtil.dateStr2Long(time1, "yyyy-MM-dd");
                l2 = DateUtil.dateStr2Long(tv_endTime.getText().toString(), "yyyy-MM-dd");
            } else {
                endTime = time1;
                l1 = DateUtil.dateStr2Long(tv_startTime.getText().toString(), "yyyy-MM-dd");
                l2 = DateUtil.dateStr2Long(time1, "yyyy-MM-dd");
            }
            if (l1 > l2) {
                DialogUtil.toast(getActivity(), "起始时间不能大于结束时间！");
                if (!isEnd) startTime = tv_startTime.getText().toString(); else endTime = tv_endTime.getText().toString();
                return;
            }
            // Only now does the field show the new date, so the rejected case above leaves the old
            // text, which is what the restore reads.
            view.setText(time1);
            if (!isEnd) {
                startTime = time1;
            } else endTime = time1;
            // The dateChose call gives the picker today's date, with the milliseconds divided by
            // 1000 to give the seconds that MyUtil.getDate takes; the picker scrolls from 1900 to
            // 2550.
            selectTime();
        }).textConfirm("完成") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(getResources().getColor(R.color.color_00b38b))
                .colorConfirm(getResources().getColor(R.color.color_00b38b))
                .minYear(1900) //min year in loop
                .maxYear(2550) // max year in loop
                .dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", ""))
                .build()
                .showPopWin(getActivity());
    }

    /**
     * Note that the argument is a String. NumberFormat.format accepts an Object, and a String is
     * not a Number, so the text is parsed to a double before formatting.
     */
    public String NFormat(String str, int digit) {
        // Uses the device's default locale, with grouping on: NFormat("3.14159", 2) gives "3.14",
        // and "1234.5" with 1 digit gives "1,234.5" in a locale that groups with commas. Text that
        // is not a number throws NumberFormatException, and null throws NullPointerException.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(digit);
        return nf.format(Double.parseDouble(str));
    }

    /**
     * 保证数组不为空
     */
    public ArrayList<BaseData> getaddList() {

        // madapter must already exist. A null list from getData gives a new empty list; otherwise
        // getData's list is cast to ArrayList.
        List<BaseData> data1 = madapter.getData();
        ArrayList<BaseData> adddata = null;
        if (data1 == null) {
            adddata = new ArrayList<BaseData>();
            return adddata;
        } else {
            adddata = (ArrayList<BaseData>) madapter.getData();
            return adddata;
        }
    }

    @Override
    protected int getViewLayout() {
        // The layout must contain every id that Init binds.
        return R.layout.fragment_pres;
    }

    @Override
    protected void injectFragment(View view) {
        // The whole setup path starts here.
        Init();
    }

    /**
     * Handles the two FamilyActivity results. 105 replaces the member from "bean" and resets the
     * filter. 101 takes the member from "member" and runs initInfo. A null result intent is
     * ignored in both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            if (data != null) {
                // Resets the filter to 14 empty slots, so the next query after the member change
                // is not narrowed by the old selection.
                integers.clear();
                deviceIds.clear();
                setList();
                Fbean = data.getParcelableExtra("bean");
                // These values are read again from the activity's launch intent, not from the
                // result, so they return to their launch values.
                time = getActivity().getIntent().getLongExtra("time", 0);
                status = getActivity().getIntent().getIntExtra("status", 0);
                test = getActivity().getIntent().getIntExtra("test", 0);
                sex = getActivity().getIntent().getIntExtra("sex", 0);
                index = getActivity().getIntent().getIntExtra("index", 0);
                testType = getActivity().getIntent().getIntExtra("testType", 0);
                initView(Fbean);
                getData(mSource, endTime, startTime, page, Fbean);
                // Dropping the dialog makes the next presName tap build a fresh one, since the old
                // instance still shows the previous icons.
                dialog = null;
                this.data.clear();
            }
        } else if (requestCode == 101) {
            if (data != null) {
                Fbean = data.getParcelableExtra("member");
                // initInfo repeats the whole setup for the new member: listeners, header, first
                // query and print header request.
                initInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the print helper when the fragment is destroyed.
        DeviceBluePrint.getInstance().stop();
    }

    /**
     * Runs on the main thread, so it can touch the views directly. Only REFRESH_CHECK is handled:
     * the end date moves to today and the list reloads the same way delDevice chooses.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_CHECK:
                endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
                tv_endTime.setText(endTime);
                if (presName.getText().toString().equals("全部")) {
                    getData(mSource, endTime, startTime, page, Fbean);
                } else {
                    selectTestS(mSource, endTime, startTime, page, integers);
                }
                break;
        }
    }

    /**
     * Lets the host screen set the hospital passed to HospitalDoctorAty; a later tap on select_tv
     * clears it again.
     */
    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Needs at least one listed row; otherwise only a toast is shown. With a non-empty type the
     * host activity must be a CheckDataAty, or the cast throws ClassCastException, and that
     * activity's num and the member id text go to the longer constructor.
     */
    public void showSelDialog() {
        CheckDataAty aty = null;
        if (!EmptyUtils.isEmpty(type)) {
            aty = (CheckDataAty) getActivity();
        }
        if (!data.isEmpty()) {
            // A new dialog is built every time, and each build receives the package order item id.
            if (!EmptyUtils.isEmpty(type)) {
                dataDialog = new SelectDataDialog(getActivity(), getActivity(), data, Fbean, couponId, doctorId, sex, time, index, status, test, aty.num, memberId + "");
            } else {
                dataDialog = new SelectDataDialog(getActivity(), getActivity(), data, Fbean, couponId, doctorId, sex, time, index, status, test);
            }
            dataDialog.setHospitalPackageOrderItemId(hospitalPackageOrderItemId);
            if (mSelectDoctorInfo != null) {
                // The price comes from the doctor info's service configuration and is set only
                // when that launch extra was present.
                dataDialog.setPrice(mSelectDoctorInfo.getServConfig().getPrice());
            }
            dataDialog.show();
        } else ToastUtil.showMessage("当前没有数据");
    }

    /**
     * Opens the doctor screen chosen by selectAdapter. For 0 it opens HospitalDoctorAty when the
     * adapter exists and does nothing otherwise. For 1 it needs listed rows and opens
     * SelectDoctorActivity with the coupon entity. Both pass the member, range, coupon, doctor,
     * testType, the listed rows as "addList", and a device id list.
     */
    public void toSelectDoctor(boolean isSelDoctor) {
        Intent intent;
        if (selectAdapter == 0) {
            if (madapter != null) {
                intent = new Intent(getActivity(), HospitalDoctorAty.class);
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
                // The adapter's list is sent as a raw ArrayList, which goes into the intent as a
                // Serializable extra.
                intent.putExtra("addList", (ArrayList) madapter.getData());
                // The device ids come from one of three sources, in this priority: the launch test
                // list dres when index is 1, the single test when status is 1, otherwise the
                // current filter. With index 1, testType is appended to dres only when it is not
                // already there.
                if (index == 1) {
                    if (!dres.contains(testType)) dres.add(testType);
                    intent.putExtra("deviceIds", dres);
                } else if (status == 1) {
                    List<Integer> list = new ArrayList<>();
                    list.add(test);
                    intent.putExtra("deviceIds", (ArrayList) list);
                } else {
                    // Logs each selected id before the list is sent.
                    for (int i = 0; i < integers.size(); i++) {
                        Log.e("integers", integers.get(i) + "");
                    }
                    intent.putExtra("deviceIds", integers);
                }
                intent.putExtra("sex", sex);
                intent.putExtra("time", time);
                startActivity(intent);
            }
        } else if (selectAdapter == 1) {
            if (madapter != null) {
                // An adapter over an empty list still stops here with the toast.
                if (madapter.getData().isEmpty()) {
                    ToastUtil.showMessage("沒有检测数据不能选择医生");
                    return;
                }
                intent = new Intent(getActivity(), SelectDoctorActivity.class);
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
                // Same deviceIds order as the HospitalDoctorAty branch: dres for index 1, the
                // single test for status 1, otherwise integers.
                if (index == 1) {
                    if (!dres.contains(testType)) dres.add(testType);
                    intent.putExtra("deviceIds", dres);
                } else if (status == 1) {
                    List<Integer> list = new ArrayList<>();
                    list.add(test);
                    intent.putExtra("deviceIds", (ArrayList) list);
                } else {
                    for (int i = 0; i < integers.size(); i++) {
                        Log.e("integers", "deviceIds  " + integers.get(i) + "");
                    }
                    intent.putExtra("deviceIds", integers);
                }
                startActivity(intent);
            } else ToastUtil.showMessage("沒有检测数据不能选择医生");
        }
    }

}
