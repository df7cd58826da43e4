/*
 * Shows heart rate and two beat counts from the latest ECG record on a card. getData resets them
 * to "--", requests an ECG list and passes its first entry to setData, whose bpm checks decide
 * which values appear as "--". onClick opens the ECG screen without passing the cached record, and
 * setVisibility marks this device as selected when the card is shown.
 */
package com.norravex.business.health.device.holder.detect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceTkEcgActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.DigitalUtils;

import java.util.List;

public class DetectTkEcgHolder extends BaseDetectHolder<DeviceTkEcgBean> {

    TextView heartRate;
    TextView vpb;
    TextView svpm;
    LinearLayout layout;

    private DeviceTkEcgBean bean;

    public DetectTkEcgHolder(View itemView) {
        super(itemView);
        heartRate = itemView.findViewById(R.id.tk_ecg_heart_rate);
        vpb = itemView.findViewById(R.id.tk_ecg_vpb);
        svpm = itemView.findViewById(R.id.tk_ecg_svpm);
        layout = itemView.findViewById(R.id.tk_ecg_layout);
    }

    /**
     * A bpm of 0 or 255 shows "--" for heart rate. A bpm of 0 also shows "--" for vpb and svpm;
     * otherwise those two show their formatted values.
     */
    @Override
    public void setData(DeviceTkEcgBean data) {
        if(data != null){
            // Worked example: a bpm of 72 shows "72", with vpb and spb formatted with no decimals.
            // A bpm of 255 shows "--" for heart rate but still shows both counts.
            heartRate.setText((data.bpm != 0 && data.bpm != 255) ? String.valueOf(data.bpm) : "--");
            vpb.setText(data.bpm == 0 ? "--" : DigitalUtils.format(data.vpb, 0));
            // The svpm view displays the bean's spb field.
            svpm.setText(data.bpm == 0 ? "--" : DigitalUtils.format(data.spb, 0));
        }
    }

    @Override
    public void setVisibility(boolean isVisibility) {
        if(isVisibility){
            DeviceConfig.setSelectIndex(DeviceBean.TK_ECG);
        }
        layout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getData() {
        heartRate.setText("--");
        vpb.setText("--");
        svpm.setText("--");
        // The request passes 10 where the urine and sugar holders pass 1, yet only list.get(0) is
        // displayed. An empty or failed reply leaves all three views at "--".
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getEcgList(null,null,10,0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    List<DeviceTkEcgBean> list = res.getList(DeviceTkEcgBean.class);
                    if(list.size() > 0){
                        bean = list.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void onClick() {
        ActivityUtils.showActivity(activity, DeviceTkEcgActivity.class);
    }
}
