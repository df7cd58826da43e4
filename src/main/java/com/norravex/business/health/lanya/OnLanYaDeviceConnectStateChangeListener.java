package com.norravex.business.health.lanya;

/**
 * 拉雅设备连接状态变化的监听
 */
public interface OnLanYaDeviceConnectStateChangeListener {

    /**
     * 当设备连接状态产生变化时回调
     *
     * @param newState 最新的连接状态
     */
    void onLaYaDeviceConnectStateChange(LanYaDeviceConnectState newState);
}
