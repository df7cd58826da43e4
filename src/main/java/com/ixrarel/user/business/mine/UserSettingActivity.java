/*
 * Settings screen that fills in the hooks of BaseSettingAcitivity: web pages, route and
 * phone-binding navigation, cache clearing, a version check, logout and WeChat binding. WeChat
 * state is held only in the unionId of UserInfoConfig's user info. isBindWechat reads it, and the
 * unbind and bind callbacks rewrite it before they refresh tvWechat. Binding takes two steps:
 * onWechatClick calls WeiXinHelp.login when the account is unbound, and onWechatLogin later
 * receives a WECHATLOGIN event and posts its auth code to the server. Network calls go through
 * HttpConnection; every failure callback toasts errCode, not errDesc.
 */
package com.ixrarel.user.business.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.setting.BaseSettingAcitivity;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.UserInfoBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.network.ApiException;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.DiskCacheUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UserMobilePhoneBindActivity;
import com.ixrarel.user.bean.CheckUpdateBean;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.db.OrderDaoUtils;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.StatusBarUtils;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

public class UserSettingActivity extends BaseSettingAcitivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar gets the white color resource, then setStatusIconColor is called with
        // true, after the base onCreate has run.
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
    }

    @Override
    public void Operation() {
        // Opens the in-app WebActivity on a fixed external notification guide, passing the page
        // and its title as the url and title extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "https://www.rongcloud.cn/docs/android_message_notification.html");
        intent.putExtra("title", "操作指南");
        startActivity(intent);
    }

    @Override
    public void bindPhone() {
        Intent intent = new Intent(this, UserMobilePhoneBindActivity.class);
        startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void cleanCache(TextView tvCatche) {
        // The DAO is created on the calling thread before the stream starts, so the subscriber
        // only uses it.
        OrderDaoUtils orderDaoUtils = new OrderDaoUtils(this);
        // clearDiskCache sits in doOnNext upstream of the scheduler transformer, so it runs on the
        // thread that transformer subscribes on. The subscriber then deletes all stored orders,
        // toasts, re-reads the cache size into the label it was given and posts
        // SLECT_PRESCRIPTION. The single empty item only triggers the chain once.
        Observable.just("").doOnNext(text -> DiskCacheUtil.clearDiskCache()).compose(SchedulersCompat.applyIoSchedulers()).subscribe(s -> {
            orderDaoUtils.deleAllOrder();
            ToastUtil.showMessage("缓存清除成功");
            tvCatche.setText(DiskCacheUtil.readDiskCache());
            EventBusUtils.post(UserInfoEvent.SLECT_PRESCRIPTION);
        });
    }

    @Override
    public String getLoginName() {
        // Reads loginName straight from the cached user info. setPws passes this same value to the
        // password route.
        return UserInfoConfig.instance().getUserInfo().loginName;
    }

    @Override
    public boolean isSettingPwd() {
        // This flag and judpIsDoctor below are fixed to false for this screen, whatever the user
        // info holds.
        return false;
    }

    @Override
    protected boolean judpIsDoctor() {
        return false;
    }

    @Override
    protected boolean isBindWechat() {
        // Three checks lead to false: no user info, a null unionId, or an empty one. Only a
        // non-empty unionId counts as bound.
        if (UserInfoConfig.instance().getUserInfo() == null) {
            return false;
        }
        if (UserInfoConfig.instance().getUserInfo().unionId == null) {
            return false;
        }
        return !TextUtil.isEmpty(UserInfoConfig.instance().getUserInfo().unionId);
    }

    @Override
    protected String getPhone() {
        // This placeholder is returned unchanged when no user info is cached.
        String phone = "未绑定";
        if (UserInfoConfig.instance().getUserInfo() != null) {
            String Lphone = UserInfoConfig.instance().getUserInfo().getLoginName();
            // Masks the middle four digits after the country prefix is dropped. For example,
            // "+86-13812345678" becomes "13812345678" and then "138****5678". This expects at
            // least 11 characters to remain after the prefix is removed.
            Lphone = Lphone.replace("+86-", "");
            phone = Lphone.substring(0, 3) + "****" + Lphone.substring(7, 11);
        }
        return phone;
    }

    @Override
    protected void legalTreaty() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "法律声明及隐私政策");
        // The agreement page is the H5 base URL from RetrofitManager plus a hash route, so it
        // follows whichever backend RetrofitManager points at.
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/patientServiceAgreement");
        startActivity(intent);
    }

    @Override
    protected void help() {
        // Concatenating with "" turns the numeric id into a String, so an id of 42 is sent as
        // "42".
        ARouter.getInstance().build("/common/help").withString("userId", UserInfoConfig.instance().getId() + "").navigation();
    }

    @Override
    @SuppressLint("CheckResult")
    public void versionUpdate() {
        // Asks the server for the latest release. Nothing is shown when the server is not ahead of
        // this build.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.SYSTEM.checkUpdate(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errCode, String errDesc) {
                ToastUtil.showMessage(errCode);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String response) {
                // A server code of 5013 passes the check below and leads to the permission
                // request. A code of 5012 or lower does nothing.
                CheckUpdateBean checkUpgradeBean = bean.getModel(CheckUpdateBean.class);
                // 5012 is this build's version code
                if (checkUpgradeBean.getVersionCode() > 5012) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    // downLoadApk is called with the parsed bean on each emission of the
                    // permission result. An error in the request stream prints its trace and
                    // toasts.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> downLoadApk(checkUpgradeBean), e -> {
                        e.printStackTrace();
                        ToastUtil.showMessage("授权失败");
                    });
                }
            }
        });
    }


    private void downLoadApk(CheckUpdateBean checkUpgradeBean) {
    }

    @Override
    protected void onWechatClick() {
        // When already bound, unbinding only starts after the user confirms the dialog.
        if (isBindWechat()) {
            DialogUtil.showChooseDialog(getActivity(), getString(R.string.unbind_wechat_tips), view -> {
                // The progress dialog opens before the request and is closed in both the failure
                // and the success callback.
                ProgressDialogUtil.showProgressDialog(UserSettingActivity.this);
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.unbindWechat(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String errCode, String errDesc) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(errCode);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String response) {
                        ToastUtil.showMessage(mContext, "取消微信绑定成功");
                        // Clearing the unionId makes isBindWechat return false, so the label
                        // refreshed on the next line reads unbound.
                        UserInfoConfig.instance().getUserInfo().setUnionId("");
                        tvWechat.setText(isBindWechat() ? "已绑定" : "未绑定");
                        ProgressDialogUtil.closeProgressDialog();

                    }
                });
            });
        } else {
            // When unbound, this starts WeChat login; the bind request is sent later, from
            // onWechatLogin.
            WeiXinHelp.login();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint("CheckResult")
    public void onWechatLogin(UserInfoEvent event) {
        // Other UserInfoEvent values are ignored. For WECHATLOGIN the data is cast to
        // SendAuth.Resp, and its code is what the bind request sends.
        if (event.equals(UserInfoEvent.WECHATLOGIN)) {
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            ProgressDialogUtil.showProgressDialog(this);

            HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.bindWechat(resp.code), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String errCode, String errDesc) {
                    ToastUtil.showMessage(errCode);
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String response) {
                    UserInfoBean userInfoBean = bean.getModel(UserInfoBean.class);
                    ToastUtil.showMessage(mContext, "微信绑定成功");
                    // Stores the unionId the server returned. The label then reflects that value,
                    // so an empty unionId still shows unbound.
                    UserInfoConfig.instance().getUserInfo().setUnionId(userInfoBean.getUnionId());
                    tvWechat.setText(isBindWechat() ? "已绑定" : "未绑定");
                    ProgressDialogUtil.closeProgressDialog();
                }
            });
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returning true opts this screen into event-bus registration, which onWechatLogin needs
        // in order to receive events.
        return true;
    }

    @Override
    protected void onLogout() {
        DialogUtil.showChooseDialog(getActivity(), getString(R.string.dialog_logout), view -> {
            // After confirmation, the local user state is cleared first, then the RongIM session
            // is logged out, and then the 501 event is posted. This screen finishes last.
            UserInfoConfig.instance().logout();
            RongIM.getInstance().logout();
            // Code 501 is the code UserSettingAty.AppExceptionHandle treats as a signal to finish,
            // so an open UserSettingAty closes as well.
            EventBusUtils.post(new ApiException("501", "登录已过期!"));
            finish();
        });
    }

    @Override
    protected void setPws() {
        // Routes to password setup with the current login name and fromSetting set to true.
        ARouter.getInstance().build("/common/set_password").withString("loginName", getLoginName()).withBoolean("fromSetting", true).navigation();
    }
}
