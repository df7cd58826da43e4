/*
 * Adds or edits a health-record member through a form of name, ID card, sex, area, height, weight,
 * phone, disease list and service notes, backed by a MemberBean from the "member" intent extra.
 * onCreate reads the intent flags and picks add, edit or personal-profile mode. It then fills the
 * form through setData and, for edit and profile, snapshots the starting values and loads the
 * member's disease list. Pickers report back through onActivityResult (photo, city) and an
 * EventBus event (diseases), each writing into both the form and memberBean. The title-bar button
 * runs submitData, which validates in a fixed order and then saves through saveData or, when
 * adding, hands the bean and image path to a verify screen; onBackPressed compares against the
 * snapshot to decide whether to prompt.
 */
package com.norravex.business.addmember;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.CustomSexDialog;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.ForwardUtil;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.StudioBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.CommUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DialogSelector;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加成员信息页面
 */
@Route(path = "/common/health/member_info")
public class AddMemberInfoActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and to the photo picker; onActivityResult
     * dispatches on them.
     */
    private static final int CHOOSE_HEAD = 0x117, CHOOSE_CITY = 0x118;
    ImageView ivHead;
    EditText etName;
    EditText etIdCard;
    TextView tvSex;
    TextView tvArea;
    TextView etHeight;
    TextView etWeight;
    EditText etMobile;
    TextView mTvAge, mTvDepart, mTvDepartTitle, mTvServiceNum;
    EditText mEtService;
    /**
     * mUploadMember, read from the "uploadMember" extra, makes saveData copy the saved fields into
     * the cached member list in UserMemberConfig.
     */
    private boolean mIsDoctor, mUploadMember; //是否是医生添加成员
    /**
     * Household index from the "houseIndex" extra, -1 when absent; it is forwarded to every upload
     * and to the verify screen.
     */
    private int mHouseIndex;
    /**
     * Local path of a newly picked head image; it stays null until a photo is chosen, and whether
     * it is empty decides if saveData uploads an image first.
     */
    private String imagePath;
    /**
     * The member being edited; add mode replaces it with a fresh MemberBean, and the dialogs, the
     * ID-card watcher and submitData all write into it.
     */
    private MemberBean memberBean;
    private CustomSexDialog sexDialog;
    private DialogSelector heightDialog, weightDialog;
    private boolean mIsAdd;
    /**
     * Static handle to the most recently created instance of this screen, set in onCreate and
     * cleared in onDestroy; saveData finishes it after a successful save.
     */
    public static AddMemberInfoActivity instance;
    private boolean mIsUserExists;//成员已存在（id 大于 0）
    private long mSelectDepartMentId = 0;//选择科室ID
    private String mDepartmentId = "";  //选择科室的id
    /**
     * Selected disease entries; their ids, comma-joined, become memberBean's depart value in
     * submitData and in the event handler.
     */
    private ArrayList<DictionaryEntity> mDepartDieaseList = new ArrayList<>();
    private String mDepartmentName = "";
    private boolean mIsMyBaseInfo;//个人资料
    /**
     * Snapshot of the starting values, taken in onCreate only for edit and profile modes;
     * onBackPressed compares the current form against them. In add mode they stay at 0 and "".
     */
    private double mHeight = 0;
    private double mWeight = 0;
    private String mDepart = "";
    private String mService = "";
    private String mAddress = "";

    /**
     * Fetches the disease entries recorded for memberBean's id and appends them to
     * mDepartDieaseList, so the department row can open the already-selected list. The list is not
     * cleared first, so each call adds to what is already there.
     */
    private void getDieaseList()
    {
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.getDieaseList(memberBean.getId() + ""), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Runs on every response, successful or not; a failure toasts the server's info
                // message.
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    List<DictionaryEntity> dictionaryEntities = response.getList(DictionaryEntity.class);
                    mDepartDieaseList.addAll(dictionaryEntities);
                } else {
                    ToastUtil.showMessage(response.getInfo());
                }
            }
        });
    }

    /**
     * Binds the form views and routes taps on sex, area, height, weight, head image and department
     * to onClick. It must run before anything touches the views, as it does in onCreate.
     */
    private void initView() {

        ivHead = findViewById(R.id.iv_head);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        tvSex = findViewById(R.id.tv_sex);
        tvArea = findViewById(R.id.tv_area);
        etHeight = findViewById(R.id.et_height);
        etWeight = findViewById(R.id.et_weight);
        etMobile = findViewById(R.id.et_mobile);
        mTvAge = findViewById(R.id.tv_member_age);
        mTvDepart = findViewById(R.id.tv_depart);
        mEtService = findViewById(R.id.et_member_service);
        mTvServiceNum = findViewById(R.id.tv_service_num);
        mTvDepartTitle = findViewById(R.id.tv_depate_tile);

        tvSex.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        etHeight.setOnClickListener(this);
        etWeight.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        mTvDepart.setOnClickListener(this);
    }

    /**
     * Builds the pickers and the ID-card watcher. It runs after memberBean is settled in onCreate,
     * and every callback writes into memberBean so the form and the bean stay in step.
     */
    private void intiView() {


        findViewById(R.id.tv_head_tips).setVisibility(View.GONE);

        // Height picker over 150–200, preselected at 170; the chosen string is shown and parsed to
        // an int for the bean.
        heightDialog = new DialogSelector(this, 150, 200, R.string.height_unit, s -> {
            etHeight.setText(s);
            memberBean.setHeight(Integer.parseInt(s));
        });
        heightDialog.setSelected(170);

        // Weight picker over 40–100, preselected at 50, handled the same way as height.
        weightDialog = new DialogSelector(this, 40, 100, R.string.weight_unit, s -> {
            etWeight.setText(s);
            memberBean.setWeight(Integer.parseInt(s));
        });
        weightDialog.setSelected(50);

        // Index 0 maps to the female label 女 and any other index to the male label 男; the same
        // index is stored as the bean's sex.
        sexDialog = new CustomSexDialog(mContext, index -> {
            tvSex.setText(index == 0 ? "女" : "男");
            memberBean.setSex(index);
        });
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String UUserCard = "";
                if (s.toString().length() == 15){
                    UUserCard = s.toString();
                }
                else if (s.toString().length()==18){
                    UUserCard = s.toString();
                }
                if (!TextUtils.isEmpty(UUserCard)) {
                    String sCardNum = UUserCard.substring(6, 14);//获取身份证的生日
                    // An 18-character number gives the year from chars 6–9, the month from 10–11
                    // and the day from 12–13; chars 6–13 of 19900307 become "1990-03-07". A
                    // 15-character number holds a two-digit year at 6–7, the month at 8–9 and the
                    // day at 10–11.
                    boolean is15 = UUserCard.length() == 15;
                    String sYear = is15 ? "19" + UUserCard.substring(6, 8) : UUserCard.substring(6, 10);//生日年份
                    String sMonth = is15 ? UUserCard.substring(8, 10) : UUserCard.substring(10, 12);//生日月份
                    String sDay = is15 ? UUserCard.substring(10, 12) : UUserCard.substring(12, 14);//生日天
                    String sBirthday = sYear + "-" + sMonth + "-" + sDay;

                    // The second-to-last character (the last of a 15-character number) is read as
                    // the sex digit: odd means male and even female. For example, 3 % 2 = 1 gives
                    // 男 and sex 1, matching the sex dialog's index mapping.
                    String sSex = is15 ? UUserCard.substring(14, 15) : UUserCard.substring(16, 17);
                    if (Character.isDigit(sSex.charAt(0))) {
                        int intValue = Integer.parseInt(sSex);
                        int sexValue = intValue % 2;
                        if (sexValue == 0) {
                            tvSex.setText("女");
                        } else {
                            tvSex.setText("男");
                        }

                        memberBean.setSex(sexValue);
                    }
                    memberBean.setAge(sBirthday);
                    // Sex (when its digit is read) and birthday are already in the bean at this
                    // point; age is shown only when the regex check passes. A failing 18-character
                    // number raises a "not valid" toast, while a failing 15-character one is silent.
                    if (UUserCard.length() == 15 || UUserCard.length() == 18) {
                        if (UUserCard.length() == 15) {
                            if (RegexUtil.isIDCard15(etIdCard.getText().toString())) {
                                String age = CommUtils.IdNOToAge(UUserCard) + "";
                                mTvAge.setText(age);
                            }
                        } else {
                            if (RegexUtil.isIDCard18(etIdCard.getText().toString())) {
                                String age = CommUtils.IdNOToAge(UUserCard) + "";
                                mTvAge.setText(age);
                            } else {
                                ToastUtil.showMessage("身份证不合法");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Persists memberBean and, on success, closes the progress dialog and finishes both this
     * screen and the instance handle. With no new image the bean is uploaded directly. With one,
     * UploadImageUtil uploads the image first, and the returned URL is set as the head image
     * before the member upload, which is told an image was included.
     */
    private void saveData() {
        ProgressDialogUtil.showProgressDialog(this);
        if (TextUtils.isEmpty(imagePath)) {
            HealthHealthNetAdapter.uploadMembers(memberBean, false, mHouseIndex, false, () -> {
                ProgressDialogUtil.closeProgressDialog();
                finish();
                if (instance != null) {
                    instance.finish();

                }
                if (mUploadMember) {
                    copyToCachedMember();
                }
                // In profile mode, notifies EventBus subscribers that the patient info changed.
                if (mIsMyBaseInfo) {
                    EventBusUtils.post(DoctorInfoEvent.EDIT_PATIENT_INFO);
                }
            });
        } else {
            UploadImageUtil.upload(AddMemberInfoActivity.this, imagePath, "userBase", mHouseIndex, s -> {
                // The string passed to the upload callback is the stored image URL.
                memberBean.setHeadImageUrl(s);
                HealthHealthNetAdapter.uploadMembers(memberBean, true, mHouseIndex, false, () -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (instance != null) {
                        instance.finish();
                    }
                    if (mUploadMember) {
                        copyToCachedMember();
                    }
                    if (mIsMyBaseInfo) {
                        EventBusUtils.post(DoctorInfoEvent.EDIT_PATIENT_INFO);
                    }
                    finish();
                });
            });
        }
    }

    /**
     * Copies the saved values into the cached member at the house and member positions stored in
     * preferences, so lists reading UserMemberConfig show the change without reloading.
     */
    private void copyToCachedMember() {
        int index = PreferencesUtil.getInt(BaseApp.getApp(), "user_member_houser_index");
        int index1 = PreferencesUtil.getInt(BaseApp.getApp(), "user_member_houser_member_index");
        MemberBean cached = UserMemberConfig.getAllMemberList().get(index).getMemberList().get(index1);
        cached.setDepart(memberBean.getDepart());
        cached.setService(memberBean.getService());
        cached.setHeight(memberBean.getHeight());
        cached.setWeight(memberBean.getWeight());
    }

    /**
     * Fills the form from memberBean. An existing member (id > 0) gets the default patient avatar
     * placeholder, locked name, ID and phone fields, and 暂无 ("none") hints. A new member gets the
     * add-icon placeholder and has name or ID locked only when the bean already holds a name or a
     * valid ID number.
     */
    private void setData() {
        if (mIsUserExists) {
            Glide.with(mContext).load(memberBean.getHeadImageUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_default_patient_head)).into(ivHead);
            etIdCard.setEnabled(false);
            etName.setEnabled(false);
            etMobile.setEnabled(false);
            etName.setHint("暂无");
            etIdCard.setHint("暂无");
            tvSex.setHint("暂无");
            tvArea.setHint("暂无");
            etHeight.setHint("暂无");
            etWeight.setHint("暂无");
            etMobile.setHint("暂无");


            // Sex 0 shows the female label and any other value the male label, the same mapping as
            // the sex dialog.
            tvSex.setText(memberBean.getSex() == 0 ? "女" : "男");
            mTvDepart.setText("");
            mEtService.setText("");
        } else {
            Glide.with(mContext).load(memberBean.getHeadImageUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_add)).into(ivHead);
            etName.setEnabled(TextUtils.isEmpty(memberBean.getName()));
            etIdCard.setEnabled(!RegexUtil.isIdentifyCardValid(memberBean.getIdCard()));
            tvSex.setText("");
        }

        etName.setText(memberBean.getName());
        etIdCard.setText(memberBean.getIdCard());
        tvArea.setText(memberBean.getAddress());
        etHeight.setText(String.valueOf(memberBean.getHeight()));
        etWeight.setText(String.valueOf(memberBean.getWeight()));
        // The phone is shown only for a saved member (id > 0). A stored value longer than 11
        // characters is shown from index 4 on, so a 15-character value shows its last 11.
        if (memberBean != null && memberBean.getId() > 0) {
            if (memberBean.getPhone().length() > 11) {

                etMobile.setText(memberBean.getPhone().substring(4, memberBean.getPhone().length()));
            } else {
                etMobile.setText(memberBean.getPhone());
            }
        } else {
            etMobile.setText("");
        }


        // The department row only shows whether diseases were filled in (已填写), not the entries
        // themselves.
        if (!TextUtils.isEmpty(memberBean.getDepart())) {
            //有科室设置为已填写
            mTvDepart.setText("已填写");
        } else {
            mTvDepart.setText("");
        }

        // The counter reads "length/100"; a 12-character service text shows 12/100.
        if (!TextUtils.isEmpty(memberBean.getService())) {
            mEtService.setText(memberBean.getService());
            mTvServiceNum.setText(memberBean.getService().length() + "/100");
        } else {
            mEtService.setText("");
            mTvServiceNum.setText("0/100");
        }

    }

    /**
     * Keeps the service counter in step with typing, in the same length/100 format that setData
     * uses.
     */
    private void setListener() {
        mEtService.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    mTvServiceNum.setText(s.length() + "/100");
                } else {
                    mTvServiceNum.setText("0/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs from the title-bar button and from the save choice of the back dialog. Checks stop at
     * the first failure with a toast: network, then name present and at most 6 characters, then ID
     * number present, 15 or 18 long and matching the pattern for its length, then height and
     * weight present and not "0". All ID failures share one message.
     */
    private void submitData() {
        if (!NetworkUtil.haveNetwork(this)) {
            showToast(R.string.toast_network_disable);
        } else {
            if (CustomTextUtils.isBlank(etName)) {
                showToast(R.string.register_user_info_toast_name_is_null);
                etName.requestFocus();
            } else if (etName.length() > 6) {
                showToast(R.string.max_name_length);
                etName.requestFocus();
            } else if (CustomTextUtils.isBlank(etIdCard)) {
                showToast(R.string.register_user_info_toast_id_is_null);
            } else if (etIdCard.getText().toString().length() < 15 || etIdCard.getText().toString().length() > 18) {
                showToast(R.string.register_user_info_toast_id_is_null);
            } else if (etIdCard.getText().toString().length() > 15 && etIdCard.getText().toString().length() < 18) {
                showToast(R.string.register_user_info_toast_id_is_null);
            } else if (etIdCard.getText().toString().length() == 15 && !RegexUtil.isIDCard15(etIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
            } else if (etIdCard.getText().toString().length() == 18 && !RegexUtil.isIDCard18(etIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
            } else if (CustomTextUtils.isBlank(etHeight) || etHeight.getText().toString().equals("0")) {
                showToast(R.string.register_user_info_toast_height_is_null);
            } else if (CustomTextUtils.isBlank(etWeight) || etWeight.getText().toString().equals("0")) {
                showToast(R.string.register_user_info_toast_weight_is_null);
            } else {
                // Name and ID number are written into the bean before the phone checks, so an
                // early return after this point leaves them already updated.
                memberBean.setName(etName.getText().toString());
                memberBean.setIdCard(etIdCard.getText().toString());
                if (!TextUtils.isEmpty(etMobile.getText())) {
                    memberBean.setPhone(etMobile.getText().toString());
                } else {
                    ToastUtil.showMessage("请输入手机号");
                    return;
                }

                // Rebuilds depart from the current list: entries with ids 3 and 7 give "3,7", and
                // an empty list gives "".
                StringBuilder stringBuilder = new StringBuilder();
                memberBean.setDepart("");
                if (mDepartDieaseList != null && mDepartDieaseList.size() > 0) {
                    for (DictionaryEntity dictionaryEntity : mDepartDieaseList) {
                        stringBuilder.append(dictionaryEntity.id).append(",");
                    }
                    String depart = stringBuilder.toString();
                    memberBean.setDepart(depart.substring(0, depart.length() - 1));
                }
                memberBean.setService("");
                // Service text is trimmed, so whitespace-only input becomes "".
                memberBean.setService(!TextUtils.isEmpty(mEtService.getText().toString().trim()) ? mEtService.getText().toString().trim() : "");
                if (!RegexUtil.isPhoneNumberValid(etMobile.getText().toString())) {
                    ToastUtil.showMessage("请输入正确的手机号");
                    return;
                }

                // In doctor mode at least one disease is required before saving.
                if(mIsDoctor) {
                    if (memberBean.getDepart() == null || TextUtils.isEmpty(memberBean.getDepart())) {
                        ToastUtil.showMessage("请填写已患疾病");
                        return;
                    }
                }
                // Edit and profile modes save here. Add mode defers saving to a verify screen,
                // chosen by whether this is the user app, and passes the bean under "memberInfo"
                // and the image path inside the "bundler" bundle.
                if (mIsAdd == false) {
                    saveData();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("memberInfo", memberBean);
                    bundle.putString("imagePath", imagePath);
                    if (BaseApp.isUserApp()) {
                        ARouter.getInstance().build("/user/health/user_add_member_verify").withBundle("bundler", bundle).withInt("mHouseIndex", mHouseIndex).navigation();
                    } else {
                        ARouter.getInstance().build("/doctor/health/doctor_add_member_verify").withBundle("bundler", bundle).withInt("mHouseIndex", mHouseIndex).navigation();
                    }
                }
            }
        }
    }

    /**
     * Percent-encodes each run of CJK ideographs (U+4E00–U+9FA5) with URLEncoder in the given
     * charset, leaves other characters as they are, and turns spaces into %20. URLEncoder output
     * holds no $ or \, so appendReplacement inserts it literally. Throws
     * UnsupportedEncodingException for an unknown charset.
     */
    public String encode(String s, String charset) throws UnsupportedEncodingException {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher m = p.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, URLEncoder.encode(m.group(0), charset));
        }
        m.appendTail(sb);
        return sb.toString().replaceAll(" ", "%20");
    }

    //Subscribe监听事件及回调函数，在主线程中运行
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getDepartofDiease(UserInfoEvent userInfoEvent) {
        // Receives the selection screen's result, and the event's data replaces the whole disease
        // list. The label becomes 已填写 or 未填写 (filled or not filled). A non-empty list is joined by
        // id into memberBean's depart, so ids 2 and 5 give "2,5"; an empty list leaves depart
        // unchanged.
        if (userInfoEvent == UserInfoEvent.SUCCESS_ADD_DEPART_DIEASE) {
            ArrayList<DictionaryEntity> dictionaryEntities =
                    (ArrayList<DictionaryEntity>) userInfoEvent.getData();
            mDepartDieaseList.clear();
            mDepartDieaseList.addAll(dictionaryEntities);
            if (mDepartDieaseList != null && mDepartDieaseList.size() != 0) {
                mTvDepart.setText("已填写");
            } else {
                mTvDepart.setText("未填写");
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (mDepartDieaseList != null && mDepartDieaseList.size() > 0) {
                for (DictionaryEntity dictionaryEntity : mDepartDieaseList) {
                    stringBuilder.append(dictionaryEntity.id).append(",");
                }
                String depart = stringBuilder.toString();
                memberBean.setDepart(depart.substring(0, depart.length() - 1));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a picker leaves the form
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_HEAD) {
            // Only the first picked item is used. Its Uri is previewed right away, while the file
            // path is kept in imagePath and uploaded only when saveData runs.
            List<Uri> uris = Matisse.obtainResult(data);
            Glide.with(mContext).load(uris.get(0)).apply(new RequestOptions().placeholder(R.mipmap.icon_add))
                    .into(ivHead);
            try {
                if (Matisse.obtainPathResult(data).size() > 0) {
                    String path = Matisse.obtainPathResult(data).get(0);
                    URLDecoder.decode(path, "UTF-8");
                    imagePath = path;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CHOOSE_CITY) {
            // The city screen returns its name in the "data" extra, which is shown and stored as
            // the bean's address.
            String cityName = data.getStringExtra("data");
            tvArea.setText(cityName);
            memberBean.setAddress(cityName);
        } else if (requestCode == 122) {
            // This result carries an id as a string in "value", parsed as a long, and a display
            // name in "name".
            mSelectDepartMentId = Long.parseLong(data.getStringExtra("value"));
            mTvDepart.setText(data.getStringExtra("name"));
        }
    }

    /**
     * 将非 Latin-1 字符转为 %XX 形式的 UTF-8 编码
     */
    public String toUtf8String(String s) {

        // Characters 0–255 are copied as they are; any higher character is converted to its UTF-8
        // bytes, and each byte is written as %XX in upper case, so 中 (U+4E2D) becomes %E4%B8%AD.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (c >= 0 && c <= 255) {

                sb.append(c);

            } else {

                byte[] b;

                try {

                    b = Character.toString(c).getBytes("utf-8");

                } catch (Exception ex) {

                    System.out.println(ex);

                    // If encoding fails, the character is dropped, since an empty array adds
                    // nothing.
                    b = new byte[0];

                }

                for (int j = 0; j < b.length; j++) {

                    int k = b[j];

                    // Java bytes are signed, so adding 256 maps -28 back to 228 (E4). Every byte
                    // of a multi-byte UTF-8 sequence is at least 0x80, so each one always prints
                    // as two hex digits.
                    if (k < 0) k += 256;

                    sb.append("%" + Integer.toHexString(k).toUpperCase());

                }

            }

        }
        return sb.toString();

    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true has the base activity register this screen with EventBus, which
        // getDepartofDiease depends on.
        return true;
    }

    @Override
    public void onBackPressed() {
        // In edit and profile modes, the screen closes directly when height, weight, area,
        // diseases and service still match the snapshot from onCreate. Otherwise it asks whether
        // to save: 保存 (save) runs submitData and 取消 (cancel) finishes.
        if (!mIsAdd) {
            if (mHeight == memberBean.getHeight() && mWeight == memberBean.getWeight() &&
                    mAddress.equals(tvArea.getText().toString()) && TextUtils.equals(mDepart, memberBean.getDepart()) && mService.equals(mEtService.getText().toString()))
                finish();
            else
                DialogUtil.showChooseDialog(this, "您已修改资料，是否保存?", "保存", "取消", view -> submitData(), view -> finish());
        } else {
            String memberDepart = memberBean.getDepart();
            // In add mode, any entered value brings up a confirmation whose 继续填写 (keep filling)
            // button does nothing and whose 确认 (confirm) button finishes; an untouched form just
            // closes.
            if (mWeight != 0 || mHeight != 0 || !mAddress.equals(tvArea.getText().toString()) ||
                    !TextUtils.isEmpty(etName.getText().toString()) || !TextUtils.isEmpty(etMobile.getText().toString()) ||
                    !TextUtil.isEmpty(etIdCard.getText().toString()) || !TextUtil.isEmpty(tvArea.getText().toString()) ||
                    !TextUtils.isEmpty(memberBean.getDepart()) || !TextUtil.isEmpty(mEtService.getText().toString())) {
                DialogUtil.showChooseDialog(this, BaseApp.isUserApp() ? "确认退出添加页面，不添加成员了吗?" : "确认退出添加页面，不添加患者了吗?", "继续填写", "确认", view -> {
                }, view -> finish());
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The head image opens a single-photo picker for CHOOSE_HEAD, and the area row starts the
        // city picker for CHOOSE_CITY. The department row opens the already-selected disease
        // screen when the list has entries, and otherwise the department picker with type 1. These
        // screens are not started for a result, so their choice comes back through
        // getDepartofDiease.
        int id = v.getId();
        if (id == R.id.iv_head) {
            ForwardUtil.toPickPhotoActivity(((Activity) mContext), 1, CHOOSE_HEAD);
        } else if (id == R.id.tv_depart) {
            // Edit mode navigates with ARouter and an open animation; add mode uses an explicit
            // Intent and also passes mDepartmentId to the selected-disease screen.
            if (mIsAdd == false) {
                if (mDepartDieaseList != null && mDepartDieaseList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("dieaseList", mDepartDieaseList);
                    ARouter.getInstance().build("/common/health/has_select_diease_activity").withBundle("data", bundle).navigation();
                } else {
                    ARouter.getInstance().build("/common/health/add_member_select_department").withInt("type", 1).navigation();
                    overridePendingTransition(R.anim.activity_open, 0);
                }
            } else {
                if (mDepartDieaseList != null && mDepartDieaseList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("dieaseList", mDepartDieaseList);
                    ARouter.getInstance().build("/common/health/has_select_diease_activity").
                            withString("mDepartmentId", mDepartmentId).withBundle("data", bundle).navigation();

                } else {
                    Intent intent = new Intent(AddMemberInfoActivity.this, AddMemberSelectDepartActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.et_height) {
            heightDialog.show();
        } else if (id == R.id.et_weight) {
            weightDialog.show();
        } else if (id == R.id.tv_area) {
            startActivityForResult(new Intent(getActivity(), CityActivity.class), CHOOSE_CITY);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. Views are bound before the intent is read, and mIsUserExists is
        // decided from the passed member before add mode swaps in an empty MemberBean. The pickers
        // and setData run only after that swap, so they work on the bean actually being edited.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_info);
        initView();
        memberBean = getIntent().getParcelableExtra("member");
        mHouseIndex = getIntent().getIntExtra("houseIndex", -1);
        mIsDoctor = getIntent().getBooleanExtra("isDoctor", false);
        mUploadMember = getIntent().getBooleanExtra("uploadMember", false);
        // The department title marks diseases as required (必填) for doctors and optional (非必填)
        // otherwise, matching the doctor check in submitData.
        if (mIsDoctor) {
            mTvDepartTitle.setText("(必填)");
        } else {
            mTvDepartTitle.setText("(非必填)");
        }
        instance = this;
        if (memberBean.getId() > 0) {
            mIsUserExists = true;
        }
        mIsAdd = getIntent().getBooleanExtra("isAdd", false);
        mIsMyBaseInfo = getIntent().getBooleanExtra("isMyBaseInfo", false);
        if (mIsAdd) {
            memberBean = new MemberBean();
        }
        intiView();
        setData();
        // Profile and edit modes differ only in their title: both snapshot the starting values for
        // onBackPressed and load the member's diseases. Add mode takes no snapshot, so those
        // fields keep their initial 0 and "" values.
        if (mIsMyBaseInfo) {
            mNavigationBar.setTitle("个人资料");
            mNavigationBar.setRightText("保存");
            mHeight = memberBean.getHeight();
            mWeight = memberBean.getWeight();
            mDepart = memberBean.getDepart();
            mService = memberBean.getService();
            mAddress = memberBean.getAddress();
            getDieaseList();
        } else if (mIsAdd) {
            mNavigationBar.setRightText("下一步");
            mNavigationBar.setTitle("添加成员");
        } else {
            mNavigationBar.setRightText("保存");
            mNavigationBar.setTitle("编辑成员");
            mHeight = memberBean.getHeight();
            mWeight = memberBean.getWeight();
            mDepart = memberBean.getDepart();
            mService = memberBean.getService();
            mAddress = memberBean.getAddress();
            getDieaseList();
        }

        // Every mode saves or moves on through submitData.
        mNavigationBar.setRightButtonOnClickListener(v -> submitData());
        setListener();
    }

    @Override
    protected void onDestroy() {
        // When this screen is destroyed, clears the checked flag on every studio of the logged-in
        // doctor from HealthDataInjector.
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        List<StudioBean> studioList = HealthDataInjector.getInstance().getLoginDoctor
                ().getStudioList();
        for (StudioBean studioBean : studioList) {
            studioBean.setChecked(false);
        }
    }
}
