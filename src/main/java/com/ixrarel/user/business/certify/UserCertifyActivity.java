/*
 * Lets the user enter and edit their real-name profile and saves it to the server. The profile
 * covers name, phone, ID number, sex, age, area, height, weight, avatar, a condition list and a
 * service note. onCreate clones the stored user info into userInfoBean, and every dialog, text
 * watcher, event-bus handler and activity result then writes into that object. Snapshot fields
 * hold the starting values, so onBackPressed can tell whether anything changed. Saving runs
 * submitData (validation, then copying field text), then upLoadImage when a new avatar was picked,
 * then submit, which posts the update, refreshes the stored user, notifies listeners and closes
 * the screen.
 */
package com.ixrarel.user.business.certify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.CustomSexDialog;
import com.norravex.common.MemberConfig;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DictionaryEntity;
import com.norravex.entity.UserInfoBean;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.CommUtils;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.DialogSelector;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.VCardActivity;
import com.ixrarel.user.http.NetAdapter;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class UserCertifyActivity extends BaseTitlebarActivity implements View.OnClickListener {
    /**
     * Request codes for the Matisse image picker and CityActivity, matched in onActivityResult;
     * the VCardActivity flow uses the literal 102 instead.
     */
    private final static int CHOOSE_HEAD = 0x117;
    private final static int CHOOSE_CITY = 0x118;
    EditText mEtName;
    EditText mEtPhone;

    EditText mEtIdCard;
    TextView mTvSex;
    TextView mTvArea;
    EditText mEtAge;
    TextView mTvDepart;
    EditText mEtService;
    TextView mTvServiceNum;
    TextView bind_tv;
    RelativeLayout rl_depart;

    TextView mTvWeight;
    TextView mTvHeight;
    CircleImageView ivHead;
    TextView tv_add_card;





    /**
     * Set true when the cloned profile has no ID number; in this class only selectDiease reads it.
     */
    private boolean mIsAdd;//标识是添加 or 更新

    private CustomSexDialog mDlgSelectSex;//选择性别弹窗
    private DialogSelector mDlgSelectHeight, mDlgSelectWeight;//身高 体重选择

    /**
     * Selected condition entries. getDieaseList's response appends to this list, while
     * getDepartofDiease replaces its contents. submitData and getDepartofDiease join the entry ids
     * into the depart string sent to the server.
     */
    private ArrayList<DictionaryEntity> mDepartDieaseList = new ArrayList<>();

    /**
     * Starting values copied from the cloned profile in onCreate; onBackPressed compares them with
     * the current values to decide whether to offer saving.
     */
    private double mHeight = -1, mWeight = -1;
    private String mDepart = "";
    private String mService = "";
    private String mArea = "";

    /**
     * userInfoBean is the working copy that every edit on this screen writes into, and it is the
     * object submit posts.
     */
    private UserInfoBean userInfoBean, oldUserInfoBean;

    /**
     * Local file path of an avatar picked through Matisse; when set, submitData uploads it before
     * submitting, otherwise the existing headImageUrl is sent unchanged.
     */
    private String imagePath;

    private View mLlHeight, mLlWeight;

    @SuppressLint("CheckResult")
    public void onViewClicked() {
    }

    /**
     * Rejects the whole inserted chunk if any character falls outside the blocks isChinese
     * accepts: returning "" drops the insertion, returning null keeps it as typed. For example,
     * pasting "张a" inserts nothing.
     */
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Called from onCreate only when the profile already has an ID number; fetches the member's
     * saved conditions under a progress dialog and appends them to mDepartDieaseList.
     */
    private void getDieaseList() {
        ProgressDialogUtil.showProgressDialog(this);
        // The member id is turned into a string by concatenating it with "".
        HttpConnection.getInstance().Post(getActivity(), HealthHealthNetAdapter.INVITE.getDieaseList(userInfoBean.getMemberDto().getId()+""), new  HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                List<DictionaryEntity> departOfdiease = response.getList(DictionaryEntity.class);
                mDepartDieaseList.addAll(departOfdiease);
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before the profile is loaded because initData and the dialogs created in
        // intiView write straight into these widgets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_user_certify);
        Log.e("实名认证界面", "实名认证界面");
        mLlHeight = findViewById(R.id.heightLayout);
        mLlWeight = findViewById(R.id.weightLayout);
        ivHead = findViewById(R.id.iv_head);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtIdCard = findViewById(R.id.et_id_card);
        mTvSex = findViewById(R.id.tv_sex);
        mTvArea = findViewById(R.id.tv_area);
        mEtAge = findViewById(R.id.tv_age);
        mTvDepart = findViewById(R.id.tv_depart);
        mEtService = findViewById(R.id.et_member_service);
        mTvServiceNum = findViewById(R.id.tv_service_num);
        bind_tv = findViewById(R.id.bind_tv);
        rl_depart = findViewById(R.id.rl_depart);
        mTvWeight = findViewById(R.id.wei);
        mTvHeight = findViewById(R.id.hi);
        tv_add_card = findViewById(R.id.tv_add_card);
        findViewById(R.id.tv_area).setOnClickListener(this);
        findViewById(R.id.tv_sex).setOnClickListener(this);
        findViewById(R.id.rl_depart).setOnClickListener(this);
        mLlHeight.setOnClickListener(this);
        mLlWeight.setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
        findViewById(R.id.rl_all).setOnClickListener(this);

        mNavigationBar.setRightText("保存");
        // The title-bar "save" button runs the same validation-and-submit path as the save choice
        // in the back-press dialog.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            submitData();
        });
        rl_depart.setVisibility(View.GONE);
        // Name input is limited to CJK characters and at most 10 of them, while submitData rejects
        // names longer than 6.
        mEtName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
        try {
            // Edits go to this clone rather than to the object returned by getUserInfo; the stored
            // profile is replaced only by the refresh in submit.
            userInfoBean = (UserInfoBean) UserInfoConfig.instance().getUserInfo().clone();
            // The verification title is used only when both ID number and phone are empty;
            // otherwise the profile title is shown.
            if (TextUtils.isEmpty(userInfoBean.getIdCard()) && TextUtils.isEmpty(userInfoBean.getPhone()))
                mNavigationBar.setTitle("实名认证");
            else mNavigationBar.setTitle("个人资料");
            oldUserInfoBean = userInfoBean;
            mHeight = userInfoBean.getHeight();
            mWeight = userInfoBean.getWeight();
            mDepart = userInfoBean.getDepart();
            mService = userInfoBean.getService();
            mArea = userInfoBean.getArea();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // A present ID number marks an existing profile, so its saved condition list is fetched.
        if (!TextUtils.isEmpty(userInfoBean.getIdCard())) {
            mIsAdd = false;
            getDieaseList();
        } else {
            mIsAdd = true;
        }
        // intiView must run before initData: initData sets the ID field's text, which fires the
        // watcher added in intiView and so derives age, sex and birthday from the loaded number.
        // setListener runs after initData, which is why initData sets the service counter itself.
        intiView();
        initData();
        setListener();
        tv_add_card.setOnClickListener(this);
    }


    @Override
    protected boolean needRegisterEventBus() {
        // Returning true asks the base activity to register this screen on the event bus, which
        // getDepartofDiease depends on.
        return true;
    }

    /**
     * 数据源初始化
     */
    private void initData() {
        // Falls back to the add icon while loading or on error; updateDefaultPhoto below may then
        // swap in a sex-based default when there is no URL.
        GlideApp.with(mContext)
                .load(userInfoBean.getHeadImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_add)
                        .error(R.mipmap.icon_add))
                .into(ivHead);
        mEtName.setText(userInfoBean.getNickName());
        mEtPhone.setText(userInfoBean.getPhone());
        // Phone is editable only when the profile has none yet.
        mEtPhone.setEnabled(TextUtils.isEmpty(userInfoBean.getPhone()));
        mEtIdCard.setText(userInfoBean.getIdCardClear());
        updateDefaultPhoto();
        mTvArea.setText(userInfoBean.getArea());

        // The age field holds a birth date string; it is converted to years only when it is
        // exactly 10 characters, for example "1990-05-12", the form the ID watcher writes.
        if (!TextUtils.isEmpty(userInfoBean.age) && userInfoBean.age.length() == 10) {
            mEtAge.setText(MyUtil.getAgeFromBirthTime(userInfoBean.age) + "");
        }
        // A height or weight of 0 is treated as unset and leaves the label empty, so submitData's
        // empty checks force the user to choose one.
        if (userInfoBean.getHeight() != 0) {
            mTvHeight.setText(userInfoBean.getHeight() + "");
        }
        if (userInfoBean.getWeight() != 0) {
            mTvWeight.setText(userInfoBean.getWeight() + "");
        }
        // Only a filled/empty marker is shown for the condition list, never its contents.
        if (!TextUtils.isEmpty(userInfoBean.getMemberDto().getDepart())) {
            mTvDepart.setText("已填写");
        } else {
            mTvDepart.setText("");
        }
        if (!TextUtils.isEmpty(userInfoBean.getMemberDto().getService())) {
            mEtService.setText(userInfoBean.getMemberDto().getService());
            // Counter shows the text length out of 100, for example 12 characters gives "12/100".
            mTvServiceNum.setText(userInfoBean.getMemberDto().getService().length() + "/100");
        } else {
            mEtService.setText("");
            mTvServiceNum.setText("0/100");
        }

    }

    /**
     * 视图初始化
     */
    private void intiView() {

        // Height picker spans 150 to 200 with 170 preselected. A choice updates both the label and
        // userInfoBean.height, which onBackPressed compares against mHeight.
        mDlgSelectHeight = new DialogSelector(this, 150, 200, R.string.height_unit, value -> {
            mTvHeight.setText(value);
            userInfoBean.height = Double.parseDouble(value);
        });
        mDlgSelectHeight.setSelected(170);

        // Weight picker spans 40 to 100 with 50 preselected, writing into userInfoBean.weight the
        // same way.
        mDlgSelectWeight = new DialogSelector(this, 40, 100, R.string.weight_unit, value -> {
            mTvWeight.setText(value);
            userInfoBean.weight = Double.parseDouble(value);
        });
        mDlgSelectWeight.setSelected(50);


        // A sex choice updates the profile, then refreshes the sex label and, when no avatar URL
        // exists, the default avatar.
        mDlgSelectSex = new CustomSexDialog(mContext, sex -> {
            userInfoBean.setSex(sex);
            updateDefaultPhoto();
        });


        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String idcard = "";
                // The watcher acts only when the text is exactly 15 or 18 characters long; any
                // other length leaves the profile untouched.
                if (s.toString().length() == 15) {
                    idcard = s.toString();
                } else if (s.toString().length() == 18) {
                    idcard = s.toString();
                }
                if (!TextUtils.isEmpty(idcard)) {
                    String birthday = idcard.substring(6, 14);
                    // For an 18-character number the year is characters 6 to 9, the month 10 to
                    // 11 and the day 12 to 13. For example "19900512" at position 6 gives
                    // "1990-05-12". A 15-character number holds a two-digit year at 6 to 7.
                    boolean is15 = idcard.length() == 15;
                    String strYear = is15 ? "19" + idcard.substring(6, 8) : idcard.substring(6, 10);
                    int md = is15 ? 8 : 10;
                    String strMonth = idcard.substring(md, md + 2);
                    String strDay = idcard.substring(md + 2, md + 4);
                    // The sex digit is the second-to-last character (the last for 15 characters);
                    // an odd value gives 1 (shown as male by updateDefaultPhoto) and an even value
                    // gives 0 (female).
                    String sex = is15 ? idcard.substring(14, 15) : idcard.substring(16, 17);
                    birthday = strYear + "-" + strMonth + "-" + strDay;
                    if (userInfoBean == null) {
                        return;
                    }
                    // Birthday and sex are written before the regex check below, so they change
                    // even for a number that then fails validation.
                    userInfoBean.age = birthday;
                    if (Character.isDigit(sex.charAt(0))) {
                        int isman = (Integer.parseInt(sex) % 2);
                        userInfoBean.sex = (isman);
                    }
                    updateDefaultPhoto();
                    // Age text and idCardClear are updated only when the 15- or 18-digit pattern
                    // check passes; otherwise the method returns and leaves them as they were.
                    if (idcard.length() == 15 || idcard.length() == 18) {
                        if (idcard.length() == 15) {
                            if (RegexUtil.isIDCard15(mEtIdCard.getText().toString())) {

                                mEtAge.setText(CommUtils.IdNOToAge(idcard) + "");
                                userInfoBean.idCardClear = (mEtIdCard.getText().toString());
                            } else {
                                return;
                            }
                        } else if (RegexUtil.isIDCard18(mEtIdCard.getText().toString())) {
                            mEtAge.setText(CommUtils.IdNOToAge(idcard) + "");
                            userInfoBean.idCardClear = (mEtIdCard.getText().toString());
                        } else {
                            return;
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
     * 限制名字只能输入汉字
     */
    private boolean isChinese(char c) {
        // Only these three CJK blocks count; characters outside them, including surrogate halves
        // of supplementary characters, make the name filter drop the input.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /**
     * 选择科室
     */
    private void selectDiease() {
        // When conditions are already known, they are passed in a bundle to the
        // selected-conditions screen; otherwise the department selector opens with type 1 and the
        // open animation. Either way, the result comes back through getDepartofDiease.
        if (!mIsAdd) {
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
                ARouter.getInstance().build("/common/health/has_select_diease_activity").withBundle("data", bundle).navigation();
            } else {
                ARouter.getInstance().build("/common/health/add_member_select_department").withInt("type", 1).navigation();
                overridePendingTransition(R.anim.activity_open, 0);
            }
        }
    }

    private void setListener() {
        // Keeps the service counter in step with typing, for example 0 characters gives "0/100".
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
     * Posts the working profile. On failure it shows the server message and keeps the screen open.
     */
    private void submit() {


        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.updateUserInfo(userInfoBean), new  HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                showToast(msg);

            }

            @Override
            public void OnResponse(BaseHttpBean response, String msg) {

                // The refreshed profile is saved only when this second request answers, while the
                // lines after it run at once, so the screen finishes without waiting for it.
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new  HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String msg, String code) {
                        ToastUtil.showMessage(msg);

                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String msg) {
                        //信息获取成功 保存
                        UserInfoBean memberBean = response.getModel(UserInfoBean.class);
                        UserInfoConfig.instance().saveUser(memberBean);
                    }
                });
                ToastUtil.showMessage(mContext, "资料提交成功");
                // Member configuration is reloaded and REFRESH_MINE is posted so other screens
                // reread the updated profile.
                MemberConfig.getMembers();
                UserMemberConfig.init();
                EventBusUtils.post(UserInfoEvent.REFRESH_MINE);
                finish();

            }


        });

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops the save:
     * network, name, ID number, area, height, weight, then emoji in the name.
     */
    private void submitData() {
        if (!NetworkUtil.haveNetwork(this)) {
            showToast(R.string.toast_network_disable);
            return;
        }
        if (CustomTextUtils.isBlank(mEtName)) {
            showToast(R.string.register_user_info_toast_name_is_null);
            mEtName.requestFocus();
            return;
        }
        // Names longer than 6 characters are rejected here even though the input filter allows 10.
        if (mEtName.length() > 6) {
            showToast(R.string.max_name_length);
            mEtName.requestFocus();
            return;
        }
        String id = mEtIdCard.getText().toString();
        if (id.length() == 0) {
            showToast("请输入身份证号码");
            return;
        }
        // Only lengths 15 and 18 pass: 14 and 19 fail the first test, 16 and 17 fail the second,
        // and 15 or 18 must then match their pattern.
        if (id.length() < 15 || id.length() > 18) {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        } else if (id.length() > 15 && id.length() < 18) {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        } else {
            if (mEtIdCard.getText().toString().length() == 15 && !RegexUtil.isIDCard15(mEtIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (mEtIdCard.getText().toString().length() == 18 && !RegexUtil.isIDCard18(mEtIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
                return;
            }
        }
        if (TextUtils.isEmpty(mTvArea.getText().toString())) {
            showToast(R.string.register_user_info_toast_area_is_null);
            return;
        }
        if (TextUtils.isEmpty(mTvHeight.getText().toString())) {
            showToast(R.string.register_user_info_toast_height_is_null);
            return;
        }
        if (TextUtils.isEmpty(mTvWeight.getText().toString())) {
            showToast(R.string.register_user_info_toast_weight_is_null);
            return;
        }
        //内容含有表情符
        if (ContainsEmojiUtils.containsEmoji(mEtName.getText().toString())) {
            ToastUtil.showMessage("内容含有表情符，请重新输入");
            return;
        }

        // Field text is copied into the profile only after every check has passed.
        userInfoBean.nickName = (mEtName.getText().toString());
        userInfoBean.phone = (mEtPhone.getText().toString());
        userInfoBean.idCard = (mEtIdCard.getText().toString());
        ProgressDialogUtil.showProgressDialog(this);
        StringBuilder stringBuilder = new StringBuilder();

            // Depart is cleared and rebuilt from the list as comma-joined ids with the trailing
            // comma removed, for example ids 3 and 7 give "3,7"; an empty list leaves it as "".
            userInfoBean.setDepart("");
                if (mDepartDieaseList != null && mDepartDieaseList.size() > 0) {
                    for (DictionaryEntity dictionaryEntity : mDepartDieaseList) {
                        stringBuilder.append(dictionaryEntity.id).append(",");
                    }
                    String ids = stringBuilder.toString();
                    userInfoBean.setDepart(ids.substring(0, ids.length() - 1));
                }

            // Service becomes the typed text, or "" when the field is empty.
            userInfoBean.setService("");
            if (!TextUtil.isEmpty(mEtService.getText().toString() + "")) {
                userInfoBean.setService(mEtService.getText().toString() + "");
            }
        // With no newly picked avatar it submits at once; otherwise the upload callback calls
        // submit.
        if (TextUtils.isEmpty(imagePath)) {
            submit();
        } else {
            upLoadImage(imagePath);
        }
    }

    /**
     * 头像上传
     */
    private void upLoadImage(String mImagePath) {
        // The path returned by the upload becomes headImageUrl before submit posts the profile, so
        // the new avatar URL is saved with it.
        UploadImageUtil.upload(this, mImagePath, "userBase", -1, pathName -> {
            userInfoBean.headImageUrl = (pathName);
            submit();
        });
    }

    /**
     * 根据性别默认图片
     */
    private void updateDefaultPhoto() {
        // Sex 0 is labelled female and anything else male. The default avatar is applied only when
        // there is no head image URL, so a remote image is never replaced here.
        mTvSex.setText(userInfoBean.getSex() == 0 ? "女" : "男");
        if (TextUtils.isEmpty(userInfoBean.getHeadImageUrl())) {
            if (userInfoBean.getSex() == 0) {
                ivHead.setImageResource(R.mipmap.icon_header_femeal);
            } else {
                ivHead.setImageResource(R.mipmap.icon_header_meal);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getDepartofDiease(UserInfoEvent event) {
        // Only the condition-added event is handled; its data replaces the current list.
        if (event == UserInfoEvent.SUCCESS_ADD_DEPART_DIEASE) {
            ArrayList<DictionaryEntity> mData = (ArrayList<DictionaryEntity>) event.getData();
            mDepartDieaseList.clear();
            mDepartDieaseList.addAll(mData);
            if (mDepartDieaseList == null || (mDepartDieaseList != null && mDepartDieaseList.size() == 0)) {
                mTvDepart.setText("未填写");
            } else {
                mTvDepart.setText("已填写");
            }
            StringBuilder stringBuilder = new StringBuilder();
            // When the new list is empty, the depart value keeps whatever it held before, while
            // the label shows the not-filled marker.
            if (mDepartDieaseList!=null && mDepartDieaseList.size() > 0) {
                for (DictionaryEntity dictionaryEntity : mDepartDieaseList) {
                    stringBuilder.append(dictionaryEntity.id).append(",");
                }
                String ids = stringBuilder.toString();
                userInfoBean.setDepart(ids.substring(0, ids.length() - 1));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous avatar, city or ID value stays.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == CHOOSE_HEAD) {//头像选择
            // Only the first picked image is used, matching the picker's limit of one; its preview
            // is shown now and its path is kept for upload on save.
            List<Uri> mUriList = Matisse.obtainResult(data);
            GlideApp.with(mContext)
                    .load(mUriList.get(0))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_add)
                            .error(R.mipmap.icon_add))
                    .into(ivHead);
            imagePath = Matisse.obtainPathResult(data).get(0);
        } else if (requestCode == CHOOSE_CITY) {//城市
            // The chosen city arrives in the "data" extra and updates both the label and the
            // profile.
            String city = data.getStringExtra("data");
            mTvArea.setText(city);
            userInfoBean.setArea(city);
        } else if (requestCode == 102) {
            if (data != null) {
                // The returned vCardId integer is stored as the ID string, for example 42 becomes
                // "42", and a missing extra gives "0".
                userInfoBean.idCard = "" + data.getIntExtra("vCardId", 0);
            }

        }
    }


    @Override
    public void onBackPressed() {
        // Only height, weight, area, depart and service are compared with their starting values.
        // Changes to name, phone, ID number, sex or avatar alone close the screen without asking.
        if (userInfoBean != null)
            if (mHeight == userInfoBean.getHeight()
                    && mWeight == userInfoBean.getWeight()
                    && mArea.equals(mTvArea.getText().toString())
                    && mDepart.equals(userInfoBean.getDepart())
                    && mService.equals(mEtService.getText().toString())) {
                finish();
            } else {
                DialogUtil.showChooseDialog(this,
                        "您已修改资料，是否保存?",
                        "保存", "取消", v -> submitData(), v -> finish());
            }
        else
            finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // User Info
            case R.id.rl_all:
            // Tapping the whole row or the avatar opens the picker, but only in the user app and
            // only after storage and camera permissions are granted; a denial or an error shows
            // the permission dialog instead.
            case R.id.iv_head:
                if (BaseApp.isUserApp()) {
                    new RxPermissions(UserCertifyActivity.this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // The picker lists images only, allows one selection and has
                                    // the capture entry turned off; the result returns under
                                    // CHOOSE_HEAD.
                                    Matisse.from(UserCertifyActivity.this)
                                            .choose(MimeType.ofImage())
                                            .capture(false)
                                            .maxSelectable(1)
                                            .imageEngine(new GlideEngine())
                                            .captureStrategy(new CaptureStrategy(true, BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"))
                                            .forResult(CHOOSE_HEAD);
                                } else {
                                    IntentUtils.showMessageOKCancel(UserCertifyActivity.this, getString(R.string.dialog_permission_camera),
                                            false);
                                }
                            }, throwable -> IntentUtils.showMessageOKCancel(UserCertifyActivity.this, getString(R.string.dialog_permission_camera), false));
                }
                break;
            // et_height and et_weight share the layout handlers, so any of these views opens the
            // matching picker.
            case R.id.et_height:
            case R.id.heightLayout:
                mDlgSelectHeight.show();
                break;
            case R.id.et_weight:
            case R.id.weightLayout:
                mDlgSelectWeight.show();
                break;
            case R.id.tv_sex:
                mDlgSelectSex.show();
                break;
            case R.id.rl_depart:
                selectDiease();
                break;
            case R.id.tv_area:
                startActivityForResult(new Intent(getActivity(), CityActivity.class), CHOOSE_CITY);
                break;
            case R.id.tv_add_card:
                Intent intent = new Intent(this, VCardActivity.class);
                // The member id is sent to VCardActivity as a long, parsed from its string form;
                // the result returns under 102.
                intent.putExtra("memberId", Long.parseLong(userInfoBean.getMemberDto().getId()+""));
                startActivityForResult(intent, 102);
                break;
        }
    }


}
