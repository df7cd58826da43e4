/*
 * A BLE variant of MyBluetooth whose constructor hands the context and handler to the parent,
 * keeps them in its own and inherited fields, and builds the BluetoothOpertion worker.
 */
package com.norravex.creative.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.fennolor.bluetooth.BluetoothOpertion;

public class MyBluetoothBle extends MyBluetooth
{

	// used for debug
	private static final String TAG = "MyBluetoothBle";
	private static String[][] bluetoothArray = new String[][] { { "PC80B-BLE" }, };

	private Context mContext;

	public MyBluetoothBle(Context cxt, Handler bleTransferHandler)
	{
		super(cxt, bleTransferHandler);
		mContext = cxt;
		mHandler = bleTransferHandler;
		// Runs after mContext is set because the worker is created with that context.
		bluetoothOper = new BluetoothOpertion(mContext, new myBluetoothCallBack());
	}

}
