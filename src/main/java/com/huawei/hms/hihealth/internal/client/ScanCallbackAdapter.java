/*
 * Wraps a BleScanCallback as an IBleScanCallback stub for the sensor service, relaying each
 * discovered device and the end-of-scan signal unchanged. SensorController maps the callback to
 * this stub so that endScan can pass it back.
 */
package com.huawei.hms.hihealth.internal.client;

import com.huawei.hms.hihealth.data.BleDeviceInfo;
import com.huawei.hms.hihealth.options.BleScanCallback;
import com.huawei.hms.hihealth.options.IBleScanCallback;

class ScanCallbackAdapter extends IBleScanCallback.Stub {
    final BleScanCallback callback;

    ScanCallbackAdapter(SensorController sensorControllerImpl, BleScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDeviceDiscover(BleDeviceInfo bleDeviceInfo) {
        callback.onDeviceDiscover(bleDeviceInfo);
    }

    @Override
    public void onScanEnd() {
        callback.onScanEnd();
    }
}
