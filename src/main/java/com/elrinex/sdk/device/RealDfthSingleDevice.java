/*
 * The public single-lead ECG device object passes each operation except onDestory to one
 * InnerDfthSingleECGDevice. Session rules therefore come from the inner ECG device: a start with a
 * continue time can resume after a dropped link, and a stop made while waiting for that reconnect
 * ends the session without contacting the device. No state is kept here.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthDeviceStateListener;
import com.elrinex.sdk.listener.DfthSingleDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;

public class RealDfthSingleDevice implements DfthSingleECGDevice {
    /**
     * The only delegate, created once in the constructor; this wrapper keeps no other state.
     */
    private final InnerDfthSingleECGDevice mECGDevice;
    public RealDfthSingleDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        mECGDevice=new InnerDfthSingleECGDevice(device,scanDeviceInfo);

    }

    @Override
    public void bindStateListener(DfthDeviceStateListener stateListener) {
        mECGDevice.bindStateListener(stateListener);
    }

    @Override
    public void bindUserId(String userId) {
        mECGDevice.bindUserId(userId);
    }

    @Override
    public int getDeviceType() {
        return mECGDevice.getDeviceType();
    }

    @Override
    public String getDeviceName() {
        return mECGDevice.getDeviceName();
    }

    @Override
    public int getDeviceState() {
        return mECGDevice.getDeviceState();
    }

    @Override
    public String getMacAddress() {
        return mECGDevice.getMacAddress();
    }

    @Override
    public DfthCall<Boolean> connect() {
        return mECGDevice.connect();
    }

    @Override
    public DfthCall<Boolean> disconnect() {
        return mECGDevice.disconnect();
    }

    /**
     * Takes no action: the link stays up and listeners stay bound unless the caller disconnects
     * and unbinds.
     */
    @Override
    public void onDestory() {

    }

    @Override
    public DfthCall<String> queryDeviceVersion() {
        return mECGDevice.queryVersion();
    }

    @Override
    public DfthCall<Boolean> startMeasure(long continueTime) {
        // A continue time above 0 asks for a timed session that resumes after reconnect. It is
        // kept only when the global disconnectReconnect flag is set; otherwise it is treated as 0.
        return mECGDevice.startMeasure(continueTime);
    }

    @Override
    public DfthCall<Boolean> startMeasure() {
        // Same as passing a continue time of 0, so the session never resumes after a drop.
        return mECGDevice.startMeasure();
    }

    @Override
    public DfthCall<Boolean> stopMeasure() {
        // Fails if no measurement is running. While waiting to resume a timed session, it ends the
        // session locally and returns success.
        return mECGDevice.stopMeasure();
    }

    @Override
    public boolean isReconnect() {
        // True only while disconnected and holding a timed session that is waiting to resume.
        return mECGDevice.reConnect();
    }

    @Override
    public ECGParamsConfig getParamsConfig() {
        // The configuration is created per device from its MAC address when the inner device is
        // built.
        return mECGDevice.getECGParamsConfig();
    }

    @Override
    public void unBindDataListener() {
        mECGDevice.unBindDataListener();
    }

    @Override
    public void bindDataListener(DfthSingleDeviceDataListener deviceDataListener) {
        mECGDevice.bindDataListener(deviceDataListener);
    }
}
