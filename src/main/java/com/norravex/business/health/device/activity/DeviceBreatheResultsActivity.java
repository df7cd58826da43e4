/*
 * Shows a lung-function result passed in as the "data" extra and lets the user save it or test
 * again. Either way the user is sent back to DeviceBreatheActivity with sound off. Saving posts a
 * device-data event, uploads the result when a network is present and returns with the bean.
 * Re-testing clears the bean first so the test screen shows empty values. mClickSaveFlag decides
 * whether going back first asks about saving.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.BreatheHomeBean;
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

public class DeviceBreatheResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    LinearLayout content;
    TextView time;
    TextView result;
    ResultsDegreeView2 degree;

    private BreatheHomeBean bean;

    /**
     * Runs the delayed spoken result; its pending callbacks are removed in onDestroy.
     */
    private final Handler mHandler = new Handler();

    private void initView() {
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        degree = findViewById(R.id.degree);
        result = findViewById(R.id.result);

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }
    /**
     * Once set, back goes straight to the test screen without asking to save; it is set by either
     * button or by choosing save in the dialog.
     */
    private boolean mClickSaveFlag = false;
    /**
     * The upload is not awaited: navigation back follows right after enqueueing, and without a
     * network the result is only posted as an event.
     */
    private void saveData() {
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));

        if(NetworkUtil.haveNetwork(getActivity())) {
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadBreath(bean),
                    new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);

                            response.isSuccess();
                        }
                    });
        }
        onBackPressed();
    }

    //点击返回按钮的时候，如果不保存数据，就再跳会重测界面
    @Override
    public void onBackPressed() {
        // Without a prior choice, the dialog's first button returns with the bean unsaved and its
        // second button saves, then returns.
        if(mClickSaveFlag){
            Bundle bundle = new Bundle();
            bundle.putBoolean("sound", false);
            bundle.putParcelable("data", bean);
            ActivityUtils.skipActivity(this, DeviceBreatheActivity.class, bundle);
        }else{
            DialogUtil.showChooseReversDialog(this,
                    "",
                    "是否保存本次结果?",
                    "不用了",
                    "保存",
                    view -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("sound", false);
                        bundle.putParcelable("data", bean);
                        ActivityUtils.skipActivity(this, DeviceBreatheActivity.class, bundle);
                    },
                    view -> {
                        mClickSaveFlag = true;//点击保存按钮，置为true，不再弹窗直接返回
                        saveData();
                    });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        mClickSaveFlag = true;//点击 不保存 和保存数据，都置为true，不再弹窗
        if (id == R.id.save) {
            saveData();
        } else if (id == R.id.re) {
            // Nulling the bean makes the test screen start empty instead of showing this result.
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        setTitle("肺功能检测结果");

        initView();

        bean = getIntent().getParcelableExtra("data");

        time.setText(getString(R.string.device_result_time
                , CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));

        ResultsValueView pef = new ResultsValueView(this);

        // The values are stored as strings on the bean and parsed to float here for display.
        pef.setContent(Float.parseFloat(bean.pef), "PEF", "L/min");

        ResultsValueView fev1 = new ResultsValueView(this);
        fev1.setContent(Float.parseFloat(bean.fev1), "FEV1", "L");

        ResultsValueView fvc = new ResultsValueView(this);
        fvc.setContent(Float.parseFloat(bean.fvc), "FVC", "L");

        // One params object with width 0 and weight 1 gives the three value views equal widths.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        content.addView(pef, params);
        content.addView(fev1, params);
        content.addView(fvc, params);

        degree.setContent("肺功能", 2, bean.getFlag());

        result.setText(bean.getStateRes());

        final int stateRes = bean.getStateRes();
        // Speaks the result after 500 ms if sound is on; stateRes is read beforehand so the
        // delayed task uses that value.
        mHandler.postDelayed(() -> {
            if(TTSHelp.getSound()) {
                TTSHelp.play(getActivity(),getString(stateRes));
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        BaiduTtsHelp.release();
        super.onDestroy();
    }
}
