/*
 * Shows three values of the first record returned by getBloddList(null, null, 1, 0). getData
 * resets the views to "--". On a successful, non-empty response it passes the first item to
 * setData. setVisibility shows or hides the layout and, when showing, marks this type as selected
 * in DeviceConfig.
 */
package com.norravex.business.health.device.holder.detect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceBloodRoutineBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.List;

public class DetectBloodRoutineHolder extends BaseDetectHolder<DeviceBloodRoutineBean> {
    private DeviceBloodRoutineBean bean;
    TextView wbc, hgb, plt;

    LinearLayout layout;

    public DetectBloodRoutineHolder(View v) {
        super(v);
        wbc = (TextView) v.findViewById(R.id.wbc);
        hgb = (TextView) v.findViewById(R.id.hgb);
        plt = (TextView) v.findViewById(R.id.plt);
        layout = (LinearLayout) v.findViewById(R.id.blood_routine_layout);
    }

    @Override
    public void getData() {
        wbc.setText("--");
        hgb.setText("--");
        plt.setText("--");


        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getBloddList(null, null, 1, 0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceBloodRoutineBean> deviceBloodRoutineBeans = response.getList(DeviceBloodRoutineBean.class);
                    // With no items, the "--" placeholders stay.
                    if (deviceBloodRoutineBeans.size() > 0) {
                        bean = deviceBloodRoutineBeans.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean b) {
        if (b) {
            // Set only when showing. Hiding does not clear the selection.
            DeviceConfig.setSelectIndex(DeviceBean.BLOOD_ROUTINE);
        }
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DeviceBloodRoutineBean bean) {
        // bean must be non-null because it is dereferenced without a check. A value of exactly 0
        // shows "--", and any other value shows its float text, e.g. 12.5f gives "12.5".
        wbc.setText(bean.getWbc() == 0f ? "--" : String.valueOf(bean.getWbc()));
        hgb.setText(bean.getHgb() == 0f ? "--" : String.valueOf(bean.getHgb()));
        plt.setText(bean.getPlt() == 0f ? "--" : String.valueOf(bean.getPlt()));
    }
}
