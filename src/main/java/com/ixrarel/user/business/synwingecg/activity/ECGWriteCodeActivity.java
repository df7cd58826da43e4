/*
 * Lets the user type a device code by hand instead of scanning it. A radio choice sets a
 * two-letter prefix, and the field accepts only ASCII letters and digits. The find button joins
 * prefix and input, upper-cases and checks the result, then closes the scan screen and opens the
 * connect screen. initView must run before initData, which attaches listeners to the views it
 * looks up.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.utils.MyUtil;

public class ECGWriteCodeActivity extends BaseActivity implements View.OnClickListener {


    private TextView findDevice;
    private EditText et_code;
    private TextView first_two_code;
    private RadioGroup rg_type;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_write_code);
        initView();
        initData();
    }

    private void initView() {
        findDevice = findViewById(R.id.findDevice);
        et_code = findViewById(R.id.et_code);
        first_two_code = findViewById(R.id.first_two_code);
        rg_type = findViewById(R.id.rg_type);
        findDevice.setOnClickListener(this);
        findViewById(R.id.callBack).setOnClickListener(this);
    }

    private void initData() {
        // Limits typing to ASCII letters and digits while keeping a plain text keyboard rather
        // than a numeric one.
        et_code.setKeyListener(new DigitsKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // The prefix starts as EA; the radio listener changes it only when the checked button
        // changes.
        first_two_code.setText("EA");
        rg_type.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_ea:
                    first_two_code.setText("EA");
                    break;
                case R.id.rb_eb:
                    first_two_code.setText("EB");
                    break;
                default:
                    break;
            }
            // Keeps the cursor at the end of the typed text after the prefix changes.
            et_code.setSelection(et_code.getText().toString().length());
        });
    }

    public static void getNewInstance(Context context) {
        context.startActivity(new Intent(context, ECGWriteCodeActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Taps that MyUtil.isFastClick reports as too quick are ignored, so one press opens the
        // connect screen once.
        if (MyUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.findDevice: {
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
                String code1 = et_code.getText().toString().trim();
                if (MyUtil.isEmpty(code1)) {
                    ToastUtil.showMessage("请输入编码");
                    return;
                }
                String code = first_two_code.getText().toString() + code1;

                code = code.toUpperCase();
                Log.e("DevicesCode", "code = " + code);
                // The full code must be ten characters, so the user types eight. For example,
                // prefix EA with input 12ab34cd becomes EA12AB34CD, length 10, and passes; seven
                // typed characters give nine and are rejected.
                if (code.length() != 10 || (!code.startsWith("EA") && !code.startsWith("EB"))) {
                    ToastUtil.showMessage("请输入正确的编码");
                    return;
                }
                // Closes any ECGQrScanActivity through ActivityStashManager, opens the connect
                // screen with the code and a false flag, then finishes this screen too.
                ActivityStashManager.getInstance().finishActivity(ECGQrScanActivity.class);
                ECGConnectActivity.getNewInstance(this,code,false);
                this.finish();
            }
                break;

            case R.id.callBack:
                finish();
                break;
        }

    }
}
