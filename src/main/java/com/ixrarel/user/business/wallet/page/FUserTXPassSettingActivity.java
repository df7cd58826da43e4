/*
 * Lets the user set a withdrawal password through a six-digit entry and confirmation, an SMS code
 * sent to their phone, and their ID card number. On creation it fills the phone and ID card fields
 * from the stored user info, then attaches watchers so each edit reruns showChange. showChange
 * enables the confirm button only while every visible row is complete. Confirm checks the ID card
 * and that both passwords match, then commitTxPasswd sends everything and closes the screen on
 * success. The code button starts a countdown once a code is sent.
 */
package com.ixrarel.user.business.wallet.page;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.base.activity.BaseActivity;
import com.norravex.entity.UserInfoBean;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.wallet.WithdrawalApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.utils.IDCardValidate;
import com.ixrarel.user.view.FPwdEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class FUserTXPassSettingActivity extends BaseActivity {
    TextView title;
    TextView tv_exist_tx_pass_tip;
    TextView tv_setting_tx_pass_tip;
    LinearLayout ll_new;
    LinearLayout ll_confirm;
    LinearLayout ll_phone_num;
    LinearLayout ll_phone_code;
    LinearLayout ll_idcard;
    EditText et_phone_num;
    EditText et_phone_code;
    TextView tv_getCode;
    TextView tv_confirm;

    FPwdEditText pwd_edit_view_tx;
    FPwdEditText pwd_edit_view_confirm;
    EditText et_id_card;



    /**
     * Result of clone() on the stored user info. It stays null if cloning throws; then the fields
     * stay empty and getSmsCode does nothing.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tx_pass_setting);
        ButterKnife.bind(this);
        // initViewStyle runs first, so the prefilled ID card text is set before the watchers exist
        // and does not itself trigger showChange.
        initViewStyle();
        initData();
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    private void initData() {
        title.setText("提现密码设置");
        title.setTextColor(Color.parseColor("#171717"));

        setPhoneAndIDCardListener();
        setPwdChangeListener();
    }

    private void initViewStyle() {
        try {
            userInfoBean = (UserInfoBean) UserInfoConfig.instance().getUserInfo().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if(userInfoBean!=null){
            String loginName = userInfoBean.getLoginName();
            // Removes the "+86-" prefix for display only; userInfoBean keeps the full login name,
            // which commitTxPasswd sends.
            loginName = loginName.replace("+86-", "");
            et_phone_num.setText(loginName);
            et_id_card.setText(userInfoBean.getIdCardClear());
        }
    }


    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.returnBack:
                finish();
                break;
            case R.id.tv_getCode:
                getSmsCode();
                break;
            case R.id.tv_confirm:
                toSettingRequest();
                break;
        }
    }

    /**
     * Held in a field so setPhoneAndIDCardListener can remove this same instance.
     */
    TextWatcher idCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showChange();
        }
    };

    private void setPhoneAndIDCardListener() {
        // The code field is watched whether or not its row is visible.
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showChange();
            }
        });

        // The ID card watcher is attached only while that row is visible.
        if (et_id_card.getVisibility() == View.VISIBLE) {
            //添加监听事件
            et_id_card.addTextChangedListener(idCardTextWatcher);
        } else {
            //移除txt监听
            et_id_card.removeTextChangedListener(idCardTextWatcher);
        }
    }

    private void setPwdChangeListener() {
        // The first password box shows its waiting state only while it has focus.
        pwd_edit_view_tx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //当前编辑框获焦点状态
                    pwd_edit_view_tx.setWaitInput(true);
                } else {
                    pwd_edit_view_tx.setWaitInput(false);
                }
            }
        });
        pwd_edit_view_tx.setOnTextChangeListener(new FPwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // showChange runs before the confirm box is toggled, and it sees the new password
                // text.
                showChange();

                // The confirm box is usable only while the first password has exactly six
                // characters. For example, deleting one digit from a full entry disables it again,
                // but any text already typed in it stays.
                int length = pwd_edit_view_tx.getText().toString().length();
                if (length == 6) {
                    pwd_edit_view_confirm.setWaitInput(true);
                    pwd_edit_view_confirm.setEnabled(true);
                } else {
                    pwd_edit_view_confirm.setEnabled(false);
                    pwd_edit_view_confirm.setWaitInput(false);
                }

            }
        });
        pwd_edit_view_confirm.setOnTextChangeListener(new FPwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                showChange();
            }
        });
    }

    /**
     * Disables confirm if any visible row breaks its rule: the phone code or either password is
     * not exactly 6 characters, or the ID card is empty. Hidden rows are skipped; with the ID card
     * row hidden, a 6-digit code and two 6-digit passwords enable the button even if that field is
     * empty. Whether the two passwords match is checked only in toSettingRequest.
     */
    private void showChange() {

        if ((ll_phone_code.getVisibility() == View.VISIBLE && et_phone_code.getText().toString().length() != 6) ||
                (ll_confirm.getVisibility() == View.VISIBLE && pwd_edit_view_confirm.getText().toString().length() != 6)
                || (ll_new.getVisibility() == View.VISIBLE && pwd_edit_view_tx.getText().toString().length() != 6) ||
                ( ll_idcard.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(et_id_card.getText().toString()))) {
            tv_confirm.setEnabled(false);

        } else {
            tv_confirm.setEnabled(true);
        }
    }


    /**
     * Checks run in order and stop at the first failure: a visible ID card must pass
     * IDCardValidate, then both passwords must be equal.
     */
    private void toSettingRequest() {

        //设置的话-->身份证必验证
        if (ll_idcard.getVisibility() == View.VISIBLE) {
            String str_id_car = et_id_card.getText().toString().trim();
            if (!IDCardValidate.validate_effective(str_id_car)) {
                ToastUtil.showMessage("请核对您的身份证号是否正确!");
                return;
            }
        }

        if (!pwd_edit_view_tx.getText().toString().equals(pwd_edit_view_confirm.getText().toString())) {
            ToastUtil.showMessage("提现密码和确认密码不一致!");
            return;
        }


        // The confirm password is sent, which equals the first one here. The login name keeps its
        // "+86-" prefix, unlike the number used for the SMS code.
        commitTxPasswd(pwd_edit_view_confirm.getText().toString(), et_phone_code.getText().toString().trim(), userInfoBean.getLoginName(), et_id_card.getText().toString().trim());
    }

    public void commitTxPasswd(String pwd, String smsCode, String loginName, String idcard) {
        // onError and onNext each close this dialog, and success also finishes the screen.
        ProgressDialogUtil.showProgressDialog(this,"请稍后");

        WithdrawalApiHelper.getInstance().savePasswordAndIdCard(pwd, smsCode, loginName,idcard,2)
                .subscribe(new DisposableObserver<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage("设置失败!"+e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage("设置成功!");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    @SuppressLint("CheckResult")
    public void getSmsCode() {
        // Without user info there is no number to send a code to.
        if (userInfoBean == null)return;
        ProgressDialogUtil.showProgressDialog(this);
        // The number is sent without the "+86-" prefix.
        CommonApiHelper.getRegisterCode(userInfoBean.getLoginName().replace("+86-",""), 2)
                .subscribe(entity -> {
                    ProgressDialogUtil.closeProgressDialog();
                    showToast("发送成功");
                    // The button stays disabled until the last countdown tick turns it back on.
                    tv_getCode.setEnabled(false);

                    // interval emits 0, 1, 2 and so on, one per second, starting one second from
                    // now, and takeWhile keeps 60 ticks, n = 0 to 59. The label runs from 59s down
                    // to 1s, and at n = 59 time is 0, so the button comes back. bindUntilEvent
                    // stops the ticks when the activity is destroyed, and observeOn moves the view
                    // updates to the main thread.
                    Observable.interval(1, TimeUnit.SECONDS)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .takeWhile(n -> n <= 59)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(n -> {
                                long time = 59 - n;
                                if (time <= 0) {
                                    tv_getCode.setEnabled(true);
                                    tv_getCode.setText(R.string.get_again);
                                } else {
                                    tv_getCode.setText(String.valueOf(time).concat("s"));
                                }
                            }, Throwable::printStackTrace);
                }, e -> {
                    // On failure the button is never disabled, so the user can tap it again.
                    showToast(e.getMessage());
                    e.printStackTrace();
                    ProgressDialogUtil.closeProgressDialog();
                });
    }


}
