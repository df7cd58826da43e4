/*
 * Shows the most recent pain level in a detection card. getData resets the label to "--", requests
 * HealthHealthNetAdapter.getPainList(null, null, 1, 0) and, when the returned list is non-empty,
 * keeps its first entry and displays it through setData. setVisibility toggles pain_layout and
 * marks DeviceBean.PAIN as selected in DeviceConfig when the card is shown.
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
import com.norravex.entity.DevicePainBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.List;

public class DetectPainHolder extends BaseDetectHolder<DevicePainBean> {
    TextView pain;
    LinearLayout layout;

    private DevicePainBean bean;

    public DetectPainHolder(View itemView) {
        super(itemView);
        pain = itemView.findViewById(R.id.pain);
        layout = itemView.findViewById(R.id.pain_layout);
    }

    @Override
    public void getData() {
        pain.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.getPainList(null,null,1,0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DevicePainBean> list = response.getList(DevicePainBean.class);
                    // An empty list keeps the "--" placeholder; when there are entries, only the
                    // first is used.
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
        // Only showing the card updates DeviceConfig; hiding leaves the selection unchanged.
        if (flag) {
            DeviceConfig.setSelectIndex(DeviceBean.PAIN);
        }
        layout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(DevicePainBean data) {
        if (data != null) {
            // A blank pain level is shown as "--" rather than an empty label; unlike getData, this
            // method does not store data in bean.
            pain.setText(CustomTextUtils.isBlank(data.getPain_level()) ? "--" : data.getPain_level());
        }
    }
}
