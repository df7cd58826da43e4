/*
 * Finds nearby Bluetooth devices and opens serial connections to them on Android. Discovery
 * registers a broadcast receiver that collects found devices, reports each one and then the full
 * list, and is then unregistered. Connect stops any search and opens an RFCOMM socket, and
 * getReader and getSender wrap that socket's streams as the Ireader and Isender the device classes
 * use.
 */
package com.fennolor.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fennolor.base.Ireader;
import com.fennolor.base.Isender;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙操作：搜索设备，串口（SPP）连接，连接后的收发接口
 */
public class BluetoothOpertion {

	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final Context mContext;
	private final IBluetoothCallBack mCallBack;
	private final BluetoothAdapter mAdapter;
	private final List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
	private BluetoothSocket mSocket;
	/**
	 * Tracks registration so the receiver is registered once and unregistering is skipped when it
	 * is not registered.
	 */
	private boolean mRegistered = false;
	/**
	 * Set by this search's STARTED broadcast; until then FINISHED broadcasts are ignored and do
	 * not unregister the receiver.
	 */
	private boolean mStarted = false;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// A device already in the list is not reported again.
				if (device != null && !mDevices.contains(device)) {
					mDevices.add(device);
					mCallBack.OnFindDevice(device);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				mStarted = true;
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) && mStarted) {
				unregister();
				// A copy is passed so a later Discovery, which clears mDevices, does not empty the
				// listener's list.
				mCallBack.OnDiscoveryCompleted(new ArrayList<BluetoothDevice>(mDevices));
			}
		}
	};

	public BluetoothOpertion(Context context, IBluetoothCallBack callBack) {
		mContext = context;
		mCallBack = callBack;
		mAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/** 开始搜索设备；没有蓝牙或未打开时返回 false */
	public boolean Discovery() {
		if (mAdapter == null || !mAdapter.isEnabled()) {
			return false;
		}
		mDevices.clear();
		mStarted = false;
		if (!mRegistered) {
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			mContext.registerReceiver(mReceiver, filter);
			mRegistered = true;
		}
		if (mAdapter.isDiscovering()) {
			mAdapter.cancelDiscovery();
		}
		// This returns only whether starting succeeded; found devices arrive later through the
		// receiver.
		return mAdapter.startDiscovery();
	}

	public void StopDiscovery() {
		if (mAdapter != null && mAdapter.isDiscovering()) {
			mAdapter.cancelDiscovery();
		}
		unregister();
	}

	/** 串口连接设备（在调用线程上阻塞），结果通过回调返回 */
	public void Connect(BluetoothDevice device) {
		StopDiscovery();
		BluetoothSocket socket = null;
		try {
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			mSocket = socket;
			mCallBack.OnConnected(socket);
		} catch (IOException e) {
			// On failure the unconnected socket is closed, no connection is kept and the message
			// goes to OnConnectFail.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
			mSocket = null;
			mCallBack.OnConnectFail(e.getMessage());
		}
	}

	public void DisConnect() {
		BluetoothSocket socket = mSocket;
		// The field is cleared before closing, so getReader and getSender return null from here
		// on.
		mSocket = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 当前连接的接收接口，未连接时为 null */
	public Ireader getReader() throws IOException {
		if (mSocket == null) {
			return null;
		}
		// The stream is taken now, so the returned reader stays bound to this socket even if a
		// later Connect replaces it.
		final InputStream in = mSocket.getInputStream();
		return new Ireader() {
			@Override
			public int available() throws IOException {
				return in.available();
			}

			@Override
			public int read(byte[] buffer) throws IOException {
				return in.read(buffer);
			}
		};
	}

	/** 当前连接的发送接口，未连接时为 null */
	public Isender getSender() throws IOException {
		if (mSocket == null) {
			return null;
		}
		final OutputStream out = mSocket.getOutputStream();
		return new Isender() {
			@Override
			public void send(byte[] data) throws IOException {
				out.write(data);
				out.flush();
			}
		};
	}

	private void unregister() {
		if (mRegistered) {
			mRegistered = false;
			try {
				// Android throws IllegalArgumentException for a receiver that is not registered;
				// that case is ignored.
				mContext.unregisterReceiver(mReceiver);
			} catch (IllegalArgumentException ignored) {
			}
		}
	}
}
