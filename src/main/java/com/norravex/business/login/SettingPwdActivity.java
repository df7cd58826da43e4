/*
 * Lets a user set a new password, either after logging in or from settings. Confirm is enabled
 * only when both fields hold the same value of 6 to 18 characters. doRestPwd then refuses one
 * fixed weak value and calls resetPassword for the loginName taken from the intent. Success, skip
 * and close all lead to toHome, which opens the home route for the current app and finishes this
 * screen a second later.
 */
package com.norravex.business.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@Route(path = "/common/set_password")
public class SettingPwdActivity extends BaseExpandActivity implements View.OnClickListener {
    EditText etOne;
    EditText etTwo;
    Button btConfirm;
    TextView tvSkip;
    TextView tvTips;
    String loginName;
    /**
     * Read from the "fromSetting" extra with a default of false, so skip and tips stay visible
     * unless the caller sets it; when true, both are hidden.
     */
    boolean isFromSetting = false;

    /**
     * The literal 123456 is refused before any request, even though it passes the enable rule. On
     * an error the dialog closes, a message is shown and the screen stays open.
     */
    private void doRestPwd() {
        if (etOne.getText().toString().equals("123456")) {
            ToastUtil.showMessage("请重新设置一个密码");
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        CommonApiHelper.resetPassword(loginName, etOne.getText().toString())
                .subscribe(appBean -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("密码设置成功");
                    toHome();
                }, throwable -> {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage("密码设置失败，请重试");
                    throwable.printStackTrace();
                });
    }

    private void initView() {
        etOne = findViewById(R.id.et_one);
        etTwo = findViewById(R.id.et_two);
        btConfirm = findViewById(R.id.bt_confirm);
        tvSkip = findViewById(R.id.tv_skip);
        tvTips = findViewById(R.id.tv_tips);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    /**
     * The route depends on BaseApp.CURRENT_APP_ID: the user app id maps to "/user/home" and every
     * other id to "/doctor/home". finish runs from a one-second timer, not right after navigation.
     */
    private void toHome() {
        ARouter.getInstance().build("com.ixrarel.user"
                .equals(BaseApp.CURRENT_APP_ID) ? "/user/home"
                : "/doctor/home").navigation();
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(SchedulersCompat.applyComputationSchedulers())
                .subscribe(aLong -> finish());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.tv_skip) {
            toHome();
        } else if (id == R.id.bt_confirm) {
            doRestPwd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginName = getIntent().getStringExtra("loginName");
        isFromSetting = getIntent().getBooleanExtra("fromSetting", false);
        setContentView(R.layout.app2_activity_set_password);
        initView();
        tvSkip.setVisibility(isFromSetting ? View.GONE : View.VISIBLE);
        tvTips.setVisibility(isFromSetting ? View.GONE : View.VISIBLE);
        // Example: "abc123" typed in both fields enables confirm, while "abc12" (five characters)
        // or two different values disable it.
        Observable.combineLatest(RxTextView.textChanges(etOne), RxTextView.textChanges(etTwo),
                (password, passwordTwo) -> !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordTwo)
                        && password.length() >= 6 && password.length() <= 18
                        && password.toString().equals(passwordTwo.toString()))
                .subscribe(enable -> btConfirm.setEnabled(enable), Throwable::printStackTrace);
    }
}
