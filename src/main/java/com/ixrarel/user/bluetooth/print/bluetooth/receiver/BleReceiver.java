/*
 * Routes Bluetooth system broadcasts to the FastBluetooth singleton. Adapter state changes, found
 * devices, bond state changes and pairing requests each call their own setter on it. A
 * discovery-finished broadcast is matched but does nothing. Bond changes are also logged by their
 * new state.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;

public class BleReceiver extends BroadcastReceiver  {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){//蓝牙状态
            // No state value is taken from the intent; FastBluetooth is only told that the state
            // changed.
            FastBluetooth.getFastBluetooth().setBluetoothState();
        }else if(BluetoothDevice.ACTION_FOUND.equals(action)){//搜索设备
            // The device arrives as a Parcelable extra and is passed on unchecked.
            BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            FastBluetooth.getFastBluetooth().setBluetoothDeviceFount(device);
        }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){//搜索设备结束
        }else if(BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)){//配对信息
            BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // FastBluetooth is told about the change before it is logged; the log only reflects
            // the device's bond state when it is read.
            FastBluetooth.getFastBluetooth().setBluetoothBondState(device);
            // A bond state other than these three is neither logged nor rejected.
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                    //取消配对
                    Logger.e("取消配对");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    //正在配对
                    Logger.e("正在配对");
                    break;
                case BluetoothDevice.BOND_BONDED:
                    //完成配对
                    Logger.e("完成配对");
                    break;
            }
        }else if(BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)){ //配对请求
            BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            FastBluetooth.getFastBluetooth().setBluetoothPairingRequest(device);
        }
    }
}
