/*
 * Adapts the FastBle scan callback: each device found during the scan is passed at once to
 * ScanDeviceBle, while the start and end of the scan are only logged. The final result list is
 * serialised with Gson for the log and is not handed to the caller, so callers must collect
 * devices from onScanning themselves.
 */
package com.ixrarel.user.bluetooth.callback;

import android.util.Log;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;

import java.util.List;

public class BluetoothScan extends BleScanCallback {
    private final static String MYTAG = "BluetoothScan";
    private ScanDeviceBle scanDeviceBle;

    public BluetoothScan(ScanDeviceBle scanDeviceBle) {
        this.scanDeviceBle = scanDeviceBle;
    }


    @Override
    public void onScanStarted(boolean success) {
        Log.e("tag", "-------->开始扫描蓝牙3");

    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        Log.e("tag", "-------->开始扫描蓝牙中2。。。");
        scanDeviceBle.onScanning(bleDevice);
    }


    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        Log.e("tag", "-------->开始扫描蓝牙完成" );
        Log.e("开始扫描蓝牙完成列表",new Gson().toJson(scanResultList));
        Log.v(MYTAG, "蓝牙扫描完成");

    }

    public interface ScanDeviceBle {
        void onScanning(BleDevice bleDevice);
    }
}
