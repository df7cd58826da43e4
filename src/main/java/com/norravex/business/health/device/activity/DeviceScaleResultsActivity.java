/*
 * Shows a weight reading passed in the "data" extra, with its value, time and grade, and speaks
 * the grade half a second later when sound is on. Saving posts a device-data event, uploads the
 * reading when a network is present, and then leaves through onBackPressed. Leaving returns to
 * DeviceScaleActivity with "sound" false and the current bean. Before any button is used, leaving
 * first asks whether to save.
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
import com.norravex.entity.WeightBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.widget.ResultsDegreeView2;
import com.norravex.widget.ResultsValueView;

/**
 * 体重秤检测结果
 */
public class DeviceScaleResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {
    TextView time, result;
    LinearLayout content;
    ResultsDegreeView2 degree;

    private WeightBean bean;

    /**
     * Set by either button, or by choosing to save in the dialog; once true, onBackPressed returns
     * without asking.
     */
    private boolean mClickSaveFlag = false;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        initView();

        setTitle(R.string.weight_scale_results_title);

        bean = getIntent().getParcelableExtra("data");
        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));
        ResultsValueView w = new ResultsValueView(this);
        w.setContent(Float.parseFloat(bean.wValue), "体重", "kg");
        content.addView(w);

        degree.setContent("体重", 3, bean.getFlag());

        final String stateText = getString(bean.getStateRes());
        result.setText(stateText);
        // The delayed speech is removed in onDestroy, so leaving within 500 ms keeps it from being
        // spoken.
        mHandler.postDelayed(() -> {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), stateText);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        TTSHelp.release();
        super.onDestroy();
    }

    private void initView() {
        time = (TextView) findViewById(R.id.time);
        content = (LinearLayout) findViewById(R.id.content);
        degree = (ResultsDegreeView2) findViewById(R.id.degree);
        result = (TextView) findViewById(R.id.result);

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    private void saveData() {
        // The event is posted whether or not a network is available; the upload only runs when
        // NetworkUtil reports one.
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        if (NetworkUtil.haveNetwork(getActivity())) {
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadWeight(bean),new ResponseCallback(){
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    response.isSuccess();
                }
            });

        }
        // mClickSaveFlag is already true on every path into this method, so onBackPressed returns
        // to the scale page without the dialog.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 未保存退出需要弹出提示是否确定保存
        if(mClickSaveFlag){
            Bundle reBundle = new Bundle();
            reBundle.putBoolean("sound", false);
            reBundle.putParcelable("data", bean);
            ActivityUtils.skipActivity(this, DeviceScaleActivity.class,reBundle );
        }else{
            // The first callback returns without saving. The second marks the result saved and
            // runs saveData, which then leaves through this method again.
            DialogUtil.showChooseReversDialog(this,"","是否保存本次结果?","不用了","保存",view-> {
                Bundle reBundle = new Bundle();
                reBundle.putBoolean("sound", false);
                reBundle.putParcelable("data", bean);
                ActivityUtils.skipActivity(this, DeviceScaleActivity.class,reBundle );
            },view-> {
                mClickSaveFlag = true;
                saveData();
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        mClickSaveFlag = true;
        if (id == R.id.save) {
            saveData();
        } else if (id == R.id.re) {
            // Clearing bean before going back means the scale page receives no data and shows its
            // empty placeholders, ready for a new measurement.
            bean = null;
            onBackPressed();
        }

    }
}
