/*
 * Hands out Bluetooth controllers for each supported health device, keyed by address in the
 * FastBluetooth singleton. Each select method returns the controller already registered for the
 * address. Only when none exists does it create one and set its UUIDs, so the UUIDs for an address
 * are fixed by whichever select method ran first. A static index records the chosen device type.
 */
package com.norravex.business.health.device;

import android.util.ArrayMap;

import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.connect.LiteBluetoothDeviceController;
import com.norravex.bluetooth.connect.SppBluetoothDeviceController;
import com.norravex.entity.DeviceBean;

import java.util.List;
import java.util.Map;

public class DeviceConfig {
    /**
     * Starts at DeviceBean.WEIGHT_SCALE and changes only through setSelectIndex; being static, it
     * is shared by all callers.
     */
    private static int selectIndex = DeviceBean.WEIGHT_SCALE;
    /**
     * An instance field, unlike the rest of the class; no method here reads or writes it.
     */
    public Map<Long, List<DeviceBean>> data=new ArrayMap<>();
    public static int getSelectIndex() {
        return selectIndex;
    }

    /**
     * setUuid takes two UUIDs, and notifications are enabled on a separately given one; here the
     * notification UUID repeats the second setUuid value.
     */
    public static LiteBluetoothDeviceController selectBloodOximeter(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        if (controller== null) {
            //血氧仪
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("0000FFB0-0000-1000-8000-00805f9b34fb","0000ffb2-0000-1000-8000-00805f9b34fb");
            controller.setNotificationUuid("0000ffb2-0000-1000-8000-00805f9b34fb");
        }

        return controller;
    }

    /**
     * Uses the same UUIDs as selectWeightScale; here the notification UUID differs from the second
     * setUuid value.
     */
    public static LiteBluetoothDeviceController selectBloodPressure(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        //血压
        if (controller == null) {
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb");
            controller.setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
        }
        return controller;
    }

    public static LiteBluetoothDeviceController selectBloodSugar(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        //血糖
        if (controller == null) {
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("acdcdcd0-0451-9d97-cc4b-f5a1b93e25ba","acdcdcd1-0451-9d97-cc4b-f5a1b93e25ba");
            controller.setNotificationUuid("acdcdcd2-0451-9d97-cc4b-f5a1b93e25ba");
        }
        return controller;
    }

    /**
     * Looks up the SPP registry through getSppDeviceController rather than the LE one, and sets a
     * single UUID.
     */
    public static SppBluetoothDeviceController selectBluePrint(String address) {
        SppBluetoothDeviceController bluetoothPrintManager = FastBluetooth.getFastBluetooth().getSppDeviceController(address);
        //打印机
        if (bluetoothPrintManager == null) {
            bluetoothPrintManager = FastBluetooth.getFastBluetooth().addSppDeviceController(address);
            bluetoothPrintManager.setUuid("00001101-0000-1000-8000-00805F9B34FB");
        }
        return bluetoothPrintManager;
    }

    /**
     * Shares the first UUID with the blood-pressure and weight-scale setups, but its notification
     * UUID repeats its own second setUuid value.
     */
    public static LiteBluetoothDeviceController selectBody(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        //体脂
        if (controller == null) {
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("0000fff0-0000-1000-8000-00805f9b34fb","0000fff6-0000-1000-8000-00805f9b34fb");
            controller.setNotificationUuid("0000fff6-0000-1000-8000-00805f9b34fb");
        }
        return controller;
    }

    public static LiteBluetoothDeviceController selectBreathHome(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        if (controller == null) {
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("0000ffe0-0000-1000-8000-00805f9b34fb","0000ffe1-0000-1000-8000-00805f9b34fb");
            controller.setNotificationUuid("0000ffe1-0000-1000-8000-00805f9b34fb");
        }
        return controller;
    }

    public static LiteBluetoothDeviceController selectWeightScale(String address) {
        LiteBluetoothDeviceController controller = FastBluetooth.getFastBluetooth().getLiteDeviceController(address);
        //体重
        if (controller == null) {
            controller = FastBluetooth.getFastBluetooth().addLeDeviceController(address);
            controller.setUuid("0000fff0-0000-1000-8000-00805f9b34fb","0000fff2-0000-1000-8000-00805f9b34fb");
            controller.setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
        }
        return controller;
    }


    public static void setSelectIndex(int selectIndex) {
        DeviceConfig.selectIndex = selectIndex;
    }
}
