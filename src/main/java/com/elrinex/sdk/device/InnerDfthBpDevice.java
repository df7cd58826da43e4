/*
 * Drives a blood-pressure device over Bluetooth on top of the shared device base. Each command
 * becomes a lazy DfthCall that runs a Bluetooth action synchronously through DispatchUtils when
 * executed. Commands that change the link or measurement move mState through onStateChange only
 * when the device reports success. The class also registers itself as the handle's data listener,
 * so readings, battery, errors and results pass through it to the bound listener. Finished results
 * are copied, possibly retyped by the measure type, run through BpResultAction and handed to the
 * listener; unless the measure type is 1, they are then uploaded and registered as a service task.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.StringUtils;
import com.elrinex.sdk.bluetooth.Action;
import com.elrinex.sdk.bluetooth.BPCloseVoiceAction;
import com.elrinex.sdk.bluetooth.BPCreatePlanAction;
import com.elrinex.sdk.bluetooth.BPDeviceStatusAction;
import com.elrinex.sdk.bluetooth.BPManualResultAction;
import com.elrinex.sdk.bluetooth.BPManualResultDeleteAction;
import com.elrinex.sdk.bluetooth.BPOpenVoiceAction;
import com.elrinex.sdk.bluetooth.BPPlanResultAction;
import com.elrinex.sdk.bluetooth.BPPlanStatusAction;
import com.elrinex.sdk.bluetooth.BPStartAction;
import com.elrinex.sdk.bluetooth.BPStopAction;
import com.elrinex.sdk.bluetooth.BPVoiceStatusAction;
import com.elrinex.sdk.bluetooth.BluetoothDisconnectAction;
import com.elrinex.sdk.bluetooth.BpResultAction;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DfthCallBack;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.DfthServiceCallBack;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.dispatch.SimpleDfthCall;
import com.elrinex.sdk.listener.DfthBpDeviceDataListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.bp.BpStatus;
import com.elrinex.sdk.network.DfthService;
import com.elrinex.sdk.network.RealDfthService;
import com.elrinex.sdk.network.response.DfthServiceResult;

import java.util.ArrayList;

public class InnerDfthBpDevice extends InnerDfthDevice<DfthBpDeviceDataListener> implements DfthBpDeviceDataListener {
    /**
     * Holds a copy of the latest result from the device; onResultData replaces it for every result
     * instead of reusing it.
     */
    private BpResult mBpResult = new BpResult();
    /**
     * Set by setMeasureType or startMeasure(int) and read when a result arrives: 1 retypes
     * non-type-1 results and skips the upload.
     */
    private int mMeasureType;

    public InnerDfthBpDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        super(device, scanDeviceInfo);
    }

    /**
     * Called by connect once a handle exists, so the handle's data callbacks arrive here and are
     * relayed to mDeviceDataListener; with no handle it does nothing.
     */
    protected void innerBindDataListener() {
        if(mHandle != null) {
            mHandle.bindDataChange(this);
        }
    }

    /**
     * A device already DISCONNECTED gets a preset false result without touching Bluetooth.
     * Otherwise the state changes only when the disconnect action returns true, and that change
     * also clears mHandle in onStateChange below.
     */
    public DfthCall<Boolean> disconnect() {
        if(mState == DfthDeviceState.DISCONNECTED) {
            return createCallByErrorMessage(false, "设备未连接");
        }

        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                DfthResult<Boolean> result = DispatchUtils
                        .perfromSyncAction(new BluetoothDisconnectAction(mHandle));

                if(result.getReturnData()) {
                    onStateChange(DfthDeviceState.DISCONNECTED);
                }

                return result;
            }

        };
    }

    public DfthCall<Boolean> closeVoice() {
        return createCallByAction(new BPCloseVoiceAction(mHandle));
    }

    /**
     * Like the other one-line commands, the action captures mHandle now, when the call is created,
     * not when it is executed.
     */
    public DfthCall<Boolean> createMeasurePlan(BpPlan bpPlan) {
        return createCallByAction(new BPCreatePlanAction(mHandle, bpPlan));
    }

    public DfthCall<Boolean> deleteManualResult() {
        return createCallByAction(new BPManualResultDeleteAction(mHandle));
    }

    public DfthCall<Integer> deviceVoiceStatus() {
        return createCallByAction(new BPVoiceStatusAction(mHandle));
    }

    public DfthCall<ArrayList<BpResult>> getManualResult() {
        return createCallByAction(new BPManualResultAction(mHandle));
    }

    public DfthCall<ArrayList<BpResult>> getPlanResult() {
        return createCallByAction(new BPPlanResultAction(mHandle));
    }

    public int getMeasureType() {
        return mMeasureType;
    }

    public void setMeasureType(int measureType) {
        this.mMeasureType = measureType;
    }


    /**
     * Queries the firmware version synchronously and compares it with 1.9.9 using StringUtils. Any
     * exception from the comparison yields false, and the version query's error message is passed
     * through.
     */
    public DfthCall<Boolean> isSupportVoice() {

        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                DfthResult<String> dfthResult = queryVersion().syncExecute();
                boolean isSupport;

                try {
                    isSupport = StringUtils.judgeStringVersionBig(dfthResult.getReturnData(), "1.9.9");
                } catch (Exception e) {
                    e.printStackTrace();
                    isSupport = false;
                }

                return new DfthResult<Boolean>(isSupport, dfthResult.getErrorMessage());
            }
        };
    }

    public DfthCall<Boolean> openVoice() {
        return createCallByAction(new BPOpenVoiceAction(mHandle));
    }

    public DfthCall<BpStatus> queryDeviceStatus() {
        return createCallByAction(new BPDeviceStatusAction(mHandle));
    }

    public DfthCall<BpPlan> queryPlanStatus() {
        return createCallByAction(new BPPlanStatusAction(mHandle));
    }

    /**
     * Only the MEASURING state is rejected up front; the state becomes MEASURING only if the start
     * action returns true.
     */
    public DfthCall<Boolean> startMeasure() {
        if(mState == DfthDeviceState.MEASURING) {
            return createCallByErrorMessage(false, "设备已经开始测量");
        }

        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                DfthResult<Boolean> result = DispatchUtils
                        .perfromSyncAction(new BPStartAction(mHandle));

                if(result.getReturnData()) {
                    onStateChange(DfthDeviceState.MEASURING);
                }

                return result;
            }

        };
    }

    /**
     * Stores the measure type before starting, so the result that this measurement produces is
     * handled under it.
     */
    public DfthCall<Boolean> startMeasure(int measureType) {
        this.mMeasureType = measureType;
        return startMeasure();
    }

    /**
     * Only the CONNECTED state is rejected up front; on a true reply the state returns to
     * CONNECTED.
     */
    @Override
    public DfthCall<Boolean> stopMeasure() {
        if(mState == DfthDeviceState.CONNECTED) {
            return createCallByErrorMessage(false, "设备已停止");
        }

        return new SimpleDfthCall<Boolean>() {
            @Override
            public DfthResult<Boolean> execute() {
                DfthResult<Boolean> result = DispatchUtils
                        .perfromSyncAction(new BPStopAction(mHandle));

                if(result.getReturnData()) {
                    onStateChange(DfthDeviceState.CONNECTED);
                }

                return result;
            }

        };
    }

    /**
     * Posts to the main thread and checks the listener there, so a listener unbound before the
     * task runs receives nothing.
     */
    @Override
    public void onDataChanged(final Short data) {
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                if(mDeviceDataListener != null) {
                    mDeviceDataListener.onDataChanged(data);
                }
            }
        });

    }

    @Override
    public void onBatteryChanged(final float battery) {
        DispatchUtils.performMainThread(new DispatchTask<Float>(battery) {
            @Override
            public void accept(Float value) throws Exception {
                if(mDeviceDataListener != null) {
                    mDeviceDataListener.onBatteryChanged(value);
                }
            }
        });
    }

    /**
     * Unlike data and battery, the listener is called directly on the delivering thread, not
     * posted to the main thread.
     */
    @Override
    public void onMeasureException(String errorInfo) {
        // The state drops back to 10 whether or not a data listener is bound.
        if(mDeviceDataListener != null) {
            mDeviceDataListener.onMeasureException(errorInfo);
        }
        onStateChange(DfthDeviceState.CONNECTED);
    }

    /**
     * Arrival of a result ends the measurement, so the state returns to CONNECTED before any
     * processing.
     */
    @Override
    public void onResultData(BpResult bpResult) {
        if(mBpResult == null) {
            mBpResult = new BpResult();
        }

        // The incoming result is copied into a fresh mBpResult for each result; the upload
        // callback below writes into the object captured for this result.
        mBpResult = new BpResult();
        mBpResult.copyOf(bpResult);
        // Captured so the upload callback updates this result even if a later result replaces
        // mBpResult meanwhile.
        final BpResult currentResult = mBpResult;
        onStateChange(DfthDeviceState.CONNECTED);

        // In measure type 1, a result whose type is not 1 is stored with type 100
        if(mMeasureType == 1 && mBpResult.getType() != 1) {
            mBpResult.setType(100L);
        }

        // BpResultAction runs asynchronously with this device and the copied result, and the
        // callback receives its returned result, which is then given to the listener and used for
        // the upload.
        DispatchUtils.performAsnycAction(new BpResultAction(this, mBpResult), new DfthCallBack<BpResult>() {
            @Override
            public void onResponse(final DfthResult<BpResult> result) {
                result.getReturnData();

                if(mDeviceDataListener != null) {
                    mDeviceDataListener.onResultData(result.getReturnData());
                }

                final RealDfthService basicDfthService = (RealDfthService) DfthSDKManager.getManager().getDfthService();

                // For measure type 1 the listener still receives the result, but nothing is
                // uploaded and no task is created.
                if(mMeasureType == 1) {
                    return;
                }

                basicDfthService.uploadBpData(mUserId, result.getReturnData()).asyncExecute(new DfthServiceCallBack<String>() {

                    @Override
                    public void onResponse(DfthServiceResult<String> result) {
                        // A code of 0 means success: the returned id is saved on the captured
                        // result, the result is marked uploaded in the database, and a BP service
                        // task is created for that id. Any other code only logs.
                        if(result.mResult == 0) {
                            Logger.e("Bp Result Id = " + result.mData);
                            currentResult.setIsUpload(BpResult.BP_RESULT_UPLOADED);
                            currentResult.setResultId(result.mData);
                            DfthSDKManager.getManager().getDatabase().updateBPResult(currentResult);
                            createTask(basicDfthService, result.mData, 1);
                        } else {
                            Logger.e("Bp Result Not Upload");
                        }
                    }
                });


            }
        });
    }

    /**
     * Both the listener notice and the asynchronous disconnect request happen only when a data
     * listener is bound; the disconnect outcome is only logged.
     */
    @Override
    public void onBpSleep() {
        if(mDeviceDataListener != null) {
            mDeviceDataListener.onBpSleep();
            DispatchUtils.performAsnycAction(new BluetoothDisconnectAction(mHandle), new DfthCallBack<Boolean>() {
                @Override
                public void onResponse(DfthResult<Boolean> result) {
                    boolean isDisconnect = result.getReturnData();
                    Logger.e("isDisconnect = " + isDisconnect);
                }
            });
        }
    }


    /**
     * Requests a BP service task for mUserId and the uploaded result id; the outcome is only
     * logged.
     */
    private void createTask(RealDfthService basicDfthService, String serviceId, int type) {
        basicDfthService
                .createServiceTask(mUserId, serviceId, DfthService.BP).asyncExecute(new DfthServiceCallBack<Void>() {

            @Override
            public void onResponse(DfthServiceResult<Void> result) {
                if(result.mResult == 0) {
                    Logger.e("Bp Task Create Success!");
                } else {
                    Logger.e("Bp Task Create Fail!");
                }

            }
        });
    }


    /**
     * Repeated states are dropped, so listeners hear each change once. On DISCONNECTED the handle
     * is cleared, and any command created afterwards captures a null handle until connect sets a
     * new one.
     */
    @Override
    public void onStateChange(int state) {
        if(mState == state) {
            return;
        }

        super.onStateChange(state);

        if(state == DfthDeviceState.DISCONNECTED) {
            mHandle = null;
        }
    }

}
