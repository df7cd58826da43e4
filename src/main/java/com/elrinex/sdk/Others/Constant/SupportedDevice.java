/*
 * Classifies supported devices by advertised name and decides how to connect to them.
 * getDeviceTypeByName maps a name to a DfthDevice type. getDeviceBtType turns that type plus a MAC
 * address into a connection kind of 0, 1 or 2, and getServiceUUID picks the service UUID for that
 * kind. filter rewrites two MAC prefixes before the device lookup, so the rewritten address falls
 * under prefixes that getDeviceBtType treats as kind 1. The remaining methods answer model or name
 * checks and return fixed UUIDs.
 */
package com.elrinex.sdk.Others.Constant;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.text.TextUtils;

import com.elrinex.sdk.device.DfthDevice;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SupportedDevice {
	public static final long BLUETOOTH_SOCKET_TIMEOUT = 2000;//底层超时时间
	public static final int BLUETOOTH_SOCKET_TIMEOUT_COUNT = 2;//底层socket重连次数
	private static final String NOTE2 = "GT-7100";
	private static final String COOLPAD = "Coolpad";
	private static final String LENOVO_PHONE = "Lenovo";
	public static final UUID UUID_SE_SERVICE_2 = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	public static final UUID UUID_SE_SERVICE_4 = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_SE_READ_4 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_SE_WRITE_4 = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
	public static final UUID UUID_SE_DES_4 = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static final String DISCARDED_MAC = "00:0E:0B:";
	private List<String> mEcgDeviceMacList = null;
	private List<String> mBpMacList = null;
	private List<String> mPrinterMacList = null;
	/**
	 * Any type other than Printer and BpDevice, Unknown included, yields the ECG list.
	 */
	public List<String> getMacAddressList(int btDeviceType){
		switch (btDeviceType){
			case DfthDevice.Printer:
				return mPrinterMacList;
			case DfthDevice.BpDevice:
				return mBpMacList;
			case DfthDevice.EcgDevice:
				return mEcgDeviceMacList;
			default:
				return mEcgDeviceMacList;
		}
	}
	/**
	 * isDfthDevice(String) matches these names exactly and case-sensitively; the printer names
	 * recognised by getDeviceTypeByName are not in it. Arrays.asList gives a fixed-size list, so
	 * add or remove throws UnsupportedOperationException.
	 */
	public static List<String> mDfthNameList = Arrays.asList("HMSoft", "TKECGH01", "TKECG_H01", "DFTHECG", "TKBPH01", "DFTHBP", "TKECGH_70_BLE");

	/**
	 * Only the first branch ignores case; the others need an exact match, so "dfthecg" gives
	 * EcgDevice while "hmsoft" gives Unknown. The name must be non-null.
	 */
	public static int getDeviceTypeByName(String deviceName) {
		if (deviceName.equalsIgnoreCase("DFTHECG") || deviceName.equalsIgnoreCase("TKECGH_70_BLE")) {
			return DfthDevice.EcgDevice;
		} else if (deviceName.equals("HMSoft") || deviceName.equals("TKECGH01")) {
			return DfthDevice.SingleDevice;
		} else if (deviceName.equals("TKBPH01") || deviceName.equals("DFTHBP")) {
			return DfthDevice.BpDevice;
		} else if (deviceName.equals("QSprinter") || deviceName.equals("QSPrinter")) {
			return DfthDevice.Printer;
		} else {
			return DfthDevice.Unknown;
		}
	}

	/**
	 * Gives kind 1 for Printer and BpDevice. For EcgDevice and SingleDevice it gives 1 on the
	 * listed address prefixes and otherwise asks the adapter's record of the device. Any other
	 * type gives 0. Kind 2 is the value getServiceUUID maps to the "_4" service.
	 */
	public static int getDeviceBtType(String mac, int type) {
		int btType = 1;
		switch (type) {
			case DfthDevice.Printer:
			case DfthDevice.BpDevice:
				btType = 1;
				break;
			case DfthDevice.EcgDevice:
			case DfthDevice.SingleDevice:
				if (mac.contains("00:0E:0E:") || mac.contains("00:15:83:") || mac.contains("00:1B:35:")) {
					btType = 1;
				} else {
					BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
					// A classic or unknown report stays on kind 1; an LE or dual-mode report gives
					// kind 2. getRemoteDevice throws IllegalArgumentException if the address is
					// not in valid format.
					if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
						btType = 1;
					} else {
						btType = 2;
					}
				}
				break;
			default:
				btType = 0;
				break;
		}
		return btType;
	}


	/**
	 * 判断是否DFTH设备
	 *
	 * @param bluetoothName 设备名称
	 * @return true 是DFTH设备
	 */
	public static boolean isDfthDevice(String bluetoothName) {
		if (mDfthNameList.contains(bluetoothName)) {
			return true;
		}
		return false;
	}

	/**
	 * Printer and Unknown types give false.
	 */
	public static boolean isDfthDevice(int deviceType) {
		return deviceType == DfthDevice.EcgDevice
				|| deviceType == DfthDevice.SingleDevice
				|| deviceType == DfthDevice.BpDevice;
	}

	/**
	 * 是否需要重启蓝牙模块
	 *
	 * @return
	 */
	public static boolean isNeedRestartBluetoothAdapter() {
		boolean isNeedRestartBluetoothAdapter = false;
		String mobile = Build.MODEL;
		// Case-insensitive substring match on the model; a null or empty model gives false.
		if (!TextUtils.isEmpty(mobile) && mobile.toLowerCase().contains(LENOVO_PHONE.toLowerCase())) {
			isNeedRestartBluetoothAdapter = true;
		}
		return isNeedRestartBluetoothAdapter;
	}

	/**
	 * 将特定前缀的mac地址转换为对应的设备
	 *
	 * @param device
	 * @return 
	 */
	public static BluetoothDevice filter(BluetoothDevice device) {
		if (device != null) {
			String mac = device.getAddress();
			// The prefix is DISCARDED_MAC without its trailing colon, "00:0E:0B", matched anywhere
			// in the upper-cased address. For "00:0E:0B:12:34:56", index 7 is the 'B', so the
			// result is the device at "00:0E:0E:12:34:56".
			if (mac.toUpperCase().contains(DISCARDED_MAC.substring(0, DISCARDED_MAC.length() - 1))) {
				char[] chars = mac.toCharArray();
				chars[7] = 'E';
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				return defaultAdapter.getRemoteDevice(String.valueOf(chars));
			} else if (mac.toLowerCase().contains("c0:15:83")) {
				char[] chars = mac.toCharArray();
				chars[0] = '0';
				chars[1] = '0';
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				return defaultAdapter.getRemoteDevice(String.valueOf(chars));
			}
		}
		// A null device, or one whose address matches neither prefix, comes back unchanged.
		return device;
	}

	public static UUID getServiceUUID(int type) {
		UUID serviceUUID;
		// The type is a kind from getDeviceBtType: 2 selects the "_4" service, whose read, write
		// and descriptor UUIDs the getters below return; 1, 0 or any other value selects
		// UUID_SE_SERVICE_2.
		if (type == 2) {
			serviceUUID = UUID_SE_SERVICE_4;
		} else {
			serviceUUID = UUID_SE_SERVICE_2;
		}
		return serviceUUID;
	}

	public static UUID getWriteUUID() {
		return UUID_SE_WRITE_4;
	}

	public static UUID getReadUUID() {
		return UUID_SE_READ_4;
	}

	public static UUID getDesUUID() {
		return UUID_SE_DES_4;
	}


}
