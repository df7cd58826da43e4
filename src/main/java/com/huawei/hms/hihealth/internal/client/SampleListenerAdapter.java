/*
 * Wraps a caller's OnSamplePointListener as a binder stub handed to the sensor service, forwarding
 * each sample point unchanged. SensorController keeps these stubs per listener so it can
 * unregister them later.
 */
package com.huawei.hms.hihealth.internal.client;

import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.options.IOnSamplePointListener;
import com.huawei.hms.hihealth.options.OnSamplePointListener;

class SampleListenerAdapter extends IOnSamplePointListener.Stub {
    final OnSamplePointListener listener;

    SampleListenerAdapter(SensorController sensorControllerImpl, OnSamplePointListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSamplePoint(SamplePoint samplePoint) {
        listener.onSamplePoint(samplePoint);
    }
}
