/*
 * Shows and edits one family member's profile and health questionnaire, then saves it to the
 * server. On create, the member passed in the intent is taken as the starting point, the fixed
 * option grids are built, and the member's details are fetched. initInfo fills the basic fields
 * and initListData restores the questionnaire choices from the member's stored JSON content. On
 * commit, couldPost validates the input, then initFamilyBean and initMemberInfoDtoBean rebuild
 * both request beans from the current views, and commit uploads them. The member bean, the
 * selected disease list and the "other" history text are shared state that the load, picker and
 * save paths all read and overwrite.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.LocationHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.FamilyInfoSelAdapter;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.MemberInfoDtoBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.IDCardUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.view.MyInfoView;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Some fields are bound by ButterKnife in onCreate and others are plain state. familyBean starts
 * as the "info" intent extra and is replaced by the server copy once loadData succeeds.
 */
public class FamilyInfoAty extends BaseActivity {
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Its id is used both to fetch details and to keep the same record when saving. initFamilyBean
     * reuses it, or 0 when no bean exists.
     */
    FamilyBean familyBean;
    /**
     * Rebuilt from the views on every commit; it is never read back from the screen state.
     */
    MemberInfoDtoBean memberInfoDtoBean;
    @BindView(R.id.mif)
    MyInfoView mif;
    @BindView(R.id.et_jws)
    EditText etJws;
    @BindView(R.id.et_xbs)
    EditText etXbs;
    @BindView(R.id.tv_xbs)
    TextView tvXbs;
    @BindView(R.id.et_gms)
    EditText etGms;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.et_waist)
    EditText etWaist;
    @BindView(R.id.et_hipline)
    EditText etHipline;
    @BindView(R.id.tv_ytb)
    TextView tvYtb;

    @BindView(R.id.rv_smoken)
    RecyclerView rvSmoken;
    @BindView(R.id.et_drink)
    EditText etDrink;
    @BindView(R.id.rv_drink)
    RecyclerView rvDrink;
    @BindView(R.id.rv_sleep)
    RecyclerView rvSleep;
    @BindView(R.id.et_motion_time)
    EditText etMotionTime;
    @BindView(R.id.rv_motion_way)
    RecyclerView rvMotionWay;
    @BindView(R.id.rv_food)
    RecyclerView rvFood;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.et_ycbs)
    EditText etYcbs;

    /**
     * Each adapter wraps the list of the same topic below, so marking a SelectBean in a list and
     * calling setNewData shows that choice in the grid.
     */
    FamilyInfoSelAdapter adapter_smoken;
    FamilyInfoSelAdapter adapter_drink;
    FamilyInfoSelAdapter adapter_sleep;
    FamilyInfoSelAdapter adapter_motion;
    FamilyInfoSelAdapter adapter_food;

    /**
     * Option lists filled once in initAdapter; the ids in each SelectBean are the values sent to
     * and read from the server's content JSON.
     */
    List<FamilyInfoSelAdapter.SelectBean> list_smoken = new ArrayList<>();
    List<FamilyInfoSelAdapter.SelectBean> list_drink = new ArrayList<>();
    List<FamilyInfoSelAdapter.SelectBean> list_sleep = new ArrayList<>();
    List<FamilyInfoSelAdapter.SelectBean> list_motion = new ArrayList<>();
    List<FamilyInfoSelAdapter.SelectBean> list_food = new ArrayList<>();
    @BindView(R.id.et_yy)
    EditText etYY;
    /**
     * Taken from clipboard text of the form "doctorId=..." in getClipboard and passed to
     * uploadDetail; it stays null unless that path ran before commit.
     */
    private String doctorId;
    /**
     * Diseases picked on the history screen (request 1002) or loaded from memberInfoDto; cleared
     * before each refill, so it always mirrors the latest source.
     */
    private ArrayList<MemberDiseaseDtosBean> healthMapDiseaseBeans = new ArrayList<>();
    /**
     * Free-text part of the current medical history, kept next to the disease list and sent back
     * to the picker as "otherHis".
     */
    private  String currentMedicalHistory = "";
    /**
     * Set from the "canSkip" extra; it shows the skip button, enables the clipboard and location
     * steps, and makes a successful save also post USER_INFO_MSG.
     */
    private boolean canSkipFirst = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_family_info);
        // Views must be bound before the init steps below, which all touch bound views.
        ButterKnife.bind(this);
        // initView must run first because it sets familyBean from the intent, and loadData reads
        // familyBean.id. initAdapter must run before the load response arrives, because
        // initListData marks items in the lists and adapters it creates.
        initView();
        initAdapter();
        initEtListener();
        loadData();
        Log.e("个人基本信息界面","个人基本信息界面");
        // Read after loadData starts; that is early enough because the flag is only used in the
        // click listener below and later callbacks.
        canSkipFirst = getIntent().getBooleanExtra("canSkip",false);
        if (canSkipFirst){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("跳过");
            tvRight.setOnClickListener(view -> {
                finish();
            });
        }
        // getClipboard checks canSkipFirst itself, so it is a no-op on the non-skippable entry.
        getClipboard();
        if (canSkipFirst)
            initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; this instance is handed to both activity managers here.
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    /**
     * Reloads the member from the server whenever a USER_HEALTH_REFRESH event arrives on the main
     * thread; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event){
            case USER_HEALTH_REFRESH:
                loadData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,  data);
        // Cancelled or failed results are dropped before any request code is checked, so data is
        // never read from them.
        if (resultCode != RESULT_OK) return;
        // Request 100 forwards its result code to this screen's caller and closes, so the outcome
        // passes one level up.
        if (requestCode == 100){
            setResult(100);
            finish();
        } else if (requestCode == 279) {
            //选择头像回调
            Matisse.obtainResult(data);
            // Only the first picked path is used for the avatar.
            final String img = Matisse.obtainPathResult(data).get(0);
            mif.setHeadImg(img);
        }else if (requestCode == 1002){
            healthMapDiseaseBeans.clear();
            currentMedicalHistory = data.getStringExtra("dataOther");
            ArrayList<MemberDiseaseDtosBean> memberDiseaseDtos = data.getParcelableArrayListExtra("data");
            if (memberDiseaseDtos!=null)
                healthMapDiseaseBeans.addAll(memberDiseaseDtos);
            showEtXbsText(healthMapDiseaseBeans, currentMedicalHistory);
        }
    }

    /**
     * The back icon closes without saving. Commit runs validation, then builds the beans in this
     * order, because commit reads both familyBean and memberInfoDtoBean.
     */
    @OnClick({R.id.left_icon, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
            case R.id.leftIcon: // the binding's back
                finish();
                break;
            case R.id.btn_commit:
                if (couldPost()) {
                    try {
                        initFamilyBean();
                        initMemberInfoDtoBean();
                        commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Uploads both beans plus doctorId with a progress dialog that each callback closes. On
     * success, listeners are told to refresh the home screen, and the screen finishes.
     */
    private void commit() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.uploadDetail(familyBean, memberInfoDtoBean,doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("保存成功！");
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                // Only the skippable first-entry flow also posts USER_INFO_MSG.
                if (canSkipFirst)
                    EventBusUtils.post(UserInfoEvent.USER_INFO_MSG);
                // The follow-up call happens only when this screen was opened with a "站内信" extra
                // and the saved address is non-empty. dataCount is then parsed from its string
                // extra, so a missing or non-numeric value throws here.
                if (!EmptyUtils.isEmpty(getIntent().getStringExtra("站内信")) && !EmptyUtils.isEmpty(familyBean.address)) {
                    int dataCount = Integer.parseInt(getIntent().getStringExtra("dataCount"));
                    getHAVE200OVER(dataCount);
                }
                // Closes right after starting the follow-up request; that request's callbacks only
                // toast or log and touch no views.
                finish();
            }
        });
    }

    /**
     * Sends dataCount to the server and only logs the response as JSON; failures are shown as a
     * toast.
     */
    public void getHAVE200OVER(int dataCount) {
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.getHAVE200OVER(dataCount), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detail) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String detail) {
                LogUtil.e("站内信数据", new Gson().toJson(bean));

            }
        });
    }
    /**
     * Builds the health-record bean. History texts are copied verbatim, and the lifestyle answers
     * are packed into a JSON string under setContent. Each key is added only when its answer
     * exists, so unanswered items are absent rather than empty.
     */
    private void initMemberInfoDtoBean() throws JSONException {
        memberInfoDtoBean = new MemberInfoDtoBean();
        memberInfoDtoBean.setAllergyHistory(etGms.getText().toString());
        if (healthMapDiseaseBeans!=null)
            memberInfoDtoBean.setMemberDiseaseDtos(healthMapDiseaseBeans);
        memberInfoDtoBean.setCurrentMedicalHistory(currentMedicalHistory);
        memberInfoDtoBean.setHistoricalMedicalHistory(etJws.getText().toString());
        memberInfoDtoBean.setGeneticHistory(etYcbs.getText().toString());

        memberInfoDtoBean.setUseMedicine(etYY.getText().toString());
        JSONObject object = new JSONObject();
        // getSelId is used as an index into getData(), with -1 meaning nothing is chosen in a
        // single-choice grid. The stored value is the option id, such as 2 for "已戒烟".
        if (adapter_smoken.getSelId() != -1)
            object.put("smoking", adapter_smoken.getData().get(adapter_smoken.getSelId()).getId());//是否吸烟
        if (!etDrink.getText().toString().equals(""))
            object.put("drinking", etDrink.getText().toString());
        if (adapter_drink.getSelId() != -1)
            object.put("drinkingFrequency", adapter_drink.getData().get(adapter_drink.getSelId()).getId());//饮酒
        if (adapter_sleep.getSelId() != -1)
            object.put("sleepQuality", adapter_sleep.getData().get(adapter_sleep.getSelId()).getId()); //睡眠
        if (!etMotionTime.getText().toString().equals(""))
            object.put("sportTime", etMotionTime.getText().toString());//平均运动时长
        // Multi-choice grids are joined as comma-separated ids in list order. For example,
        // selecting 散步 (1) and 游泳 (4) gives "1,4". initListData splits this same format when
        // loading.
        String sportType = "";
        for (int i = 0; i < adapter_motion.getData().size(); i++) {
            if (adapter_motion.getData().get(i).isSel()) {
                if (sportType.equals("")) {
                    sportType += adapter_motion.getData().get(i).getId();
                } else {
                    sportType += "," + adapter_motion.getData().get(i).getId();
                }
            }
        }
        if (!sportType.equals(""))
            object.put("sportType", sportType);
        String dietPreference = "";
        for (int i = 0; i < adapter_food.getData().size(); i++) {
            if (adapter_food.getData().get(i).isSel()) {
                if (dietPreference.equals("")) {
                    dietPreference += adapter_food.getData().get(i).getId();
                } else {
                    dietPreference += "," + adapter_food.getData().get(i).getId();
                }
            }
        }
        if (!dietPreference.equals(""))
            object.put("dietPreference", dietPreference);
        memberInfoDtoBean.setContent(object.toString());
    }

    /**
     * Builds the request's member bean from MyInfoView and the body-measure fields. If the name is
     * empty or the ID number fails its checks, it toasts and returns early, leaving familyBean as
     * it was.
     */
    private void initFamilyBean() {
        String name = mif.edName.getText().toString();
        String usercardNo = mif.edYb.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("姓名为空");
            return;
        }
        String telPhone = mif.etPhone.getText().toString();
        String idNumber = mif.edId.getText().toString();

        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        String strAge = "";
        // Age is typed only when there is no ID number; otherwise it is derived from the ID. Since
        // couldPost rejects an empty ID, the commit path always takes the ID branch.
        if (TextUtils.isEmpty(idNumber)) {
            strAge = mif.etAge.getText().toString();
        } else {
            // Only lengths 15 and 18 pass: under 15 or over 18 fail here, and 16 or 17 fail on the
            // next check. Each length then gets its own pattern check.
            if (idNumber.length() < 15 || idNumber.length() > 18) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (idNumber.length() > 15 && idNumber.length() < 18) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (idNumber.length() == 15 && !RegexUtil.isIDCard15(idNumber)) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (idNumber.length() == 18 && !RegexUtil.isIDCard18(idNumber)) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            strAge = MyUtil.getBirAgeSex(idNumber).get("age");
        }

        String strSex = mif.eSex.getText().toString();
        // Sex is encoded as 1 for "男" and 0 for any other text.
        if (strSex.equals("男")) mif.mSex = 1;
        else mif.mSex = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Birthday is rebuilt from the age alone. The year moves back by the age, and DAY_OF_YEAR
        // is set last, so Calendar resolves it to January 1. For example, age 30 gives the first
        // day of the year thirty years before now, formatted yyyy-MM-dd. A non-numeric age throws
        // NumberFormatException here.
        int b = Integer.valueOf(strAge);
        calendar.add(Calendar.YEAR, -b);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String birthday = sdf.format(calendar.getTime());
        String address = mif.etAddr.getText().toString();

        // Passing the old id, or 0 when there is none, keeps the save tied to the loaded member
        // record.
        familyBean = new FamilyBean(name, telPhone, mif.mPhotoImgPath, mif.mSex, birthday, DoubleUtils.parseDouble(etHeight.getText().toString()), DoubleUtils.parseDouble(etWeight.getText().toString())
                , idNumber, address, "", familyBean != null ? familyBean.id : 0L, usercardNo);
        familyBean.waistline = etWaist.getText().toString().equals("") ? "" : etWaist.getText().toString();
        familyBean.hips = etHipline.getText().toString().equals("") ? "" : etHipline.getText().toString();
        familyBean.diabetesHistory = mif.getChooseBloodSugar();
    }

    /**
     * Checks run in screen order, and the first failure toasts and stops. The phone must be
     * exactly 11 characters starting with "1"; the substring is within bounds because the length
     * is already 11. The ID must be 15 or 18 characters, match the pattern for its length, and
     * then pass IDCardUtil, which returns "YES" or an error message to show.
     */
    private boolean couldPost() {
        if (mif.edName.getText().toString().equals("")) {
            ToastUtil.showMessage("请输入姓名！");
            return false;
        }
        if (mif.etAge.getText().toString().equals("")) {
            ToastUtil.showMessage("请输入年龄！");
            return false;
        }
        if (mif.etPhone.getText().toString().length()!=11) {
            ToastUtil.showMessage("请输入联系电话！");
            return false;
        }
        if (!mif.etPhone.getText().toString().substring(0,1).equals("1")) {
            ToastUtil.showMessage("请输入正确的联系电话！");
            return false;
        }
        if (mif.edId.getText().toString().equals("")) {
            ToastUtil.showMessage("请输入身份证！");
            return false;
        }
        if (mif.edId.getText().toString().length() >= 15 && mif.edId.getText().toString().length() <= 18) {

        } else {
            ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
            return false;
        }
        if (mif.edId.getText().toString().length() > 15 && mif.edId.getText().toString().length() < 18) {
            ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
            return false;
        }
        if (mif.edId.getText().toString().length() == 15 && !RegexUtil.isIDCard15(mif.edId.getText().toString())) {
            ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
            return false;
        }
        if (mif.edId.getText().toString().length() == 18 && !RegexUtil.isIDCard18(mif.edId.getText().toString())) {
            ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
            return false;
        }
        String s = IDCardUtil.IDCardValidate(mif.edId.getText().toString());
        if (!s.equals("YES")) {
            ToastUtil.showMessage(s);
            return false;
        }
        return true;
    }

    /**
     * Visibility is decided from the activity's fields and the text from the arguments; every
     * caller passes those same fields. Names are joined with "、", and the free text goes last. For
     * example, two diseases A and B plus other "C" give "A、B、C". With no diseases the text is just
     * "C".
     */
    private void showEtXbsText(List<MemberDiseaseDtosBean> list, String dataOther) {
        if (!healthMapDiseaseBeans.isEmpty() || !TextUtils.isEmpty(currentMedicalHistory)) {
            etXbs.setVisibility(View.VISIBLE);
            tvXbs.setText("");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(i == 0 ? list.get(i).getHealthMapDiseaseName() : "、" + list.get(i).getHealthMapDiseaseName());
            }
            if (!TextUtils.isEmpty(dataOther)) {
                sb.append(sb.length() == 0 ? dataOther : "、" + dataOther);
            }
            etXbs.setText(sb);
        } else {
            etXbs.setVisibility(View.GONE);
            tvXbs.setText("请选择");
        }

    }

    /**
     * Only coarse location is checked. If it is missing, both coarse and fine are requested, and a
     * grant starts location. A denial or an error leaves location unset without a message.
     */
    @SuppressLint("CheckResult")
    private void initLocation() {
            if (new RxPermissions(getActivity()).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                startLocation();
            } else {
                new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                    if(granted){
                        startLocation();
                    }
                }, error -> {

                });
            }
    }

    /**
     * Error code 0 marks a successful fix; only then are latitude and longitude stored in
     * UserInfoConfig, and failed fixes are ignored.
     */
    private void startLocation() {
        LocationHelper.init(getActivity(), aMapLocation -> {
            if (aMapLocation.getErrorCode() == 0) {
                //保存定位经纬度
                UserInfoConfig.instance().saveLat(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            }
        });
    }

    /**
     * Fetches the member by familyBean.id, so familyBean must already hold the intent's bean. On
     * success, the server copy replaces familyBean, then the basic fields are shown before the
     * questionnaire choices.
     */
    private void loadData() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMemberDetail(familyBean.id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String detail) {
                Log.w("tagtestiii", new Gson().toJson(bean));
                ProgressDialogUtil.closeProgressDialog();
                familyBean = bean.getModel(FamilyBean.class);
                initInfo();
                initListData();
            }
        });
    }

    /**
     * Reverses the packing in initMemberInfoDtoBean. The content JSON is parsed, and every option
     * whose id matches the stored value is marked selected. Any parse or lookup exception is
     * swallowed, leaving the grids as they were.
     */
    private void initListData() {
        if (familyBean.memberInfoDto != null && familyBean.memberInfoDto.getContent() != null) {
            try {
                Gson gson = new Gson();
                MemberInfoDtoBean.content content = gson.fromJson(familyBean.memberInfoDto.getContent(), MemberInfoDtoBean.content.class);

                // Zero is treated as "not entered" and shown as an empty field rather than "0".
                etDrink.setText(content.getDrinking() == 0 ? "" : content.getDrinking() + "");
                etMotionTime.setText(content.getSportTime() == 0 ? "" : content.getSportTime() + "");
                etYcbs.setText(familyBean.memberInfoDto.getGeneticHistory());
                etYY.setText(familyBean.memberInfoDto.getUseMedicine());

                // Single choices compare ids directly; smoking can match id 0 ("无"), since its
                // options start at 0.
                if (content.getSmoking() != null) {
                    for (int i = 0; i < list_smoken.size(); i++) {
                        list_smoken.get(i).setSel(list_smoken.get(i).getId() == content.getSmoking());
                    }
                    adapter_smoken.setNewData(list_smoken);
                }

                if (content.getDrinkingFrequency() != null) {
                    for (int i = 0; i < list_drink.size(); i++) {
                        list_drink.get(i).setSel(list_drink.get(i).getId() == content.getDrinkingFrequency());
                    }
                    adapter_drink.setNewData(list_drink);
                }

                if (content.getSleepQuality() != null) {
                    for (int i = 0; i < list_sleep.size(); i++) {
                        list_sleep.get(i).setSel(list_sleep.get(i).getId() == content.getSleepQuality());
                    }
                    adapter_sleep.setNewData(list_sleep);
                }

                // Stored ids are compared as strings, for example "1,4" split into "1" and "4",
                // against each option id turned into text. Unknown ids simply match nothing.
                if (content.getSportType() != null) {
                    String[] sportType = content.getSportType().split(",");
                    for (int i = 0; i < list_motion.size(); i++) {
                        list_motion.get(i).setSel(false);
                        for (int j = 0; j < sportType.length; j++) {
                            if (sportType[j].equals(list_motion.get(i).getId() + "")) {
                                list_motion.get(i).setSel(true);
                            }
                        }
                    }
                    adapter_motion.setNewData(list_motion);
                }

                if (content.getDietPreference() != null) {
                    String[] dietType = content.getDietPreference().split(",");
                    for (int i = 0; i < list_food.size(); i++) {
                        list_food.get(i).setSel(false);
                        for (int j = 0; j < dietType.length; j++) {
                            if (dietType[j].equals(list_food.get(i).getId() + "")) {
                                list_food.get(i).setSel(true);
                            }
                        }
                    }
                    adapter_food.setNewData(list_food);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * The Gson round trip copies familyBean into a MemberBean through matching JSON field names,
     * so MyInfoView can show it.
     */
    private void initInfo() {
        Gson gson = new Gson();
        MemberBean temp = gson.fromJson(gson.toJson(familyBean), MemberBean.class);
        mif.setData(temp);

        String etPhone = mif.etPhone.getText().toString();
        if (!etPhone.equals("")){
            // The phone can't be edited when it is already filled and this member is the logged-in
            // user. In every other case it stays editable.
            if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == familyBean.id){
                mif.etPhone.setEnabled(false);
            }else {
                mif.etPhone.setEnabled(true);
            }
        }else {
            mif.etPhone.setEnabled(true);
        }

        etWaist.setText(familyBean.waistline == null || familyBean.waistline.equals("") ? "" : familyBean.waistline + "");
        etHipline.setText(familyBean.hips == null || familyBean.hips.equals("") ? "" : familyBean.hips + "");

        // History, the disease list and allergies are filled only when the record has a
        // memberInfoDto; otherwise these fields keep their current contents.
        if (familyBean.memberInfoDto != null) {
            etJws.setText(familyBean.memberInfoDto.getHistoricalMedicalHistory() == null ? "" : familyBean.memberInfoDto.getHistoricalMedicalHistory());
            currentMedicalHistory = familyBean.memberInfoDto.getCurrentMedicalHistory();
            healthMapDiseaseBeans.clear();
            if (familyBean.memberInfoDto.getMemberDiseaseDtos()!=null && familyBean.memberInfoDto.getMemberDiseaseDtos().size()>0) {
                healthMapDiseaseBeans.addAll(familyBean.memberInfoDto.getMemberDiseaseDtos());
            }
            showEtXbsText(healthMapDiseaseBeans,currentMedicalHistory);
            etGms.setText(familyBean.memberInfoDto.getAllergyHistory() == null ? "" : familyBean.memberInfoDto.getAllergyHistory());
        }

        // A height or weight of 0 counts as missing, so the fields stay empty and BMI is left
        // blank.
        etHeight.setText(familyBean.height == 0 ? "" : familyBean.height + "");
        etWeight.setText(familyBean.weight == 0 ? "" : familyBean.weight + "");
        tvBmi.setText(familyBean.height == 0 || familyBean.weight == 0 ? "" : DoubleUtils.toTwoDouble(getBim(familyBean.weight, familyBean.height)));

        double waist = DoubleUtils.parseDouble(etWaist.getText().toString());
        double hipline = DoubleUtils.parseDouble(etHipline.getText().toString());
        // The waist-hip ratio is shown only when both values are non-zero, which also avoids
        // dividing by zero.
        if (hipline != 0 && waist != 0) {
            tvYtb.setText(DoubleUtils.toTwoDouble(getYtb(waist, hipline)));
        }

    }

    /**
     * Height is in centimetres, so height²/10000 is metres squared. For example, 170 cm and 65 kg
     * give 65 / 2.89 ≈ 22.49.
     */
    public double getBim(double weight, double height) {
        return weight / ((height * height) / (10000));
    }

    /**
     * For example, a waist of 80 and a hipline of 100 give 0.8.
     */
    public double getYtb(double waist, double hipline) {
        return waist / hipline;
    }

    /**
     * Builds the five option lists with fixed ids: smoking starts at 0, and the others start at 1.
     * Each grid uses 4 columns with vertical scrolling turned off, so all options show in place.
     * Smoking, drinking and sleep allow one choice; sport and diet allow several.
     */
    private void initAdapter() {
        list_smoken.add(new FamilyInfoSelAdapter.SelectBean("无", false, 0));
        list_smoken.add(new FamilyInfoSelAdapter.SelectBean("有", false, 1));
        list_smoken.add(new FamilyInfoSelAdapter.SelectBean("已戒烟", false, 2));

        list_drink.add(new FamilyInfoSelAdapter.SelectBean("偶尔", false, 1));
        list_drink.add(new FamilyInfoSelAdapter.SelectBean("经常", false, 2));
        list_drink.add(new FamilyInfoSelAdapter.SelectBean("每天", false, 3));
        list_drink.add(new FamilyInfoSelAdapter.SelectBean("酗酒", false, 4));

        list_sleep.add(new FamilyInfoSelAdapter.SelectBean("良好", false, 1));
        list_sleep.add(new FamilyInfoSelAdapter.SelectBean("一般", false, 2));
        list_sleep.add(new FamilyInfoSelAdapter.SelectBean("较差", false, 3));

        list_motion.add(new FamilyInfoSelAdapter.SelectBean("散步", false, 1));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("快跑", false, 2));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("跑步", false, 3));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("游泳", false, 4));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("打球", false, 5));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("骑自行车", false, 6));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("跳舞", false, 7));
        list_motion.add(new FamilyInfoSelAdapter.SelectBean("打拳", false, 8));

        list_food.add(new FamilyInfoSelAdapter.SelectBean("均衡", false, 1));
        list_food.add(new FamilyInfoSelAdapter.SelectBean("偏油", false, 2));
        list_food.add(new FamilyInfoSelAdapter.SelectBean("偏咸", false, 3));
        list_food.add(new FamilyInfoSelAdapter.SelectBean("偏淡", false, 4));
        list_food.add(new FamilyInfoSelAdapter.SelectBean("偏甜", false, 5));
        list_food.add(new FamilyInfoSelAdapter.SelectBean("偏辣", false, 6));

        rvSmoken.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter_smoken = new FamilyInfoSelAdapter(getActivity(), list_smoken);
        adapter_smoken.setSingle(true);
        rvSmoken.setAdapter(adapter_smoken);

        rvDrink.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter_drink = new FamilyInfoSelAdapter(getActivity(), list_drink);
        adapter_drink.setSingle(true);
        rvDrink.setAdapter(adapter_drink);

        rvSleep.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter_sleep = new FamilyInfoSelAdapter(getActivity(), list_sleep);
        adapter_sleep.setSingle(true);
        rvSleep.setAdapter(adapter_sleep);

        rvMotionWay.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter_motion = new FamilyInfoSelAdapter(getActivity(), list_motion);
        adapter_motion.setSingle(false);
        rvMotionWay.setAdapter(adapter_motion);

        rvFood.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter_food = new FamilyInfoSelAdapter(getActivity(), list_food);
        adapter_food.setSingle(false);
        rvFood.setAdapter(adapter_food);
    }

    /**
     * One watcher per derived value, attached to both of its inputs, so editing either input
     * recomputes the result.
     */
    private void initEtListener() {
        etWeight.addTextChangedListener(bmitextWatcher);
        etHeight.addTextChangedListener(bmitextWatcher);

        etWaist.addTextChangedListener(ytbtextWatcher);
        etHipline.addTextChangedListener(ytbtextWatcher);
    }

    TextWatcher bmitextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Recomputes BMI from both fields and clears it when either is empty. Text that is not a
        // number also clears it.
        @Override
        public void afterTextChanged(Editable editable) {
            if (etWeight.getText().toString().length() > 0) {
                if (etHeight.getText().toString().length() > 0) {
                    try {
                        double weight = Double.parseDouble(etWeight.getText().toString());
                        double height = Double.parseDouble(etHeight.getText().toString());
                        tvBmi.setText(DoubleUtils.toTwoDouble(getBim(weight, height)));
                    } catch (NumberFormatException e) {
                        tvBmi.setText("");
                    }
                } else {
                    tvBmi.setText("");
                }
            } else {
                tvBmi.setText("");
            }
        }
    };

    TextWatcher ytbtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Clears the ratio when either field is empty. When either value is zero the old ratio
        // stays as it was, because nothing is written.
        @Override
        public void afterTextChanged(Editable editable) {
            if (etWaist.getText().toString().length() > 0) {
                if (etHipline.getText().toString().length() > 0) {
                    double waist = Double.parseDouble(etWaist.getText().toString());
                    double hipline = Double.parseDouble(etHipline.getText().toString());
                    if (hipline != 0 && waist != 0) {
                        tvYtb.setText(DoubleUtils.toTwoDouble(getYtb(waist, hipline)));
                    }

                } else {
                    tvYtb.setText("");
                }
            } else {
                tvYtb.setText("");
            }
        }
    };

    /**
     * Runs only on the skippable entry, and only after the storage permission is granted. The
     * newest clipboard text is handled once: it is compared with the last value saved under
     * "clipboard_content" and stored before use. If it contains "doctorId=", removing that marker
     * gives doctorId, so "doctorId=42" yields "42".
     */
    private void getClipboard() {
        try {
            if(canSkipFirst)
            new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted){
                    String clip = PreferencesUtil.getString(getActivity(),"clipboard_content","");
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboard.getPrimaryClip();
                    // an empty clipboard has no clip or no text item
                    if (clipData == null || clipData.getItemCount() == 0 || clipData.getItemAt(0).getText() == null)
                        return;
                    ClipData.Item item = clipData.getItemAt(0);
                    String content = item.getText().toString();
                    if (!content.equals(clip)){
                        PreferencesUtil.putString(getActivity(),"clipboard_content",content);
                        if(content.contains("doctorId="))
                            doctorId = content.replace("doctorId=","");
                    }

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; errors inside the
            // subscribe callback are not caught by this block.
            Log.e(TAG,e.getMessage());
        }
    }


    /**
     * Sets the title and field backgrounds, and takes familyBean from the "info" extra, which
     * loadData needs. The history label opens the disease picker with the current picks; its
     * result returns as request 1002.
     */
    private void initView() {
        titleName.setText("个人基本信息");
        familyBean = getIntent().getParcelableExtra("info");

        btnCommit.setBackground(DrawableUtils.createRoundedDrawable(0xff14af9c, 200));
        etJws.setBackground(DrawableUtils.createRoundedDrawable(0xfff7f8fa, 10));
        etXbs.setBackground(DrawableUtils.createRoundedDrawable(0xfff7f8fa, 10));
        etGms.setBackground(DrawableUtils.createRoundedDrawable(0xfff7f8fa, 10));

        tvXbs.setOnClickListener(v->{
            Intent intent = new Intent(this,HistoryOfPresentIllnessActivity.class);
            intent.putExtra("otherHis",currentMedicalHistory);
            // The picker is labelled "我的" when the member is the logged-in user, and with the
            // member's name otherwise.
            if (familyBean.id == UserInfoConfig.instance().getUserInfo().getMemberDto().getId()){
                intent.putExtra("memberName","我的");
            }else {
                intent.putExtra("memberName",familyBean.name);
            }
            intent.putExtra("memberId", String.valueOf(familyBean.id));
            intent.putExtra("otherHisArr",healthMapDiseaseBeans);
            startActivityForResult(intent,1002);
        });
    }


}
