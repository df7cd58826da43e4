/*
 * Shows the latest uric acid value on a card. getData resets it to "--", requests a combined
 * record with argument 2 and hands the model to setData. setData caches it and shows its urine
 * field to one decimal place, and onClick passes the cached record with a type of 1 to the uric
 * acid screen.
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.ua.DeviceUaActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.DigitalUtils;

public class DetectUaHolder extends BaseDetectHolder<BBoxDataBean> {

    /**
     * Cast from the item's context, so the host must be a FragmentActivity or construction throws.
     */
    FragmentActivity fragmentActivity;

    TextView ua;
    LinearLayout ua_layout;//尿酸LinearLayout;


    private BBoxDataBean bean;

    public DetectUaHolder(View itemView) {
        super(itemView);
        fragmentActivity = (FragmentActivity) itemView.getContext();
        ua = itemView.findViewById(R.id.ua);
        ua_layout = itemView.findViewById(R.id.ua_layout);
    }

    @Override
    public void setVisibility(boolean isVisibility) {
        if(isVisibility){
            DeviceConfig.setSelectIndex(DeviceBean.UA);
        }
        ua_layout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(BBoxDataBean data) {
        if(data != null){
            bean = data;
            // urine must parse as a float. For example, "5.26" is parsed and then displayed
            // through DigitalUtils.format with one decimal.
            ua.setText(DigitalUtils.format(Float.parseFloat(data.urine), 1));
        }
    }

    @Override
    public void getData() {
        ua.setText("--");

        //尿酸胆固醇血糖
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getNewDataSugarUrineChol(2), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    // This local bean shadows the field, and setData is what stores it. A null
                    // model is ignored by setData, so "--" stays.
                    BBoxDataBean bean = res.getModel(BBoxDataBean.class);
                    setData(bean);
                }
            }
        });

    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();

        bundle.putParcelable("data", bean);
        bundle.putInt("type", 1);
        ActivityUtils.showActivity(activity, DeviceUaActivity.class, bundle);
    }




}
