/*
 * Fixed UUIDs used to find the monitor's endpoints; BLEBluetoothService looks up its service by
 * BLE_SERVICE_UUID and the notify and write characteristics under it.
 */
package com.ixrarel.user.business.home.fetalheartrate.service;

import java.util.UUID;

/**
 * 胎心监护仪的蓝牙 UUID：经典蓝牙串口（SPP），以及 BLE 透传的服务、通知和写特征
 */
public class Uuids {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final UUID BLE_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID BLE_WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * The descriptor BLEBluetoothService writes ENABLE_NOTIFICATION_VALUE to, so notify updates
     * reach onCharacteristicChanged.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
