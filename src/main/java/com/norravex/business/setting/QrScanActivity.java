/*
 * Scanner screen built on the zbar QRActivity base. It wires a back button and a flash toggle and
 * shows a fixed hint. On a successful scan it hands the decoded text back in two ways, as the
 * activity result under "data" and as a UserInfoEvent posted on the event bus, and then closes.
 */
package com.norravex.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.Qr.ScanResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;

@Route(path = "/common/qrcode")
public class QrScanActivity extends QRActivity implements View.OnClickListener {
    TextView mTvDesc;
    private boolean mIsAddMember;

    private void initView() {
        mTvDesc = (TextView) findViewById(R.id.tv_desc);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.flash).setOnClickListener(this);
    }

    /**
     * Turns the flash off after finishing, so the torch is switched off when the screen closes by
     * back or by a successful scan.
     */
    @Override
    public void finish() {
        super.finish();
        light(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.flash) {
            // The button's selected state tracks whether the flash is on: the light is set to the
            // opposite of the current state, then the state is flipped to match.
            light(!v.isSelected());
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_custom_scan);
        initView();
        mIsAddMember = getIntent().getBooleanExtra("isAddMember", false);
        mTvDesc.setText("仅支持识别“示例健康平台的产品、服务、功能”二维码\n扫一扫时请将二维码至于中间");
    }

    @Override
    protected void onScanSuccess(ScanResult mScanResult) {
        Log.e("msg", "msg " + mScanResult.getContent());
        // The launching intent is reused as the result, so any extras the caller passed come back
        // together with the scanned text.
        Intent data = getIntent();
        data.putExtra("data", mScanResult.getContent());
        setResult(RESULT_OK, data);
        EventBusUtils.post(UserInfoEvent.GET_SM_CODE.setData(mScanResult.getContent()));
        finish();
    }
}
