/*
 * Stand-in for FastBle's com.clj.fastble.callback.BleScanCallback (2.3.x): scan start, each new
 * matching device, and the list found when the scan ends. Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
