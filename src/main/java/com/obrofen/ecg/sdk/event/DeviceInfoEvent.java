/*
 * Device event delivering a DeviceInfo for a device. toString prints only the info, through
 * DeviceInfo's own toString, and leaves out the device held by DeviceEvent.
 */
package com.obrofen.ecg.sdk.event;

import com.obrofen.ecg.sdk.DeviceInfo;
import com.obrofen.ecg.sdk.EcgDevice;

public class DeviceInfoEvent extends DeviceEvent {
    public final DeviceInfo deviceInfo;

    public DeviceInfoEvent(EcgDevice device, DeviceInfo deviceInfo) {
        super(device);
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public String toString() {
        return "DeviceInfoEvent{" +
                "deviceInfo=" + deviceInfo +
                '}';
    }
}
