/*
 * Shows the latest blood oxygen value in a detection card. getData resets the label to "--",
 * requests HealthHealthNetAdapter.NEW.getOxygen() and passes a successful response's OxygenBean to
 * setData, which stores it and shows bOValue. onClick opens DeviceBloodOxygenActivity with that
 * bean under "data". setVisibility toggles oxygen_layout and marks DeviceBean.BLOOD_OXYGEN as
 * selected in DeviceConfig when the card is shown.
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceBloodOxygenActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.OxygenBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;

public class DetectOxygenHolder extends BaseDetectHolder<OxygenBean> {
    TextView oxygen;
    LinearLayout oxygenLayout;

    private OxygenBean bean;

    public DetectOxygenHolder(View itemView) {
        super(itemView);
        oxygen = itemView.findViewById(R.id.oxygen);
        oxygenLayout = itemView.findViewById(R.id.oxygen_layout);
    }

    @Override
    public void getData() {
        // Cleared before each request so a stale reading is not shown; it stays "--" when the
        // response is unsuccessful.
        oxygen.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getOxygen(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    setData(response.getModel(OxygenBean.class));
                }
            }
        });
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // bean is still null if no successful response has arrived, so the activity may get no
        // data.
        bundle.putParcelable("data", bean);
        ActivityUtils.showActivity(activity, DeviceBloodOxygenActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean flag) {
        // Hiding the card does not reset the selected index.
        if (flag) {
            DeviceConfig.setSelectIndex(DeviceBean.BLOOD_OXYGEN);
        }
        oxygenLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(OxygenBean data) {
        if (data != null) {
            bean = data;
            // A null model keeps the previous bean and text.
            oxygen.setText(data.bOValue);
        }
    }

}
