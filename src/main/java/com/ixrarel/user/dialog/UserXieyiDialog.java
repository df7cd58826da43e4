/*
 * A dialog with the user agreement and privacy policy text, in which two ranges of the text open
 * those documents in WebActivity, and whose agree button stays disabled during a short countdown.
 * onCreate turns the layout's text into a SpannableString with two ClickableSpans and starts an
 * RxJava timer that relabels the agree button once per second. The timer's Disposable is kept in a
 * field so dismissing the dialog stops it.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.view.CommonButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 用户协议与隐私政策弹窗
 *
 */
public class UserXieyiDialog extends Dialog implements View.OnClickListener {
    /**
     * Subscription of the countdown, stored in onSubscribe and released by cancelDisposableTime on
     * dismiss.
     */
    private Disposable timeDisposable;

    /**
     * 同意
     */
    private TextView btnAgree;
    /**
     * 协议内容
     */
    private TextView tvContent;
    /**
     * 不同意
     */
    private CommonButton btnNoAgree;
    private Context context;

    /**
     * Sizes the window to wrap its content and centres it, when the dialog has a window.
     */
    public UserXieyiDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }

            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Clears the field after disposing, so a second call does nothing.
     */
    private void cancelDisposableTime() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popu_user_xieyi);
        tvContent = findViewById(R.id.tv_content);
        btnAgree = findViewById(R.id.btn_agree);
        btnNoAgree = findViewById(R.id.btn_noagree);
        // The spans are applied to the text the layout already holds, not to a string built here.
        SpannableString spannable = new SpannableString(tvContent.getText().toString());
        ClickableSpan consultationClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //取消下方黑线
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.app2_main));
            }
        };

        ClickableSpan consultationClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.app2_main));
            }
        };
        // The offsets are character positions in that layout text: 24 to 33 opens the service
        // agreement and 35 to 45 the privacy policy. Editing the string means moving them, and an
        // end beyond the text length makes setSpan throw.
        spannable.setSpan(consultationClickableSpan, 24, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(consultationClickableSpan1, 35, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnAgree.setEnabled(false);
        // interval(0, 1 s) with take(4) emits 0, 1, 2 and 3 one second apart, and map turns them
        // into 3, 2, 1 and 0. The button therefore reads 同意(3s), 同意(2s), 同意(1s) and then 同意, and
        // onComplete enables it about three seconds after onCreate. Results are delivered on the
        // main thread because both callbacks change the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 3 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (btnAgree != null) {
                            if (aLong > 0) {
                                btnAgree.setText("同意(" + aLong + "s)");
                            } else {
                                btnAgree.setText("同意");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        btnAgree.setEnabled(true);
                    }
                });

        // Disposing on dismiss stops further ticks, so a dismissed dialog's button is not
        // relabelled and onComplete does not run.
        setOnDismissListener(dialog -> cancelDisposableTime());
    }

    /**
     * Both links build a WebActivity intent from RetrofitManager's H5 base URL plus a hash route,
     * and pass a page title with it.
     */
    private void toProtocol() {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/patientServiceAgreement");
        intent.putExtra("title", "《健康助手服务协议》");
        context.startActivity(intent);
    }

    private void toPrivacyPolicy() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", RetrofitManager.getH5Url() + "/#/fl_up_explain1");
        intent.putExtra("title", "《健康助手隐私政策》");
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }
}
