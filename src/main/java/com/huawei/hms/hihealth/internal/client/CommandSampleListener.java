/*
 * Wraps a caller's OnSamplePointListener as an IOnSamplePointListener stub for a sensor command.
 * Each incoming sample point is logged and then passed unchanged to the wrapped listener.
 */
package com.huawei.hms.hihealth.internal.client;

import android.util.Log;

import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.options.IOnSamplePointListener;
import com.huawei.hms.hihealth.options.OnSamplePointListener;

class CommandSampleListener extends IOnSamplePointListener.Stub {
    final OnSamplePointListener listener;

    CommandSampleListener(SensorController sensorControllerImpl, OnSamplePointListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSamplePoint(SamplePoint point) {
        Log.i("SensorControllerImpl", "onSamplePoint enter");
        listener.onSamplePoint(point);
    }
}
