package com.elrinex.sdk.listener;

/**
 * @param <T> 实时数据类型
 * @param <E> 测量结果类型
 */
public interface DfthDeviceDataListener<T, E> {
    /**
     * 设备上传实时数据时被回调
     */
    void onDataChanged(T data);

    /**
     * 测量结果生成时被回调
     */
    void onResultData(E result);

    /**
     * 设备回复电量时被回调
     */
    void onBatteryChanged(float battery);
}
