/*
 * Shows one blood-pressure result received as the "data" extra and lets the user save or repeat
 * it. Saving posts a device-data event, uploads the bean when a network is present and then goes
 * back. Each way out returns to DeviceBloodPressureActivity with sound off and the bean, or with
 * null after a repeat. mClickSaveFalg decides whether going back first asks to save.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.widget.ResultsDegreeView2;
import com.norravex.widget.ResultsValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 设备血压检测结果详情页
 *
 */
public class DeviceBloodPressureResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    TextView time;
    LinearLayout content;

    ResultsDegreeView2 degree;
    TextView result;

    private DeviceBloodPressureDataBean bean;
    /**
     * Once set by either button or by the dialog's save choice, onBackPressed returns directly
     * without showing the dialog.
     */
    private boolean mClickSaveFalg = false;

    private void initView() {
        time = (TextView) findViewById(R.id.time);
        content = (LinearLayout) findViewById(R.id.content);
        degree = (ResultsDegreeView2) findViewById(R.id.degree);
        result = (TextView) findViewById(R.id.result);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    /**
     * The event is posted whether or not the upload runs, and the upload is a one-item list. Every
     * caller sets mClickSaveFalg first, so the closing onBackPressed goes straight back.
     */
    private void saveData(int state) {
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        boolean network = NetworkUtil.haveNetwork(getActivity());
        if (network) {
            List<DeviceBloodPressureDataBean> list = new ArrayList<>();
            list.add(bean);
            if (list.size() != 0) {
                Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.setPressureList(list), new ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        super.onResponse(httpResponse);
                        httpResponse.isSuccess();
                    }
                });
            }
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!mClickSaveFalg) {
            // The first callback returns without saving. The second sets the flag and saves.
            DialogUtil.showChooseReversDialog(this, "", "是否保存本次结果?", "不用了", "保存", view -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("sound", false);
                bundle.putParcelable("data", bean);
                ActivityUtils.skipActivity(this, DeviceBloodPressureActivity.class, bundle);
            }, view -> {
                mClickSaveFalg = true;
                saveData(1);
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("sound", false);
            bundle.putParcelable("data", bean);
            ActivityUtils.skipActivity(this, DeviceBloodPressureActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Setting the flag before either action makes the following onBackPressed skip the dialog.
        // Repeat clears bean, so the measuring page receives null and shows placeholders.
        mClickSaveFalg = true;
        int id = v.getId();
        if (id == R.id.save) {
            saveData(0);
        } else if (id == R.id.re) {
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        initView();
        setTitle(R.string.blood_pressure_results_title);
        bean = getIntent().getParcelableExtra("data");
        // getTime() is taken as seconds and multiplied by 1000L into milliseconds using long
        // arithmetic; for example, 90 becomes 90000.
        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.getTime() * 1000L).getTimestampSecond()));
        ResultsValueView maxView = new ResultsValueView(this);
        maxView.setContent(bean.getSystolicPressure(), "收缩压", "mmHg");
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.drawable_device_detection_divider_v);
        ResultsValueView minView = new ResultsValueView(this);
        minView.setContent(bean.getDiastolicPressure(), "舒张压", "mmHg");
        // Zero width with weight 1 splits the row evenly between the two values, with the divider
        // image placed between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        content.addView(maxView, params);
        content.addView(imageView);
        content.addView(minView, params);
        degree.setContent("血压", 3, bean.getFlag());
        result.setText(getString(bean.getState()));
    }

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        // Removes the controller that DeviceConfig selects under the measuring page's class name,
        // the same key that page uses to connect.
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(DeviceConfig.selectBloodPressure(DeviceBloodPressureActivity.class.getName()));
        super.onDestroy();
    }
}
