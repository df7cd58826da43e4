/*
 * The public blood-pressure device object passes each operation except onDestory to one
 * InnerDfthBpDevice, built from the same Bluetooth device and scan info. It keeps no state of its
 * own: connection state, listeners, user id and measure type are all read or set on the inner
 * device. Calls that talk to the device return the inner device's DfthCall objects unchanged, so
 * when and on which thread they run is decided there.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthBpDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.bp.BpStatus;

import java.util.ArrayList;

public class RealDfthBPDevice implements DfthBpDevice {
    /**
     * The only delegate. It is created in the constructor and, being final, is never replaced.
     */
    private final InnerDfthBpDevice mBPDevice;
    public RealDfthBPDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        mBPDevice=new InnerDfthBpDevice(device,scanDeviceInfo);
    }

    @Override
    public void bindStateListener(DfthDeviceStateListener stateListener) {
        mBPDevice.bindStateListener(stateListener);
    }

    @Override
    public void bindUserId(String userId) {
        mBPDevice.bindUserId(userId);
    }

    @Override
    public int getDeviceType() {
        return mBPDevice.getDeviceType();
    }

    @Override
    public String getDeviceName() {
        return mBPDevice.getDeviceName();
    }

    @Override
    public int getDeviceState() {
        return mBPDevice.getDeviceState();
    }

    @Override
    public String getMacAddress() {
        return mBPDevice.getMacAddress();
    }

    @Override
    public DfthCall<Boolean> connect() {
        return mBPDevice.connect();
    }

    @Override
    public DfthCall<Boolean> disconnect() {
        return mBPDevice.disconnect();
    }

    /**
     * Takes no action: no disconnect is sent and no listener is unbound, so callers must do both
     * themselves before dropping the device.
     */
    @Override
    public void onDestory() {

    }

    @Override
    public DfthCall<String> queryDeviceVersion() {
        // Named differently on the inner device, where it is queryVersion.
        return mBPDevice.queryVersion();
    }

    @Override
    public DfthCall<Integer> deviceVoiceStatus() {
        return mBPDevice.deviceVoiceStatus();
    }

    @Override
    public DfthCall<Boolean> openVoice() {
        return mBPDevice.openVoice();
    }

    @Override
    public DfthCall<Boolean> closeVoice() {
        return mBPDevice.closeVoice();
    }

    @Override
    public DfthCall<BpStatus> queryDeviceStatus() {
        return mBPDevice.queryDeviceStatus();
    }

    /**
     * Returns nothing; the chosen type is handed straight to the inner device.
     */
    @Override
    public void setMeasureType(int bpMeasureType) {
        mBPDevice.setMeasureType(bpMeasureType);
    }

    @Override
    public DfthCall<Boolean> startMeasure(int measureType) {
        // This overload passes an explicit measure type, while the no-argument overload leaves the
        // choice to the inner device.
        return mBPDevice.startMeasure(measureType);
    }

    @Override
    public DfthCall<Boolean> stopMeasure() {
        return mBPDevice.stopMeasure();
    }

    @Override
    public DfthCall<BpPlan> queryPlanStatus() {
        // Reads the plan stored on the device. createMeasurePlan below is the call that writes
        // one.
        return mBPDevice.queryPlanStatus();
    }

    @Override
    public DfthCall<ArrayList<BpResult>> getPlanResult() {
        // Returns plan measurements as a list; manual measurements come from getManualResult.
        return mBPDevice.getPlanResult();
    }

    @Override
    public DfthCall<ArrayList<BpResult>> getManualResult() {
        return mBPDevice.getManualResult();
    }

    @Override
    public DfthCall<Boolean> createMeasurePlan(BpPlan plan) {
        return mBPDevice.createMeasurePlan(plan);
    }

    @Override
    public void unBindDataListener() {
        mBPDevice.unBindDataListener();
    }

    @Override
    public DfthCall<Boolean> startMeasure() {
        return mBPDevice.startMeasure();
    }

    @Override
    public DfthCall<Boolean> isSupportVoice() {
        return mBPDevice.isSupportVoice();
    }

    @Override
    public DfthCall<Boolean> deleteManualResult() {
        // Removes manual results on the device. Plan results are read separately and are not part
        // of this call.
        return mBPDevice.deleteManualResult();
    }

    @Override
    public void bindDataListener(DfthBpDeviceDataListener deviceDataListener) {
        // The listener is held by the inner device, so unBindDataListener must be called on this
        // same object to release it.
        mBPDevice.bindDataListener(deviceDataListener);
    }
}
