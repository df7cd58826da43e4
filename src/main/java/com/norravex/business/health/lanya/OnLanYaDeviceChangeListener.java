package com.norravex.business.health.lanya;

/**
 * 拉雅设备发生变化的监听
 */
public interface OnLanYaDeviceChangeListener {

    /**
     * 当设备产生变化时回调
     */
    void onLaYaDeviceChange();
}
