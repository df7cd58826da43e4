/*
 * Scans for one Bluetooth device that matches a ScanDeviceInfo and passes the first accepted
 * BluetoothDevice to callBackData. perform starts a Low Energy scan, a classic discovery, or both,
 * and both paths send devices through SupportedDevice.filter into the shared doDevice check.
 * Classic discovery restarts each time it finishes, so scanning goes on until the scan-time
 * timeout fires or destroy stops both scans, unregisters the receiver and clears the adapter.
 */
package com.elrinex.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.elrinex.sdk.Others.Constant.SupportedDevice;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.device.DfthDevice;
import com.elrinex.sdk.device.factory.ScanDeviceInfo;

public class BluetoothScanAction extends Action<ScanDeviceInfo, BluetoothDevice> {
    private BluetoothAdapter.LeScanCallback mLeScanCallBack = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            device = SupportedDevice.filter(device);
            doDevice(device);
        }
    };

    /**
     * Accepts a device only when both its name and address are non-empty. If the input has a MAC
     * address, only that address matches, ignoring case. Otherwise the name must map to a known
     * device type that equals the requested type, and any known type passes when the request is
     * Unknown. Example: with no MAC and a request of Unknown, a name that maps to type X sets the
     * input's type to X and returns the device.
     */
    private void doDevice(BluetoothDevice device) {
        // Scan callbacks can still arrive after the action stops, and they are ignored here.
        if (mStop) return;
        if (device == null) return;
        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) return;
        String address = device.getAddress();
        String name = device.getName();
        if (address == null) return;
        if (name == null) return;
        //如果传进来的是个有效地址，那么直接+返回
        if (address.equalsIgnoreCase(mInputData.getMacAddress())) {
            callBackData(device, "");
        } else if (!TextUtils.isEmpty(mInputData.getMacAddress())) {
            return;
        } else {
            int deviceType = SupportedDevice.getDeviceTypeByName(name);
            if (deviceType == DfthDevice.Unknown) return;
            if (mInputData.getDeviceType() == DfthDevice.Unknown || mInputData.getDeviceType() == deviceType) {
                mInputData.setDeviceType(deviceType);
                callBackData(device, "");
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                d = SupportedDevice.filter(d);
                doDevice(d);
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                if (mAdapter != null)
                    mAdapter.startDiscovery();//循环扫描
            }
        }
    };
    private BluetoothAdapter mAdapter;

    //扫描到目标设备+就返回成功
    public BluetoothScanAction(ScanDeviceInfo inputData) {
        super("蓝牙扫描任务", inputData.getScanTime(), inputData);
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void destroy() {
        if (mAdapter != null) {
            mAdapter.stopLeScan(mLeScanCallBack);
            mAdapter.cancelDiscovery();
            SdkApp.unRegisterReceiver(mReceiver);
            mAdapter = null;
        }
    }

    @Override
    protected void onTimeout() {
        if (mReturnData == null)
            mErrorMessage = "没有找到任何设备";
        super.onTimeout();
    }

    @Override
    public void perform() {
        if (mAdapter == null) {
            callBackData(null, "不支持蓝牙设备");
            return;
        }
        if (!mAdapter.isEnabled()) {
            callBackData(null, "蓝牙未打开");
            return;
        }
        //优先选择搜索4.0设备
        if (mInputData.getDeviceBtType() == 2 || mInputData.getDeviceBtType() == 3) {
            mAdapter.startLeScan(mLeScanCallBack);
        }
        if (mInputData.getDeviceBtType() == 1 || mInputData.getDeviceBtType() == 3) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            SdkApp.registerReceiver(filter, mReceiver);
            mAdapter.startDiscovery();
        }
    }
}
