/*
 * Fills four text views from the single record returned by getRencentBodyFata. It keeps that
 * record so onClick can open DeviceBodyFataActivity with it under the "data" key. getData resets
 * the views to "--" and fills them in the response callback, and setData fills them the same way
 * from a record it is given. After a load, an empty fat content shows "---", while the other empty
 * fields show "--".
 */
package com.norravex.business.health.device.holder.detect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.DeviceBodyFataActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.DeviceBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.yuki.library.timeselector.utils.TextUtil;

public class DetectBodyFatHolder extends BaseDetectHolder<BodyFatBean> {
    private BodyFatBean bean;
    LinearLayout fatLayout;
    TextView mTvFatContent;
    TextView mTvBmi;
    TextView mTvBasalMetabolism;
    TextView mTvShapeJudge;

    public DetectBodyFatHolder(View v) {
        super(v);
        fatLayout = (LinearLayout) v.findViewById(R.id.view_fat_layout);
        mTvFatContent = (TextView) v.findViewById(R.id.tv_fatContent);
        mTvBmi = (TextView) v.findViewById(R.id.tv_bmi);
        mTvBasalMetabolism = (TextView) v.findViewById(R.id.tv_basalMetabolism);
        mTvShapeJudge = (TextView) v.findViewById(R.id.tv_shapeJudge);
    }

    @Override
    public void getData() {
        mTvBasalMetabolism.setText("--");
        mTvFatContent.setText("--");
        mTvBmi.setText("--");
        mTvShapeJudge.setText("--");
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getRencentBodyFata(), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {

                    // When getModel returns null, bean becomes null and the "--" placeholders
                    // stay.
                    bean = response.getModel(BodyFatBean.class);
                    if (bean != null) {
                        mTvFatContent.setText(TextUtils.isEmpty(bean.getFatContent())?"---":bean.getFatContent());
                        // The BMI check uses TextUtil from the time-selector library, while the
                        // other fields use Android's TextUtils.
                        mTvBmi.setText(TextUtil.isEmpty(bean.getBmi())?"--":bean.getBmi());
                        mTvBasalMetabolism.setText(TextUtils.isEmpty(bean.getBasalMetabolism())?"--":bean.getBasalMetabolism());
                        // Shape judge is set as given, with no placeholder, so a null value shows
                        // empty text.
                        mTvShapeJudge.setText(bean.getShapeJudge());
                    }
                }
            }
        });
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // bean is null until a load or setData stores a record, so the activity may receive a null
        // "data" extra.
        bundle.putParcelable("data", bean);
        ActivityUtils.showActivity(activity, DeviceBodyFataActivity.class, bundle);
    }

    @Override
    public void setVisibility(boolean b) {
        if (b) {
            DeviceConfig.setSelectIndex(DeviceBean.BODY_FATA);
        }
        fatLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(BodyFatBean bean) {
        // A null record is ignored and the previously stored bean is kept.
        if (bean != null) {
            this.bean = bean;
            if (bean != null) {
                mTvFatContent.setText(TextUtils.isEmpty(bean.getFatContent())?"---":bean.getFatContent());
                mTvBmi.setText(TextUtil.isEmpty(bean.getBmi())?"--":bean.getBmi());
                mTvBasalMetabolism.setText(TextUtils.isEmpty(bean.getBasalMetabolism())?"--":bean.getBasalMetabolism());
                mTvShapeJudge.setText(bean.getShapeJudge());
            }
        }
    }
}
