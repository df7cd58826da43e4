/*
 * Runs one form screen for adding a family member or editing an existing member's profile, chosen
 * by the "index" intent extra. onCreate wires the views and listeners, and in edit mode fills the
 * form from the parceled member through initUserInfo. Typing a full phone number, scanning a
 * binding QR code, or entering a valid ID number can each prefill fields. Picked head images are
 * uploaded before their URL is kept. saveInfo validates the form, works out a birth date, and then
 * sends either an add request or an update request; success posts refresh events and closes the
 * screen.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.qzc.customdialog.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.common.CustomSexDialog;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.DialogSelector;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.event.familyEvent;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.ecode.QrScanActivity;
import com.ixrarel.user.event.FamilyEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Keeps the form state in fields shared by listeners, network callbacks and onActivityResult, so
 * whichever of them runs last decides what saveInfo sends.
 */
public class AddWFamilyActivity extends BaseActivity {

    /**
     * Request codes for the image picker and the area screen. They only need to differ from each
     * other and from the literal codes 100 and 101 that onActivityResult also handles.
     */
    private static final int CHOOSE_HEAD = 279;
    private static final int CHOOSE_CITY = 280;

    /**
     * 头像
     */
    CircleImageView mIvUserImage;

    /**
     * Head image URL sent on save. It is set from the loaded member, from an upload callback, from
     * a scan result, or from one of the two default URLs when an ID number fixes the sex.
     */
    private String mPhotoImgPath;

    /**
     * 姓名
     */
    EditText mEtName;

    /**
     * 电话号码
     */
    EditText mEtPhone;

    /**
     * 性别
     */
    TextView mEtSex;
    private CustomSexDialog mDlgSelectSex;

    /**
     * 身份证
     */
    EditText mEtIdCard;

    /**
     * 年龄
     */
    EditText mEtAge;

    /**
     * 所在地区
     */
    TextView mEtArea;

    /**
     * 身高
     */
    EditText mEtHeight;
    private DialogSelector mDlgSelectHeight;

    /**
     * 体重
     */
    EditText mEtWeight;
    private DialogSelector mDlgSelectWeight;
    private CustomDialog dialog;
    /**
     * Value 1 means add mode. Any other value sets up edit mode, but saveInfo takes the update
     * path only for 2.
     */
    private int mIndex;
    /**
     * Member being shown. It is null in add mode until a phone lookup finds an existing member.
     */
    private FamilyBean mFamilyMemberBean;
    Button mBtnSubmit;
    TextView mBtnSave;
    TextView mBtnDelete;
    /**
     * 0是女，1是男
     */
    int mSex;


    /**
     * 扫码跳转区域
     */
    TextView mViewScan;

    private CityPickerView mPicker = new CityPickerView();
    TextView titleName;
    ImageView callBack;
    /**
     * Reused by saveInfo, which clears it before adding the single record it builds.
     */
    private ArrayList<FamilyBean> list = new ArrayList<>();
    /**
     * Default head URLs. The ID-number watcher compares against them to tell a default head from a
     * real uploaded photo.
     */
    private final String IMG_URL_GIRL = "http://file.example/default/21c46a1a-4225-446a-ba3f-d2c213c98c34.png";
    private final String IMG_URL_BOY = "http://file.example/default/cfd3c5a3-d46f-410d-b342-3e24dc50bd04.png";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, scanner or area screen changes nothing.
        if (resultCode != RESULT_OK)
            return;

        // For request 100, result code 100 is passed on to the caller and this screen closes.
        if (requestCode == 100) {
            setResult(100);
            finish();
        } else if (requestCode == 101) {
            if (data != null) {
                String ercode = data.getStringExtra("data");
                if (ercode != null) {
                    // The code sent for binding is the text after an '=' sign. For
                    // "x/user/bind_member?code=abc", the split gives ["x/user/bind_member?code",
                    // "abc"] and index 1 is "abc". Links with the fixed outer prefix carry an
                    // extra '=' first, so index 2 is used for them.
                    if (ercode.contains("/user/bind_member?")){
                            if (ercode.startsWith("http://a.app.qq.com/o/simple.jsp?")){
                                memberApplyRecordUploadInfo(ercode.split("=")[2]);
                            }else {
                                memberApplyRecordUploadInfo(ercode.split("=")[1]);
                            }


                    }else {
                        ToastUtil.showMessage("请扫描示例医生(个人版)二维码");
                    }

                }
            }
        }else if (requestCode == CHOOSE_HEAD) {
            // The chosen image shows at once, while mPhotoImgPath keeps its old value until the
            // upload below returns a URL.
            List<Uri> mSelected = Matisse.obtainResult(data);
            GlideApp.with(getActivity())
                    .load(mSelected.get(0))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_add)
                            .error(R.mipmap.icon_add))
                    .into(mIvUserImage);
            List<String> mSelectedPaths = Matisse.obtainPathResult(data);
            String path = mSelectedPaths.get(0);
            // The upload callback replaces the path with the returned URL and reloads the view
            // from it, so saving before the callback runs still sends the previous head.
            UploadImageUtil.upload(getActivity(), path, "doctorBase",-1, mPhotoImgPath -> {
                this.mPhotoImgPath = mPhotoImgPath;
                GlideUtils.shoImage(mIvUserImage.getContext(),mIvUserImage,mPhotoImgPath);
            });

        }else if (requestCode == CHOOSE_CITY) {
            // The area screen returns its full text in the "data" extra, which replaces whatever
            // the field showed.
            String str = data.getStringExtra("data");
            mEtArea.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wfamily);
        mViewScan =  findViewById(R.id.scanLayout);
        mIvUserImage = findViewById(R.id.userImage);
        mBtnSubmit = findViewById(R.id.submit);
        mEtName =  findViewById(R.id.name);
        mEtPhone =  findViewById(R.id.et_phone);
        mEtIdCard =  findViewById(R.id.ed_id);
        mEtAge =  findViewById(R.id.et_age);
        mEtArea =  findViewById(R.id.selectArea);
        mEtHeight =  findViewById(R.id.ed_height);
        mEtWeight =  findViewById(R.id.ed_weight);
        mEtSex =  findViewById(R.id.e_sex);
        // The lambda reads mDlgSelectSex at click time. That works because the dialog is assigned
        // further down in onCreate, before any click can arrive.
        mEtSex.setOnClickListener(v->{mDlgSelectSex.show();});
        titleName = findViewById(R.id.titleName);
        mBtnSave =  findViewById(R.id.save);
        mBtnDelete =  findViewById(R.id.dele);
        callBack =  findViewById(R.id.callBack);
        mPicker.init(this);


        // A missing extra gives 0, which is treated as edit mode.
        mIndex = getIntent().getIntExtra("index", 0);
        callBack.setOnClickListener(v->finish());
        mViewScan.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                    new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            startActivityForResult(new Intent(getActivity(), QrScanActivity.class), 101);
                        } else {
                            IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_camera), false);
                        }
                    }, throwable -> {
                        IntentUtils.showMessageOKCancel(getActivity(), getString(R.string.dialog_permission_camera), false);

                    });
            }
        });



        //省市区
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#06B8A4")
                .confirmText("确认")
                .confirmTextSize(16)
                .cancelTextColor("#666666")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(false)
                .visibleItemsCount(5)
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#06B8A4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        // Add mode keeps scanning and submit visible and the phone editable. Edit mode hides
        // scanning and submit, shows save and delete, and loads the passed member.
        if (mIndex == 1) {
            titleName.setText("添加亲友");
            mBtnDelete.setVisibility(View.GONE);
            mEtPhone.setEnabled(true);
            mEtPhone.setTextColor(0xFF333333);
        } else {
            mViewScan.setVisibility(View.GONE);
            titleName.setText("个人资料");
            mBtnSave.setVisibility(View.VISIBLE);

            // The watchers are attached after this fill, so filling the phone and ID fields here
            // does not start a lookup or change the avatar.
            mFamilyMemberBean = getIntent().getParcelableExtra("info");
            initUserInfo();

            mBtnSave.setOnClickListener((view)->{saveInfo();});
            mBtnSubmit.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnDelete.setOnClickListener((view)->{

                // Confirming deletes by the member's id. Cancelling closes the whole screen, not
                // just the dialog.
                DialogUtil.showChooseDialog(this, "确认删除该家庭成员？", "确定", "取消",
                        (view1 -> {
                    deleteMember(mFamilyMemberBean.id);
                }), (view1 -> {
                    finish();
                }));

            });



            mDlgSelectHeight = new DialogSelector(this, 150, 200, R.string.height_unit, height -> mEtHeight.setText(height));
            mDlgSelectHeight.setSelected(170);

            mDlgSelectWeight = new DialogSelector(this, 40, 100, R.string.weight_unit, weight -> mEtWeight.setText(weight));
            mDlgSelectWeight.setSelected(50);
        }
        // Looks up an existing member by phone so its data can prefill the form.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // The lookup runs only at exactly 11 characters. Shorter or longer input does
                // nothing.
                if (mobile.length() == 11) {
                    HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMemberByPhone(mobile), new HttpConnection.NetWorkCall() {
                        @Override
                        public void OnResponse(BaseHttpBean response, String returnCode) {
                            FamilyBean family =  response.getModel(FamilyBean.class);
                            // The phone check stops a loop: initUserInfo writes the found member's
                            // phone back into this field, which fires the watcher again, but that
                            // phone now equals the current member's, so the form is not refilled.
                            // It also keeps edit mode from replacing its member with the same
                            // record.
                            if (family != null && (mFamilyMemberBean == null || !mEtPhone.getText().toString().equals(mFamilyMemberBean.phone))) {
                                mFamilyMemberBean = family;
                                initUserInfo();
                            }
                        }

                        @Override
                        public void Faill(String message, String code) {

                        }
                    });
                }
            }
        });
        // The dialog reports 1 for male and any other value shows as female. Note that saveInfo
        // reads the sex back from the text again.
        mDlgSelectSex = new CustomSexDialog(this, sex -> {
            mSex = sex;
            mEtSex.setText(mSex == 1?"男":"女");
        });

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (province == null) {
                    ToastUtil.showMessage("请选择省份");
                    return;
                } else if(city == null) {
                    ToastUtil.showMessage("请选择城市");
                    return;
                } else if(district == null) {
                    ToastUtil.showMessage("请选择区域");
                    return;
                } else {
                    mEtArea.setText(province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // The avatar picker opens only when BaseApp.isUserApp() is true. Otherwise tapping does
        // nothing.
        mIvUserImage.setOnClickListener((view)->{
            if (BaseApp.isUserApp()) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                // Matisse allows one image, with camera capture, through a file
                                // provider whose authority is built from the current app id.
                                Matisse.from(this)
                                        .choose(MimeType.ofImage())
                                        .capture(true)
                                        .maxSelectable(1)
                                        .imageEngine(new GlideEngine())
                                        .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                        .forResult(CHOOSE_HEAD);
                            } else {
                                IntentUtils.showMessageOKCancel(this, getString(R.string.dialog_permission_camera), false);
                            }
                        }, throwable -> {
                            IntentUtils.showMessageOKCancel(this, getString(R.string.dialog_permission_camera), false);
                        });
            }
        });
        // A valid ID number decides age and sex and locks both fields. An invalid or cleared
        // number unlocks them but leaves their values.
        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (MyUtil.isCardNo(str)) {
                    Map<String,String> map = MyUtil.getBirAgeSex(s.toString());
                    String str1 = map.get("age");
                    mEtAge.setText(str1);
                    String sex = map.get("sex");
                    if (sex.equals("男")){
                        mSex = 1;
                    }else {
                        mSex = 0;
                    }
                    mEtSex.setText(mSex==1?"男":"女");
                    // This condition guards the whole if/else below it. A real uploaded photo is
                    // kept, and only a missing or default head is swapped for the default that
                    // matches the sex.
                    if (mPhotoImgPath == null||mPhotoImgPath.equals("")||mPhotoImgPath.equals(IMG_URL_BOY)||mPhotoImgPath.equals(IMG_URL_GIRL))
                    if (mSex == 0){
                        mIvUserImage.setImageResource(R.mipmap.icon_header_femeal);
                        mPhotoImgPath = IMG_URL_GIRL;
                    }else {
                        mPhotoImgPath = IMG_URL_BOY;
                        mIvUserImage.setImageResource(R.mipmap.icon_header_meal);
                    }
                }
                if (str != null&&MyUtil.isCardNo(str)){
                    mEtAge.setEnabled(false);
                    mEtSex.setEnabled(false);
                }else {
                    mEtAge.setEnabled(true);
                    mEtSex.setEnabled(true);
                }
            }
        });
        mBtnSubmit.setOnClickListener((view)->saveInfo());
        // The area field opens a separate screen, and its answer comes back under CHOOSE_CITY.
        mEtArea.setOnClickListener((view)->startActivityForResult(new Intent(getActivity(), CityActivity.class),CHOOSE_CITY));
    }

    @SuppressLint("CheckResult")
    private void addMember(List<FamilyBean> list){
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.uploadInfo(list), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String returnCode) {
                ProgressDialogUtil.closeProgressDialog();

                // On success, home and family-list listeners are told to refresh before this
                // screen closes.
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                ToastUtil.showMessage("添加成功");
                EventBusUtils.post(new familyEvent(1));
                finish();
            }
        });
    }
    @SuppressLint("CheckResult")
    private void deleteMember(long memberId){
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.delByList(memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String returnCode) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                ToastUtil.showMessage("删除成功");
                EventBusUtils.post(new familyEvent(1));
                ActivityStashManager.getInstance().finishActivity(MyInfoActivity.class);

                finish();
            }
        });
    }
    /**
     * Copies mFamilyMemberBean into the form. It does nothing when there is no member.
     */
    private void initUserInfo() {
        if (mFamilyMemberBean == null) {
            return;
        }

        // In edit mode, the member whose id matches the logged-in user's member record gets a
        // locked, greyed phone field.
        if (mIndex != 1) {
            if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == mFamilyMemberBean.id) {
                mEtPhone.setEnabled(false);
                mEtPhone.setTextColor(0xFFBBBBBB);
            }
        }

        // Name falls back to nickName only when name is null. An empty name is shown as it is.
        mEtName.setText(mFamilyMemberBean.name == null?mFamilyMemberBean.nickName:mFamilyMemberBean.name);
        mEtPhone.setText(mFamilyMemberBean.phone);
        mEtArea.setText(mFamilyMemberBean.area);
        // A height or weight of 0 counts as unset and leaves the field empty rather than showing
        // "0".
        if (mFamilyMemberBean.height != 0){
            mEtHeight.setText(""+mFamilyMemberBean.height);
        }
        if (mFamilyMemberBean.weight != 0){
            mEtWeight.setText(""+mFamilyMemberBean.weight);
        }
        mPhotoImgPath = mFamilyMemberBean.headImageUrl;
        GlideUtils.shoImage(this,mIvUserImage,mFamilyMemberBean.headImageUrl);
        // Runs after the image load so that, when there is no head URL, the default icon set there
        // is what remains on screen.
        updateDefaultPhoto();
        mEtIdCard.setText(mFamilyMemberBean.idCardClear);
        String str1 = MyUtil.getBirAgeSex(mEtIdCard.getText().toString()).get("age");
        mEtAge.setText(str1);
        // Age and sex are locked when the member's idCard is non-empty, even though the displayed
        // age comes from idCardClear.
        if (mFamilyMemberBean.idCard!=null&&mFamilyMemberBean.idCard.length()>0){
            mEtAge.setEnabled(false);
            mEtSex.setEnabled(false);
        }else {
            mEtAge.setEnabled(true);
            mEtSex.setEnabled(true);
        }


    }

    @SuppressLint("CheckResult")
    private void memberApplyRecordUploadInfo(String code) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.bindPatient(code),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String message, String code) {
                        ToastUtil.showMessage(message);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String returnCode) {
                        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                        MemberBean info = response.getModel(MemberBean.class);
                        mEtName.setText(info.getName()==null?"":info.getName());
                        mEtArea.setText(info.getAddress());
                        mEtHeight.setText(""+info.getHeight());
                        mEtWeight.setText(""+info.getWeight());
                        GlideUtils.shoImage(getActivity(),mIvUserImage,info.getHeadImageUrl());
                        mPhotoImgPath = info.getHeadImageUrl();
                        // Only the sex text is set here. saveInfo recomputes mSex from this text
                        // or from the ID number, so the text is what gets saved.
                        mEtSex.setText(info.getSex()==1?"男":"女");
                        mEtIdCard.setText(info.getIdCardClear());
                        String str1 = MyUtil.getBirAgeSex(mEtIdCard.getText().toString()).get("age");
                        mEtAge.setText(str1);
                    }
                });
    }


    /**
     * 保存个人资料
     */
    private void saveInfo() {
        // Checks name, then phone, then either the ID number or the manual sex and age. It stops
        // at the first failure with a toast.
        String mobile;
        int age;
        String birth;
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("姓名为空");
            return;
        }

        mobile = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showMessage(R.string.register_user_info_toast_phone_is_null);
            return;
        }

        String str = "";


        // An empty ID number requires sex and age to be entered by hand. A filled one must be
        // valid, and then it supplies both.
        String idcard = mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(idcard)){
            String sex = mEtSex.getText().toString();
            if (TextUtils.isEmpty(sex)) {
                ToastUtil.showMessage("请选择性别");
                return;
            }

            // Any text other than the female label is saved as male.
            mSex = "女".equals(sex)?0:1;

            str = mEtAge.getText().toString();
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showMessage(R.string.register_user_info_toast_age_is_null);
                return;
            }
            // The check uses age minus one, so a typed age of 1 is rejected and 2 passes. The
            // birth date below still uses the typed value unchanged.
            age = Integer.valueOf(str) - 1;
            if (age < 1) {
                ToastUtil.showMessage(R.string.register_user_info_toast_age_is_error);
                return;
            }
        }else {
            // Only lengths 15 and 18 can pass. For example, lengths 14, 16, 17 and 19 are rejected
            // before any pattern check, and the two valid lengths are then matched by their own
            // patterns.
            if (idcard.length()<15||idcard.length()>18){
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }else if (idcard.length()>15&&idcard.length()<18){
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }else if (idcard.length()==15) {
                if (!RegexUtil.isIDCard15(idcard)){
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return;
                }
            }else if (idcard.length()==18){
                if (!RegexUtil.isIDCard18(idcard)){
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return;
                }
            }
            Map<String,String> map = MyUtil.getBirAgeSex(idcard);
            str = map.get("age");
            if (map.get("sex").equals("男")){
                mSex = 1;
            }else {
                mSex = 0;
            }
        }

        String height = mEtHeight.getText().toString();
        String weight = mEtWeight.getText().toString();
        String area = mEtArea.getText().toString();
        // Birth is the current date moved back by age years. DAY_OF_YEAR is set last, so the date
        // resolves to the first day of that year. An age of 30 gives the first day of the year
        // thirty years before the current one, formatted yyyy-MM-dd.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -Integer.valueOf(str));
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        birth =  formatter.format(calendar.getTime());


        list.clear();
        // Only index 2 updates the existing member. Every other index, including edit screens
        // opened without index 2, adds a new record.
        if (mIndex == 2) {
            // A non-empty new head path overwrites the loaded member's URL. An empty one keeps the
            // member's stored head.
            if (!TextUtils.isEmpty(mPhotoImgPath))
            mFamilyMemberBean.headImageUrl = mPhotoImgPath;
            FamilyBean familyMemberBean = new FamilyBean(name, mobile,
                    mFamilyMemberBean.headImageUrl,
                    mSex, birth,
                    TextUtils.isEmpty(height) ? 0 : Double.parseDouble(height),
                    TextUtils.isEmpty(weight) ? 0 : Double.parseDouble(weight),
                    idcard,area,
                    mFamilyMemberBean.source, mFamilyMemberBean.id,""
            );
            list.add(familyMemberBean);

            updateMemberInfo(familyMemberBean);
        } else {
            // A new record takes its id from a member found by phone lookup when there is one, and
            // 0 otherwise.
            FamilyBean familyMemberBean = new FamilyBean(name, mobile, mPhotoImgPath,
                    mSex, birth,
                    TextUtils.isEmpty(height) ? 0 : Double.parseDouble(height),
                    TextUtils.isEmpty(weight) ? 0 : Double.parseDouble(weight),
                    idcard, area,
                    "", null!=mFamilyMemberBean?mFamilyMemberBean.id:0,""
            );
            list.add(familyMemberBean);
            addMember(list);
        }

    }

    /**
     * 默认头像
     */
    private void updateDefaultPhoto() {

        // Sets mSex from the member and, when there is no member or no head URL, shows the default
        // icon for that sex. It does not change mPhotoImgPath.
        if (mFamilyMemberBean != null) {
            mSex = mFamilyMemberBean.sex;
            mEtSex.setText(mFamilyMemberBean.sex==1?"男":"女");
        }

        if (mFamilyMemberBean == null ||TextUtils.isEmpty(mFamilyMemberBean.headImageUrl)) {
        if (mSex == 0) {
            mIvUserImage.setImageResource(R.mipmap.icon_header_femeal);
        } else {
            mIvUserImage.setImageResource(R.mipmap.icon_header_meal);
        }

        }
    }


    /**
     * 更新用户信息
     */
    @SuppressLint("CheckResult")
    private void updateMemberInfo(FamilyBean mem) {
        // Copies the edited record into a UserInfoBean, mapping address to area and name to
        // nickName, and sends it as a profile update.
        UserInfoBean familyMemberBean = new UserInfoBean();
        familyMemberBean.age = mem.age;
        familyMemberBean.area = mem.address;
        familyMemberBean.headImageUrl = mem.headImageUrl;
        familyMemberBean.height = mem.height;
        familyMemberBean.weight = mem.weight;
        familyMemberBean.id = mem.id;
        familyMemberBean.idCard = mem.idCard;
        familyMemberBean.nickName = mem.name;
        familyMemberBean.phone = mem.phone;
        familyMemberBean.sex = mem.sex;

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.memberUploadInfo(familyMemberBean), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String returnCode) {
                EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                ToastUtil.showMessage(getActivity(),"修改成功");
                EventBusUtils.post(new FamilyEvent());
                // When the edited member is the logged-in user, the local copy of that user and
                // its password are replaced with the sent bean before MyInfoActivity and this
                // screen close.
                if (UserInfoConfig.instance().getUserInfo().id == mFamilyMemberBean.id) {
                    UserInfoConfig.instance().saveUser(familyMemberBean);
                    UserInfoConfig.instance().setPassword(familyMemberBean.password);
                }
                ActivityStashManager.getInstance().finishActivity(MyInfoActivity.class);

                finish();
            }
        });
    }
}
