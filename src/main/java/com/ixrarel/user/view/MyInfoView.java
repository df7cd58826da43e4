/*
 * Shows and edits a person's profile form: name, age, sex, phone, address, two card numbers, a
 * diabetes choice and a round avatar. initView inflates the layout, binds the views, then attaches
 * two text watchers. A valid ID number fills age and sex and locks those fields. An 11-digit phone
 * starts a server lookup, and the member it returns refills the whole form through initUserInfo.
 * Callers fill the form with setData, read the diabetes choice with getChooseBloodSugar and swap
 * the avatar with setHeadImg; the Context passed in must be an Activity, because the network,
 * upload and picker calls cast it.
 */
package com.ixrarel.user.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.common.CustomSexDialog;
import com.norravex.common.UploadImageUtil;
import com.norravex.entity.MemberBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyInfoView extends LinearLayout {
    /**
     * Request code under which the image picker returns its selection to the hosting activity.
     */
    public static final int CHOOSE_HEAD = 279;
    public Context context;
    public CircleImageView userImage;
    public RelativeLayout infoLayout;
    public EditText edName;
    public EditText etAge;
    public TextView eSex;
    public EditText etPhone;
    public EditText etAddr;
    public EditText edId;
    public EditText edYb;
    public RadioButton rbSugarYes;
    public RadioButton rbSugarNo;
    /**
     * Receives the everLogin value of each member the phone lookup finds; it stays null until
     * setReadPackageCallBack is called.
     */
    private ReadPackageCallBack mReadPackageCallBack;

    public interface ReadPackageCallBack{
        void isEverLogin(int everLogin);
    }
    public MyInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initEditext() {
        edId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idc = s.toString();
                // Only a number that passes isCardNo changes age, sex and avatar; a partial or
                // invalid ID leaves them as they are.
                if (MyUtil.isCardNo(idc)) {
                    Map<String, String> map = MyUtil.getBirAgeSex(s.toString());
                    String age = map.get("age");
                    etAge.setText(age);
                    String sex1 = map.get("sex");
                    // This label maps to mSex 1 and any other label to 0, so the text shown below
                    // is always one of the two labels the sex dialog also uses.
                    if (sex1.equals("男")) {
                        mSex = 1;
                    } else {
                        mSex = 0;
                    }
                    eSex.setText(mSex == 1 ? "男" : "女");
                    // The avatar is replaced only when none is set or it is one of the two
                    // defaults, so an uploaded photo survives an ID edit; sex 0 pairs with
                    // IMG_URL_GIRL and its local icon, sex 1 with IMG_URL_BOY.
                    if (mPhotoImgPath == null ||
                            mPhotoImgPath.equals("") ||
                            mPhotoImgPath.equals(IMG_URL_BOY) || mPhotoImgPath.equals(IMG_URL_GIRL)) {
                        if (mSex == 0) {
                            userImage.setImageResource(R.mipmap.icon_header_femeal);
                            mPhotoImgPath = IMG_URL_GIRL;
                        } else {
                            mPhotoImgPath = IMG_URL_BOY;
                            userImage.setImageResource(R.mipmap.icon_header_meal);
                        }
                    }
                }
                // Age and sex stay locked while the text is a valid ID, since they are derived
                // from it, and unlock as soon as it stops validating.
                if (s != null && MyUtil.isCardNo(s.toString())) {
                    etAge.setEnabled(false);
                    eSex.setEnabled(false);
                } else {
                    etAge.setEnabled(true);
                    eSex.setEnabled(true);
                }
            }


        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String familyPhone = s.toString();
                // Only exactly 11 characters start a lookup, so the keystrokes before that send
                // nothing and a 12th character sends nothing either.
                if (familyPhone.length() == 11) {
                    HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.getMemberByPhone(familyPhone), new HttpConnection.NetWorkCall() {
                        @Override
                        public void OnResponse(BaseHttpBean bean, String content) {
                            FamilyBean mFamilyBean = bean.getModel(FamilyBean.class);
                            if (mFamilyBean != null) {
                                // initUserInfo writes the phone back into etPhone, which fires
                                // this watcher and a second request; on that reply the text
                                // already equals the stored phone, so the form is not refilled
                                // again.
                                if (mFamilyMemberBean == null || !etPhone.getText().toString().equals(mFamilyMemberBean.phone)) {
                                    mFamilyMemberBean = mFamilyBean;
                                    initUserInfo();
                                }
                                // The callback fires on every reply that carries a member, even
                                // when the form was not refilled; a failed request changes
                                // nothing.
                                if (mReadPackageCallBack != null) {
                                    mReadPackageCallBack.isEverLogin(mFamilyBean.everLogin);
                                }
                            }
                        }

                        @Override
                        public void Faill(String code, String content) {

                        }
                    });
                }
            }

        });
    }

    /**
     * Copies the fields of mFamilyMemberBean into the form and does nothing while the bean is
     * null. Each setText runs its watcher at once, so writing edId can reset age, sex and a
     * default avatar. The etAge.setText further down then overrides the age the watcher wrote.
     */
    private void initUserInfo() {
        if (mFamilyMemberBean != null) {
            // Falls back to nickName only when name is null, not when it is empty.
            edName.setText(mFamilyMemberBean.name == null ? mFamilyMemberBean.nickName : mFamilyMemberBean.name);
            etPhone.setText(mFamilyMemberBean.phone);
            mPhotoImgPath = mFamilyMemberBean.headImageUrl;
            GlideUtils.shoImage(context, userImage, mPhotoImgPath);
            // Runs after mPhotoImgPath is set, so a member without a head URL gets a local default
            // icon chosen by the bean's sex.
            updateDefaultPhoto();
            edId.setText(mFamilyMemberBean.idCardClear);
            edYb.setText(mFamilyMemberBean.medicalInsuranceCard);
            etAddr.setText(mFamilyMemberBean.address);
            String age = "";
            // Age comes from the ID first. Otherwise a numeric age is used as is, with "0" shown
            // as empty, and any other text is read as a birth time whose computed age is reduced
            // by one.
            if (mFamilyMemberBean.idCardClear != null && !mFamilyMemberBean.idCardClear.equals("")) {
                age = com.norravex.uitls.MyUtil.getBirAgeSex(mFamilyMemberBean.idCardClear).get("age");
            } else {
                if (mFamilyMemberBean.age != null) {
                    if (isNumeric(mFamilyMemberBean.age)) {
                        age = mFamilyMemberBean.age.equals("0") ? "" : mFamilyMemberBean.age;
                    } else {
                        age = mFamilyMemberBean.age == null || mFamilyMemberBean.age.equals("") ? "" : "" + (com.norravex.uitls.MyUtil.getAgeFromBirthTime(mFamilyMemberBean.age) - 1);
                    }
                }
            }
            etAge.setText(age);
            // Locking is decided by idCard here, not by the idCardClear used above for the age.
            if (mFamilyMemberBean.idCard != null && mFamilyMemberBean.idCard.length() > 0) {
                etAge.setEnabled(false);
                eSex.setEnabled(false);
            } else {
                etAge.setEnabled(true);
                eSex.setEnabled(true);
            }

            // Only diabetesHistory 1 counts as yes; every other value, including 0, selects no.
            rbSugarYes.setChecked(mFamilyMemberBean.diabetesHistory==1);
            rbSugarNo.setChecked(mFamilyMemberBean.diabetesHistory!=1);
        }
    }


    /**
     * The pattern allows zero digits, so an empty string returns true: "" and "35" are numeric,
     * "1990-05-01" is not.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
    private void initView() {
        // Inflating and binding must come before the dialog and the watchers, because both use the
        // bound view fields, which are null until ButterKnife.bind fills them.
        View.inflate(context, R.layout.incl_my_info, this);
        ButterKnife.bind(this, this);
        // Picking a sex in the dialog sets mSex and the label but leaves the avatar alone; the
        // default icon follows sex only through the ID watcher and updateDefaultPhoto.
        mDlgSelectSex = new CustomSexDialog(context, sex -> {
            mSex = sex;
            eSex.setText(mSex == 1 ? "男" : "女");

        });
        initEditext();
    }

    /**
     * Returns 1 when the yes button is checked and 0 otherwise, the same encoding initUserInfo
     * reads from diabetesHistory.
     */
    public int getChooseBloodSugar(){
        return rbSugarYes.isChecked()?1:0;
    }
    /**
     * Reached through the click listeners that MyInfoView_ViewBinding sets on the sex label and
     * the avatar area.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.e_sex:
                mDlgSelectSex.show();
                break;
            case R.id.infoLayout:
                Activity activity = (Activity) context;
                // The avatar picker opens only when BaseApp.isUserApp() holds; otherwise a tap on
                // the avatar area does nothing.
                if(BaseApp.isUserApp()) {
                    new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            // Allows a single image and no camera capture; the
                                            // chosen image returns to the activity's result
                                            // handler under CHOOSE_HEAD.
                                            Matisse.from(activity)
                                                    .choose(MimeType.ofImage())
                                                    .capture(false)
                                                    .maxSelectable(1)
                                                    .imageEngine(new GlideEngine())
                                                    .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                                    .forResult(CHOOSE_HEAD);
                                        } else {
                                            // A refused permission and an error from the
                                            // permission request both show this same message
                                            // dialog.
                                            IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                                        }

                                    }
                                    , throwable -> {
                                        IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);
                                    });
                }
                break;

        }
    }

    /**
     * Fills the form from a MemberBean. The sex label follows getSex(), but mSex is not changed.
     * edId is written before etAge, so the age computed here replaces whatever the ID watcher set.
     * etPhone is written last, so an 11-digit phone starts a member lookup that may refill the
     * form.
     */
    public void setData(MemberBean memberBean) {
        edName.setText(memberBean.getName() == null ? "" : memberBean.getName());
        GlideUtils.shoImage(context, userImage, memberBean.getHeadImageUrl());
        mPhotoImgPath = memberBean.getHeadImageUrl();
        eSex.setText(memberBean.getSex() == 1 ? "男" : "女");
        edId.setText(memberBean.getIdCardClear());
        edYb.setText(memberBean.getMedicalInsuranceCard());
        etAddr.setText(memberBean.getAddress());
        String age = "";

        // Same age rule as initUserInfo, except that the ID is parsed with this package's MyUtil.
        if (memberBean.getIdCardClear() != null && !memberBean.getIdCardClear().equals("")) {
            age = MyUtil.getBirAgeSex(memberBean.getIdCardClear()).get("age");
        } else {
            if (memberBean.getAge() != null) {
                if (isNumeric(memberBean.getAge())) {
                    age = memberBean.getAge().equals("0") ? "" : memberBean.getAge();
                } else {
                    age = memberBean.getAge() == null || memberBean.getAge().equals("") ? "" : "" + (com.norravex.uitls.MyUtil.getAgeFromBirthTime(memberBean.getAge()) - 1);
                }
            }
        }
        etAge.setText(age);
        etPhone.setText(memberBean.getPhone());
    }

    /**
     * Current avatar URL; an empty value or one of the two default URLs marks it as replaceable by
     * the ID watcher.
     */
    public String mPhotoImgPath = "";

    /**
     * Uploads the local file and, only when the upload callback delivers its remote path, stores
     * and shows that path; until then the previous avatar and path remain.
     */
    public void setHeadImg(String path) {
        UploadImageUtil.upload((Activity) context, path, "doctorBase", -1, cosPath -> {
            mPhotoImgPath = cosPath;
            GlideUtils.shoImage(userImage.getContext(), userImage, mPhotoImgPath);
        });
    }
    /**
     * 1 or 0 as set by the ID watcher or the sex dialog; used for the label and, when there is no
     * member bean, for the default icon.
     */
    public int mSex;
    public CustomSexDialog mDlgSelectSex;
    private final String IMG_URL_GIRL = "http://file.example/default/21c46a1a-4225-446a-ba3f-d2c213c98c34.png";
    private final String IMG_URL_BOY = "http://file.example/default/cfd3c5a3-d46f-410d-b342-3e24dc50bd04.png";
    /**
     * Member last loaded by the phone lookup; null until the first lookup returns one, and
     * compared with etPhone to skip refilling the same member.
     */
    public FamilyBean mFamilyMemberBean;

    /**
     * Shows the sex of mFamilyMemberBean. It falls back to a local default image by the bean's sex
     * (mSex when there is no bean) only when no head URL exists; mSex itself is not updated from
     * the bean here.
     */
    private void updateDefaultPhoto() {
        if (mFamilyMemberBean != null) {
            eSex.setText(mFamilyMemberBean.sex == 1 ? "男" : "女");
        }
        if (mFamilyMemberBean == null || TextUtils.isEmpty(mFamilyMemberBean.headImageUrl)) {
            int sex = mFamilyMemberBean != null ? mFamilyMemberBean.sex : mSex;
            if (sex == 0) {
                userImage.setImageResource(R.mipmap.icon_header_femeal);
            } else {
                userImage.setImageResource(R.mipmap.icon_header_meal);
            }
        }
    }


    /**
     * Replaces any earlier callback; passing null stops the everLogin notices.
     */
    public void setReadPackageCallBack(ReadPackageCallBack readPackageCallBack) {
        this.mReadPackageCallBack = readPackageCallBack;
    }
}
