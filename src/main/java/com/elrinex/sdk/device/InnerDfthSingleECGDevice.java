/*
 * Single-lead ECG device: sets up one channel, ignores SOS status, and reports only the first
 * lead's status as a lead-off flag, calling the listener directly on the delivering thread.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.listener.DfthSingleDeviceDataListener;
import com.elrinex.sdk.model.ecg.EcgConfig;

public class InnerDfthSingleECGDevice extends InnerDfthEcgDevice<DfthSingleDeviceDataListener> {


    public InnerDfthSingleECGDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        super(device, scanDeviceInfo);
    }

    @Override
    protected EcgConfig initializeConfig() {
        // One channel, which matches reading only lead[0] below.
        return new EcgConfig(1, 50);
    }


    @Override
    public void onSosStatus(boolean sosStatus) {

    }

    @Override
    public void onLeaderStatusChanged(boolean[] lead) {
        if(mDeviceDataListener!=null){
            mDeviceDataListener.onLeaderOut(lead[0]);
        }
    }
}
