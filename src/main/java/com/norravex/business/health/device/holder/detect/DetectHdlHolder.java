/*
 * Shows the latest chol reading in a detection card. getData resets the label to "--", requests
 * HealthHealthNetAdapter.NEW.getNewDataSugarUrineChol(3) and, on a successful response, passes the
 * parsed BBoxDataBean to setData. setData keeps the bean so onClick can hand it, with type 1, to
 * DeviceHdlActivity. setVisibility shows or hides the card and, when showing it, records
 * DeviceBean.HDL as the selected index in DeviceConfig.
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
import com.norravex.business.health.device.activity.hdl.DeviceHdlActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.DigitalUtils;

public class DetectHdlHolder extends BaseDetectHolder<BBoxDataBean> {
    TextView hdl;
    LinearLayout hdl_layout;

    FragmentActivity fragmentActivity;
    private BBoxDataBean bean;

    public DetectHdlHolder(View itemView) {
        super(itemView);
        // The cast needs the item view's context to be a FragmentActivity; any other context makes
        // this constructor throw ClassCastException.
        fragmentActivity = (FragmentActivity) itemView.getContext();
        hdl = itemView.findViewById(R.id.hdl);
        hdl_layout = itemView.findViewById(R.id.hdl_layout);
    }

    @Override
    public void getData() {
        // Placeholder shown while the request is pending; it stays if the response is unsuccessful
        // or setData gets a null model.
        hdl.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.NEW.getNewDataSugarUrineChol(3), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    setData(response.getModel(BBoxDataBean.class));
                }
            }
        });
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // bean stays null until a non-null model has reached setData, so the activity may be
        // started without data.
        bundle.putParcelable("data", bean);
        bundle.putInt("type", 1);
        ActivityUtils.showActivity(activity, DeviceHdlActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean flag) {
        if (flag) {
            DeviceConfig.setSelectIndex(DeviceBean.HDL);
        }
        hdl_layout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(BBoxDataBean data) {
        if (data != null) {
            bean = data;
            // chol is held as text, so it is parsed to a float before DigitalUtils.format is
            // called with argument 1.
            hdl.setText(DigitalUtils.format(Float.parseFloat(data.chol), 1));

        }
    }
}
