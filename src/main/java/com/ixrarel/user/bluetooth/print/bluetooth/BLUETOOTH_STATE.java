/*
 * Names the stages of a Bluetooth session: scanning, connecting, disconnecting and service
 * discovery.
 */
package com.ixrarel.user.bluetooth.print.bluetooth;

/**
 * 蓝牙状态
 */
public enum BLUETOOTH_STATE {
    //扫描蓝牙
    STATE_SCANNING,
    STATE_SCAN_FINISH,

    //连接蓝牙设备
    STATE_CONNECTING,
    STATE_CONNECTED,

    //断开蓝牙设备
    STATE_DISCONNECTED,
    //发现蓝牙服务
    STATE_SERVICES_DISCOVERED
}
