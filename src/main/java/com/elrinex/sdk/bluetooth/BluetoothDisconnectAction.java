/*
 * Disconnects a device through its handle and reports true when the handle signals DISCONNECTED,
 * unbinding itself at that point. If the 100000 ms timeout passes first, onTimeout reports false
 * with mErrorMessage.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

@StatusAction
public class BluetoothDisconnectAction extends Action<DeviceActionHandle, Boolean> implements DfthDeviceStateListener {

    public BluetoothDisconnectAction(DeviceActionHandle io) {
        super("蓝牙断开任务", 100000, io);
    }

    @Override
    public void onStateChange(int state) {
        if (state == DfthDeviceState.DISCONNECTED) {
            mInputData.unBindStateChange(this);
            callBackData(true, "");
        }
    }

    @Override
    protected void destroy() {
        mInputData = null;
    }

    @Override
    protected void perform() {
        if (mInputData != null) {
            // Binding before disconnect matters: disconnect can signal DISCONNECTED synchronously,
            // as the 4.0 action's finally block does, and that signal would otherwise be missed.
            mInputData.bindStateChange(this);
            mInputData.disconnect();
        }
    }

    @Override
    protected void onTimeout() {
        callBackData(false, mErrorMessage);
    }
}
