/*
 * Runs the two-step account cancellation flow inside one screen. initView binds the views, shows
 * the user's phone number and wires step one, where the agreement can be opened and must be
 * ticked. Ticking it and confirming calls initStpe2, which swaps the visible layout and wires the
 * send-code and submit buttons. The timer field is shared by the send-code handler and onDestroy.
 * A successful submit clears the local login, the RongIM session and the stored preferences before
 * opening the success screen.
 */
package com.ixrarel.user.business.mine.safety;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.rong.imkit.RongIM;

//注销账号第一步
public class AccountCancellationActivity extends BaseActivity {

    private ImageView left_icon;
    private TextView titleName;
    private EditText etCode;
    private LinearLayout llStp1, llStp2;
    private TextView tvXieYi, tvSureAgree, tvSubmit, tvUserNum;
    private CheckBox checkboxAgree;
    LinearLayout llError;
    TextView tvSendMsg, tvCodeError;


    /**
     * Drives the resend countdown; it is replaced on each successful send and cancelled in
     * onDestroy.
     */
    CountDownTimer timer;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout_cancellation_1);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Cancelling stops onTick and onFinish from writing to the views of a destroyed activity,
        // and nulling lets later checks skip it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initView() {
        left_icon = findViewById(R.id.left_icon);
        titleName = findViewById(R.id.titleName);

        etCode = findViewById(R.id.etCode);

        llStp1 = findViewById(R.id.llStp1);
        llStp2 = findViewById(R.id.llStp2);
        checkboxAgree = findViewById(R.id.checkboxAgree);
        tvXieYi = findViewById(R.id.tvXieYi);
        tvSendMsg = findViewById(R.id.tvSendMsg);
        tvUserNum = findViewById(R.id.tvUserNum);
        tvSureAgree = findViewById(R.id.tvSureAgree);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvCodeError = findViewById(R.id.tvCodeError);
        llError = findViewById(R.id.llError);

        titleName.setText("账号注销");
        // Reads the phone through user info and its member record, so both must already be loaded
        // when this screen opens.
        tvUserNum.setText(UserInfoConfig.instance().getUserInfo().getMemberDto().getPhone());
        initStpe1();
    }

    private void initStpe1() {
        left_icon.setOnClickListener(view -> finish());

        // Fetches the agreement address from the server and opens it in PdfActivity through the
        // "url" and "title" extras that PdfActivity reads. The progress dialog is closed on both
        // success and error.
        tvXieYi.setOnClickListener(v -> {
            ProgressDialogUtil.showProgressDialog(this);
            HomeApiHelper.INSTANCE.agreement()
                    .subscribe(new DisposableObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            showToast(e.getMessage());
                            ProgressDialogUtil.closeProgressDialog();
                        }

                        @Override
                        public void onNext(String url) {
                            ProgressDialogUtil.closeProgressDialog();
                            Intent intent = new Intent(AccountCancellationActivity.this, PdfActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "注销协议");
                            startActivity(intent);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });

        // Step two is reachable only when the checkbox is ticked; otherwise a toast asks for
        // agreement and step one stays visible.
        tvSureAgree.setOnClickListener(v -> {
            if (checkboxAgree.isChecked()) {
                initStpe2();
            } else {
                showToast("请先同意注销协议");
            }
        });

    }

    /**
     * Hides step one and shows step two; the send and submit listeners are attached only here, so
     * they do nothing until the agreement step has passed.
     */
    private void initStpe2() {
        llStp1.setVisibility(View.GONE);
        llStp2.setVisibility(View.VISIBLE);

        tvSendMsg.setOnClickListener(v -> {
            ProgressDialogUtil.showProgressDialog(this);
            disposables.add(HomeApiHelper.INSTANCE.smsCode6()
                    .subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            showToast(e.getMessage());
                            ProgressDialogUtil.closeProgressDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            ProgressDialogUtil.closeProgressDialog();
                            // After a code is sent, the button is greyed and disabled so no second
                            // request can start until the countdown ends.
                            tvSendMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
                            tvSendMsg.setEnabled(false);

                            // Cancelling the previous timer keeps two countdowns from writing to
                            // the same label.
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Sixty seconds with one tick per second. With 42,500 ms left, integer
                            // division makes the label read 42s.
                            timer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    tvSendMsg.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                                }

                                @Override
                                public void onFinish() {
                                    // Re-enables the button and restores its colour and text so
                                    // another code can be requested.
                                    tvSendMsg.setEnabled(true);
                                    tvSendMsg.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_14af9c));
                                    tvSendMsg.setText("获取验证码");
                                }
                            };
                            timer.start();

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        });

        tvSubmit.setOnClickListener(v -> {
            // Only an empty field is caught here; any other wrong code comes back through onError.
            if (TextUtils.isEmpty(etCode.getText())) {
                showToast("请输入验证码");
            } else {
                ProgressDialogUtil.showProgressDialog(this);
                HomeApiHelper.INSTANCE.userLogout(etCode.getText().toString())
                        .subscribe(new DisposableObserver<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                // The server's message is shown inline in the error row rather
                                // than as a toast, and the screen stays open for another try.
                                ProgressDialogUtil.closeProgressDialog();
                                llError.setVisibility(View.VISIBLE);
                                tvCodeError.setText(e.getMessage());
                            }

                            @Override
                            public void onNext(Object o) {
                                ProgressDialogUtil.closeProgressDialog();
                                //注销成功需要退出登录
                                UserInfoConfig.instance().logout();
                                //融云退出登录
                                RongIM.getInstance().logout();
                                // Clears stored preferences only after both logouts, so nothing of
                                // the cancelled account is kept locally.
                                PreferencesUtil.cleanData(getActivity());
                                Intent intent = new Intent(AccountCancellationActivity.this, AccountCancellationSuccessActivity.class);
                                startActivity(intent);
                                // Finishing removes this screen, so backing out of the success
                                // screen does not return here.
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

}
