/*
 * Binds a mobile number to a WeChat account. It reads an account id and a JSON profile string from
 * the launching intent, shows the profile's avatar and nickname, and lets the user request an SMS
 * code. It then sends the id, number, code and raw profile string to Handler_Http.loginByWeixin.
 * On success the response goes back to the caller as RESULT_OK under the extra "data" and the
 * screen finishes; on a failed response the server's info text is shown.
 */
package com.norravex.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.entity.WxUserBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@Route(path = "/common/bind_mobile")
public class BindMobileActivity extends BaseExpandActivity implements View.OnClickListener {

    ImageView header;
    TextView name;
    EditText etMobile;
    TextView tvGetSmsCode;
    EditText etSmsCode;
    Button btBind;
    /**
     * Set while the resend countdown runs and cleared when it reaches zero.
     */
    private boolean isUnderTimer = false;
    /**
     * Both values come from intent extras in onCreate and are forwarded unchanged in the bind
     * request.
     */
    private String openId;
    private String remark;


    private void initView() {
        header = findViewById(R.id.header);
        name = findViewById(R.id.name);
        etMobile = findViewById(R.id.et_mobile);
        tvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        btBind = findViewById(R.id.bt_bind);
        findViewById(R.id.tv_get_sms_code).setOnClickListener(this);
        findViewById(R.id.bt_bind).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }


    /**
     * Works like the login screen's code request, but with request type 4 and a shorter countdown,
     * and on success it moves focus into the code field. A transport error only closes the dialog
     * and shows no message.
     */
    public void getSmsCode() {
        ProgressDialogUtil.showProgressDialog(this);
        CommonApiHelper.getRegisterCode(etMobile.getText().toString(), 4)
                .subscribe(entity -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (entity.isSuccess()) {
                        tvGetSmsCode.setEnabled(false);
                        isUnderTimer = true;
                        etSmsCode.setFocusable(true);
                        etSmsCode.setFocusableInTouchMode(true);
                        etSmsCode.requestFocus();
                        Observable.interval(1, TimeUnit.SECONDS)
                                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                .takeWhile(aLong -> aLong <= 59)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    long num = 59 - aLong;
                                    if (num <= 0) {
                                        isUnderTimer = false;
                                        tvGetSmsCode.setEnabled(true);
                                        tvGetSmsCode.setText(R.string.get_again);
                                    } else {
                                        tvGetSmsCode.setText(String.valueOf(num).concat("s后重新发送"));
                                    }
                                }, Throwable::printStackTrace);
                    } else {
                        ToastUtil.showMessage(R.string.network_error);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ProgressDialogUtil.closeProgressDialog();
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_sms_code) {
            getSmsCode();
        } else if (id == R.id.bt_bind) {
            // The dialog is closed in both the failure and response callbacks.
            ProgressDialogUtil.showProgressDialog(this);
            Handler_Http.enqueue(Handler_Http.loginByWeixin(openId, etMobile.getText().toString(),
                    etSmsCode.getText().toString(), remark), new JsonCallback<HttpResponse>() {
                @Override
                public void onFailure(IOException e) {
                    super.onFailure(e);
                    ToastUtil.showMessage("网络错误");
                    ProgressDialogUtil.closeProgressDialog();
                }

                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()) {
                        Intent intent = new Intent();
                        // The caller reads the whole HttpResponse from the "data" extra of the
                        // result intent.
                        intent.putExtra("data", response);
                        BindMobileActivity.this.setResult(RESULT_OK, intent);
                        BindMobileActivity.this.finish();
                    } else {
                        // A server-side failure keeps the screen open so the user can correct the
                        // code and retry.
                        BindMobileActivity.this.showToast(response.getInfo());
                    }
                }
            });
        } else if (id == R.id.iv_close) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_bind_mobile);
        initView();

        openId = getIntent().getStringExtra("id");
        remark = getIntent().getStringExtra("remark");
        // The remark extra is parsed as WxUserBean JSON. The avatar loads only when its URL is
        // non-empty, while the nickname is always set.
        WxUserBean userBean = new Gson().fromJson(remark, WxUserBean.class);
        if (!TextUtils.isEmpty(userBean.getUserImg())) {
            Glide.with(this).load(userBean.getUserImg()).into(header);
        }
        name.setText(userBean.getNickname());
        // Enables the get-code button whenever the number passes RegexUtil and no countdown is
        // running.
        RxTextView.textChanges(etMobile)
                .map(charSequence -> RegexUtil.isPhoneNumberValid(charSequence.toString()))
                .subscribe(enable -> tvGetSmsCode.setEnabled(enable && !isUnderTimer));

        // Bind is enabled only for a valid number with a non-empty code, and the editor action
        // below triggers it only under the same condition.
        Observable.combineLatest(RxTextView.textChanges(etMobile), RxTextView.textChanges(etSmsCode),
                (phoneNumber, password) -> RegexUtil.isPhoneNumberValid(phoneNumber.toString())
                        && !TextUtils.isEmpty(password))
                .subscribe(enable -> btBind.setEnabled(enable));


        RxTextView.editorActionEvents(etSmsCode)
                .filter(textViewEditorActionEvent -> btBind.isEnabled())
                .subscribe(textViewEditorActionEvent -> btBind.performClick());
    }
}
