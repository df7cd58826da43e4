/*
 * Runs an ECG measurement session on a Bluetooth device. The start and stop calls run a device
 * action synchronously inside the returned call. On success they create, keep or clear the use
 * scenario held in mUseScenario, and that scenario turns incoming data into listener output and
 * the final ECGResult. Connection changes feed the same path: a drop to DISCONNECTED stops the
 * scenario, and a return to CONNECTED while a timer scenario is held starts measuring again with
 * the stored continue time. Battery, data and processing-start callbacks are posted to the main
 * thread, while onResultData calls the listener directly.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.bluetooth.BluetoothDisconnectAction;
import com.elrinex.sdk.bluetooth.ECGDataProcessAction;
import com.elrinex.sdk.bluetooth.ECGDeviceAutoConnectAction;
import com.elrinex.sdk.bluetooth.ECGStartAction;
import com.elrinex.sdk.bluetooth.ECGStopAction;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DfthCallBack;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.dispatch.SimpleDfthCall;
import com.elrinex.sdk.listener.DfthECGDeviceDataListener;
import com.elrinex.sdk.listener.DfthTwelveDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.scenario.ECGDeviceUseScenario;
import com.elrinex.sdk.scenario.ECGNormalUseScenario;
import com.elrinex.sdk.scenario.ECGTimerUseScenario;

import io.reactivex.schedulers.Schedulers;

/**
 * The class also implements the twelve-lead data listener, so mHandle can push data, battery and
 * lead callbacks into it through innerBindDataListener. The type parameter selects which listener
 * subclasses deliver to.
 */
public abstract class InnerDfthEcgDevice<T extends DfthECGDeviceDataListener> extends InnerDfthDevice<T> implements DfthTwelveDeviceDataListener {
    /**
     * Holds the subclass channel setup and the current continue time. A value above 0 marks a
     * timed session that resumes after a disconnect. Every user stop and disconnect resets it to 0
     * before finishing the session.
     */
    protected EcgConfig mConfig;
    protected ECGParamsConfig mECGParamsConfig;
    /**
     * Null when no session is active. A timer scenario is kept through a disconnect so that a
     * reconnect can resume it; any other stop clears it.
     */
    protected ECGDeviceUseScenario mUseScenario;

    public InnerDfthEcgDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        super(device, scanDeviceInfo);
        // Called from the constructor, so overrides run before subclass fields are set and must
        // not rely on them.
        mConfig=initializeConfig();
        mECGParamsConfig=new ECGParamsConfig(device.getAddress());
    }

    protected abstract EcgConfig initializeConfig();


    /**
     * Reuses the held scenario only when continueTime > 0, which is the resume case. For example,
     * a first start with 600000 builds a timer scenario, and the reconnect start with 600000 keeps
     * that same scenario. A start with 0 always builds a fresh normal scenario.
     */
    private void doStartSuccess(long continueTime) {
        mConfig.setContinueTime(continueTime);
        if(mUseScenario==null||continueTime<=0){
            mUseScenario=continueTime>0?new ECGTimerUseScenario(this,mConfig):new ECGNormalUseScenario(this,mConfig);
        }
        mUseScenario.measureStart();
        onStateChange(DfthDeviceState.MEASURING);
    }

    /**
     * Has two outcomes. A timer scenario whose continue time is still above 0 (a drop, not a user
     * stop) is stopped but kept, and an auto-connect action is launched on a new thread. Otherwise
     * the scenario is dropped, and its stop action runs asynchronously and feeds the result to
     * onResultData.
     */
    private void doStopSuccess() {
        // Read once into a local so the rest of the method works on one scenario even if the field
        // changes meanwhile.
        ECGDeviceUseScenario useScenario=mUseScenario;
        if(useScenario==null){
            return;
        }
        if(useScenario instanceof ECGTimerUseScenario
                && mConfig.getContinueTime() > 0){
            useScenario.measureStop();
            // The auto-connect action gets Integer.MAX_VALUE, this device and the config. Its
            // result is not awaited.
            DispatchUtils.performAsnycAction(new ECGDeviceAutoConnectAction
                            (Integer.MAX_VALUE,this,mConfig),
                                            Schedulers.newThread());
        }else{
            // Cleared first so onDataChanged drops further packets and reConnect returns false
            // from here on.
            mUseScenario=null;
            startProcessECGResult();
            try {
                // Blocks the calling thread for 500 ms between posting startProcessECGResult and
                // running the stop action.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // In this branch the action returned by measureStop is run, and its ECGResult goes to
            // the listener.
            DispatchUtils.performAsnycAction(useScenario.measureStop(),new DfthCallBack<ECGResult>() {
                @Override
                public void onResponse(DfthResult<ECGResult> result) {
                    InnerDfthEcgDevice.this.onResultData(result.getReturnData());
                }
            });
        }
    }

    @Override
    public void onBatteryChanged(final float batteryLevel) {
        // The null check runs inside the posted task, so a listener unbound before the task runs
        // is not called.
        DispatchUtils.performMainThread(new DispatchTask<Float>(batteryLevel) {
            @Override
            public void accept(Float o) throws Exception {
                if(mDeviceDataListener!=null){
                    mDeviceDataListener.onBatteryChanged(o);
                }
            }
        });
    }

    @Override
    public void onStateChange(int state) {
        int oldState=mState;
        // Repeated states return here, so the disconnect and resume handling below runs once per
        // real transition.
        if(state==oldState){
            return;
        }
        Log.e("dfth_sdk", "state--->" +state);

        super.onStateChange(state);
        // Drops the handle and ends the session. With a timer scenario and continue time above 0,
        // doStopSuccess keeps the scenario and starts auto-connect instead of producing a result.
        if (state==DfthDeviceState.DISCONNECTED){
            mHandle=null;
            doStopSuccess();
        }
        // resume a timed measurement once the device reconnects
        if (oldState==DfthDeviceState.DISCONNECTED
                && state==DfthDeviceState.CONNECTED
                &&mUseScenario instanceof ECGTimerUseScenario){
            // Goes through startMeasure, so the disconnectReconnect setting is checked again. The
            // start action runs synchronously on the thread delivering this state change, and on
            // success doStartSuccess reuses the held timer scenario.
            startMeasure(mConfig.getContinueTime())
                    .syncExecute();
        }
    }

    @Override
    protected void innerBindDataListener() {
        // Does nothing without a handle, so no data reaches this device until a handle exists.
        if(mHandle!=null){
            mHandle.bindDataChange(this);
        }
    }

    /**
     * True only while disconnected with a timer scenario held, that is, while waiting to resume a
     * timed session.
     */
    public boolean reConnect(){
        return mState==DfthDeviceState.DISCONNECTED &&
                mUseScenario!=null &&
                mUseScenario instanceof ECGTimerUseScenario;
    }

    public ECGParamsConfig getECGParamsConfig() {
        return mECGParamsConfig;
    }

    @Override
    public DfthCall<Boolean> disconnect() {
        // This check runs when the call is built, not when it executes.
        if(mState==DfthDeviceState.DISCONNECTED) {
            return createCallByErrorMessage(false, "设备未连接");
        }
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                // Zeroed before the action so that doStopSuccess treats this as a final stop and
                // produces a result rather than auto-connecting.
                mConfig.setContinueTime(0);
                DfthResult<Boolean> result=DispatchUtils.perfromSyncAction(new BluetoothDisconnectAction(mHandle));
                if(result.getReturnData()){
                    mHandle=null;
                    onStateChange(DfthDeviceState.DISCONNECTED);
                    doStopSuccess();
                }
                return result;
            }
        };
    }

    @Override
    public DfthCall<Boolean> startMeasure() {
        return startMeasure(0);
    }

    public DfthCall<Boolean> startMeasure(final long time) {
        // The requested time is kept only when reconnect after disconnect is enabled in the global
        // config. For example, 60000 with the flag off becomes 0 and starts a normal, untimed
        // session.
        final long continueTime=DfthConfig.getConfig().ecgConfig.ecgMeasureConfig.disconnectReconnect?time:0;

        // Checked when the call is built; the state may change before execute runs.
        if(mState==DfthDeviceState.MEASURING) {
            return createCallByErrorMessage(false, "设备已经开始测量");
        }
        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                // The session state changes only when the device reports success; a failed start
                // leaves the scenario untouched.
                DfthResult<Boolean> result=DispatchUtils.perfromSyncAction(new ECGStartAction(mHandle));
                if(result.getReturnData()) {
                    doStartSuccess(continueTime);
                }
                return result;
            }
        };
    }


    @Override
    public void startProcessECGResult() {
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                if(mDeviceDataListener!=null){
                    mDeviceDataListener.startProcessECGResult();
                }
            }
        });
    }

    @Override
    public DfthCall<Boolean> stopMeasure() {
        // A timed session waiting for reconnect has no link to send a stop over, so it is finished
        // locally and a successful call is returned at once.
        if(mUseScenario instanceof ECGTimerUseScenario
                && mState==DfthDeviceState.DISCONNECTED){
            mConfig.setContinueTime(0);
            doStopSuccess();
            return createCallByErrorMessage(true, "");
        }else if(mState==DfthDeviceState.CONNECTED) {
            return createCallByErrorMessage(false, "设备已停止");
        }
        return new SimpleDfthCall<Boolean>() {

            @Override
            public DfthResult<Boolean> execute() {
                DfthResult<Boolean> result;
                // With no handle, the device is treated as disconnected and the session is
                // finished locally with a true result.
                if(mHandle==null){
                    mConfig.setContinueTime(0);
                    onStateChange(DfthDeviceState.DISCONNECTED);
                    doStopSuccess();
                    result=new DfthResult<Boolean>(true);
                }else{
                    result=DispatchUtils.perfromSyncAction(new ECGStopAction(mHandle));
                    if(result.getReturnData()){
                        // Continue time is zeroed before the state change and doStopSuccess, so
                        // the session ends with a result instead of waiting for a reconnect.
                        mConfig.setContinueTime(0);
                        onStateChange(DfthDeviceState.CONNECTED);
                        doStopSuccess();
                    }
                }

                return result;
            }
        };
    }

    @Override
    public void onDataChanged(final EcgDataTransmitted data) {
        // Local copy so a stop that clears the field mid-call cannot null it here.
        ECGDeviceUseScenario useScenario=mUseScenario;
        if(useScenario==null){
            return;
        }
        // The scenario decides whether this packet yields output. A null action means nothing is
        // forwarded.
        final ECGDataProcessAction action=useScenario.dataHandle(data);
        if(action!=null){
            // The action runs on the thread delivering the data; only its return data is posted to
            // the main thread.
            action.run();
            DispatchUtils.performMainThread(new DispatchTask<Object >() {
                @Override
                public void accept(Object o) throws Exception {
                    if(mDeviceDataListener!=null){
                        mDeviceDataListener.onDataChanged(action.getReturnData());
                    }
                }
            });
        }
    }

    @Override
    public void onResultData(final ECGResult result) {
        // Called directly on the thread that delivers the result, not posted to the main thread.
        if(mDeviceDataListener!=null){
            mDeviceDataListener.onResultData(result);

        }
    }



}
