/*
 * Sets the Bluetooth UUIDs for each device kind on the shared BluetoothController singleton: each
 * setter passes a pair to setUuid and one to setNotificationUuid. The values use the Bluetooth
 * base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb, with a 16-bit id in the first group.
 * selectBluePrint instead gets or creates a classic SPP controller for a printer by MAC address
 * through FastBluetooth.
 */
package com.ixrarel.user.bluetooth.config;

import com.ixrarel.user.bluetooth.BluetoothController;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.connect.SppBluetoothDeviceController;

/**
 * 设置要连接的UUID
 */
public class UUIDConfig {
	
	/**
	 * 血氧仪
	 */
	public static void setBloodOxygen(){
		BluetoothController mInstance = BluetoothController.getInstance();
        // The same characteristic appears in both the pair and the notification setting; the body
        // fat and pulmonary setters follow the same pattern.
        mInstance.setUuid("0000FFB0-0000-1000-8000-00805f9b34fb", "0000ffb2-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000ffb2-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * 血压测量仪
	 */
	public static void setBloodPressure(){
		BluetoothController mInstance = BluetoothController.getInstance();
        // Blood pressure and weight pass identical UUIDs, so the two setters configure the
        // controller the same way.
        mInstance.setUuid("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * 血糖
	 */
	public static void setBloodSugar(){
		BluetoothController mInstance = BluetoothController.getInstance();
        mInstance.setUuid("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe8-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000ffe4-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * 体脂秤
	 */
	public static void setBodyFat(){
		BluetoothController mInstance = BluetoothController.getInstance();
        mInstance.setUuid("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff6-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000fff6-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * 肺功能仪 
	 */
	public static void setPulmonary(){
		BluetoothController mInstance = BluetoothController.getInstance();
        mInstance.setUuid("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000ffe1-0000-1000-8000-00805f9b34fb");
	}
	
	/**
	 * 体重仪 
	 */
	public static void setWeight(){
		BluetoothController mInstance = BluetoothController.getInstance();
        mInstance.setUuid("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        mInstance.setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
	}

	/**
	 * 打印机
	 */
	public static void setBluePrint(){
		BluetoothController mInstance = BluetoothController.getInstance();
		// 00001101 is the standard Serial Port Profile UUID, the same one selectBluePrint sets for
		// SPP connections.
		mInstance.setUuid("00001101-0000-1000-8000-00805F9B34FB", "00001102-0000-1000-8000-00805F9B34FB");
		mInstance.setNotificationUuid("00001103-0000-1000-8000-00805F9B34FB");
	}

    /**
     * 打印
     * @param mac
     * @return
     */
	public static SppBluetoothDeviceController selectBluePrint(String mac){
        SppBluetoothDeviceController sppDeviceController = FastBluetooth.getFastBluetooth().getSppDeviceController(mac);
        // Controllers are kept per MAC address, so one is created only on first use, and the SPP
        // UUID is set only on that new controller.
        if (sppDeviceController == null) {
            sppDeviceController = FastBluetooth.getFastBluetooth().addSppDeviceController(mac);
            sppDeviceController.setUuid("00001101-0000-1000-8000-00805F9B34FB");
        }
        return sppDeviceController;
    }

}
