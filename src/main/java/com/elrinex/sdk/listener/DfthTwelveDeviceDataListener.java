/*
 * Adds per-lead status and SOS state callbacks to the ECG listener for twelve-lead devices.
 */
package com.elrinex.sdk.listener;

public interface DfthTwelveDeviceDataListener extends DfthECGDeviceDataListener {
    /**
     * 导联状态改变时被回调, 每个导联一个值
     */
    void onLeaderStatusChanged(boolean[] leaderStatus);

    /**
     * 设备回复SOS状态时被回调
     */
    void onSosStatus(boolean sosStatus);
}
