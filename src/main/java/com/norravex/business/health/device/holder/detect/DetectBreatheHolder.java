/*
 * Shows three readings from the record returned by getBreathe, each formatted with the
 * breathe_format string and a unit. It keeps a copy of the record for onClick to pass to
 * DeviceBreatheActivity. getData first shows "0" in each view, then hands the response model to
 * setData.
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceBreatheActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;

public class DetectBreatheHolder extends BaseDetectHolder<BreatheHomeBean> {
    private BreatheHomeBean bean;
    TextView pef, fev1, fvc;
    LinearLayout breatheLayout;

    public DetectBreatheHolder(View v) {
        super(v);
        pef = (TextView) v.findViewById(R.id.pef);
        fev1 = (TextView) v.findViewById(R.id.fev1);
        fvc = (TextView) v.findViewById(R.id.fvc);
        breatheLayout = (LinearLayout) v.findViewById(R.id.breathe_layout);
    }

    @Override
    public void getData() {
        pef.setText("0");
        fev1.setText("0");
        fvc.setText("0");
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getBreathe(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    BreatheHomeBean model = response.getModel(BreatheHomeBean.class);
                    // setData ignores a null model, so the "0" placeholders stay.
                    setData(model);
                }
            }
        });
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // The stored copy may be null if no load has finished or the readings could not be parsed.
        bundle.putParcelable("data", bean);
        ActivityUtils.showActivity(activity, DeviceBreatheActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean b) {
        if (b) {
            DeviceConfig.setSelectIndex(DeviceBean.BREATHE);
        }
        breatheLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(BreatheHomeBean bean) {
        if (bean != null) {
            // The three readings are strings. Any that is null or not numeric is shown as "--".
            // The copy parses the readings too; without valid ones nothing is passed on.
            try {
                this.bean = new BreatheHomeBean(bean.pef, bean.fev1, bean.fvc);
            } catch (NumberFormatException | NullPointerException e) {
                this.bean = null;
            }
            // The views are filled from the incoming bean, not the copy, so they update even when
            // the copy failed.
            pef.setText(formatReading(bean.pef, "L/min"));
            fev1.setText(formatReading(bean.fev1, "L"));
            fvc.setText(formatReading(bean.fvc, "L"));
        }
    }

    /**
     * Returns "--" for null or non-numeric text. Otherwise it parses the text to a float, formats
     * it with breathe_format, and appends the unit with no space. For example, "350" with "L/min"
     * gives breathe_format applied to 350.0, followed by "L/min".
     */
    private String formatReading(String value, String unit) {
        if (value == null) {
            return "--";
        }
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e2".
            return activity.getString(R.string.breathe_format, Float.parseFloat(value)) + unit;
        } catch (NumberFormatException e) {
            return "--";
        }
    }
}
