/*
 * Operations on the currently connected device: registering data and state listeners, sending
 * already formatted command bytes, registering a callback per command code that receives a Bundle
 * response, and disconnecting.
 */
package com.elrinex.sdk.handle;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

public interface DeviceActionHandle {

    interface CommandEventListener{
        void response(Bundle response);
    }
    void bindDataChange(DfthDeviceDataListener dataListener);

    void bindStateChange(DfthDeviceStateListener stateListener);

    void unBindStateChange(DfthDeviceStateListener stateListener);
    /**
     * 对于当前连接的设备发送具体指令
     * @param bytes 格式化后的指令
     */
    void write(byte[] bytes);

    void bindEventListener(CommandCode code, CommandEventListener eventListener);

    void disconnect();
}
