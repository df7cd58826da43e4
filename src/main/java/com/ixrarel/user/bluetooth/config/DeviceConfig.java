/*
 * Holds one device together with an integer type code, pairing a FastBLE BleDevice with that code
 * in a mutable object whose fields can be read and replaced after construction.
 */
package com.ixrarel.user.bluetooth.config;

import com.clj.fastble.data.BleDevice;

public class DeviceConfig {
    private BleDevice device;
    private int type;

    public DeviceConfig(int type, BleDevice device) {
        this.type = type;
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }

    public int getType() {
        return type;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public void setType(int type) {
        this.type = type;
    }
}
