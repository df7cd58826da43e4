/*
 * Shows the latest blood sugar on a card. getData resets it to "--", requests the sugar list and
 * displays the first entry to one decimal place. onClick hands that cached entry to the blood
 * sugar screen, and setVisibility marks this device as selected in DeviceConfig when the card is
 * shown.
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
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.DigitalUtils;

import java.util.List;

public class DetectSugarHolder extends BaseDetectHolder<DeviceBloodSugarDataBean> {

    /**
     * The item's context cast to FragmentActivity, so the cast throws unless the holder is
     * inflated from a FragmentActivity.
     */
    FragmentActivity context;

    TextView sugar;
    LinearLayout sugarLayout;//血糖LinearLayout;

    private DeviceBloodSugarDataBean bean;

    public DetectSugarHolder(View itemView) {
        super(itemView);
        context = (FragmentActivity) itemView.getContext();
        sugar = itemView.findViewById(R.id.sugar);
        sugarLayout = itemView.findViewById(R.id.sugar_layout);
    }



    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        // "type" goes out as 1 alongside the cached record. bean is null until a fetch or setData
        // succeeds, and then the screen gets null under "data".
        bundle.putInt("type", 1);
        ActivityUtils.showActivity(activity, DeviceBloodSugarActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean isVisibility) {
        sugarLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        if(isVisibility){
            DeviceConfig.setSelectIndex(DeviceBean.BLOOD_SUGAR);
        }
    }



    @Override
    public void setData(DeviceBloodSugarDataBean data) {
        if(data != null){
            bean = data;
            sugar.setText(DigitalUtils.format(data.getBloodSugar(), 1));
        }
    }

    @Override
    public void getData() {
        sugar.setText("--");

        //血糖
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getSugarList(null,null,1,0,-1), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    List<DeviceBloodSugarDataBean> list = res.getList(DeviceBloodSugarDataBean.class);
                    // Only the first element is used; an empty list or a failed response leaves
                    // "--". This path sets bean and the text directly, with the same result as
                    // calling setData.
                    if(list.size() >0){
                        bean = list.get(0);
                        sugar.setText(DigitalUtils.format(bean.getBloodSugar(), 1));
                    }
                }
            }
        });
    }

}
