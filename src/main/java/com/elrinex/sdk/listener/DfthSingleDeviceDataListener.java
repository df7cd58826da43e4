/*
 * An ECG data listener that adds a callback for the lead-off state.
 */
package com.elrinex.sdk.listener;

public interface DfthSingleDeviceDataListener extends DfthECGDeviceDataListener {
    /**
     * 当设备回复导联脱离状态的时候被回调
     * true为完全脱离，false为半脱
     */
    void onLeaderOut(boolean isTotally);
}
