package com.elrinex.sdk.listener;

public interface DfthDeviceStateListener {
    /**
     * 设备状态改变时被回调: 10 已连接, 11 已断开, 12 测量中
     */
    void onStateChange(int state);
}
