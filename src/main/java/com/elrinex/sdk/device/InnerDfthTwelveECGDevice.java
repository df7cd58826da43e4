/*
 * Twelve-lead ECG device: sets up twelve channels and posts lead and SOS status to the listener on
 * the main thread. It also adds SSC open and close commands, which are sent as actions through the
 * current handle.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.bluetooth.CloseSSCAction;
import com.elrinex.sdk.bluetooth.OpenSSCAction;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;
import com.elrinex.sdk.model.ecg.EcgConfig;

public class InnerDfthTwelveECGDevice extends InnerDfthEcgDevice<DfthTwelveDeviceDataListener> {

    public InnerDfthTwelveECGDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        super(device, scanDeviceInfo);
    }


    @Override
    protected EcgConfig initializeConfig() {
        return new EcgConfig(12,50);
    }

    @Override
    public void onLeaderStatusChanged(final boolean[] leaderStatus) {
        // The listener receives the captured leaderStatus array itself, not a copy, once the task
        // runs on the main thread. Its null check runs at that time, too.
        DispatchUtils.performMainThread(new DispatchTask<boolean []>(leaderStatus) {
            @Override
            public void accept(boolean[] objects) throws Exception {
                if(mDeviceDataListener!=null){
                    mDeviceDataListener.onLeaderStatusChanged(leaderStatus);
                }
            }
        });

    }

    @Override
    public void onSosStatus(final boolean sosStatus) {
        // Posted like lead status, so a listener unbound before the task runs is skipped.
        DispatchUtils.performMainThread(new DispatchTask<Boolean>(sosStatus) {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(mDeviceDataListener!=null){
                    mDeviceDataListener.onSosStatus(sosStatus);
                }
            }
        });
    }

    /**
     * mHandle is captured when the call is built, not when it executes, so build the call only
     * after the device is connected.
     */
    public DfthCall<Boolean> openSSC(){
        return createCallByAction(new OpenSSCAction(mHandle));
    }

    public DfthCall<Boolean> stopSSC(){
        return createCallByAction(new CloseSSCAction(mHandle));
    }

}
