/*
 * Shows the latest blood pressure reading (systolic, diastolic and heart rate) in a detection
 * card. getData requests HealthHealthNetAdapter.DEVICE.getPressureList(null, null, 1, 0), takes
 * the first entry of a non-empty list and fills the three views directly. setData does the same
 * for a bean supplied from outside, and both keep the bean. onClick routes through ARouter to
 * "/common/health/blood_pressure" with that bean. setVisibility toggles the card and marks
 * DeviceBean.BLOOD_PRESSURE as selected when shown.
 */
package com.norravex.business.health.device.holder.detect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.List;

public class DetectPressureHolder extends BaseDetectHolder<DeviceBloodPressureDataBean> {
    TextView sbp;
    TextView dbp;
    TextView heartRate;
    LinearLayout pressureLayout;

    private DeviceBloodPressureDataBean bean;

    public DetectPressureHolder(View itemView) {
        super(itemView);
        sbp = itemView.findViewById(R.id.sbp);
        dbp = itemView.findViewById(R.id.dbp);
        heartRate = itemView.findViewById(R.id.heart_rate);
        pressureLayout = itemView.findViewById(R.id.pressure_layout);
    }

    @Override
    public void getData() {
        // All three values reset to "--" before the request and stay that way if the call fails or
        // the list is empty.
        sbp.setText("--");
        dbp.setText("--");
        heartRate.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getPressureList(null,null,1,0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceBloodPressureDataBean> list = response.getList(DeviceBloodPressureDataBean.class);
                    if(list.size() > 0){
                        // Only the first list entry is kept; it becomes the bean sent on click.
                        bean = list.get(0);
                        // These three lines repeat what setData does, so any change to how the
                        // values are displayed has to be made in both places.
                        sbp.setText(String.valueOf(bean.getSystolicPressure()));
                        dbp.setText(String.valueOf(bean.getDiastolicPressure()));
                        heartRate.setText(String.valueOf(bean.getHeartRate()));
                    }
                }
            }
        });
    }

    @Override
    public void onClick() {
        // bean is null until a reading has been loaded or set, so the route may be opened with no
        // data.
        ARouter.getInstance()
                .build("/common/health/blood_pressure")
                .withParcelable("data", bean)
                .navigation();
    }

    @Override
    public void setVisibility(boolean flag) {
        if (flag) {
            // Hiding the card does not clear the selected index.
            DeviceConfig.setSelectIndex(DeviceBean.BLOOD_PRESSURE);
        }
        pressureLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DeviceBloodPressureDataBean data) {
        if (data != null) {
            bean = data;
            // Each value is shown as String.valueOf renders it, with no "--" substitute, unlike
            // the renal card.
            sbp.setText(String.valueOf(data.getSystolicPressure()));
            dbp.setText(String.valueOf(data.getDiastolicPressure()));
            heartRate.setText(String.valueOf(data.getHeartRate()));
        }
    }
}
