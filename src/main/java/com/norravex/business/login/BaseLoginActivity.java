/*
 * Drives a login screen that switches between SMS-code and password modes, checks the input, and
 * hands the mobile number plus the code or password to a subclass through onLogin. onCreate
 * inflates the layout, binds views in initView, attaches RxBinding streams to the mobile and
 * password fields, and builds the clickable agreement text. All clicks go through onClick. The
 * isSmsLogin flag is shared by changeLoginType and the login checks. isUnderTimer keeps the
 * get-code button disabled while a resend countdown runs. Subclasses supply close, the two
 * agreement targets, WeChat login and the actual login call.
 */
package com.norravex.business.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ContainsEmojiUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseLoginActivity extends BaseExpandActivity implements View.OnClickListener {

    TextView tvLoginType;
    TextView tvChangeLoginType;
    TextView btnVerificationCode;
    TextView btnPassword;
    TextView msmCode;
    TextView pwdCode;

    /**
     * Starts true, so the screen opens in SMS-code mode; only the two tab buttons in onClick
     * change it, and each then calls changeLoginType.
     */
    private boolean isSmsLogin = true;
    /**
     * Set while the resend countdown runs; the mobile-number stream in onCreate ANDs it into the
     * get-code button state so a valid number alone cannot re-enable the button early.
     */
    private boolean isUnderTimer = false;

    EditText etMobile;
    public EditText etPassword;
    TextView tvGetSmsCode;
    TextView tvAgree;
    TextView btLogin;
    CheckBox checkBox;



    /**
     * Called from the close icon just before every stashed activity is finished.
     */
    public abstract void close();

    /**
     * Re-applies every mode-dependent setting from isSmsLogin, so it must run after the flag
     * changes; the input is cleared first so a code never carries over into password mode or the
     * reverse.
     */
    private void changeLoginType() {
        etPassword.setText("");
        tvLoginType.setText(isSmsLogin ? R.string.login_by_sms : R.string.login_by_pwd);
        tvChangeLoginType.setText(isSmsLogin ? R.string.login_by_pwd : R.string.login_by_sms);
        tvGetSmsCode.setVisibility(isSmsLogin ? View.VISIBLE : View.GONE);
        etPassword.setHint(isSmsLogin ? R.string.input_sms_code : R.string.input_password);
        // The length limit comes from comparing the label text just set above against a fixed
        // literal rather than from isSmsLogin, so it follows the string resource's text: a match
        // gives a 6-character limit, anything else 16.
        if (TextUtils.equals("验证码登录", tvLoginType.getText().toString())) {
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
        // SMS mode gets a numeric keypad; password mode adds the web-password variation to the
        // text class so the entry is masked.
        etPassword.setInputType(isSmsLogin ?
                InputType.TYPE_CLASS_NUMBER :
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD + InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Looks up every view and registers this activity as their click listener; onCreate calls it
     * before attaching any RxBinding stream, since those streams read the fields filled here.
     */
    private void initView() {
        tvLoginType = findViewById(R.id.tv_login_type);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        tvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        tvAgree = findViewById(R.id.tv_agree);
        btLogin = findViewById(R.id.bt_login);
        tvChangeLoginType = findViewById(R.id.tv_change_login_type);

        btnVerificationCode = findViewById(R.id.btn_verification_code);
        btnPassword = findViewById(R.id.btn_password);

        msmCode = findViewById(R.id.msmCode);
        pwdCode = findViewById(R.id.pwdCode);
        checkBox = findViewById(R.id.checkbox);

        findViewById(R.id.iv_close).setOnClickListener(this);
        tvGetSmsCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvChangeLoginType.setOnClickListener(this);
        btnVerificationCode.setOnClickListener(this);
        btnPassword.setOnClickListener(this);
        findViewById(R.id.iv_login_by_wechat).setOnClickListener(this);
    }

    /**
     * Builds the agreement sentence with two clickable ranges: characters 2 to 12 cover the first
     * bracketed title and 13 to the end cover the second, so changing the literal means
     * recomputing both offsets.
     */
    private void setAgreeMent() {
        SpannableString ss = new SpannableString("同意《示例平台服务协议》与《隐私政策》");
        ClickableSpan mcsUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both spans draw underlined in app2_main so they read as links.
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.app2_main));
            }
        };
        ClickableSpan mcsPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.app2_main));
            }
        };
        ss.setSpan(mcsUser, 2, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(mcsPrivate, 13, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans still render, but taps never reach
        // ClickableSpan.onClick.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击文本
        tvAgree.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，要不然会遮盖看不到
        tvAgree.setText(ss);
    }

    protected abstract void toProtocol();


    protected abstract void toPrivacyPolicy();

    @SuppressLint("CheckResult")
    public void getSmsCode() {
        ProgressDialogUtil.showProgressDialog(this);
        CommonApiHelper.getRegisterCode(etMobile.getText().toString(), 1)
                .subscribe(entity -> {
                    ProgressDialogUtil.closeProgressDialog();
                    if (entity.isSuccess()) {
                        tvGetSmsCode.setEnabled(false);
                        isUnderTimer = true;
                        // interval emits 0, 1, 2, … once a second and takeWhile keeps ticks up to
                        // 89, so 90 ticks arrive: tick 0 shows "89s" and tick 89 gives num 0,
                        // which restores the button after about 90 seconds. bindUntilEvent stops
                        // the stream when the activity is destroyed.
                        Observable.interval(1, TimeUnit.SECONDS)
                                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                .takeWhile(aLong -> aLong <= 89)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    long num = 89 - aLong;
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
                    ToastUtil.showMessage(R.string.network_error);
                    throwable.printStackTrace();
                    ProgressDialogUtil.closeProgressDialog();
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            close();
            ActivityStashManager.getInstance().finishAllActivity();
        } else if (id == R.id.tv_get_sms_code) {
            getSmsCode();
        } else if (id == R.id.bt_login) {
            // The agreement checkbox gates both modes; nothing is sent until it is ticked.
            if (!checkBox.isChecked()) {
                ToastUtil.showMessage("请先勾选服务协议和隐私政策");
                return;
            }
            // Only password mode is checked locally: the length must be 6 to 18 characters and no
            // emoji is allowed. SMS codes pass straight through.
            if (!isSmsLogin) {
                if (etPassword.getText().length() < 6 || etPassword.getText().length() > 18) {
                    ToastUtil.showMessage("密码位数必须在6-18位之间");
                    return;
                }
                if (ContainsEmojiUtils.containsEmoji(etPassword.getText().toString())) {
                    ToastUtil.showMessage("密码不合法，请重新设置");
                    return;
                }
            }
            // isSmsLogin is passed as the isFastLogin argument.
            onLogin(isSmsLogin, etMobile.getText().toString(), etPassword.getText().toString());
        } else if (id == R.id.tv_change_login_type) {
            changeLoginType();
        } else if (id == R.id.iv_login_by_wechat) {
            onLoginByWechat(view);
        } else if (id == R.id.btn_verification_code) {
            // Each tab swaps the text colours and underline backgrounds, then sets isSmsLogin
            // before changeLoginType rebuilds the input for that mode.
            btnVerificationCode.setTextColor(getResources().getColor(R.color.login_text));
            msmCode.setBackgroundColor(getResources().getColor(R.color.login_line));
            btnPassword.setTextColor(getResources().getColor(R.color.login_nomol));
            pwdCode.setBackgroundResource(R.color.white);
            isSmsLogin = true;
            changeLoginType();
        } else if (id == R.id.btn_password) {
            btnVerificationCode.setTextColor(getResources().getColor(R.color.login_nomol));
            msmCode.setBackgroundColor(getResources().getColor(R.color.white));
            btnPassword.setTextColor(getResources().getColor(R.color.login_text));
            pwdCode.setBackgroundResource(R.color.login_line);
            isSmsLogin = false;
            changeLoginType();
        }
    }

    protected abstract void onLoginByWechat(View view);

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_push_bottom_in_enter,
                R.anim.activity_push_bottom_in_exit);
        setContentView(R.layout.app2_activity_login);
        initView();

        Observable.combineLatest(RxTextView.textChanges(etMobile), RxTextView.textChanges(etPassword),
                (phoneNumber, password) -> RegexUtil.isPhoneNumberValid(phoneNumber.toString())
                        && !TextUtils.isEmpty(password))
                .subscribe(enable -> btLogin.setEnabled(enable));


        // The keyboard action on the password field clicks login only while the button is enabled,
        // so the same checks in onClick still apply.
        RxTextView.editorActionEvents(etPassword)
                .filter(textViewEditorActionEvent -> btLogin.isEnabled())
                .subscribe(textViewEditorActionEvent -> btLogin.performClick());

        // Enables the get-code button only for a number RegexUtil accepts and only while no
        // countdown runs. The stream fires on text changes only, so the countdown itself restores
        // the button when it ends.
        RxTextView.textChanges(etMobile)
                .map(charSequence -> RegexUtil.isPhoneNumberValid(charSequence.toString()))
                .subscribe(enable -> tvGetSmsCode.setEnabled(enable && !isUnderTimer));

        setAgreeMent();
    }

    /**
     * Receives the mode flag, the number and the password or code once the local checks pass.
     */
    protected abstract void onLogin(boolean isFastLogin, String phoneNumber, String password);
}
