/*
 * Shows and edits the signed-in user's account profile: avatar, nickname, phone, ID number with
 * the sex derived from it, and entries for WeChat binding, phone binding and password setup.
 * onCreate works on a clone of the stored user info and fills the views from it. A watcher on the
 * ID field keeps the clone's birth date and sex in step with what is typed. Submitting validates
 * the form, uploads a newly picked avatar first when there is one, posts the clone to the server,
 * refreshes the stored user and closes the screen. WeChat binding goes through an external login
 * whose result comes back as a UserInfoEvent handled on the main thread.
 */
package com.ixrarel.user.business.certify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.UserMemberConfig;
import com.norravex.common.MemberConfig;
import com.norravex.common.UploadImageUtil;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.event.NotifyEvent;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.UserMobilePhoneBindActivity;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.SettingPasswordChooseActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

@Route(path = "/user/certify")
public class UserCertifyAty extends BaseActivity {


    /**
     * Request code for the avatar picker; onActivityResult matches on it.
     */
    private static final int CHOOSE_HEAD = 279;
    private static final int CHOOSE_CITY = 280;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.tv_bind_wechat_state)
    TextView tvBindWechatState;
    @BindView(R.id.ll_bind_wechat)
    LinearLayout llBindWechat;
    @BindView(R.id.tv_bind_phone_state)
    TextView tvBindPhoneState;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_set_psw_state)
    TextView tvSetPswState;
    @BindView(R.id.ll_set_psw)
    LinearLayout llSetPsw;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Working copy of the stored user info. Form edits land here and are only sent by submit, so
     * the stored instance is not changed by typing.
     */
    private UserInfoBean userInfoBean;
    /**
     * Local file path of an avatar picked on this screen. Null means keep the current avatar; when
     * set, submitData uploads it before submitting.
     */
    private String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_user_certify);
        ButterKnife.bind(this);
        try {
            // Cloning keeps the form's edits off the shared user object. If cloning fails, both
            // init steps are skipped and the views stay empty.
            userInfoBean = (UserInfoBean) UserInfoConfig.instance().getUserInfo().clone();
            initData();
            initView();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        Log.e("账号资料界面","账号资料界面");
    }

    /**
     * Fills the views from userInfoBean; Glide shows the add icon while loading and on error.
     */
    private void initData() {
        GlideApp.with(getActivity()).load(userInfoBean.getHeadImageUrl()).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_add)//加载占位图
                .error(R.mipmap.icon_add))//错误占位图
                .into(ivHead);
        etName.setText(userInfoBean.getNickName());
        etPhone.setText(userInfoBean.getPhone());
        // The phone field is editable only while no phone is on record.
        etPhone.setEnabled(TextUtils.isEmpty(userInfoBean.getPhone()));
        etIdCard.setText(userInfoBean.getIdCardClear());
        tvBindWechatState.setText(isBindWechat()?"已绑定":"未绑定");
        // Also sets the sex label and, when the clone has no avatar URL, a default avatar chosen
        // by sex.
        updateDefaultPhoto();
    }

    /**
     * Sets the title and status labels and installs the watcher that derives birth date, sex and
     * the cleartext ID from the ID field.
     */
    private void initView() {
        titleName.setText("账号资料");
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String idCard = "";
                if(s.toString().length()==15){
                    idCard = s.toString();
                }else if(s.toString().length()==18){
                    idCard = s.toString();
                }

                if(!TextUtils.isEmpty(idCard)){
                    String date = idCard.substring(6, 14);
                    // For an 18-character value, the segment at indices 6 to 13 becomes
                    // "yyyy-MM-dd", e.g. 19900307 gives "1990-03-07". A 15-character value holds
                    // "yyMMdd" at indices 6 to 11, which is prefixed with "19".
                    date = idCard.length()==15 ? "19"+idCard.substring(6,8)+"-"+idCard.substring(8,10)+"-"+idCard.substring(10,12) :
                            idCard.substring(idCard.length()-12,idCard.length()-8)+"-"+idCard.substring(idCard.length()-8,idCard.length()-6) +
                            "-"+ idCard.substring(idCard.length()-6,idCard.length()-4);
                    // Takes the last character of a 15-character value, or the second-to-last of
                    // an 18-character one. Its parity becomes sex: an odd digit
                    // such as 3 gives 1, shown with the male label; an even digit gives 0, shown
                    // with the female label. parseInt expects a digit at this position.
                    String sex = idCard.length()==15 ? idCard.substring(14,15) : idCard.substring(idCard.length()-2,idCard.length()-1);

                    if(userInfoBean == null){
                        return;
                    }
                    userInfoBean.age = (date);
                    int isFemale = Integer.parseInt(sex)%2;
                    userInfoBean.sex = (isFemale);
                    // Only the 18-character case refreshes the sex label and default avatar.
                    if(s.toString().length()==18){
                        updateDefaultPhoto();
                    }

                    // The cleartext ID is stored on the clone only when it passes the pattern
                    // check for its length.
                    if((idCard.length()==15||idCard.length()==18)){
                        if(idCard.length()==15){
                            if(RegexUtil.isIDCard15(etIdCard.getText().toString())){
                                userInfoBean.idCardClear = etIdCard.getText().toString();
                            }
                        }else {
                            if(RegexUtil.isIDCard18(etIdCard.getText().toString())){
                                userInfoBean.idCardClear = etIdCard.getText().toString();
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSetPswState.setText("去设置");
        // Shows the masked login name produced by getPhone.
        tvBindPhoneState.setText(getPhone());

    }

    @SuppressLint("CheckResult")
    private void saveUserInfo() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                UserInfoBean bean = response.getModel(UserInfoBean.class);
                UserInfoConfig.instance().saveUser(bean);
                if(UserInfoConfig.instance().isLogin()){
                    UserApp.getApp().initUserConfig();//init 用户 的一些数据
                }
                initData();
            }
        });
    }

    /**
     * Sends the edited clone to the server. On success it starts a separate fetch to store the
     * refreshed user and, without waiting for that fetch, shows success, reloads member data,
     * posts REFRESH_MINE, closes the progress dialog and finishes. On failure it only shows the
     * error and closes the dialog, so the screen stays open for another try.
     */
    private void submit() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.updateUserInfo(userInfoBean), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
            ToastUtil.showMessage(error);
                // Closes the dialog opened in submitData.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {

                // This result can arrive after finish() has run; its callback touches only
                // UserInfoConfig, not views.
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String s, String s1) {
                        ToastUtil.showMessage(s);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                        UserInfoBean bean = baseHttpBean.getModel(UserInfoBean.class);
                        UserInfoConfig.instance().saveUser(bean);
                    }
                });

                ToastUtil.showMessage(getActivity(), "资料提交成功");
                MemberConfig.getMembers();
                UserMemberConfig.init();
                EventBusUtils.post(UserInfoEvent.REFRESH_MINE);
                ProgressDialogUtil.closeProgressDialog();
                finish();
            }
        });
    }

    /**
     * Event 1219 triggers a server reload of the user through saveUserInfo.
     */
    @Subscribe
    public void OnEvent(NotifyEvent event) {
        switch (event.EventConfig) {
            case 1219:
                saveUserInfo();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:

                // Avatar picking is offered only in the user app.
                if (BaseApp.isUserApp()) {
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    // Opens a single-image picker with capture off; the chosen
                                    // item comes back to onActivityResult under CHOOSE_HEAD.
                                    Matisse.from(this)
                                            .choose(MimeType.ofImage())
                                            .capture(false)
                                            .maxSelectable(1)
                                            .imageEngine(new GlideEngine())
                                            .captureStrategy(new CaptureStrategy(true,
                                                    BaseApp.CURRENT_APP_ID+".MyMatisseFileProvider"))
                                            .forResult(CHOOSE_HEAD);
                                } else {
                                    // A denied permission, or an error while requesting it, shows
                                    // the permission dialog instead.
                                    IntentUtils.showMessageOKCancel(UserCertifyAty.this, getString(R.string.dialog_permission_camera), false);
                                }
                            }, throwable -> IntentUtils.showMessageOKCancel(UserCertifyAty.this, getString(R.string.dialog_permission_camera), false));
                }
                break;
            case R.id.leftIcon:
                finish();
                break;

            case R.id.btn_commit:
                submitData();
                break;
            case R.id.ll_bind_wechat:
                onWechatClick();
                break;
            case R.id.ll_bind_phone:
                //设置手机号
            Intent intent = new Intent(this, UserMobilePhoneBindActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set_psw:
                SettingPasswordChooseActivity.Companion.startActivity(this);
                //设置密码
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure: network, blank name, name longer
     * than 6 characters, empty ID, ID length outside 15 to 18 or equal to 16 or 17, pattern
     * mismatch for 15 or 18, then emoji in the name. Name errors also move focus to the name
     * field.
     */
    private void submitData() {
        if (!NetworkUtil.haveNetwork(this)) {
            showToast(R.string.toast_network_disable);
            return;
        }
        if (CustomTextUtils.isBlank(etName)) {
            showToast(R.string.register_user_info_toast_name_is_null);
            etName.requestFocus();
            return;
        }
        if (etName.length()>6){
            showToast(R.string.max_name_length);
            etName.requestFocus();
            return;
        }
        String ID = etIdCard.getText().toString();
        if (ID.length()==0){
            ToastUtil.showMessage("请输入身份证号码");
            return;
        }
        // For example, 14 or 19 characters fall to the else branch, and 16 or 17 are rejected
        // inside this branch.
        if(ID.length()>=15 && ID.length()<=18){
            if (ID.length()>15 && ID.length()<18){
                showToast(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (etIdCard.getText().toString().length() == 15 && !RegexUtil.isIDCard15(etIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (etIdCard.getText().toString().length() == 18 && !RegexUtil.isIDCard18(etIdCard.getText().toString())) {
                showToast(R.string.register_user_info_toast_id_is_null);
                return;
            }
        }else {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }
        if (ContainsEmojiUtils.containsEmoji(etName.getText().toString())){
            ToastUtil.showMessage("内容含有表情符，请重新输入");
            return;
        }
        // Form values are copied onto the clone only after every check has passed.
        userInfoBean.nickName = (etName.getText().toString());
        userInfoBean.phone = (etPhone.getText().toString());
        userInfoBean.idCard = (etIdCard.getText().toString());
        StringBuilder hosp = new StringBuilder();
        // Depart and service are set to empty strings before every submit.
        userInfoBean.setDepart("");
        userInfoBean.setService("");
        // The dialog is closed later by submit's callbacks.
        ProgressDialogUtil.showProgressDialog(this);

        if (TextUtils.isEmpty(imagePath)) {
            submit();
        } else {
            upLoadImage(imagePath);
        }
    }

    private void upLoadImage(String path) {
        // Uploads under the "userBase" category. The returned URL replaces the avatar on the clone
        // before submit, so the server receives the new image URL.
        UploadImageUtil.upload(this, path, "userBase", -1, headImageUrl -> {
            userInfoBean.headImageUrl = (headImageUrl);
            submit();
        });
    }

    public void showToast(@StringRes int message) {
        ToastUtil.showMessage(getActivity(), getString(message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imagePath and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_HEAD:
                    List<Uri> mSelected = Matisse.obtainResult(data);

                    // Previews the first selected URI immediately; only its file path is kept for
                    // the later upload.
                    GlideApp.with(getActivity()).load(mSelected.get(0)).apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_add)//加载占位图
                            .error(R.mipmap.icon_add))//错误占位图
                            .into(ivHead);

                    imagePath = Matisse.obtainPathResult(data).get(0);
                    break;
            }
        }
    }

    /**
     * Maps sex 0 to the female label and any other value to the male label. A matching default
     * avatar is set only when the clone has no avatar URL.
     */
    private void updateDefaultPhoto() {
        tvSex.setText(userInfoBean.getSex() == 0 ? "女" : "男");
        if (TextUtils.isEmpty(userInfoBean.getHeadImageUrl())) {
            if (userInfoBean.getSex() == 0) {
                //女
                ivHead.setImageResource(R.mipmap.icon_header_femeal);
            } else {
                //男
                ivHead.setImageResource(R.mipmap.icon_header_meal);
            }
        }
    }

    public String getLoginName(){
        return UserInfoConfig.instance().getUserInfo().loginName;
    }

    /**
     * Reads the stored login name, drops a "+86-" prefix and masks the middle: "+86-" followed by
     * 11 digits abcdefghijk gives "abc****hijk". It expects at least 11 characters after the
     * prefix is removed. With no stored user it returns the unbound label.
     */
    protected String getPhone(){
        String phone;
        if (UserInfoConfig.instance().getUserInfo() != null) {
            phone = UserInfoConfig.instance().getUserInfo().getLoginName().replace("+86-", "");
            phone =  phone.substring(0, 3) + "****" + phone.substring(7, 11);
        } else {
            phone = "未绑定";
        }
        return phone;
    }

    /**
     * Bound means the stored user, not the clone, has a non-null, non-empty unionId.
     */
    protected boolean isBindWechat(){
        if (UserInfoConfig.instance().getUserInfo() == null) return false;
        if (UserInfoConfig.instance().getUserInfo().unionId == null) return false;
        return !TextUtil.isEmpty(UserInfoConfig.instance().getUserInfo().unionId);
    }

    public boolean isSettingPwd(){
        return UserInfoConfig.instance().getUserInfo().getPassword().length() > 0;
    }

    /**
     * When bound, it asks for confirmation and then unbinds. When not bound, it starts the WeChat
     * login, whose result comes back through onWechatLogin.
     */
    protected void onWechatClick(){
        if(isBindWechat()) {
            DialogUtil.showChooseDialog(getActivity(), getString(R.string.unbind_wechat_tips), v -> {

                ProgressDialogUtil.showProgressDialog(this);
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.unbindWechat(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String message) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(error);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                        ToastUtil.showMessage(getActivity(), "取消微信绑定成功");
                        // Clears the unionId on the stored user so that isBindWechat reports
                        // unbound for the label refresh below.
                        UserInfoConfig.instance().getUserInfo().setUnionId("");
                        tvBindWechatState.setText(isBindWechat() ? "已绑定" : "未绑定");
                        ProgressDialogUtil.closeProgressDialog();
                    }
                });
            });

        }
        else{
            WeiXinHelp.login();
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWechatLogin(UserInfoEvent event) {
        if (event.equals(UserInfoEvent.WECHATLOGIN)) {
            SendAuth.Resp res = (SendAuth.Resp) event.getData();
            // The progress dialog is shown once the response and code are checked; the calls
            // that close it are in the request callbacks.
            if (res != null) {
                if (res.code != null && !res.code.equals("")) {
                    ProgressDialogUtil.showProgressDialog(this);
                    HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.bindWechat(res.code), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String error, String message) {
                            ToastUtil.showMessage(error);
                            ProgressDialogUtil.closeProgressDialog();
                        }

                        @Override
                        public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                            UserInfoBean bean = baseHttpBean.getModel(UserInfoBean.class);
                            ToastUtil.showMessage(getActivity(),"微信绑定成功");
                            // Copies the returned unionId onto the stored user, which the label
                            // refresh below reads.
                            UserInfoConfig.instance().getUserInfo().setUnionId(bean.getUnionId());
                            tvBindWechatState.setText(isBindWechat() ? "已绑定" : "未绑定");
                            ProgressDialogUtil.closeProgressDialog();
                        }
                    });
                }
            }
        }
    }
}
