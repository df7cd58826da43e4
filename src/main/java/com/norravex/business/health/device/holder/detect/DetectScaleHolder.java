/*
 * Shows the latest weight and BMI on a card. getData resets both to "--" and requests the current
 * weight. setData formats the returned values through the weight_scale_data string and caches the
 * bean, and onClick passes that cached bean to the scale screen.
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceScaleActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.WeightBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;

public class DetectScaleHolder extends BaseDetectHolder<WeightBean>{

    TextView weight;
    TextView bmi;

    LinearLayout scaleLayout;

    private WeightBean bean;

    public DetectScaleHolder(View itemView) {
        super(itemView);
        weight = itemView.findViewById(R.id.weight);
        bmi = itemView.findViewById(R.id.bmi);
        scaleLayout = itemView.findViewById(R.id.scale_layout);
    }

    @Override
    public void setData(WeightBean data) {
        if(data != null){
            bean = data;
            // wValue must parse as a float and bmi must print as a number, since both go through
            // Float.parseFloat before formatting. For example, a wValue of "65.5" is formatted as
            // 65.5f.
            weight.setText(activity.getString(R.string.weight_scale_data, Float.parseFloat(data.wValue)));
            bmi.setText(activity.getString(R.string.weight_scale_data, Float.parseFloat(String.valueOf(data.bmi))));
        }
    }

    @Override
    public void setVisibility(boolean isVisibility) {
        // The selection index changes only when the card is shown; hiding leaves it as is.
        if(isVisibility){
            DeviceConfig.setSelectIndex(DeviceBean.WEIGHT_SCALE);
        }
        scaleLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getData() {
        weight.setText("--");
        bmi.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getWeight(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    setData(res.getModel(WeightBean.class));
                }
            }
        });

    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();

        // bean stays null until a setData call with non-null data, in which case the screen
        // receives null under "data".
        bundle.putParcelable("data", bean);
        ActivityUtils.showActivity(activity, DeviceScaleActivity.class, bundle);
    }

}
