/*
 * Shows the latest heart-rate value in a detection card. getData resets the label to "--",
 * requests HealthHealthNetAdapter.NEW.getHeartRate() and passes a successful response's
 * HeartRateBean to setData, which stores it and shows hRValue. onClick opens
 * DeviceHeartRateActivity with the stored bean under "data". setVisibility toggles
 * heart_rate_layout and marks DeviceBean.HEART_RATE as selected in DeviceConfig when the card is
 * shown.
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceHeartRateActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.HeartRateBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;

public class DetectHeartRateHolder extends BaseDetectHolder<HeartRateBean> {
    TextView heartRate;
    LinearLayout heart_rate_layout;

    private HeartRateBean bean;

    public DetectHeartRateHolder(View itemView) {
        super(itemView);
        heartRate = itemView.findViewById(R.id.oxygen_heart_rate);
        heart_rate_layout = itemView.findViewById(R.id.heart_rate_layout);
    }

    @Override
    public void getData() {
        // Cleared before each request so a previous reading is not shown while loading; it stays
        // "--" if the response is unsuccessful.
        heartRate.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getHeartRate(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    setData(response.getModel(HeartRateBean.class));
                }
            }
        });
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // bean is null until setData has received a non-null model, so the activity can be opened
        // without data.
        bundle.putParcelable("data", bean);
        ActivityUtils.showActivity(activity, DeviceHeartRateActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean flag) {
        // Only showing the card changes the selection; hiding it leaves DeviceConfig as it was.
        if (flag) {
            DeviceConfig.setSelectIndex(DeviceBean.HEART_RATE);
        }
        heart_rate_layout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(HeartRateBean data) {
        if (data != null) {
            bean = data;
            // A null model leaves both the stored bean and the label unchanged.
            heartRate.setText(data.hRValue);
        }
    }

}
