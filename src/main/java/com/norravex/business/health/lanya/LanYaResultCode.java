/*
 * Result codes for the Bluetooth state check; zero means ready and each negative value one
 * failure.
 */
package com.norravex.business.health.lanya;

public interface LanYaResultCode {

    int CODE_OK = 0;
    int CODE_PERMISSION_ERROR = -1;
    int CODE_NOT_SUPPORT_BLE = -2;
    int CODE_BLUETOOTH_DISABLE = -3;
    int CODE_DEVICE_ERROR = -4;

}
