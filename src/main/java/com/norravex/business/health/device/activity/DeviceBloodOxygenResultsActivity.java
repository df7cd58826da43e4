/*
 * Shows one finished blood-oxygen reading and lets the user save it or measure again. onCreate
 * reads the OxygenBean from the "data" extra, fills the time, value, degree and result views, and
 * speaks the state after 500 ms. Saving posts a DEVICE_DATA_CHANGED event and, when a network is
 * available, uploads the bean. The upload's response calls onBackPressed, which with
 * mClickSaveFlag set returns to DeviceBloodOxygenActivity carrying the bean and a false "sound"
 * extra. Without the flag, back first opens a dialog asking whether to save.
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
import com.norravex.entity.OxygenBean;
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

public class DeviceBloodOxygenResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {
    TextView time;
    LinearLayout content;
    ResultsDegreeView2 degree;
    TextView result;

    private OxygenBean bean;
    /**
     * Set once the user has chosen save or retry; onBackPressed then leaves without asking again.
     */
    private boolean mClickSaveFlag = false;

    private void initView() {
        time = (TextView) findViewById(R.id.time);
        content = (LinearLayout) findViewById(R.id.content);
        degree = (ResultsDegreeView2) findViewById(R.id.degree);
        result = (TextView) findViewById(R.id.result);

        findViewById(R.id.save).setOnClickListener(DeviceBloodOxygenResultsActivity.this);
        findViewById(R.id.re).setOnClickListener(DeviceBloodOxygenResultsActivity.this);
    }

    private void saveData(int type) {
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        if (NetworkUtil.haveNetwork(mContext)) {
            // Without a network only the event is posted and the screen stays open. onResponse
            // calls onBackPressed whatever the reply contains.
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadOxygen(bean), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse httpResponse) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if(mClickSaveFlag){
            Bundle bundle = new Bundle();
            bundle.putBoolean("sound", false);
            bundle.putParcelable("data", bean);
            ActivityUtils.skipActivity(this, DeviceBloodOxygenActivity.class, bundle);
        }else{
            // The first callback leaves without saving but still hands the bean back for display.
            // The second marks the choice and saves, and the upload's reply then navigates away.
            DialogUtil.showChooseReversDialog(this, "", "是否保存本次结果?", "", "", view -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("sound", false);
                bundle.putParcelable("data", bean);
                ActivityUtils.skipActivity(this, DeviceBloodOxygenActivity.class, bundle);
            }, view -> {
                mClickSaveFlag = true;
                saveData(1);
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            // The flag is set after saveData returns, which is still before the asynchronous reply
            // calls onBackPressed.
            saveData(0);
            mClickSaveFlag = true;
        } else if (id == R.id.re) {
            mClickSaveFlag = true;
            // bean is cleared so the measurement screen receives null and shows its empty state.
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        initView();

        setTitle(R.string.blood_oxygen_results_title);

        bean = getIntent().getParcelableExtra("data");
        // bean must be present, because its time, value and flag are used directly.
        // DeviceBloodOxygenActivity sets bOValue with String.valueOf of an int, so parseFloat
        // accepts it.
        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));
        ResultsValueView valueView = new ResultsValueView(this);
        valueView.setContent(Float.parseFloat(bean.bOValue), "", "%");
        content.addView(valueView);
        degree.setContent("", 3, bean.getFlag());
        result.setText(getString(bean.getStateRes()));

        // The spoken result waits 500 ms and plays only when sound is on.
        new Handler().postDelayed(() -> {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(),getString(bean.getStateRes()));
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
       BaiduTtsHelp.release();
        super.onDestroy();
    }
}
