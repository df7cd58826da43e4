/*
 * Runs the launch sequence. On first launch the agreement dialog must be accepted before
 * third-party SDKs are initialised. Then checkUpdate races the server's update check against a
 * five-second timer, and whichever finishes first decides the next step. When no newer version is
 * found the flow reaches getopen, which after two seconds opens the guide on first launch or the
 * advertisement screen otherwise. First launch is recognised by an empty marker file that only
 * getopen writes, and onDestroy disposes both pending timers.
 */
package com.ixrarel.user.business.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.entity.AppBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.beltavel.commonlib.update.FDownLoadConfig;
import com.beltavel.commonlib.update.UPdateDialog;
import com.ixrarel.user.AdvertisementAty;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.dialog.UserXieyiDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.view.CommonButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Describe:app 启动界面
 */
@Route(path = "/user/splash")
public class UserSplashActivity extends BaseActivity {

    String dialogContent = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，我们需要手机您的设备信息、地理位置等个人信息。您可阅读《天下医生服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_splash);
        isShowAgree();
        Log.e("启动界面", "启动界面");
    }


    Disposable mTimeDisposable;
    Disposable mOpenDisposable;

    private void isShowAgree() {
            // The marker file stays empty until getopen writes it, so a user who declines the
            // agreement and leaves is asked again on the next launch.
            if (EmptyUtils.isEmpty(FileUtilsLx.readFileData(this, "第一次打开app"))) {
                showDialog();
            } else {
                checkUpdate();
            }
    }

    private void showDialog() {
        UserXieyiDialog xieyiDialog = new UserXieyiDialog(this);
        xieyiDialog.setCancelable(false);
        xieyiDialog.show();
        TextView btnAgree = xieyiDialog.findViewById(R.id.btn_agree);
        CommonButton btn_noagree = xieyiDialog.findViewById(R.id.btn_noagree);
        // Declining dismisses the dialog and closes the splash without writing the marker.
        btn_noagree.setOnClickListener(v -> {
            xieyiDialog.dismiss();
            finish();
        });
        // Agreeing initialises the third-party SDKs, then waits three seconds before the update
        // check; checkUpdate runs whether the timer succeeds or fails, so the flow always
        // continues.
        btnAgree.setOnClickListener(v -> {
            xieyiDialog.dismiss();
            UserApp.getApp().initThreeSDK();
            mOpenDisposable = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribe(aLong -> checkUpdate(), throwable -> {
                        checkUpdate();
                    });
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    AppBean checkUpdateBean;

    @SuppressLint("CheckResult")
    private void checkUpdate() {
        // Five-second fallback: if the update request has not answered by then, getopen runs
        // anyway. The callbacks below treat a null or disposed timer (disposed once it has fired
        // or after cancelDisposableTime) as a sign the race is already decided and return, so
        // getopen does not start twice.
        mTimeDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .subscribe(aLong -> getopen());
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.SYSTEM.checkUpdate(), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String mes, String errorCode) {
                        ToastUtil.showMessage(mes);
                        if (mTimeDisposable == null || mTimeDisposable.isDisposed()) {
                            return;
                        }
                        cancelDisposableTime();
                        getopen();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String orginalString) {
                        if (mTimeDisposable == null || mTimeDisposable.isDisposed()) {
                            return;
                        }
                        cancelDisposableTime();
                        checkUpdateBean = baseHttpBean.getModel(AppBean.class);
                        if (checkUpdateBean != null) {
                            // Only a versionCode above 5012 shows the update dialog, and in that
                            // case getopen is not called here; a null bean or an equal or lower
                            // version moves on to the next screen.
                            if (checkUpdateBean.versionCode > 5012) {
                                UpDateApk(checkUpdateBean);
                            } else {
                                getopen();

                            }
                        } else {
                            getopen();

                        }
                    }
                });


    }

    private void UpDateApk(AppBean checkUpdateBean) {
        // forcibly equal to 1 turns on forced update, and any other value lets the user skip it;
        // the version code is passed as a string.
        FDownLoadConfig config = new FDownLoadConfig()
                .setDownLoadUrl(checkUpdateBean.url)
                .setForceUpdate(checkUpdateBean.forcibly == 1)
                .setNewVersionName(checkUpdateBean.versionName)
                .setSaveFileName(checkUpdateBean.name)
                .setNewVersionCode("" + checkUpdateBean.versionCode)
                .setNewVersionContent(checkUpdateBean.remark)
                .setShowSysNotify(false);
        UPdateDialog dialog = new UPdateDialog(getActivity(), config);
        dialog.show();
    }

    private void cancelDisposableTime() {
        // The field is set to null after disposing so the response callbacks see the race as
        // finished.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }

    @SuppressLint("CheckResult")
    private void getopen() {
        // Rereads the marker. On first launch the marker is written as "no" and FIRST_IN is
        // cleared before GuideActivity opens, so later launches go to AdvertisementAty.
        if (EmptyUtils.isEmpty(FileUtilsLx.readFileData(this, "第一次打开app"))) {
            mOpenDisposable = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        FileUtilsLx.writeFileDataAll(this, "第一次打开app", "no");
                        PreferencesUtil.putBoolean(getApplicationContext(), AdvertisementAty.FIRST_IN, false);
                        Intent intent = new Intent(getActivity(), GuideActivity.class);
                        startActivity(intent);
                        finish();
                    });
        } else {
            mOpenDisposable = Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        Intent intent = new Intent(getActivity(), AdvertisementAty.class);
                        startActivity(intent);
                        finish();
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes both timers so a pending update check or navigation cannot start activities
        // after the splash is destroyed.
        cancelDisposableTime();
        if (mOpenDisposable != null) {
            mOpenDisposable.dispose();
        }
        super.onDestroy();
    }
}
