package com.fennolor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.List;

/**
 * 蓝牙操作回调
 */
public interface IBluetoothCallBack {

	/** 搜索到设备 */
	void OnFindDevice(BluetoothDevice device);

	/** 搜索结束，返回搜索到的设备 */
	void OnDiscoveryCompleted(List<BluetoothDevice> devices);

	/** 连接成功 */
	void OnConnected(BluetoothSocket socket);

	/** 连接失败 */
	void OnConnectFail(String errorMsg);
}
