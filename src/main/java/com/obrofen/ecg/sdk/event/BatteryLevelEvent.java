/*
 * Device event reporting a battery level as a plain int, which the constructor does not
 * range-check; toString shows only the level, not the device.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.EcgDevice;

public class BatteryLevelEvent extends DeviceEvent {
    public final int batteryLevel;

    public BatteryLevelEvent(EcgDevice device, int batteryLevel) {
        super(device);
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryLevelEvent{" +
                "batteryLevel=" + batteryLevel +
                '}';
    }
}
