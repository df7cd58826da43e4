/*
 * Four connection states of a device, two settled and two transitional.
 */
package com.norravex.business.health.lanya;

/**
 * 蓝牙设备连接状态
 */

public enum LanYaDeviceConnectState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING
}
