/*
 * Shows the latest renal function results (creatinine, urea nitrogen and uric acid) in a detection
 * card. getData resets all three labels to "--", requests
 * HealthHealthNetAdapter.DEVICE.getRenalList(null, null, 1, 0) and passes the first entry of a
 * non-empty list to setData. setVisibility toggles renal_function_layout and marks
 * DeviceBean.RENAL_FUNCTION as selected in DeviceConfig when the card is shown.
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
import com.norravex.entity.DeviceRenalFunctionBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;

import java.util.List;

public class DetectRenalFunctionHolder extends BaseDetectHolder<DeviceRenalFunctionBean> {
    TextView cr;
    TextView bun;
    TextView urate;
    LinearLayout layout;

    /**
     * Set only in getData from the first list entry; setData does not store its argument.
     */
    private DeviceRenalFunctionBean bean;

    public DetectRenalFunctionHolder(View itemView) {
        super(itemView);
        cr = itemView.findViewById(R.id.cr);
        bun = itemView.findViewById(R.id.bun);
        urate = itemView.findViewById(R.id.urate);
        layout = itemView.findViewById(R.id.renal_function_layout);
    }

    @Override
    public void getData() {
        // Placeholders stay if the response is unsuccessful.
        cr.setText("--");
        bun.setText("--");
        urate.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getRenalList(null,null,1,0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DeviceRenalFunctionBean> list = response.getList(DeviceRenalFunctionBean.class);
                    // An empty list leaves all three placeholders in place.
                    if(list.size() > 0){
                        bean = list.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean flag) {
        if (flag) {
            // Only showing the card changes the selection; hiding it leaves DeviceConfig
            // unchanged.
            DeviceConfig.setSelectIndex(DeviceBean.RENAL_FUNCTION);
        }
        layout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DeviceRenalFunctionBean data) {
        if (data != null) {
            // A value of exactly 0.0 is treated as no reading: creatinine 0.0 shows "--", and any
            // other value shows its String.valueOf text. The next two lines apply the same rule to
            // urea nitrogen and uric acid.
            cr.setText(data.getCreatinine() == 0.0 ? "--" : String.valueOf(data.getCreatinine()));
            bun.setText(data.getUrea_nitrogen() == 0.0 ? "--" : String.valueOf(data.getUrea_nitrogen()));
            urate.setText(data.getUric_acid() == 0.0 ? "--" : String.valueOf(data.getUric_acid()));
        }
    }
}
