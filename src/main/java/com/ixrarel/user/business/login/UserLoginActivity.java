/*
 * Drives the login screen: onLogin checks phone-and-password or phone-and-SMS-code input and posts
 * it, while onLoginByWechat starts a WeChat authorization whose result comes back over the event
 * bus into onWechatLogin. Both paths meet in loginSucced, which stores the user, connects
 * RongHelper and picks the next screen, sometimes going through uploadCode and saveUserInfo when a
 * new user has an invite code on the clipboard. toMainactivity is the shared exit: it broadcasts
 * login events, opens password setup if no password is set, navigates onward and finishes this
 * activity one second later. A static isOpen flag tracks whether the screen is alive, and two back
 * presses within two seconds end the whole app.
 */
package com.ixrarel.user.business.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.login.BaseLoginActivity;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.http.HttpResponse;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.KeyBoardUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.ClipUtils;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.StatusBarUtils;
import com.ixrarel.user.MainActivity;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.UserSettingPwdActivity;
import com.ixrarel.user.bean.CheckUpdateBean;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.rongyun.RongHelper;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.AccountManagerUtils;
import com.ixrarel.user.utils.FileUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Describe:登录页面
 */
@Route(path = "/user/login")
public class UserLoginActivity extends BaseLoginActivity {

    /**
     * Static, so it is shared by every instance: it is set true in onResume and false in
     * onDestroy, which lets other code ask isIsOpen whether a login screen exists; it stays true
     * while the activity is only paused.
     */
    private static boolean isOpen = false;
    private boolean isSmsLogin;
    /**
     * Request code for the bind-mobile screen that is opened for an unknown WeChat account;
     * onActivityResult acts only on results carrying this code.
     */
    private static final int WX_LOGIN = 832;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls into the toast branch.
     */
    private long mExitTime;
    CheckUpdateBean checkUpdateBean;

    /**
     * Answers true to the base class's event-bus hook; onWechatLogin depends on the event bus to
     * receive the WeChat result.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManagerUtils.Instance(this);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        Log.e("登录界面", "登录界面");
    }

    @Override
    protected void onDestroy() {
        // Clears the static flag and removes this class from the ActivityStashManager stash, so a
        // destroyed login screen is no longer reported as open.
        super.onDestroy();
        UserLoginActivity.setIsOpen(false);
        ActivityStashManager.getInstance().finishActivity(UserLoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserLoginActivity.setIsOpen(true);
    }

    public static boolean isIsOpen() {
        return isOpen;
    }

    public static void setIsOpen(boolean isOpen) {
        UserLoginActivity.isOpen = isOpen;
    }

    @Override
    public void close() {
        // Replaces the default closing transition with the push-bottom-out animation pair.
        overridePendingTransition(R.anim.activity_push_bottom_out_enter, R.anim.activity_push_bottom_out_exit);
    }

    /**
     * 判断该字符串是否有 包含"registeInviteCode="+相关数字或者字母 的字符串
     * s: 要匹配的字符串
     * return: 是否匹配
     */
    public boolean isNumAndLetter(String s) {
        boolean b = false; // 默认不匹配
        String regex = "registeInviteCode=[A-Za-z0-9]+$";
        // String.matches needs the whole string to match, so the text must begin with
        // registeInviteCode= and end after one or more ASCII letters or digits:
        // registeInviteCode=AB12 matches, while xregisteInviteCode=AB12 and
        // registeInviteCode=AB-12 do not.
        b = s.matches(regex);
        return b;//返回true或者false
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK event is handled here, and key repeats from a held button go
        // to the default handling; returning true consumes the press, so the default back
        // behaviour never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A second press counts as exit only within 2000 ms: a press at 10,000 ms shows the toast
        // and stores that time, a press at 11,500 ms (1,500 ms later) finishes every stashed
        // activity and ends the process, and a press at 12,500 ms only shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showMessage("再按一次退出天下医生");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            ActivityStashManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before the request code is checked.
        if (resultCode != RESULT_OK)
            return;
        // The bind-mobile screen returns an HttpResponse parcelable under "data"; after it
        // returns, a new WeChat authorization starts through onLoginByWechat.
        if (requestCode == WX_LOGIN) {
            HttpResponse httpResponse = data.getParcelableExtra("data");
            UserInfoBean userInfoBean = httpResponse.getModel(UserInfoBean.class);
            onLoginByWechat(null);
        }
    }

    /**
     * Offline fallback for the service agreement: copies the bundled doctor.docx out of assets and
     * hands it to whatever app handles application/msword.
     */
    private void openLocalApplication() {
        try {
            String filePath = FileUtil.copyAssetsFile(this, "doctor.docx");
            File file = new File(filePath);
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(mContext, "com.ixrarel.user.MyProvider", file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/msword");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/msword");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showMessage("打开文件出错");
            Log.e("file", e.getMessage());
        }
    }

    private void loginSucced(UserInfoBean data) {
        // Resets the cached system and service conversations and posts refresh events for both,
        // then saves the user, the open time and the password and connects RongHelper.
        UserInfoConfig.instance().setSysUIConversation(null);
        UserInfoConfig.instance().setKfUIConversation(null);
        EventBusUtils.post(UserInfoEvent.REFRESH_SYSTEM_MSG);
        EventBusUtils.post(UserInfoEvent.REFRESH_KF_MSG);

        ProgressDialogUtil.closeProgressDialog();
        UserInfoConfig.instance().saveUser(data);
        UserInfoConfig.instance().setOpenTime(System.currentTimeMillis());
        UserInfoConfig.instance().setPassword(data.password);
        ProgressDialogUtil.closeProgressDialog();
        RongHelper.connect();
        KeyBoardUtils.closeKeybord(etPassword, this);
        // Branch order matters. A member with an empty name goes home with the family-info screen
        // requested (isGoHome true), even if the user is new; only otherwise does newUserStatus 1,
        // read back from the user just saved, lead to the clipboard check, and every other case
        // goes to toMainactivity(false). A null memberDto skips the first branch.
        if (data.getMemberDto() != null && TextUtils.isEmpty(data.getMemberDto().getName()))
            toMainactivity(true);
        else if (UserInfoConfig.instance().getUserInfo().getNewUserStatus() == 1) {
            String clipContent = ClipUtils.getClipContent(getActivity());
            // Clipboard text such as registeInviteCode=AB12 is cut down to AB12 and uploaded; any
            // other clipboard content skips the upload.
            if (isNumAndLetter(clipContent)) {
                uploadCode(clipContent.replace("registeInviteCode=", ""));
            } else {
                toMainactivity(false);
            }
        } else {
            toMainactivity(false);
        }

    }

    /**
     * Sends the invite code. On success it stores the returned user and its isCustomer flag,
     * empties the clipboard so the same code no longer matches on a later login, and chains into
     * saveUserInfo. On failure it still continues to the main screen, so a rejected code does not
     * stop the login.
     */
    private void uploadCode(String code) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.USER.updateUserHospitalId(code), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String mes, String errorCode) {
                        toMainactivity(false);
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(mes);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                        UserInfoBean data = baseHttpBean.getModel(UserInfoBean.class);
                        PreferencesUtil.saveBoolean(getActivity(), "isCustomer", data.isCustomer);
                        UserInfoConfig.instance().saveUser(data);
                        ClipUtils.copy(getActivity(), "");
                        ClipUtils.clearClipboard(getActivity());
                        saveUserInfo();
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void saveUserInfo() {
        // Reloads the full profile after the code upload and stores it. toMainactivity runs
        // whether the call succeeds or fails, and initUserConfig runs only when UserInfoConfig
        // reports a logged-in user after the save.
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.USER.getUserInfo(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String mes, String errorCode) {
                        toMainactivity(false);
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(mes);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                        UserInfoBean data = baseHttpBean.getModel(UserInfoBean.class);
                        UserInfoConfig.instance().saveUser(data);//用户信息存储
                        toMainactivity(false);
                        if (UserInfoConfig.instance().isLogin()) {//判断是否登录
                            UserApp.getApp().initUserConfig();
                        }
                    }
                });

    }

    private void toMainactivity(boolean isGoHome) {
        // The login notifications are broadcast before any navigation. When no password is set,
        // the password-setup screen is started with the login name in place of the MEMBER_CHANGED
        // event.
        EventBusUtils.post(new NotifyEvent(9991, null));
        EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        EventBusUtils.post(UserInfoEvent.LOGIN_SUC);
        if (UserInfoConfig.instance().isSetPwd())
            EventBusUtils.post(UserInfoEvent.MEMBER_CHANGED.setData(true));
        else {
            Intent intent = new Intent(UserLoginActivity.this, UserSettingPwdActivity.class);
            intent.putExtra("loginName", UserInfoConfig.instance().getUserInfo().loginName);
            startActivity(intent);
        }
        // isGoHome opens /user/home through ARouter with needGoFamilyInfoAty and tab position 2;
        // otherwise MainActivity starts at position 2 unless its static isOpen flag shows it is
        // already open.
        if (isGoHome) {
            ARouter.getInstance().build("/user/home")
                    .withBoolean("needGoFamilyInfoAty", true)
                    .withInt("position", 2).navigation();
        } else {
            if (!MainActivity.isOpen) {
                MainActivity.start(UserLoginActivity.this, 2);
            }
        }
        // This activity finishes only when the one-second timer fires, and that callback also
        // calls MainActivity.start with position 2 again.
        Observable.timer(1, TimeUnit.SECONDS).compose(SchedulersCompat.applyComputationSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MainActivity.start(UserLoginActivity.this, 2);
                        finish();
                    }
                });
    }

    /**
     * Asks the server for the latest version. When its versionCode is above 5012, it requests
     * WRITE_EXTERNAL_STORAGE and hands the stored bean to downLoadApk once the permission request
     * emits; a permission error shows an authorization-failed toast.
     */
    @SuppressLint("CheckResult")
    private void checkUpdate() {
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.SYSTEM.checkUpdate(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String mes, String errorCode) {
                        ToastUtil.showMessage(mes);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                        checkUpdateBean = baseHttpBean.getModel(CheckUpdateBean.class);
                        if (checkUpdateBean.getVersionCode() > 5012) {
                            new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(granted -> {
                                downLoadApk(checkUpdateBean);
                            }, e -> {
                                e.printStackTrace();
                                ToastUtil.showMessage("授权失败");
                            });
                        }
                    }
                });


    }

    private void downLoadApk(CheckUpdateBean checkUpdateBean) {
    }

    /**
     * 微信登录成功会回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWechatLogin(UserInfoEvent event) {
        // The event bus delivers every UserInfoEvent here, so only WECHATLOGIN is acted on; its
        // data is the WeChat SendAuth.Resp, and its code is exchanged with the server.
        if (event.equals(UserInfoEvent.WECHATLOGIN)) {
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            ProgressDialogUtil.showProgressDialog(this);
            HttpConnection.getInstance().Post(getActivity(),
                    NetAdapter.USER.checkBywx(resp.code), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String mes, String errorCode) {
                            ProgressDialogUtil.closeProgressDialog();
                            showToast(mes);
                        }

                        @Override
                        public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                            // The server puts "exist" in addition for a known WeChat account,
                            // which then logs in directly. Any other value is passed as the id to
                            // the bind-mobile screen together with remark, and that screen's
                            // result comes back through onActivityResult under WX_LOGIN.
                            if ("exist".equals(baseHttpBean.addition)) {
                                UserInfoBean data = baseHttpBean.getModel(UserInfoBean.class);
                                loginSucced(data);
                            } else {
                                ProgressDialogUtil.closeProgressDialog();
                                ARouter.getInstance().build("/common/bind_mobile")
                                        .withString("id", baseHttpBean.addition)
                                        .withString("remark", baseHttpBean.remark)
                                        .navigation((Activity) mContext, WX_LOGIN);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onLogin(boolean isSmsLogin, String username, String password) {
        this.isSmsLogin = isSmsLogin;
        // Password mode needs a non-empty username of at least 11 characters and a password of 6
        // to 18 characters inclusive, without emoji: a 5- or 19-character password is rejected,
        // while 6 and 18 pass. SMS mode only checks that the phone number and the code are not
        // empty. Each failure shows a toast and returns before any request is sent.
        if (!isSmsLogin) {
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showMessage("请输入正确的手机号");
                return;
            }
            if (username.length() < 11) {
                ToastUtil.showMessage("请输入正确的手机号");
                return;
            }
            if (password.length() < 6 || password.length() > 18) {
                ToastUtil.showMessage("密码位数必须在6-18位之间");
                return;
            }
            if (ContainsEmojiUtils.containsEmoji(password)) {
                ToastUtil.showMessage("密码不合法，请重新设置");
                return;
            }
        } else {
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showMessage("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showMessage("验证码不能为空");
                return;
            }
        }
        // The progress dialog opened here is closed by Faill or by loginSucced. On success, the
        // isCustomer flag is written to preferences before loginSucced runs.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.USER.userLogin(username, isSmsLogin, password), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String mes, String errorCode) {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(mes);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                        UserInfoBean data = baseHttpBean.getModel(UserInfoBean.class);
                        PreferencesUtil.saveBoolean(getActivity(), "isCustomer", data.isCustomer);
                        loginSucced(data);
                    }
                });
    }

    @Override
    protected void onLoginByWechat(View v) {
        // Only starts the WeChat authorization; the outcome arrives later as a WECHATLOGIN event
        // in onWechatLogin.
        WeiXinHelp.login();
    }

    @Override
    protected void toProtocol() {
        // With a network the agreement loads as an H5 page in WebActivity; without one the bundled
        // document opens instead. The privacy policy below has no offline fallback.
        if (NetworkUtil.haveNetwork(this)) {
            Intent intent = new Intent(UserLoginActivity.this,
                    WebActivity.class);
            intent.putExtra("url", RetrofitManager.getH5Url() + "/#/patientServiceAgreement");
            intent.putExtra("title", "《天下医生服务协议》");
            startActivity(intent);
        } else {
            openLocalApplication();
        }
    }

    @Override
    protected void toPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/fl_up_explain1");
        intent.putExtra("title", "《天下医生隐私政策》");
        startActivity(intent);
    }
}
