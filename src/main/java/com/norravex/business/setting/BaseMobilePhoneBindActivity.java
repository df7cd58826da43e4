/*
 * Base screen for changing the bound phone number with an SMS code, leaving onLogout to
 * subclasses. The submit button is enabled only while the phone number is valid and a code is
 * entered. The code button is enabled only while the number is valid and no countdown is running.
 * getSmsCode requests a code of type 4 and starts a 60-second countdown that uses isUnderTimer to
 * keep the code button disabled. bindPhone sends the trimmed number and code, and on success calls
 * onLogout.
 */
package com.norravex.business.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 手机绑定 activity (用于修改电话号码) 子类实现 退出登陆的方法
 */

public abstract class BaseMobilePhoneBindActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /***倒计时中*/
    private boolean isUnderTimer;
    /***手机号输入框*/
    EditText mEttMobile;
    /***验证码输入框*/
    EditText mEtSmsCode;
    /***获取验证码*/
    TextView mTvGetSmsCode;
    /***提交*/
    Button mTvSubmit;


    /**
     * Both fields are trimmed before sending. On success the subclass's onLogout runs; otherwise
     * the server's info message is shown.
     */
    private void bindPhone() {
        Handler_Http.enqueue(Handler_Http.bindMobilePhone(mEttMobile.getText().toString().trim(),
                mEtSmsCode.getText().toString().trim()),new ResponseCallback(){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()){
                    ToastUtil.showMessage("修改成功");
                    BaseMobilePhoneBindActivity.this.onLogout();
                } else {
                    ToastUtil.showMessage(response.getInfo()); 
                }
            }
        });
    }

    private void initView() {
        mEttMobile = findViewById(R.id.et_mobile);
        mEtSmsCode = findViewById(R.id.et_password);
        mTvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        mTvSubmit = findViewById(R.id.bt_login);
        mTvGetSmsCode.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

    }



    /**
     * 获取修改手机号的验证码
     */
    public void getSmsCode() {
        // The progress dialog is closed in both the success and error branches of the
        // subscription.
        ProgressDialogUtil.showProgressDialog(this);
        //第一个参数是电话号码 第二个参数是验证码类型
        CommonApiHelper.getRegisterCode(mEttMobile.getText().toString(), 4)
                .subscribe(entity -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (entity.isSuccess()) {
                        // Disabling the button and setting isUnderTimer together keeps the
                        // phone-field listener in onCreate from re-enabling it mid-countdown.
                        mTvGetSmsCode.setEnabled(false);
                        isUnderTimer = true;
                        mEtSmsCode.setFocusable(true);
                        mEtSmsCode.setFocusableInTouchMode(true);
                        mEtSmsCode.requestFocus();
                        /***60秒倒计时***/
                        Observable.interval(1, TimeUnit.SECONDS)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .takeWhile(aLong -> aLong <= 59)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    long value = 59 - aLong;
                                    if (value <= 0) {
                                        isUnderTimer = false;
                                        mTvGetSmsCode.setEnabled(true);
                                        mTvGetSmsCode.setText(R.string.get_again);
                                        return;
                                    }
                                    mTvGetSmsCode.setText(String.valueOf(value).concat("s后重新发送"));
                                }, Throwable::printStackTrace);
                    } else {
                        // A response that reports failure shows the generic network-error text,
                        // the same as a transport error.
                        ToastUtil.showMessage(R.string.network_error);
                    }
                }, throwable -> {
                    ToastUtil.showMessage(R.string.network_error);
                    throwable.printStackTrace();
                    ProgressDialogUtil.closeProgressDialog();

                });

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_get_sms_code) {
            //短信验证
            getSmsCode();

        } else if (i == R.id.bt_login) {
            //完成修改
            bindPhone();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phone_bind_layout);
        initView();
        mNavigationBar.setTitle("手机绑定");
        // textChanges emits the current text at subscription, so combineLatest evaluates once
        // right away and the submit button starts disabled while the fields are empty.
        Observable.combineLatest(RxTextView.textChanges(mEttMobile),
                RxTextView.textChanges(mEtSmsCode), (input1, input2) ->
                        RegexUtil.isPhoneNumberValid(input1.toString())
                                && !TextUtils.isEmpty(input2))
                .subscribe(aBoolean -> mTvSubmit.setEnabled(aBoolean));

        // The keyboard action on the code field submits only when the submit button is already
        // enabled, so it obeys the same validity rule.
        RxTextView.editorActionEvents(mEtSmsCode)
                .filter(textViewEditorActionEvent -> mTvSubmit.isEnabled())
                .subscribe(textViewEditorActionEvent -> mTvSubmit.performClick());

        // Re-evaluated on every phone-field edit; while a countdown runs the button stays disabled
        // even for a valid number.
        RxTextView.textChanges(mEttMobile)
                .map(charSequence -> RegexUtil.isPhoneNumberValid(charSequence.toString()))
                .subscribe(aBoolean -> mTvGetSmsCode.setEnabled(aBoolean && !isUnderTimer));
    }

    /**
     * 退出登陆
     * 修改手机号成功后调用此方法
     */
    protected abstract void onLogout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
