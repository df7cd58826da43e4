/*
 * Forwards system Bluetooth broadcasts to the shared FastBluetooth singleton. Adapter on/off
 * changes, discovered devices, bond-state changes and pairing requests each go to their own
 * setter, and bond transitions are also logged. Discovery-finished broadcasts are recognised but
 * trigger nothing.
 */
package com.norravex.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.FastBluetooth;

public class BleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are matched in order against the broadcast's action string, and an action that
        // matches none of them is ignored.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            //蓝牙开关
            FastBluetooth.getFastBluetooth().setBluetoothState();
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            //发现设备
            BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            FastBluetooth.getFastBluetooth().setBluetoothDeviceFount(mDevice);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            //搜索完成
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            //状态修改
            BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            FastBluetooth.getFastBluetooth().setBluetoothBondState(mDevice);
            // This switch affects only the log text, because FastBluetooth has already been told
            // of every bond change. BOND_NONE falls through to the empty default, which does
            // nothing more.
            switch (mDevice.getBondState()) {
                case BluetoothDevice.BOND_BONDING:
                    Logger.e("正在配对");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    Logger.e("完成配对");
                    break;
                case BluetoothDevice.BOND_NONE:
                    Logger.e("取消配对");
                default:
            }
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            //接收匹配
            BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            FastBluetooth.getFastBluetooth().setBluetoothPairingRequest(mDevice);
        }
    }
}
