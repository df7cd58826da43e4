/*
 * Holds the state shared by every device type: Bluetooth device, scan info, action handle,
 * listeners, user id and connection state. It exposes commands as lazy DfthCall objects that run
 * synchronously when executed. connect opens the link, binds the subclass's data listener and this
 * object as state listener, performs a handshake and, for BP devices, a time sync; the state
 * becomes CONNECTED only after all of these succeed. Subclasses supply disconnect, measurement
 * start and stop, and data binding, and route state changes through onStateChange, which updates
 * mState at once and notifies the state listener on the main thread.
 */
package com.elrinex.sdk.device;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Constant.SupportedDevice;
import com.elrinex.sdk.bluetooth.Action;
import com.elrinex.sdk.bluetooth.Bluetooth2_0ConnectAction;
import com.elrinex.sdk.bluetooth.Bluetooth4_0ConnectAction;
import com.elrinex.sdk.bluetooth.BluetoothConnectAction;
import com.elrinex.sdk.bluetooth.BluetoothSyncAction;
import com.elrinex.sdk.bluetooth.HandShockAction;
import com.elrinex.sdk.bluetooth.QueryVersionAction;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;
import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.dispatch.SimpleDfthCall;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

public abstract class InnerDfthDevice<T extends DfthDeviceDataListener> implements DfthDeviceStateListener {

    protected BluetoothDevice mDevice;
    /**
     * Starts as DISCONNECTED, so connect is the only command that passes its guard on a new
     * object.
     */
    protected int mState = DfthDeviceState.DISCONNECTED;
    protected DeviceActionHandle mHandle;
    protected DfthDeviceStateListener mDeviceStateListener;
    protected T mDeviceDataListener;
    /**
     * Defaults to "-1" until bindUserId or setUserId is called; it is sent with BP uploads and
     * task creation.
     */
    protected String mUserId = "-1";

    protected ScanDeviceInfo mDeviceInfo;

    public InnerDfthDevice(BluetoothDevice device, ScanDeviceInfo scanDeviceInfo) {
        mDevice = device;
        mDeviceInfo = scanDeviceInfo;
    }

    public void bindDataListener(T dataListener) {
        mDeviceDataListener = dataListener;
    }


    public void bindStateListener(DfthDeviceStateListener stateListener) {
        mDeviceStateListener = stateListener;
    }

    public void bindUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Any state other than DISCONNECTED returns a preset false result. Success is reported as
     * mHandle being non-null at the end, so every failure path clears mHandle.
     */
    public DfthCall<Boolean> connect() {
        if(mState != DfthDeviceState.DISCONNECTED) {
            return createCallByErrorMessage(false, "设备已连接");
        }

        return new SimpleDfthCall<Boolean>() {

            @Override
            public DfthResult<Boolean> execute() {

                final BluetoothDevice device = mDevice;
                // 连接设备
                BluetoothConnectAction action = createAction(device, mDeviceInfo.getDeviceType());
                // Exposes the running connect action as the call's cancellable target, so a cancel
                // can stop it.
                mCancell = action;
                DfthResult<DeviceActionHandle> result = DispatchUtils.
                        perfromSyncAction(action);

                // A cancel during the connect closes any handle that was still opened, so no link
                // is left behind.
                if(isCancelled()) {
                    if(result.getReturnData() != null) {
                        result.getReturnData().disconnect();
                    }
                    return cancelResult();
                }

                mHandle = result.getReturnData();

                String errorMessage = result.getErrorMessage();
                int errorCode = 0;

                if(mHandle != null) {
                    Log.e("dfth_sdk", "创建socket成功");
                    // 绑定回调
                    innerBindDataListener();
                    mHandle.bindStateChange(InnerDfthDevice.this);
                    // 验证消息验证
                    DfthResult<Boolean> booleanDfthResult = handShock().syncExecute();

                    if(isCancelled()) {
                        mHandle.disconnect();
                        mHandle = null;
                        return cancelResult();
                    }

                    if(!booleanDfthResult.getReturnData()) {
                        Log.e("dfth_sdk", "握手失败");

                        if(isCancelled()) {
                            // A cancel arriving after the earlier check is reported with error
                            // code 1000000 instead of 0.
                            errorCode = 1000000;
                        }

                        mHandle.disconnect();
                        errorMessage = booleanDfthResult.getErrorMessage();
                        mHandle = null;
                    } else {
                        Log.e("dfth_sdk", "握手成功");
                        // BP devices need a successful time sync before counting as connected;
                        // other types are connected right after the handshake.
                        if(getDeviceType() == DfthDevice.BpDevice) {
                            DfthResult<Boolean> result2 = syncTime().syncExecute();
                            if(!result2.getReturnData()) {
                                if(isCancelled()) {
                                    errorCode = 1000000;
                                }
                                mHandle.disconnect();
                                errorMessage = result2.getErrorMessage();
                                mHandle = null;
                            } else {
                                onStateChange(DfthDeviceState.CONNECTED);
                            }
                        } else {
                            onStateChange(DfthDeviceState.CONNECTED);
                        }

                    }
                } else {
                    Log.e("dfth_sdk", "创建Socket失败");
                }

                // The error message comes from the connect action, or from the handshake or time
                // sync if one of them failed.
                DfthResult<Boolean> connectResult = new DfthResult<Boolean>(mHandle != null, errorMessage);
                connectResult.setErrorCode(errorCode);
                return connectResult;
            }
        };
    }

    /**
     * A Bluetooth type of 1 from SupportedDevice selects the 2.0 connect action; any other value
     * selects the 4.0 one.
     */
    public BluetoothConnectAction createAction(BluetoothDevice device, int type) {
        if(SupportedDevice.getDeviceBtType(device.getAddress(), type) == 1) {
            return new Bluetooth2_0ConnectAction(this, type);
        }

        return new Bluetooth4_0ConnectAction(this, type);
    }


    public abstract DfthCall<Boolean> disconnect();

    /**
     * Wraps an already built action, so the handle it holds is the one current when the command
     * was created.
     */
    protected <T> DfthCall<T> createCallByAction(final Action<?, T> action) {
        return new SimpleDfthCall<T>() {
            @Override
            public DfthResult<T> execute() {
                return DispatchUtils.perfromSyncAction(action);
            }

        };
    }

    /**
     * Produces a call that returns the given value and message without any Bluetooth traffic; it
     * is used for rejected state guards.
     */
    protected <T> DfthCall<T> createCallByErrorMessage(final T t, final String errorMessage) {
        return new SimpleDfthCall<T>() {
            @Override
            public DfthResult<T> execute() {
                return new DfthResult<T>(t, errorMessage);
            }

        };
    }


    private DfthCall<Boolean> handShock() {
        return createCallByAction(new HandShockAction(mHandle));
    }

    private DfthCall<Boolean> syncTime() {
        return createCallByAction(new BluetoothSyncAction(mHandle));
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public ScanDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getDeviceName() {
        return mDevice.getName();
    }

    public int getDeviceState() {
        return mState;
    }

    public int getDeviceType() {
        return mDeviceInfo.getDeviceType();
    }

    public DeviceActionHandle getHandle() {
        return mHandle;
    }

    public String getMacAddress() {
        return mDevice.getAddress();
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * mState changes immediately, so getDeviceState shows the new state before the listener,
     * posted to the main thread, is told.
     */
    @Override
    public void onStateChange(final int state) {
        mState = state;

        if(mDeviceStateListener != null) {
            DispatchUtils.performMainThread(new DispatchTask<Integer>(state) {
                @Override
                public void accept(Integer state) throws Exception {
                    mDeviceStateListener.onStateChange(state);
                }
            });
        }
    }

    /**
     * Also used by the BP subclass to decide voice support.
     */
    public DfthCall<String> queryVersion() {
        return createCallByAction(new QueryVersionAction(mHandle));
    }

    protected abstract void innerBindDataListener();

    public void setBluetoothDevice(BluetoothDevice blueDevice) {
        this.mDevice = blueDevice;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public abstract DfthCall<Boolean> startMeasure();

    public abstract DfthCall<Boolean> stopMeasure();

    /**
     * Afterward, data callbacks are dropped by the subclass's null checks.
     */
    public void unBindDataListener() {
        mDeviceDataListener = null;
    }
}
