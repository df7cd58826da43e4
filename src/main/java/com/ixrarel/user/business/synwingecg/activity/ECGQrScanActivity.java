/*
 * Camera QR scanner built on QRActivity that hands the scanned text back to the screen that
 * launched it. On a successful scan the content goes under the "data" extra of the launch intent
 * with RESULT_OK, is also posted on the event bus as GET_SM_CODE, and the screen finishes.
 * ECGGuideActivity then reads "data" in onActivityResult. The manual-entry button opens
 * ECGWriteCodeActivity through the overridden localDecode.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.Qr.ScanResult;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.kits.utils.ActivityStashManager;
import com.ixrarel.user.R;

public class ECGQrScanActivity extends QRActivity implements View.OnClickListener {

    TextView mTvDesc;

    /**
     * The screen has to be started for a result because the scanned code only reaches the caller
     * through onActivityResult with this request code.
     */
    public static void getNewInstance(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ECGQrScanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_custom_scan);
        ActivityStashManager.getInstance().addActivity(this);
        mTvDesc = findViewById(R.id.tv_desc);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.flash).setOnClickListener(this);
        // The local-decode button is made visible and routed to localDecode, which opens the
        // code-entry screen.
        findViewById(R.id.local_decode).setVisibility(View.VISIBLE);
        findViewById(R.id.local_decode).setOnClickListener(this);
        initData();
    }

    private void initData() {
        mTvDesc.setText("请对准设备上的二维码来连接设备");
    }

    /**
     * close flash light when activity finish
     */
    @Override
    public void finish() {
        super.finish();
        light(false);
    }

    @Override
    public void localDecode() {
        ECGWriteCodeActivity.getNewInstance(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.flash:
                // The view's selected state tracks whether the flash is on. The new state goes to
                // light before the toggle is stored, so an unselected button calls light(true) and
                // then becomes selected.
                light(!v.isSelected());
                v.setSelected(!v.isSelected());
                break;
            case R.id.local_decode:
                localDecode();
                break;
        }
    }

    @Override
    protected void onScanSuccess(ScanResult rawResult) {
        // The result reuses the launch intent rather than building a new one.
        Intent intent = getIntent();
        Log.e("msg", "msg " + rawResult.getContent());
        intent.putExtra("data", rawResult.getContent());
        setResult(Activity.RESULT_OK, intent);
        // Posting on the event bus lets subscribers other than the caller receive the same
        // content.
        EventBusUtils.post(UserInfoEvent.GET_SM_CODE.setData(rawResult.getContent()));
        finish();
    }

}
