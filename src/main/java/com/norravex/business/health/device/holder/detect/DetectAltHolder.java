/*
 * Shows the five values of the first record returned by getAltList(null, null, 1, 0) in five text
 * views that sit inside one layout. getData first resets every view to "--". On a successful,
 * non-empty response it keeps the first item and passes it to setData. setVisibility shows or
 * hides the layout and, when showing, records this type as the selected index in DeviceConfig.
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
import com.norravex.entity.DeviceAltBean;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.List;

public class DetectAltHolder extends BaseDetectHolder<DeviceAltBean> {
    private DeviceAltBean bean;
    TextView gpt, got, alb, pab, tbil;
    LinearLayout layout;

    public DetectAltHolder(View v) {
        super(v);
        gpt = (TextView) v.findViewById(R.id.gpt);
        got = (TextView) v.findViewById(R.id.got);
        alb = (TextView) v.findViewById(R.id.alb);
        pab = (TextView) v.findViewById(R.id.pab);
        tbil = (TextView) v.findViewById(R.id.tbil);
        layout = (LinearLayout) v.findViewById(R.id.alt_layout);
    }

    @Override
    public void getData() {
        gpt.setText("--");
        got.setText("--");
        alb.setText("--");
        pab.setText("--");
        tbil.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getAltList(null, null, 1, 0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceAltBean> altBeans = response.getList(DeviceAltBean.class);
                    // An empty list or a failed response leaves the "--" placeholders in place.
                    if (altBeans.size() > 0) {
                        bean = altBeans.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean b) {
        if (b) {
            // The selected index changes only when showing; hiding leaves it as it was.
            DeviceConfig.setSelectIndex(DeviceBean.ALT);
        }
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DeviceAltBean bean) {
        // A null bean leaves the views unchanged.
        if (bean != null) {
            // A value of exactly 0 counts as no reading. For example, 0f shows "--" and 35.5f
            // shows "35.5".
            gpt.setText(bean.getGpt() == 0f ? "--" : String.valueOf(bean.getGpt()));
            got.setText(bean.getAst() == 0f ? "--" : String.valueOf(bean.getAst()));
            alb.setText(bean.getSerum_albumin() == 0f ? "--" : String.valueOf(bean.getSerum_albumin()));
            pab.setText(bean.getSerum_prealbumin() == 0f ? "--" : String.valueOf(bean.getSerum_prealbumin()));
            tbil.setText(bean.getSerum_bilirubin() == 0f ? "--" : String.valueOf(bean.getSerum_bilirubin()));
        }
    }
}
