/*
 * Shows one heart-rate reading received from DeviceHeartRateActivity and lets the user save it or
 * measure again. Both save and back lead through onBackPressed to DeviceHeartRateActivity, passing
 * the bean (or null after a retest) and sound=false. mClciSaveFlag decides whether leaving asks
 * first. Saving posts a local data-changed event and uploads only when a network is present.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.HeartRateBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.tts.BaiduTtsHelp;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.widget.ResultsDegreeView2;
import com.norravex.widget.ResultsValueView;

public class DeviceHeartRateResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    TextView time;
    LinearLayout content;
    ResultsDegreeView2 degree;
    TextView result;

    private HeartRateBean bean;

    /**
     * Set once the user has chosen to save or retest; when it is true, leaving no longer asks
     * whether to save.
     */
    private boolean mClciSaveFlag = false;

    /**
     * 初始化View
     */
    private void initView() {
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        degree = findViewById(R.id.degree);
        result = findViewById(R.id.result);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The event is posted before the network check, so other screens get the value even when
        // offline.
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        if (NetworkUtil.haveNetwork(getActivity())) {
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadHeartRate(bean), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    response.isSuccess();
                }
            });
        }
        // The flag is already true on both paths that reach here, so this goes straight back to
        // the measurement screen with the bean.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Returning passes the bean so the measurement screen shows it as the last reading.
        if (mClciSaveFlag) {
            Bundle params = new Bundle();
            params.putBoolean("sound", false);
            params.putParcelable("data", bean);
            ActivityUtils.skipActivity(DeviceHeartRateResultsActivity.this, DeviceHeartRateActivity.class, params);
        } else {
            // The first listener goes back without saving; the second sets the flag and saves.
            DialogUtil.showChooseReversDialog(DeviceHeartRateResultsActivity.this, "",
                    "是否保存本次结果?", "", "", view -> {
                        Bundle params = new Bundle();
                        params.putBoolean("sound", false);
                        params.putParcelable("data", bean);
                        ActivityUtils.skipActivity(DeviceHeartRateResultsActivity.this, DeviceHeartRateActivity.class, params);
                    }, view -> {
                        mClciSaveFlag = true;
                        saveData();
                    });
        }
    }

    @Override
    public void onClick(View v) {
        int tag = v.getId();
        // Set before branching, so the onBackPressed call in either branch skips the confirm
        // dialog.
        mClciSaveFlag = true;
        if (tag == R.id.save) {
            saveData();
        } else if (tag == R.id.re) {
            // Clearing the bean makes the measurement screen open in its empty state.
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_result);
        initView();

        setTitle("心率检测结果");

        bean = getIntent().getParcelableExtra("data");
        // Requires a "data" extra; onCreate dereferences bean without a null check.
        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));

        ResultsValueView view = new ResultsValueView(this);
        // hRValue comes from String.valueOf of an integer pulse, so it parses, e.g. "72" gives
        // 72.0.
        view.setContent(Float.parseFloat(bean.hRValue), "", "");
        content.addView(view);

        degree.setContent("", 3, bean.getFlag());

        result.setText(getString(bean.getStateRes()));

        // Speaks the result after a 500 ms delay, only when sound is on.
        new Handler().postDelayed(() -> {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(bean.getStateRes()));
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        BaiduTtsHelp.release();
        super.onDestroy();
    }
}
