/*
 * Shows four values from the first record returned by getElectrolyteList(null, null, 1, 0), each
 * in its own text view inside one layout. getData resets every view to "--", enqueues the request,
 * and on a successful, non-empty response keeps the first item and passes it to setData.
 * setVisibility shows or hides the layout and, when showing, records this type as the selected
 * index in DeviceConfig.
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
import com.norravex.entity.DeviceElectrolyteBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.List;

public class DetectElectrolyteHolder extends BaseDetectHolder<DeviceElectrolyteBean> {
    private DeviceElectrolyteBean bean;
    TextView na, k, cl, ca;

    LinearLayout layout;

    public DetectElectrolyteHolder(View v) {
        super(v);
        na = (TextView) v.findViewById(R.id.na);
        k = (TextView) v.findViewById(R.id.k);
        cl = (TextView) v.findViewById(R.id.cl);
        ca = (TextView) v.findViewById(R.id.ca);
        layout = (LinearLayout) v.findViewById(R.id.electrolyte_layout);
    }

    @Override
    public void getData() {
        na.setText("--");
        k.setText("--");
        cl.setText("--");
        ca.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getElectrolyteList(null, null, 1, 0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceElectrolyteBean> electrolyteBeans = response.getList(DeviceElectrolyteBean.class);
                    // An empty list or a failed response leaves the "--" placeholders in place.
                    if (electrolyteBeans.size() > 0) {
                        bean = electrolyteBeans.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean b) {
        if (b) {
            // Only showing changes the selection. Hiding leaves DeviceConfig untouched.
            DeviceConfig.setSelectIndex(DeviceBean.ELECTROLYTE);
        }
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DeviceElectrolyteBean bean) {
        // A null bean leaves the views as they were.
        if (bean != null) {
            // Exactly 0 is treated as no reading. For example, 0f shows "--" and 140.2f shows
            // "140.2".
            na.setText(bean.getSerum_sodium() == 0f ? "--" : String.valueOf(bean.getSerum_sodium()));
            k.setText(bean.getSerum_potassium() == 0f ? "--" : String.valueOf(bean.getSerum_potassium()));
            cl.setText(bean.getSerum_chlorine() == 0f ? "--" : String.valueOf(bean.getSerum_chlorine()));
            ca.setText(bean.getSerum_calcium() == 0f ? "--" : String.valueOf(bean.getSerum_calcium()));
        }
    }
}
