/*
 * The public twelve-lead ECG device object passes each operation except onDestory to one
 * InnerDfthTwelveECGDevice, so the measurement session follows the same rules as the single-lead
 * device. On top of those, it exposes SSC open and close commands and a listener that also
 * receives lead-status and SOS callbacks, posted on the main thread. No state is kept here.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthDeviceStateListener;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;

public class RealDfthTwelveECGDevice implements DfthTwelveECGDevice{
    /**
     * The only delegate, created once in the constructor and never replaced.
     */
    private final InnerDfthTwelveECGDevice mECGDevice;
    public RealDfthTwelveECGDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        mECGDevice=new InnerDfthTwelveECGDevice(device,scanDeviceInfo);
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
     * Takes no action: callers must disconnect and unbind themselves.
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
        // The continue time is honoured only when the global disconnectReconnect flag is set. For
        // example, 300000 with the flag off starts an untimed session.
        return mECGDevice.startMeasure(continueTime);
    }

    @Override
    public DfthCall<Boolean> startMeasure() {
        return mECGDevice.startMeasure();
    }

    @Override
    public DfthCall<Boolean> stopMeasure() {
        // Fails when no measurement is running. A timed session waiting for reconnect is ended
        // locally without contacting the device.
        return mECGDevice.stopMeasure();
    }

    @Override
    public DfthCall<Boolean> openSSC() {
        // The inner call captures the handle when it is built, so request it after connecting.
        return mECGDevice.openSSC();
    }

    @Override
    public DfthCall<Boolean> stopSSC() {
        return mECGDevice.stopSSC();
    }

    @Override
    public boolean isReconnect() {
        // True while disconnected with a timed session waiting to resume.
        return mECGDevice.reConnect();
    }

    @Override
    public ECGParamsConfig getParamsConfig() {
        return mECGDevice.getECGParamsConfig();
    }

    @Override
    public void unBindDataListener() {
        mECGDevice.unBindDataListener();
    }

    @Override
    public void bindDataListener(DfthTwelveDeviceDataListener deviceDataListener) {
        // Lead-status and SOS updates reach this listener on the main thread.
        mECGDevice.bindDataListener(deviceDataListener);
    }


}
